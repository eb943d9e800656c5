package com.ui;

import com.app.core.GameApp;
import com.app.core.GameLayer;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.b_2;

/** A stage without Android: the engine's statics set as the backend sets them, a screen twice the world. */
public class TestStage {
    public static GameStage create(b_2 type) {
        Gdx.app = new Application(type);
        Gdx.graphics = new Graphics(GameLayer.WIDTH * 2, GameLayer.HEIGHT * 2);
        Gdx.input = new Input();
        GameApp.getInstance().setLayer(new GameLayer() {
            @Override
            public void onCreate() {
            }
        });
        GameApp.getInstance().create();
        // Resize follows create, the order AndroidApplication.initialize keeps, with the engine's
        // statics set first as it sets them.
        GameApp.getInstance().resize(Gdx.graphics.width, Gdx.graphics.height);
        return GameApp.getStage();
    }
}
