package com.app.ui;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;

/**
 * An effect that is added to an EffectGroup. Every effect will draw by call the drawSelf method in EffectGroup
 */
public interface Effect 
{
	/**
	 * Override these method for make your own effect 
	 * @param shapeRenderer Shape renderer is use to draw the graphic object like line,point, triangle...
	 * @param localPosition the position (local) of actor
	 * @param localOrigin the origin (local) of actor
	 * @param localSize the size (local) of actor
	 * @param alpha the alpha for draw. It relate to color of actor
	 */
	public void draw(ShapeRenderer shapeRenderer, Vector2 localPosition, Vector2 localOrigin, Vector2 localSize, float alpha);
}// end Effect
