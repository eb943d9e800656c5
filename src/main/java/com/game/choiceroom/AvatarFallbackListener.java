/*
 * Finishes an avatar download that began with the view hidden. On success it shows the downloaded
 * image. Either way it fades the view back in over 0.15 s, but only while the view still has a
 * parent.
 */
package com.game.choiceroom;

import com.engine.actions.interval.FadeInAction;
import com.game.net.ImageListener;
import com.app.scene.AsyncImage;

class AvatarFallbackListener implements ImageListener {
    final LobbyScreen screen;
    private final AsyncImage avatar_view;

    AvatarFallbackListener(LobbyScreen screen, AsyncImage avatar_view) {
        this.screen = screen;
        this.avatar_view = avatar_view;
    }

    @Override
    public void onResult(boolean success, String fallbackUrl) {
        if (success && avatar_view.getParent() != null)
            avatar_view.setImage(fallbackUrl, true, false, null);

        // the view was hidden before the download started
        if (avatar_view.getParent() != null)
            avatar_view.addAction(FadeInAction.fadeIn(0.15f));
    }
}
