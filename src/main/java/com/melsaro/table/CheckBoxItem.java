/*
 * Drives a checkbox view built from a loaded actor tree. setGroup stores the root so later calls
 * can reach its children; setChecked records the flag and swaps which of the "checkon" and
 * "checkoff" actors is visible; setLabel writes text into the "label" actor under the root's
 * second child. setGroup must run before setChecked or showChecked, since both read the stored
 * root, and init only clears the flag.
 */
package com.melsaro.table;

import com.app.ui.Actor;
import com.widget.layout.LayoutGroup;
import com.engine.util.TypeCaster;
import com.game.screens.nodes.NodeView;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;

public class CheckBoxItem extends NodeView {
    boolean checked;
    Actor root;

    @Override
    public void setGroup(Actor group) {
        super.setGroup(group);
        this.root = group;
    }

    /** setGroup under the name the Lieng table calls it by */
    public void setLabel2(Actor group) {
        setGroup(group);
    }

    public boolean isChecked() {
        return checked;
    }

    public static CheckBoxItem create() {
        CheckBoxItem view = new CheckBoxItem();
        view.init();
        return view;
    }

    public void setLabel(String str) {
        // Looks up the label under child index 1 of getRoot(), so that tree needs at least two
        // children.
        TextLayout textLayout = (TextLayout) TypeCaster.cast(TextLayout.class, ((Actor) getRoot().getChildren().a(1)).findActor("label"));
        textLayout.setText(0, str);
        textLayout.updateLayout(true);
    }

    public void setChecked(boolean z) {
        // The loader context is property 0 of the root, which must be a DataContainer; the two
        // check images are found on its stage by name.
        LoaderContext loaderContext = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, this.root)).getProperty(0, LoaderContext.class);
        this.checked = z;
        if (z) {
            ((Actor) loaderContext.getStage().getActor("checkon")).setVisible(true);
            ((Actor) loaderContext.getStage().getActor("checkoff")).setVisible(false);
            return;
        }
        ((Actor) loaderContext.getStage().getActor("checkon")).setVisible(false);
        ((Actor) loaderContext.getStage().getActor("checkoff")).setVisible(true);
    }

    @Override
    public boolean init() {
        this.checked = false;
        return true;
    }

    public void showChecked(boolean z) {
        // Acts only when z is true, and then makes both images visible; false leaves them as they
        // are.
        if (z) {
            ((Actor) ((Actor) this.root.getChildren().a(1)).getChildren().a(0)).findActor("checkon").setVisible(true);
            ((Actor) ((Actor) this.root.getChildren().a(1)).getChildren().a(0)).findActor("checkoff").setVisible(true);
        }
    }

    public void setActive(boolean z) {
        ((LayoutGroup) TypeCaster.cast(LayoutGroup.class, getRoot())).setRegistered(z);
    }
}
