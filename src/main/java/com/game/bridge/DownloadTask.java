package com.game.bridge;

import android.content.Intent;

/** Opens the system's picker for an image; its result comes back to PlatformBridge.onActivityResult. */
class DownloadTask implements Runnable {
      final PlatformBridge bridge;

      DownloadTask(PlatformBridge platformBridge) {
            bridge = platformBridge;
      }

      @Override
      public void run() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            bridge.activity.startActivityForResult(Intent.createChooser(intent, null), 100);
      }
}
