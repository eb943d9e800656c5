/*
 * PlatformBridge.sendSms posts this to the UI thread. It opens an ACTION_VIEW intent on an sms:
 * URI with the message set as sms_body, so the message is prefilled rather than sent here.
 */
package com.game.bridge;

import android.content.Intent;
import android.net.Uri;

class SmsSender implements Runnable {
      final PlatformBridge bridge;
      private final String phone;
      private final String body;
      
      SmsSender(PlatformBridge platformBridge, String phoneNumber, String message) {
            bridge = platformBridge;
            phone = phoneNumber;
            body = message;
      }
      
      @Override
      public void run() {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phone, null));
            intent.putExtra("sms_body", body);
            bridge.activity.startActivity(intent);
      }
}
