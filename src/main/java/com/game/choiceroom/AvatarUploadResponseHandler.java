/*
 * Parses the JSON reply for an avatar change. When the result is "1" and the url is not empty, it
 * tells the lobby server about the new avatar, stores the url in the shared UserCache and reloads
 * the dialog's avatar. Otherwise it shows a toast. It reaches the dialog through the chain
 * callback.listener.dialog, which PickAvatarListener and AvatarUploadCallback build.
 */
package com.game.choiceroom;

import com.game.screens.data.UserCache;
import com.b.model.AssetLoader;
import com.b.model.RoomInfoRequest;
import com.game.net.ImageCallback;
import org.json.JSONObject;

class AvatarUploadResponseHandler implements ImageCallback {
    final AvatarUploadCallback callback;

    AvatarUploadResponseHandler(AvatarUploadCallback avatarUploadCallback) {
        this.callback = avatarUploadCallback;
    }

    @Override
    public void onResult(boolean flag, String json) {
        // A false flag is dropped without any message to the user.
        if(flag) {
            try {
                JSONObject jsonobject = new JSONObject(json);
                // Success needs a "result" key whose string is exactly "1". Any other value shows
                // the reply's own "message" text, and a missing "url" or "message" key throws into
                // the catch below.
                if(jsonobject.has("result") && jsonobject.getString("result").compareTo("1") == 0) {
                    // get url
                    String s = jsonobject.getString("url");
                    if(!s.isEmpty()) {
                        RoomInfoRequest request = new RoomInfoRequest();
                        request.info.putString("avatar", s);
                        request.name = "lobby." + "change_avatar";

                        // The server is told first, then the cache is updated, and last the dialog
                        // reloads the image from the new url.
                        callback.listener.dialog.sendMessage(request);
                        UserCache.userData.avatar = s;
                        callback.listener.dialog.loadAvatar(s);
                    }
                    else {
                        // toast message to notify user
                        ToastPopup.getInstance().showText(AssetLoader.loadPlistFile("strings/userinfo.plist").getString("ERROR_UPLOAD_IMAGE"), 2.0f);
                    }
                }
                else {
                    ToastPopup.getInstance().showText(jsonobject.getString("message"), 2.0f);
                }
            }
            catch(Exception exception) {
                // Parse errors are only printed, so the user gets no toast.
                exception.printStackTrace();
            }
        }
    }
}
