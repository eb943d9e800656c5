/*
 * When a touch ends, asks NetworkMonitor to let the user pick an image into pickup_avatar.png in
 * Gdx local storage; AvatarUploadCallback continues from there.
 */
package com.game.choiceroom;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;
import com.game.net.NetworkMonitor;

class PickAvatarListener implements TextListener {
    final UserInfoDialog dialog;

    PickAvatarListener(UserInfoDialog userInfodialog) {
        this.dialog = userInfodialog;
    }

    @Override
    public void onEvent(Object source, TouchPhase phase) {
        if(phase == TouchPhase.END) {
            // Every pick uses this same path.
            String fileName = com.badlogic.gdx.Gdx.files.getLocalStoragePath() + "pickup_avatar.png";
            NetworkMonitor.pickImage(fileName, new AvatarUploadCallback(this, fileName));
        }
    }
}
