/*
 * Shows the optional message text from the result data as a two-second toast; data without a
 * message key is ignored.
 */
package com.b.f.p.xocdia;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class MessageListener implements ResultCallback {

    final XocDiaTable owner;

    MessageListener(XocDiaTable owner) {
        this.owner = owner;
    }

    public void onMessage(DataObject data) {
        if (data.hasKey("message")) {
            owner.toast.show(data.getString("message"), 2.0f);
        }
    }

    @Override
    public void onResult(Object result) {
        onMessage((DataObject) result);
    }
}
