/*
 * When a touch ends, reads the dialog's "input" field. A non-empty value is sent as
 * lobby.register_phone and the dialog closes; an empty value shows a toast and leaves the dialog
 * open.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.DataActor;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.b.model.AssetLoader;
import com.b.model.RoomInfoRequest;

class ChangePhoneOkListener implements TextListener {
    final ChangePhoneDialog dialog;

    ChangePhoneOkListener(ChangePhoneDialog changephonedialog) {
        this.dialog = changephonedialog;
    }

    @Override
    public void onEvent(Object source, TouchPhase touchphase) {
        if (touchphase == TouchPhase.END) {
            // build message
            LoaderContext context = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, dialog.group)).getProperty(0, LoaderContext.class);
            // Trimming means input of only spaces counts as empty, and "  123  " is sent as "123".
            String phone = ((DataActor) TypeCaster.cast(DataActor.class, context.actors().get("input"))).getText().trim();
            if (phone.length() > 0) {
                RoomInfoRequest request = new RoomInfoRequest();
                request.info.putString("phone", phone);
                request.name = "lobby." + "register_phone";

                dialog.sendMessage(request);

                // The dialog closes right after sending, without waiting for the server's reply.
                dialog.removeFromParent(true);
            } else {
                // empty
                ToastPopup.getInstance().showText(AssetLoader.loadPlistFile("strings/changephone.plist").getString("ERROR_SIZE"), 2.0f);
            }
        }
    }
}
