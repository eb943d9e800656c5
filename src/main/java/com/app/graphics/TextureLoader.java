package com.app.graphics;

import com.app.parser.ExpressionParser;
import com.app.core.GameApp;
import com.badlogic.gdx.a.f;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

public class TextureLoader {

	public final static Texture loadTexture(String path) {
		Texture tex = null;
		try {
			path = path.replace("\\", "/");
			f manager = null;
			if (ExpressionParser.isPrimaryPath(path)) {
				manager = GameApp.getStage().getFrameBuffer();
			} else if (ExpressionParser.isSecondaryPath(path)) {
				manager = GameApp.getStage().getSecondaryFrameBuffer();
			}
			
	    	manager.b(path, Texture.class);
	    	manager.b();
			tex = (Texture)manager.a(path, Texture.class); 
			tex.a(TextureFilter.Linear, TextureFilter.Linear);
		} catch (Exception e) {
			tex = null;
		}

	    return tex;
	}
}
