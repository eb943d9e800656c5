package com.game.bridge;

import android.os.Bundle;
import com.app.core.GameApp;
import com.app.core.GameLayer;
import com.badlogic.gdx.backends.android.AndroidApplication;

/** The launcher: starts the engine with the game and its first layer. */
public class GameActivity extends AndroidApplication {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameApp.getInstance().setLayer(new GameLayer());
        initialize(GameApp.getInstance());
    }
}
