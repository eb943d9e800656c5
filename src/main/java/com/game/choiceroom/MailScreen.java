/*
 * Mailbox screen: create loads xml/mail.xml, wires the "exit" touch to close the screen and can
 * fade the group in. While attached it listens to the client. Every answer named get_admin_message
 * or get_user_message appends one mail_item per entry of its "messages" array to the mail_list
 * node. Because it appends, the admin and user messages build up in the same list. dispose unhooks
 * the client in both directions and releases the actor tree.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.app.callbacks.Callback;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.scene.TextListener;
import com.app.ui.Actor;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.b.model.RoomInfoRequest;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.SequenceAction;
import com.engine.util.ActionMessage;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.game.actions.LoaderContext;
import com.game.client.ClientHolder;
import com.game.scene.SceneNode;

/**
 * The mailbox (missing from the first commit; written from its callers): the opener sends lobby.get_admin_message
 * and lobby.get_user_message, this lists the messages of both answers (info "messages": {title, content}).
 * fadeIn: the lobby opens it with a fade, the user info dialog at once.
 */
public class MailScreen extends SceneNode {
    private final TextListener exitListener = new TextListener() {
        @Override
        public void onEvent(Object source, TouchPhase phase) {
            // Only the end of a touch closes the screen.
            if (phase == TouchPhase.END) removeFromParent(true);
        }
    };

    public static MailScreen create(boolean fadeIn) {
        MailScreen s = new MailScreen();
        s.setGroup(LoaderContext.load("xml/mail.xml", null, null));
        s.context().getTree().get("exit").setListener(s.exitListener);
        if (fadeIn) {
            // Alpha starts at 0 so the group does not show before the sequence runs: it waits 0.1
            // s, then fades in over 0.25 s.
            s.group.setColorAlpha(0);
            s.group.addAction(SequenceAction.sequence(new Callback[]{DelayAction.delay(0.1f), FadeInAction.fadeIn(0.25f)}));
        }
        return s;
    }

    LoaderContext context() {
        // The layout's LoaderContext is stored as property 0 of the group loaded for it.
        return (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, group)).getProperty(0, LoaderContext.class);
    }

    @Override
    public void onMessage(ActionMessage message, Object content) {
        RoomInfoRequest response = (RoomInfoRequest) TypeCaster.cast(RoomInfoRequest.class, content);
        // Answers of other kinds, and messages that are not RoomInfoRequest, leave the list
        // untouched.
        if (response == null || (!response.name.equals("get_admin_message") && !response.name.equals("get_user_message")))
            return;
        DataArray messages = response.info.getArray("messages");
        Actor list = context().getNodes().get("mail_list");
        // A missing array adds no item, but setState(2) below still runs.
        for (int i = 0; messages != null && i < messages.size(); i++) {
            DataObject mail = messages.getObject(i);
            // Each item is loaded from the "mail_item" template with this screen's context. The
            // item's own LoaderContext, its property 0, holds its title and content nodes.
            Actor item = LoaderContext.load(context().getTemplates().get("mail_item"), context(), null);
            LoaderContext itemContext = (LoaderContext) ((DataContainer) item).getProperty(0, LoaderContext.class);
            ((TextLayout) itemContext.getNodes().get("title")).setText(0, mail.getString("title"));
            ((TextLayout) itemContext.getNodes().get("content")).setText(0, mail.getString("content"));
            list.addActor(item);
        }
        LoaderContext.setState(2);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        ClientHolder.getInstance().addListener(this);
        // Both directions are needed: the screen receives the client's answers, and the client
        // receives what this screen sends.
        addListener(ClientHolder.getInstance());
    }

    @Override
    public void dispose() {
        super.dispose();
        ClientHolder.getInstance().removeListener(this);
        removeListener(ClientHolder.getInstance());
        // Release runs after both listeners are removed, so a late answer cannot fill a list that
        // is being torn down.
        SceneManager.release(group);
        group.remove();
        group = null;
    }
}
