/*
 * Shows one die face. setValue stores the face number and, when the "dice" image in the loaded
 * view has a "frame_atlas_custom" attribute, switches the image to the atlas region named by its
 * "frame_<face>" attribute. While the screen is shown, it is registered with the shared
 * ClientHolder. Hiding it unregisters it and releases its actor group.
 */
package com.game.ui.minigame.taixiu;

import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.engine.util.SceneManager;
import com.game.client.ClientHolder;
import com.game.screens.nodes.NodeView;
import com.game.actions.LoaderContext;
import com.app.atlas.AtlasLoader;
import com.app.scene.DataContainer;
import com.app.scene.AsyncImage;

public class DiceScreen extends NodeView {

	int diceFace=1;
	public static DiceScreen create() {
		DiceScreen p = new DiceScreen();
		p.init();
		return p;
	}

	/**
	 * Needs group to be non-null, so it only works before onHide. For example, face 4 reads the
	 * attribute "frame_4". diceFace is updated even when the image has no atlas attribute.
	 */
	void setValue(int face) {
		LoaderContext view = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, group)).getChild(0,
				LoaderContext.class);
		diceFace=face;
		AsyncImage icon = (AsyncImage) view.getNodes().get("dice");
		if (icon.hasAttribute("frame_atlas_custom")) {
			icon.setRegion(AtlasLoader.findRegion(
					icon.getAttribute("frame_atlas_custom"),
					icon.getAttribute("frame_" + face)));
		}
	}

	@Override
	public void setRoot(Actor node) {
		super.setRoot(node);
		
	}
	@Override
	public boolean init() {

		super.init();
		diceFace=1;
		return true;
	}

	@Override
	public void onShow() {
		super.onShow();

		ClientHolder.getInstance().addListener(this);
		
		attach(ClientHolder.getInstance());
	
	}

	@Override
	public void onHide() {
		super.onHide();
		ClientHolder.getInstance().removeListener(this);
		detach(ClientHolder.getInstance());
		SceneManager.release(group);
		group.remove();
		group = null;
	}

}
