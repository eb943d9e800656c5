package com.ui;

import com.app.core.GameApp;
import com.app.core.GameLayer;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.b_2;
import com.badlogic.gdx.h;

/** A stage without Android: the engine's statics set as the backend sets them, a screen twice the world. */
public class TestStage {
    public static GameStage create(b_2 type) {
        Gdx.app = h.a = new Application(type);
        Gdx.graphics = h.b = new Graphics(GameLayer.WIDTH * 2, GameLayer.HEIGHT * 2);
        Gdx.input = h.d = new Input();
        GameApp.getInstance().setLayer(new GameLayer() {
            @Override
            public void onCreate() {
            }
        });
        GameApp.getInstance().a();
        GameApp.getInstance().a(h.b.width, h.b.height);
        return GameApp.getStage();
    }
}
