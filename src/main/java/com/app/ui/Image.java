package com.app.ui;

import com.app.graphics.TextureLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.an;
import com.badlogic.gdx.math.Matrix4;

public class Image extends Actor
{
   protected an region;
   protected BlendMode blending = BlendMode.ALPHA_NON_PREMULTIPLIED;

   public static Image createFromRegion(an region)
   {
      Image image = new Image(); 

      image.setRegionChecked( region );

      return image;
   }

   public static Image createFromTexture(Texture texture)
   {
      return createFromRegion( new an(texture) );
   }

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

	  batch.setColor(color.r, color.g, color.b, color.a * alpha);
	  batch.setBlendFunction(blending.srcFactor, blending.dstFactor);
	  batch.draw(region, 0,0);
	}
    }

    public boolean setRegionChecked(an region)
    {
       setRegion( region );
       return true;
    }

    public void setRegion(an region)
    {
       this.region = region;

       if(this.region != null)
       {
           this.setSize(region.p(),region.q() );
       }
       else
       {
           this.setSize(0,0);
       }
    }
}
