package com.app.ui;

import com.app.core.GameApp;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Array;

/**
 * Draws its effects with the stage's ShapeRenderer, using the actor's world transform.
 */
public class EffectGroup extends Actor 
{	
	/**
	 * List all effect in Group
	 */
	protected Array<Effect>	effects = new Array<Effect>();
	
	/**
	 * create an effect group empty.
	 * @return the new effect group
	 */
	public static EffectGroup create6()
	{
		EffectGroup effectgroup	= new EffectGroup();
				
		effectgroup.isDrawable();		
		
		return effectgroup;
	}
	
	/**
	 * Add an effect to group. Effect must be declared by user 
	 * @param effect the effect to add
	 */
	public void add(Effect effect)
	{
		effects.add(effect);
	} // end add
	
	@Override
	public void drawSelf(SpriteBatch batch, Matrix4 parentTransform, float alpha) {
		// An empty group returns here and leaves the batch untouched.
		if(effects.size == 0) return;
		
		// SpriteBatch and ShapeRenderer cannot draw at once. Ending the batch flushes queued
		// sprites, so they end up under the shapes.
		if(batch.isDrawing())
			batch.end(); //break all m_buffer, flush all
		
		ShapeRenderer shapeRenderer = GameApp.getStage().getShapeRenderer();
		
		//setup color and statte
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
		// Effect coordinates are local to this actor, under the batch's projection.
		shapeRenderer.setTransformMatrix(worldTransform);
		
		/**draw each of effect */
		for(Effect effect : effects)
		{		
			effect.draw(shapeRenderer, position, origin, size, alpha);
		}// end for of effects
		
		shapeRenderer.end(); //flush shape ordering		
		
		// The batch is left drawing so the caller can go on adding sprites.
		if(!batch.isDrawing())
			batch.begin();
	} // end drawSelf
	
} // end EffectGroup
