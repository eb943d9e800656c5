package com.app.ui;

import com.badlogic.gdx.graphics.GL20;

/**
 * Blend Mode 
 */
public enum BlendMode {
	/** not blend for src and dest color */
	DISABLE(GL20.GL_ONE, GL20.GL_ZERO),
	/** blend source color with premultiplied alpha and dest color */
	ALPHA_PREMULTIPLIED(GL20.GL_ONE, GL20.GL_ONE_MINUS_SRC_ALPHA),
	/** blend source color and dest color */
	ALPHA_NON_PREMULTIPLIED(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA),
	/** additive blend source and dest color */
	ADDITIVE(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
							
	/**
	 * Passed to SpriteBatch.setBlendFunction as source then destination. The fields are not final,
	 * so assigning one changes that mode everywhere.
	 */
	public int srcFactor;
	public int dstFactor;
	
	BlendMode(int srcFactor, int dstFactor)
	{
		this.srcFactor 	= srcFactor;
		this.dstFactor 	= dstFactor;
	} // end BlendMode
} // end BlendMode
