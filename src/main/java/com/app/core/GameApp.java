/*
 * Single application object that owns the stage and, in each lifecycle callback, does its own
 * stage work before calling the optional layer. setLayer must run before create, because create
 * builds the stage only when a layer is set, and every other callback uses the stage.
 */
package com.app.core;

import com.badlogic.gdx.ApplicationAdapter;
import com.ui.GameStage;

public class GameApp extends ApplicationAdapter {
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
    	// This reads the static instance, so getInstance must have run first.
    	return instance.stage;
    }

	@Override
	public void create () {
		if (layer != null) stage = new GameStage(layer.getStageConfig());
        if (layer != null) layer.onCreate();
	}
	@Override
	public void resume() {
		stage.getAssetManager().finishLoading();
        if (layer != null) layer.onResume();
	}
	@Override
	public void dispose() {
		stage.dispose();
        if (layer != null) layer.onDispose();
	}

	@Override
	public void render() {
		stage.render();
	}
	
	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
    	
		stage.resetCamera();
		
        if (layer != null) layer.onResize();
	}
	
	@Override
	public void pause () {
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
