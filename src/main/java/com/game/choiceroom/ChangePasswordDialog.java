/*
 * Shows the change-password form, wires its exit button to ChangePasswordCloseListener and its ok
 * button to PasswordChangeListener, and answers the server's "change_pass" reply with a toast. It
 * hears server messages only between onAttach and dispose, because that is when it is registered
 * with ClientHolder.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;
import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.SequenceAction;
import com.app.ui.Actor;
import com.engine.util.ActionMessage;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.game.scene.SceneNode;
import com.game.client.ClientHolder;
import com.b.model.AssetLoader;
import com.b.model.RoomInfoRequest;

public class ChangePasswordDialog extends SceneNode {
    /**
     * Cleared by isEnabled and whenever a change_pass reply arrives; nothing in this class sets it
     * to true.
     */
    public boolean pending;
    private TextListener exitListener = new ChangePasswordCloseListener(this);
    private TextListener okListener = new PasswordChangeListener(this);

    /**
     * Builds the layout at once, so the group exists before a caller such as
     * PasswordButtonListener reads popup.getGroup() and adds it to a parent.
     */
    public static ChangePasswordDialog create() {
        ChangePasswordDialog d = new ChangePasswordDialog();
        d.isEnabled();
        return d;
    }

    @Override
    public void onServerResponse(ActionMessage message, Object content) {
        // A content object that does not cast to RoomInfoRequest yields null and is ignored.
        RoomInfoRequest response = (RoomInfoRequest) TypeCaster.cast(RoomInfoRequest.class, content);
        if (response == null)
            return;

        // Only "change_pass" replies are handled. Success shows the localized SUCCESS text, and
        // failure shows the server's "reason" string.
        if (response.name.equals("change_pass")) {
            pending = false;
            if (response.info.getBool("is_success"))
                ToastPopup.getInstance().showText(AssetLoader.loadPlistFile("strings/changepass.plist").getString("SUCCESS"), 2.0f);
            else
                ToastPopup.getInstance().showText(response.info.getString("reason"), 2.0f);
        }
    }

    @Override
    public boolean isEnabled() {
        // Builds the UI here rather than only reporting a state: it loads the xml layout, sets it
        // as content, wires the buttons and always returns true.
        super.isEnabled();

        Actor smsLayout = LoaderContext.loadLayout("xml/" + "change_user_password" + ".xml", null, null);
        setContent(smsLayout);

        // Property 0 of the group holds the LoaderContext of the loaded layout, and the button
        // lookups depend on the xml naming them "exit" and "ok".
        LoaderContext context = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, group)).getProperty(0, LoaderContext.class);

        ((TreeNode) context.buttons().get("exit")).setListener(exitListener);
        ((TreeNode) context.buttons().get("ok")).setListener(okListener);

        pending = false;

        // The layout starts fully transparent, waits 0.1 s, then fades in over 0.25 s.
        smsLayout.setColorAlpha(0);
        smsLayout.applyArray(SequenceAction.sequence(new Callback[]{DelayAction.delay(0.1f), FadeInAction.fadeIn(0.25f)}));

        return true;
    }

    @Override
    public void onAttach() {
        super.onAttach();

        // Registration here is undone in dispose; without it onServerResponse would receive no
        // replies.
        ClientHolder.getInstance().addListener(this);
        setClient(ClientHolder.getInstance());
    }

    @Override
    public void dispose() {
        super.dispose();

        ClientHolder.getInstance().removeListener(this);
        releaseClient(ClientHolder.getInstance());

        // The group is unregistered, removed from the scene and nulled, so the dialog must not be
        // used after dispose.
        SceneManager.unregister(group);
        group.remove();
        group = null;
    }
}
