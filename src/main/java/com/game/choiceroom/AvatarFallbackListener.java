package com.game.choiceroom;

import com.engine.action.basic.SizeAction;
import com.game.image.DownloadListener;
import com.app.scene.AsyncImage;

class AvatarFallbackListener implements DownloadListener {
    final LobbyScreen screen;
    private final AsyncImage avatar_view;

    AvatarFallbackListener(LobbyScreen screen, AsyncImage avatar_view) {
        this.screen = screen;
        this.avatar_view = avatar_view;
    }

    @Override
    public void onComplete(boolean success, String fallbackUrl) {
        if (success && avatar_view.hasParent() == true)
            avatar_view.setImage(fallbackUrl, true, false, null);

        // the view was hidden before the download started
        if (avatar_view.hasParent() == true)
            avatar_view.addAction(SizeAction.obtain(0.15f));
    }
}
