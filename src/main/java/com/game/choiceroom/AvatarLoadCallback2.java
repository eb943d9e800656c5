/*
 * Receives the result of an avatar load started by UserInfoDialog.loadAvatar and, when the load
 * succeeds, puts the loaded file into the dialog's avatar image.
 */
package com.game.choiceroom;

import com.app.scene.AsyncImage;
import com.game.net.ImageListener;

class AvatarLoadCallback2 implements ImageListener {
    final UserInfoDialog dialog;
    private final AsyncImage avatarImage;

    AvatarLoadCallback2(UserInfoDialog userInfodialog, AsyncImage img) {
        this.dialog = userInfodialog;
        this.avatarImage = img;
    }

    @Override
    public void onResult(boolean result, String filePath) {
        // A failed load leaves the default avatar that loadAvatar set beforehand, and a load that
        // finishes after the image stops being active changes nothing.
        if(result && avatarImage.isActive())
            avatarImage.setImage(filePath, true, false, null);
    }
}
