package com.app.core;

import com.badlogic.gdx.c_2;
import com.ui.GameStage;

public class GameApp extends c_2 {
	GameStage stage;
	
	static GameApp instance = null;
	GameLayer layer;
	
	private GameApp() {	
	}
	
    public static GameApp getInstance() {
    	if (instance == null) {
    		instance = new GameApp();
    	}
    	return instance;
    }
    
    public static GameStage getStage() {
    	return instance.stage;
    }

	@Override
	public void a () {
		if (layer != null) stage = new GameStage(layer.getStageConfig());
        if (layer != null) layer.onCreate();
	}
	@Override
	public void d() {
		stage.getFrameBuffer().b();
        if (layer != null) layer.onResume();
	}
	@Override
	public void e() {
		stage.c();
        if (layer != null) layer.onDispose();
	}

	@Override
	public void b() {
		stage.render();
	}
	
	@Override
	public void a(int width, int height) {
		stage.getViewport().update(width, height, true);
    	
		stage.resetCamera();
		
        if (layer != null) layer.onResize();
	}
	
	@Override
	public void c () {
		stage.resetInput();
		
        if (layer != null) layer.onPause();
	}
	
	public GameLayer getLayer() {
		return layer;
	}

	public void setLayer(GameLayer layer) {
		this.layer = layer;
	}
}
