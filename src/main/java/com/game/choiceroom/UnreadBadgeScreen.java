package com.game.choiceroom;

import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.b.model.DataArray;
import com.b.model.RoomInfoRequest;
import com.engine.util.ActionMessage;
import com.engine.util.TypeCaster;
import com.game.actions.LoaderContext;
import com.game.client.ClientHolder;
import com.game.scene.SceneNode;

/**
 * The count on the mail button (missing from the first commit; written from its callers, the lobby and the
 * game chooser, which hand it their "mail_button"): it shows how many messages the server's answer to
 * lobby.get_user_message holds, in the button's own node "count", hidden when there are none.
 */
public class UnreadBadgeScreen extends SceneNode {

    public static UnreadBadgeScreen create() {
        UnreadBadgeScreen screen = new UnreadBadgeScreen();
        screen.isEnabled();
        return screen;
    }

    @Override
    public void onMessage(ActionMessage message, Object data) {
        RoomInfoRequest answer = (RoomInfoRequest) TypeCaster.cast(RoomInfoRequest.class, data);
        DataContainer button = (DataContainer) TypeCaster.cast(DataContainer.class, group);
        if (answer == null || answer.name.compareTo("get_user_message") != 0 || button == null)
            return;
        LoaderContext context = (LoaderContext) button.getProperty(0, LoaderContext.class);
        TextLayout count = (TextLayout) TypeCaster.cast(TextLayout.class, context == null ? null : context.getNodes().get("count"));
        if (count == null)
            return;
        DataArray messages = answer.info.getArray("messages");
        int n = messages == null ? 0 : messages.size();
        count.setText(0, String.valueOf(n));
        count.setVisible(n > 0);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        ClientHolder.getInstance().addListener(this);
    }

    @Override
    public void dispose() {
        super.dispose();
        ClientHolder.getInstance().removeListener(this);
    }
}
