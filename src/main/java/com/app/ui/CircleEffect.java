package com.app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;

/**
 * Draw a circle in world 
 */
public class CircleEffect implements Effect {
	/** the center position x of circle */
	public	float	centerX;
	/** the center position y of circle */
	public	float	centerY;
	
	/** the radius of circle */
	public	float	radius;
	
	/** the color of circle */
	public 	Color		color = new Color();
		
	@Override
	public void draw(ShapeRenderer shapeRenderer, Vector2 localPosition, Vector2 localOrigin, Vector2 localSize, float alpha) 
	{					
		// Alpha is saved and restored so that the parent alpha scales only this draw and does not
		// build up over frames. For example, a = 0.8 with alpha 0.5 draws at 0.4, then a goes back
		// to 0.8.
		float save	= color.a;
		color.a *= alpha;
		
		shapeRenderer.setColor(color);
		// The center is shifted by origin times size, and 100 segments are used.
		shapeRenderer.circle(centerX - localOrigin.x * localSize.x, centerY - localOrigin.y * localSize.y, radius, 100); //draw the circl with segment is 100
		 
		color.a	= save;		
	}
} //end CircleEffect
