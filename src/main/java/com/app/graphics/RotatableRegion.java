package com.app.graphics;

import com.badlogic.gdx.graphics.g2d.an;
import com.badlogic.gdx.graphics.Texture;

public class RotatableRegion extends an {
	
	public boolean rotated=false;

	public RotatableRegion(Texture textureTmp, float i, float j, float k, float l) {
        super(textureTmp,i,j,k,l);
	}
	
	@Override
	public int p() {
		if (!rotated)
			return super.p();
		else
			return super.q();

	}
	
	@Override
	public int q() {
		if (!rotated)
			return super.q();
		else
			return super.p();
	}

}
