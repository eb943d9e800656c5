/*
 * Puts an already cached avatar image on its view when the load reports success; on failure the
 * view keeps whatever image it already had.
 */
package com.game.choiceroom;

import com.game.net.ImageListener;
import com.app.scene.AsyncImage;

class AvatarSetListener implements ImageListener {
    final LobbyScreen screen;
    private final AsyncImage avatar_view;

    AvatarSetListener(LobbyScreen screen, AsyncImage avatar_view) {
        this.screen = screen;
        this.avatar_view = avatar_view;
    }

    @Override
    public void onResult(boolean success, String localUrl) {
        if (success)
            avatar_view.setImage(localUrl, true, false, null);
    }
}
