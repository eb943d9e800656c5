package com.app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Align;

/**
 * Text Label to show text
 */
public class TextLabel extends Actor 
{			
	/**
	 * Set on the batch at every draw and not restored afterwards.
	 */
	protected	 BlendMode blendMode	= BlendMode.ALPHA_NON_PREMULTIPLIED;		
	protected BitmapFont		font;	
	
	GlyphLayout layout		= new GlyphLayout();
	String text				= new String("");
	/**
	 * A value of 0 or below turns wrapping off. -1 is the default.
	 */
	float wrapWidth			= -1;
	
	int   alignment			= Align.left;	
	/**
	 * Applied to the shared font only during layout and draw, then reset to 1. Elsewhere the font
	 * is assumed to be at scale 1.
	 */
	float scale2			= 1.0f;	
	float parentAlpha		= 1.0f;
		
	protected boolean password	= false;
	/**
	 * Forces the next setText to lay out again even when the text is unchanged.
	 */
	protected boolean dirty2		= true;	
	protected Color lastColor	= new Color();
	
	/**
	 * Create a label with left alignment and without wrap 
	 * @param font the font to draw with
	 * @param text a text to show
	 * @return the new label
	 */
	public static TextLabel create(BitmapFont font,  String text)
	{			
		return createWithOptions(font, text, Align.left, -1);
	}		
	
	/**
	 * Create a label
	 * @param font the font to draw with
	 * @param text a text to show
	 * @param alignment the alignment of label. See text alignment for more information 
	 * @param wrapWidth the wrap width, wrapping is enabled only when it is greater than 0
	 * @return the new label
	 */
	public static TextLabel createWithOptions(BitmapFont font, String text, int alignment, float wrapWidth)
	{		
		TextLabel label = new TextLabel();	
		
		label.init(font, text, alignment, wrapWidth);
		
		return label;
	}			
				
	/**
	 * update label
	 */
	private void updateLabel()
	{					
		if( scale2 != 1.0f){
			BitmapFont f	= font;
			f.getData().setScale(scale2);
		
		}
				
		String  ret = text;
		
		if(password)
		{
			// One '*' per character, so "abc" shows "***".
			ret	= "";
			for(int i = 0 ; i < text.length() ; i++)
				ret	        += "*";			
		}
			
		if(wrapWidth > 0)
		{						
			// The color, with parent alpha already folded in, is baked into the glyph layout.
			layout.setText(font, ret, color, wrapWidth, alignment, true);
		}
		else
		{						
			layout.setText(font, ret, color, wrapWidth, alignment, false);
		}		
		
		/** size the label to the laid out text */
		setSize(layout.width, layout.height);			
								
		if(scale2 != 1.0f)
			font.getData().setScale(1.0f);			
	} // end updateLabel
	
	/**
	 * Multiplies parentAlpha into color only for the relayout. For example, a = 1 with parentAlpha
	 * 0.5 lays out glyphs at 0.5, then a returns to 1.
	 */
	private void redrawWithAlpha()
	{			
		float alpha	= color.a;
		color.a *= parentAlpha;		
		updateLabel();
		color.a	= alpha;  
		Gdx.app.log("cclabel", "update parent alpha");
	}//end redrawWithAlpha
	
	public String getText()
	{
		// The caller gets a copy.
		return new String(text);
	} // end getText	
	
	/**
	 * set wrap width
	 * @param aWidth
	 */
	public void setWrapWidth(float aWidth)
	{
		if(wrapWidth != aWidth)
		{
			wrapWidth = aWidth;
			redrawWithAlpha();
		}		
	}						
	
	@Override
	public void setColor(Color aColor) {		
		super.setColor(aColor);
		/** calculate the alpha */		
		if(lastColor.r != color.r || lastColor.g != color.g || lastColor.b != aColor.b)
		{
			lastColor.set(color);			
			redrawWithAlpha();
		}		
	}		
	
	/**
	 * Draw this label by the batch and color (same as tint in opengl)
	 */
	@Override
	public void drawSelf(SpriteBatch batch, Matrix4 parentTransform, float alpha) 
	{		 	
			// Empty text skips drawing, and parentAlpha is not updated.
			if(text.length() == 0)
				return;
			
			// Tint lives in the layout, so a change in parent alpha needs a relayout.
			if(this.parentAlpha != alpha)
			{			
				this.parentAlpha	= alpha;		
				redrawWithAlpha();
			}
			
			batch.setBlendFunction(blendMode.srcFactor, blendMode.dstFactor);
			
			if(scale2 != 1.0f)
				font.getData().setScale(scale2);
			
			BitmapFont font	= (BitmapFont)this.font;			
						
			// BitmapFont's y is the top of the text, so drawing at size.y fills the label
			// downward.
			font.draw(batch, layout               ,0,size.y);
			
			if(scale2 != 1.0f)
				font.getData().setScale(1.0f);						
	} //end draw				
		
	public void setText(String text)
	{
		// Unchanged text is skipped unless dirty2 is set.
		if(this.text.equals(text) && !dirty2)
			return;
		
		this.text =  new String(text);
		redrawWithAlpha();		
		dirty2 = false;		
	}	// end setText
	
	public void setPassword(boolean bPassword)
	{
		if(password != bPassword)
		{
			password	= bPassword;
			// Only marks the label dirty. The mask shows at the next setText.
			dirty2		= true;	
		}		
	} // end setPassword
	
	@Override
	public void setColorAlpha(int alpha)
	{	
		super.setColorAlpha(alpha);
		// Always lays out again, even when alpha is unchanged.
		redrawWithAlpha();		
	} // end setColorAlpha	
	
	public void setScale2(float aScale2)
	{
		if(scale2	!= aScale2)
		{
			this.scale2	= aScale2;
			redrawWithAlpha();
		}
	}
	
	public void init(BitmapFont font, String text, int alignment, float wrapWidth) 
	{				
		super.isDrawable();		
		this.font	= font;		
		this.text   = new String(text);
		this.alignment	= alignment;		
		this.wrapWidth	= wrapWidth;
		
		// Layout runs at creation, so the size is valid before the first draw.
		updateLabel();				
	} // end init	
} // end TextLabel
