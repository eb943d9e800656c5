/*
 * The Android entry activity. onCreate builds the two bridges and sets every static hook the game
 * reads: network, events, billing, image upload and text fields. Only after that does it hand the
 * engine the app with its first layer. Activity results go to both bridges, and resume and pause
 * go to facebookBridge.
 */
package com.game.bridge;

import android.content.Intent;
import android.os.Bundle;
import com.app.core.GameApp;
import com.app.core.GameLayer;
import com.app.text.TextFieldHolder;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.game.net.EventTracker;
import com.game.net.ImageCache;
import com.game.net.NetworkMonitor;
import com.game.platform.Platform;

/** The launcher: starts the engine with the game and its first layer. */
public class GameActivity extends AndroidApplication {

    PlatformBridge platformBridge;
    FacebookBridge facebookBridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both bridges keep this activity, and they are wired before initialize so that the game
        // finds every hook already set.
        platformBridge = PlatformBridge.create(this);
        facebookBridge = FacebookBridge.create(this);
        NetworkMonitor.platform = platformBridge;
        EventTracker.handler = facebookBridge;
        Platform.billing = new com.badlogic.gdx.e.PurchaseManager();
        ImageCache.downloader = new FileUploader();
        TextFieldHolder.controller = TextFieldBridge.create(this);
        GameApp.getInstance().setLayer(new GameLayer());
        initialize(GameApp.getInstance());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches both bridges, including the image picker's result with request code
        // 100 from DownloadTask.
        platformBridge.onActivityResult(requestCode, resultCode, data);
        facebookBridge.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        facebookBridge.activateApp();
    }

    @Override
    protected void onPause() {
        // Deactivation happens before super.onPause, which is the reverse of the order used in
        // onResume.
        facebookBridge.deactivateApp();
        super.onPause();
    }
}
