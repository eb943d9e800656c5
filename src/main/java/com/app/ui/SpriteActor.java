/*
 * An actor that draws a TextureRegion stretched to its size, or as a nine-patch when any stored
 * inset is positive. The four insets are kept in fields so that setRegion can rebuild the
 * NinePatch for each new region. The patch is built only while a region is set.
 */
package com.app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;

public class SpriteActor extends Actor
{
   protected com.badlogic.gdx.graphics.g2d.NinePatch patch;
   protected TextureRegion textureRegion;
   protected float patchLeft;
   protected float patchTop;
   protected float patchRight;
   /**
    * All four insets start at 0, so a new sprite draws without a nine-patch.
    */
   protected float patchBottom = 0;
   protected boolean patchEnabled = false;
   protected BlendMode blending = BlendMode.ALPHA_NON_PREMULTIPLIED;

   static public SpriteActor createSprite()
   {
       SpriteActor sprite = new SpriteActor();

       sprite.isDrawable();

       return sprite;
   }

   public void setPatch(float left,float top, float right,float bottom)
   {
       patchLeft = left;
       patchTop = top;
       patchRight = right;
       patchBottom = bottom;
       // Without a region, only the insets are stored; patch and patchEnabled stay as they were
       // until setRegion calls back here.
       if( textureRegion != null ) {

	   // The insets are truncated to int, so 10.9 becomes 10. The NinePatch constructor takes
	   // left, right, top, bottom, an order that differs from this method's parameters.
	   this.patch = new com.badlogic.gdx.graphics.g2d.NinePatch(this.textureRegion, (int) left, (int) right, (int) top, (int) bottom);

       if( left > 0 || right  > 0 ||top > 0 ||  bottom > 0)
           patchEnabled = true;
       else
           patchEnabled = false;
       }
    }

    public void applyArray(BlendMode blending){
      this.blending = blending;
    }

    @Override
    public void drawSelf(SpriteBatch batch, Matrix4 inheritedTransform, float alpha)
    {
        // There is nothing to draw until a region is set.
        if( textureRegion == null )
            return;

        Color color = getColor();

        batch.setColor(color.r, color.g, color.b, color.a * alpha);
        batch.setBlendFunction(blending.srcFactor, blending.dstFactor);

	// With insets such as (8,8,8,8), the nine-patch path is used at the actor's size; otherwise
	// the whole region is stretched to that size.
	if (patchEnabled ) {
	 patch.a(batch, 0,0, this.size.x ,this.size.y );
	}
	else {
    	batch.draw(textureRegion, 0, 0, this.size.x ,this.size.y );
	}
    }

    public void setRegion(TextureRegion newRegion)
    {
        textureRegion = newRegion;

        // A null region leaves the size as it was, whereas Image resets it to 0x0.
        if ( this.textureRegion != null)
	{
           setSize(newRegion.getRegionWidth(), newRegion.getRegionHeight());
        }

        // Reapplies the stored insets so the nine-patch follows the new region.
        setPatch(patchLeft,patchTop,patchRight,patchBottom );
    }

    public void setTexture(Texture newTexture)
    {
        // A null texture is ignored and the current region stays.
        if ( newTexture != null)
            setRegion(new TextureRegion(newTexture));
    }

    public Vector2 getRegionSize()
    {
        // Returns (0,0) when no region is set.
        return ( this.textureRegion != null ) ? new Vector2(this.textureRegion.getRegionWidth(), this.textureRegion.getRegionHeight() ) : new Vector2(0,0);
    }

    @Override
    public boolean isDrawable() { return super.isDrawable(); }
}
