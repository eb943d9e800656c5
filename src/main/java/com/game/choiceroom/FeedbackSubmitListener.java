/*
 * Submits the help screen's feedback form when a touch on its send control ends. It reads the
 * title and content fields from the feedback panel and rejects an empty message with a toast.
 * Otherwise it sends a lobby.feed_back request through the owning HelpScreen, clears both fields
 * and shows a thank-you toast.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.app.scene.DataActor;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;
import com.b.model.AssetLoader;
import com.b.model.RoomInfoRequest;
import com.engine.util.TypeCaster;
import com.game.actions.LoaderContext;

class FeedbackSubmitListener implements TextListener {
    final HelpScreen owner;

    FeedbackSubmitListener(final HelpScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Object source, final TouchPhase phase) {
        if (phase == TouchPhase.END) {
            // Walks from the screen's root context to the gop_y panel's own context, where the
            // form fields live.
            final LoaderContext rootContext = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, ((LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, this.owner.group)).getProperty(0, LoaderContext.class)).getNodes().a("gop_y"))).getProperty(0, LoaderContext.class);
            final String title = ((DataActor)TypeCaster.cast(DataActor.class, rootContext.getNodes().a("title"))).getText().trim();
            final String content = ((DataActor)TypeCaster.cast(DataActor.class, rootContext.getNodes().a("content"))).getText().trim();
            // Only the content must be non-empty after trimming. Content of only spaces is
            // rejected, but a blank title is still sent, as an empty string.
            if (content.isEmpty()) {
                ToastPopup.getInstance().showText(AssetLoader.loadPlistFile("strings/help.plist").getString("EMPTY_CONTENT"), 2.0f);
            }
            else {
                source = new RoomInfoRequest();
                ((RoomInfoRequest)source).info.putString("title", title);
                ((RoomInfoRequest)source).info.putString("content", content);
                ((RoomInfoRequest)source).name = "lobby.feed_back";
                // Both fields are cleared only after send, so the request already carries the
                // trimmed text.
                this.owner.send((RoomInfoRequest)source);
                ((DataActor)TypeCaster.cast(DataActor.class, rootContext.getNodes().a("title"))).setText("");
                ((DataActor)TypeCaster.cast(DataActor.class, rootContext.getNodes().a("content"))).setText("");
                ToastPopup.getInstance().showText(AssetLoader.loadPlistFile("strings/help.plist").getString("THANK_YOU"), 2.0f);
            }
        }
    }
}
