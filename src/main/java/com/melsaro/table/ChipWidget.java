package com.melsaro.table;

import com.engine.util.TypeCaster;
import com.game.screens.nodes.NodeView;
import com.game.actions.LoaderContext;
import com.app.atlas.AtlasLoader;
import com.app.scene.AsyncImage;
import com.app.scene.DataContainer;

/**
 * Chip image node. chipValue holds the last frame index that was actually applied.
 */
public class ChipWidget extends NodeView {
    public int chipValue = 0;

    /**
     * Unlike the other widgets here, create does not call init.
     */
    public static ChipWidget create() {
        return new ChipWidget();
    }

    public void setChipImage(int i) {
        AsyncImage asyncImage = (AsyncImage) ((LoaderContext) TypeCaster.cast(LoaderContext.class, ((DataContainer) TypeCaster.cast(DataContainer.class, getRoot())).getProperty(0, LoaderContext.class))).getStage().getActor("coinImage");
        // Without a "frame_atlas_custom" property nothing changes, and chipValue keeps its
        // previous value.
        if (asyncImage.hasProperty("frame_atlas_custom")) {
            // The region name comes from the property "frame_" plus the index, so setChipImage(3)
            // reads "frame_3".
            asyncImage.setRegion(AtlasLoader.findRegion(asyncImage.getStringProperty("frame_atlas_custom"), asyncImage.getStringProperty("frame_" + i)));
            this.chipValue = i;
        }
    }

    /** setChipImage under the name the tables call it by */
    public void setFrame(int i) {
        setChipImage(i);
    }

    /** setGroup under the name the Lieng table calls it by */
    public void attachActor(com.app.ui.Actor actor) { setGroup(actor); }

    /** setChipImage under the name the Xi To table calls it by */
    public void setValue(int i) { setChipImage(i); }
}
