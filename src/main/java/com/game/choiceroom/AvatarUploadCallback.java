/*
 * Runs after the image pick that PickAvatarListener starts. When the pick succeeds, it hands the
 * picked local file to ImageCache under a newly generated name, and an AvatarUploadResponseHandler
 * reads the reply.
 */
package com.game.choiceroom;

import java.util.Date;

import com.game.screens.data.UserCache;
import com.b.model.GameConfig;
import com.game.net.FlagCallback;
import com.game.net.ImageCache;

class AvatarUploadCallback implements FlagCallback {
    final PickAvatarListener listener;
    private final String fileName;

    AvatarUploadCallback(PickAvatarListener pickAvatarlistener, String s) {
        this.listener = pickAvatarlistener;
        this.fileName = s;
    }

    @Override
    public void onCaptureResult(boolean flag) {
        // A failed or cancelled pick ends here, and the user sees no message.
        if(flag) {
            Date calendar = new Date();
            // upload name built from the user id and the current time
            String filePath = UserCache.userData.userId + "_avatar" + "_" + calendar.getHours() + "_" + calendar.getMinutes() + "_" + calendar.getSeconds() + "_"
                    + calendar.getDay() + "_" + calendar.getMonth() + "_" + calendar.getYear() + ".png";

            // The arguments are, in order, the target URL from GameConfig, the generated name, the
            // local file chosen in PickAvatarListener, and a handler that reaches the dialog back
            // through this callback's listener.
            ImageCache.downloadImage(GameConfig.profilePictureUrl, filePath, fileName, new AvatarUploadResponseHandler(this));
        }
    }
}
