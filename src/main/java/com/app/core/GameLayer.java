package com.app.core;

import com.badlogic.gdx.utils.viewport.Viewport;
import com.game.choiceroom.RootScreen;
import com.game.screens.data.UserCache;

/** The program's side of the engine's life: the stage's world and what opens on it. */
public class GameLayer {
    public static final int WIDTH = 800;
    public static final int HEIGHT = 480;

    public Viewport getStageConfig() {
        // Each call returns a new viewport over the 800 by 480 world, so callers never share one.
        return new Viewport(WIDTH, HEIGHT);
    }

    /** the program's first screen, open on the stage's root from the start */
    public RootScreen root;

    public void onCreate() {
        UserCache.init();
        root = RootScreen.create();
        root.onAttach();
        // onAttach runs before the group joins the stage's root, so the screen is set up before it
        // is first drawn.
        GameApp.getStage().getRoot().addActor(root.getGroup());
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
