/*
 * When a touch ends, reads the trimmed "input" text and puts it into the dialog's message
 * template. The result is sent by SMS to the dialog's target number and the dialog closes; an
 * empty input shows a toast.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.DataActor;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.b.model.AssetLoader;
import com.game.net.NetworkMonitor;

class SmsOkListener implements TextListener {
    final SmsPasswordDialog dialog;

    SmsOkListener(SmsPasswordDialog smspassworddialog) {
        this.dialog = smspassworddialog;
    }

    @Override
    public void onEvent(Object source, TouchPhase touchphase) {
        if(touchphase == TouchPhase.END) {
            // build message
            LoaderContext context = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, dialog.group)).getProperty(0, LoaderContext.class);
            // Input of only spaces trims to empty and takes the toast path.
            String nickName = ((DataActor) TypeCaster.cast(DataActor.class, context.actors().get("input"))).getText().trim();
            if(nickName.length() > 0) {
                // String.replace swaps every "<name>": the template "PASS <name>" with the input
                // "bob" becomes "PASS bob", and a template without "<name>" is sent unchanged.
                String message = dialog.messageTemplate.replace("<name>", nickName);
                NetworkMonitor.sendSms(dialog.targetNumber, message);
                // The dialog closes right after sendSms returns, and nothing here checks whether
                // the SMS was sent.
                dialog.removeFromParent(true);
            }
            else {
                // empty
                ToastPopup.getInstance().showText(AssetLoader.loadPlistFile("strings/change_pass_sms.plist").getString("EMPTY"), 2.0f);
            }
        }
    }
}
