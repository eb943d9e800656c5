package com.app.core;

import com.badlogic.gdx.utils.c.b_2;
import com.game.client.ClientHolder;
import com.game.screens.data.UserCache;

/** The program's side of the engine's life: the stage's world and what opens on it. */
public class GameLayer {
    public static final int WIDTH = 800;
    public static final int HEIGHT = 480;

    public b_2 getStageConfig() {
        return new b_2(WIDTH, HEIGHT);
    }

    public void onCreate() {
        UserCache.init();
        ClientHolder.getInstance();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onResize() {
    }

    public void onDispose() {
    }
}
