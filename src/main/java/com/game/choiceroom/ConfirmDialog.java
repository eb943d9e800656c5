/*
 * A yes/no dialog with a message and an optional check box. The ok and no buttons each get a
 * ConfirmButtonListener carrying true or false. When a check box is requested, a DualPanelScreen
 * child toggles the "checkbox" actor and CheckBoxListener mirrors its state into checked;
 * otherwise the check-box container is hidden.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.scene.TreeNode;
import com.app.ui.Actor;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.game.scene.SceneNode;

public class ConfirmDialog extends SceneNode {
    /**
     * Starts false in init and changes only through CheckBoxListener, so without a check box
     * onConfirm always gets false.
     */
    protected boolean checked;
    /**
     * May be null, in which case the buttons only close the dialog.
     */
    protected ConfirmListener listener;

    public static ConfirmDialog create(ConfirmListener listener1, String s, boolean checkBox) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.init(listener1, s, checkBox);
        return dialog;
    }

    /**
     * Loads yes_no_dialog.xml and puts the text s into the "content" actor. It needs the layout's
     * buttons "ok", "no" and "check_box" and its actors "checkbox" and "checkbox_container".
     */
    public boolean init(ConfirmListener listener1, String s, boolean checkBox) {
        super.isEnabled();
        listener = listener1;

        DataContainer container;
        LoaderContext context;

        setContent(LoaderContext.loadLayout("xml/yes_no_dialog.xml", null, null));

        checked = false;

        container = (DataContainer) TypeCaster.cast(DataContainer.class, group);
        context = (LoaderContext) container.getProperty(0, LoaderContext.class);
        ((TextLayout) TypeCaster.cast(TextLayout.class, context.actors().get("content"))).setText(0, s);

        ((TreeNode) context.buttons().get("ok")).setListener(new ConfirmButtonListener(this, true));
        ((TreeNode) context.buttons().get("no")).setListener(new ConfirmButtonListener(this, false));

        // The panel starts with showFirst false, which matches checked starting false.
        if (checkBox) {
            DualPanelScreen checkboxPanel = DualPanelScreen.create();
            checkboxPanel.setToggleActor((Actor) context.actors().get("checkbox"));
            addChild(checkboxPanel);
            checkboxPanel.setShowFirst(false);

            ((TreeNode) context.buttons().get("check_box")).setListener(new CheckBoxListener(this, checkboxPanel));
        } else {
            ((Actor) context.actors().get("checkbox_container")).setVisible(false);
        }

        group.setZIndex(999);

        return true;
    }

    @Override
    public void dispose() {
        // No ClientHolder registration is made here, so dispose only tears down the group.
        super.dispose();

        SceneManager.unregister(group);
        group.remove();
        group = null;
    }
}
