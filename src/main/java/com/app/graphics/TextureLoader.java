package com.app.graphics;

import com.app.parser.ExpressionParser;
import com.app.core.GameApp;
import com.badlogic.gdx.a.f;
import com.badlogic.gdx.graphics.u;
import com.badlogic.gdx.graphics.w;

public class TextureLoader {

	public final static u loadTexture(String path) {
		u tex = null;
		try {
			path = path.replace("\\", "/");
			f manager = null;
			if (ExpressionParser.isPrimaryPath(path)) {
				manager = GameApp.getStage().getFrameBuffer();
			} else if (ExpressionParser.isSecondaryPath(path)) {
				manager = GameApp.getStage().getSecondaryFrameBuffer();
			}
			
	    	manager.b(path, u.class);
	    	manager.b();
			tex = (u)manager.a(path, u.class); 
			tex.a(w.Linear, w.Linear);
		} catch (Exception e) {
			tex = null;
		}

	    return tex;
	}
}
