/*
 * An actor that draws one TextureRegion at its local origin, using its color, the inherited alpha
 * and a chosen blend mode. The factories build it from a region, a texture or a loaded path, and
 * setRegion sets the actor size to the region's pixel size.
 */
package com.app.ui;

import com.app.graphics.TextureLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

public class Image extends Actor
{
   protected TextureRegion region;
   protected BlendMode blending = BlendMode.ALPHA_NON_PREMULTIPLIED;

   public static Image createFromRegion(TextureRegion region)
   {
      Image image = new Image(); 

      image.setRegionChecked( region );

      return image;
   }

   public static Image createFromTexture(Texture texture)
   {
      return createFromRegion( new TextureRegion(texture) );
   }

   /**
    * Returns null when TextureLoader yields no texture.
    */
   public static Image createFromPath(String imgPath)
   {
      Texture texture = TextureLoader.loadTexture( imgPath);

      if( texture != null )
         return createFromTexture( texture );

      return null;
   }

    @Override
    public void drawSelf(SpriteBatch batch, Matrix4 inheritedTransform, float alpha) {

       if ( region != null )
       {
          Color color = getColor();

	  // Alpha is the actor's own alpha times the alpha passed to draw: 0.5 and 0.4 give 0.2.
	  batch.setColor(color.r, color.g, color.b, color.a * alpha);
	  batch.setBlendFunction(blending.srcFactor, blending.dstFactor);
	  // Drawn at (0,0) in the matrix the stage already holds, at the region's own pixel size.
	  batch.draw(region, 0,0);
	}
    }

    public boolean setRegionChecked(TextureRegion region)
    {
       setRegion( region );
       // Always returns true.
       return true;
    }

    public void setRegion(TextureRegion region)
    {
       this.region = region;

       if(this.region != null)
       {
           this.setSize(region.getRegionWidth(),region.getRegionHeight() );
       }
       else
       {
           // A null region collapses the size to 0x0, so hit then matches only the local point
           // (0,0).
           this.setSize(0,0);
       }
    }
}
