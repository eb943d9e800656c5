/*
 * Texture region that swaps its reported width and height when rotated is set. For example, a 30
 * by 40 frame stored on its side as 40 by 30 reports 30 by 40 again.
 */
package com.app.graphics;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;

public class RotatableRegion extends TextureRegion {
	
	public boolean rotated=false;

	public RotatableRegion(Texture textureTmp, float i, float j, float k, float l) {
        super(textureTmp,i,j,k,l);
	}
	
	@Override
	public int getRegionWidth() {
		if (!rotated)
			return super.getRegionWidth();
		else
			return super.getRegionHeight();

	}
	
	@Override
	public int getRegionHeight() {
		if (!rotated)
			return super.getRegionHeight();
		else
			return super.getRegionWidth();
	}

}
