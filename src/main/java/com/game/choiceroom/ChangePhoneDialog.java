/*
 * Shows a form for entering a phone number. Its ok button goes to ChangePhoneOkListener, which
 * sends the number, and its no button goes to ChangePhoneCancelListener. While attached it listens
 * through ClientHolder and closes itself when a "register_phone" reply arrives.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;
import com.app.ui.Actor;
import com.engine.util.ActionMessage;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.game.scene.SceneNode;
import com.game.client.ClientHolder;
import com.b.model.RoomInfoRequest;

public class ChangePhoneDialog extends SceneNode {

    private TextListener okListener = new ChangePhoneOkListener(this);
    private TextListener cancelListener = new ChangePhoneCancelListener(this);

    /**
     * Builds the layout at creation, so callers can take the group right away.
     */
    public static ChangePhoneDialog create() {
        ChangePhoneDialog s = new ChangePhoneDialog();
        s.isEnabled();
        return s;
    }

    @Override
    public void onServerResponse(ActionMessage message, Object content) {
        RoomInfoRequest response = (RoomInfoRequest) TypeCaster.cast(RoomInfoRequest.class, content);
        if (response == null)
            return;

        // Any register_phone reply closes the dialog, whatever its content, and no result is
        // shown.
        if (response.name.equals("register_phone")) {
            // close dialog
            removeFromParent(true);
        }
    }

    @Override
    public boolean isEnabled() {
        // Loads change_phone_number_dialog.xml, sets it as content and wires the "ok" and "no"
        // buttons. Unlike the password dialog there is no fade-in.
        super.isEnabled();

        Actor smsLayout = LoaderContext.loadLayout("xml/" + "change_phone_number_dialog" + ".xml", null, null);
        setContent(smsLayout);

        LoaderContext context = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, group)).getProperty(0, LoaderContext.class);

        ((TreeNode) context.buttons().get("ok")).setListener(okListener);
        ((TreeNode) context.buttons().get("no")).setListener(cancelListener);

        return true;
    }

    @Override
    public void onAttach() {
        super.onAttach();

        // Paired with the removal in dispose, so replies are received only while the dialog is
        // attached.
        ClientHolder.getInstance().addListener(this);
        setClient(ClientHolder.getInstance());
    }

    @Override
    public void dispose() {
        super.dispose();

        ClientHolder.getInstance().removeListener(this);
        releaseClient(ClientHolder.getInstance());

        // Teardown leaves group null, so later lookups through group would fail.
        SceneManager.unregister(group);
        group.remove();
        group = null;
    }
}
