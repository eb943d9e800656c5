/*
 * Loads a texture synchronously through one of the stage's two asset managers, chosen by the
 * parser's path checks, and gives it linear filtering. Any exception, including one from a path
 * that matches neither check, makes the method return null.
 */
package com.app.graphics;

import com.app.parser.ExpressionParser;
import com.app.core.GameApp;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

public class TextureLoader {

	public final static Texture loadTexture(String path) {
		Texture tex = null;
		try {
			// Backslashes become forward slashes before the path checks, and the converted path is
			// also the asset key.
			path = path.replace("\\", "/");
			AssetManager manager = null;
			if (ExpressionParser.isPrimaryPath(path)) {
				manager = GameApp.getStage().getAssetManager();
			} else if (ExpressionParser.isSecondaryPath(path)) {
				manager = GameApp.getStage().getAbsoluteAssetManager();
			}
			
	    	manager.load(path, Texture.class);
	    	manager.finishLoading();
			tex = (Texture)manager.get(path, Texture.class); 
			tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		} catch (Exception e) {
			tex = null;
		}

	    return tex;
	}
}
