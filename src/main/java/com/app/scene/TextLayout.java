package com.app.scene;

import com.ui.pool.FontCache;
import com.app.ui.Actor;
import com.app.ui.TextLabel;
import com.a.i.widget.TouchActor;
import com.widget.layout.LayoutGroup;
import com.engine.util.TypeCaster;

/**
 * Holds TextRun items and, when dirty, rebuilds them into rows of labels; its own size becomes the
 * measured text block.
 */
public class TextLayout extends TouchActor implements DataContainer, InputHandler
{	
	PropertyStore store = new PropertyStore();

	public static TextLayout create()
	{
		TextLayout heading = new TextLayout();
		heading.isDrawable();
		return heading;
	}

	protected boolean					dirty	= true;
	protected com.badlogic.gdx.utils.a_2	items	= new com.badlogic.gdx.utils.a_2();
	/** Lines of actors built during layout **/
	protected com.badlogic.gdx.utils.a_2	lines	= new com.badlogic.gdx.utils.a_2();
	/**
	 * Width still free on the current line; startLine resets it to bounds.x.
	 */
	protected float						remaining	= 0;
	protected float						lineSpacing	= 15f;

	protected float						height		= 0;
	protected boolean					singleLine	= false;
	/**
	 * A value that isn't positive means no cap; a positive value replaces size.x as the wrap
	 * width.
	 */
	protected float						maxWidth	= -1f;

	public static String DEFAULT_TEXT = "";
	public static float FONT_SCALE = 40f;


	protected com.badlogic.gdx.math.Vector2	bounds		= new com.badlogic.gdx.math.Vector2();

	public TextLayout()
	{

	}

	/**
	 * Returns the size.x stored by updateLayout, not a measured height.
	 */
	public float getLayoutHeight()
	{
		return height;
	}

	/**
	 * Add collection to store all lines
	 */
	public void startLine()
	{
		remaining = bounds.x;
		lines.a((Object) new com.badlogic.gdx.utils.a_2()); // one element, a line
	}

	/**
	 * Loop through all segments to build the lines Each line is an actor
	 */
	public void layout()
	{
		if (dirty)
		{
			if (!singleLine)
			{
				// In single-line mode bounds is left as the previous pass set it.
				bounds.x = size.x;
				if (maxWidth>0)
				{
					bounds.x = maxWidth;
				}
				bounds.y = 0;
			}
			// Children and lines are rebuilt from items on every pass. startLine makes sure at
			// least one line exists, so addLine always has a target.
			clearChildrenAll();
			lines.d();
			startLine(); // Create the first line			

			for (int i = 0; i < items.b; i++)
			{
				TextRun textSegment = (TextRun) getItem(i, TextRun.class); // Retrieve data segment
				String shortenedString;
				// A negative maxChars means no limit. Longer text is cut and "..." is appended:
				// "Hello world" with 5 gives "Hello...".
				if (textSegment.maxChars >= 0)
				{				
					if (textSegment.text.length()>textSegment.maxChars)
					{
						shortenedString = textSegment.text.substring(0,(int)textSegment.maxChars) + "...";
						addText(shortenedString, textSegment.font, textSegment.size, textSegment.color, textSegment.alpha, textSegment.scale);						
					} else
					{
						addText(textSegment.text, textSegment.font, textSegment.size, textSegment.color, textSegment.alpha, textSegment.scale);						
					}
					
				} else
				{
					addText(textSegment.text, textSegment.font, textSegment.size, textSegment.color, textSegment.alpha, textSegment.scale);						
				}
			}

			arrangeLines();
			dirty = false;
		}
	}

	/**
	 * Place all the lines into a stack with the correct spacing after layout was calculated, Find size of container
	 * Loop through the actors in each group and compare size to find the highest item in the group. After tallying
	 * up each line, add the lineSpacing in between.
	 */
	public void arrangeLines()
	{		
		// Arrange these groups in a vertical stack and find the outer container bounds
		float[] heights = new float[lines.b];
		float h = 0;

		// Find max size required for actors in each line. Sum them and spacing together into h
		for (int i = 0; i < lines.b; i++)
		{
			com.badlogic.gdx.utils.a_2 line = (com.badlogic.gdx.utils.a_2) lines.a(i);
			float maxLineHeight = 0;

			for (int n = 0; n < line.b; n++)
			{
				Actor item = ((Actor)line.a(n));
				maxLineHeight = Math.max(item.getSize().y, maxLineHeight);					// Find the max height of the line				
			}

			heights[i] = maxLineHeight;			

			h += heights[i];					// add lineheight to grandtotal	height
		}

		// Spacing goes only between lines. Heights 20, 30 and 20 with spacing 15 give h = 70 + 30
		// = 100.
		float totalLineSpacing = lineSpacing * (lines.b - 1);	// # of line spacings is # lines - 1
		h = h + totalLineSpacing;								// add the spaceing into height

		float yPos = bounds.y;	// initialize at the text box's top
		float cW = 0; // widest line

		for (int i = 0; i < lines.b; i++)
		{
			com.badlogic.gdx.utils.a_2 line = (com.badlogic.gdx.utils.a_2) lines.a(i); 	// Current line
			float lineHeight = heights[i];	// height of current line

			float spacing = i == 0 ? 0 : lineSpacing;
			yPos -= lineHeight + spacing;		// Go down each line

			float linePos = 0f;

			for (int n = 0; n < line.b; n++)
			{
				Actor item = ((Actor)line.a(n));			// Get each item. Left aligned. NOTE: Y axis is "up"
				item.setOrigin(0,0);
				// With bounds.y at 0, the example lines sit at y 80, 35 and 0. yPos walks down,
				// and adding h puts the first line's top at h.
				item.setPosition(linePos, yPos + h);
				addActorAtIndex(item, 1);

				linePos += item.getSize().x;		// Move to next item(now in the line) end position of the current item				
			}

			cW = Math.max(cW, linePos);							// find length of this row				
		}

		bounds.y = h;
		// The width is the widest line, not the wrap width.
		bounds.x= cW;

		// Clean up
		for (int i = 0; i < lines.b; i++)
		{
			com.badlogic.gdx.utils.a_2 actChildren = (com.badlogic.gdx.utils.a_2)lines.a(i);
			actChildren.d();
		}
		// Line lists are scratch for one pass; the next layout builds them again.
		lines.d();

		setSize(bounds.x, bounds.y);

		// Parent layout groups are marked dirty because this actor's size has just changed.
		LayoutGroup parentGroup = (LayoutGroup) TypeCaster.cast(
			LayoutGroup.class,
			parent);
		if (parentGroup != null)
		{
			parentGroup.markDirty();
		}
	}

	@Override
	public Object getProperty(int flag, Class desiredType)
	{
		return store.getProperty(flag, desiredType);
	}

	@Override
	public String getStringProperty(String param)
	{
		return store.getStringProperty(param);
	}


	/** 
	 * Replace the text of an existing segment and relayout
	 **/
	public void setText(int index, String fontPath)
	{
		TextRun textSegment = (TextRun) getItem(index, TextRun.class); // Retrieve data segment
		textSegment.text = new String(fontPath);
		// Forced, so the relayout runs even when the width hasn't changed.
		updateLayout(true);
	}

	/** 
	 * Add new data and switch to dirty layout.
	 **/
	public void addSegment(TextSegment txt)
	{
		items.a(txt);
		// Only marks dirty; the new text shows after the next layout call.
		dirty = true;
	}

	@Override
	public void addResource(Object resource)
	{	
		store.addResource(resource);
	}

	@Override
	public void putProperty(String flag, String string)
	{
		store.putProperty(flag,string);
	}

	public void addText(String s, String fontPath, float fontSize, com.badlogic.gdx.graphics.Color fontcolor, int alpha, float scale)
	{
		// An empty string adds nothing and starts no line.
		if (s.length()!=0)
		{
			// The marker is the two characters backslash and n, not a newline character, which is
			// why 2 is skipped: "ab\ncd" splits into "ab" and "cd".
			int newlineIndex = findNewline(s);
			if (newlineIndex!=-1)
			{		
				addWrappedText(s.substring(0, newlineIndex), fontPath, fontSize, fontcolor, alpha, scale);
				startLine();	// Create a new line
				// A marker at the very end still starts an empty new line, but nothing is added to
				// it.
				if ((newlineIndex+2)<s.length())
				{
					addText(s.substring(newlineIndex+2,s.length()), fontPath, fontSize, fontcolor,alpha, scale);
				}

			} else
			{
				addWrappedText(s, fontPath, fontSize, fontcolor, alpha, scale);
			}
		}

	}

	@Override
	public void setTimeScale(float timeScale)
	{	
		store.setTimeScale(timeScale);
	}

	@Override
	public void onLayoutChanged()
	{	
		layout();
	}

	public Object getItem(int i, Class desiredType)
	{
		
		if (i>=items.b)
		{
			return null;
		}
		Object item = items.a(i);
		return TypeCaster.cast(desiredType, item);		
	}

	public void setMaxWidth(float width)
	{
		maxWidth= width;
		// Height is 0 until layout measures it. This call alone doesn't mark the layout dirty.
		setSize(width, 0f);
	}

	/**
	 * Adds a word to the current line. Splits the word if it doesn't fit. Starts a new line if needed.
	 */
	public void addWrappedText(String s, String fontPath,  float fontSize, com.badlogic.gdx.graphics.Color fontcolor, int alpha, float scale)
	{
		com.badlogic.gdx.graphics.g2d.BitmapFont font;
		float renderScale = scale;

		// A .fnt path is used directly at the given scale. Otherwise a font sized to fontSize is
		// used, or the DEFAULT_TEXT font with a derived scale.
		if (fontPath.contains(".fnt"))
		{
			font = FontCache.getFont(fontPath);
		} else
		{
			if (DEFAULT_TEXT.isEmpty())
			{
				font = FontCache.getSizedFont(fontPath,fontSize);				
			} else
			{
				font = FontCache.getFont(DEFAULT_TEXT);				// Get the base font
				// For example, size 20 at scale 1 gives 20 * 1 / 40 = 0.5.
				renderScale = (fontSize*scale) / FONT_SCALE;		// Calculate the render scale differently because we are using a fixed lookup for a spritesheet
			}
		}

		TextLabel label = TextLabel.create(font, s);
		label.setScale(renderScale);
		label.setColorPreservingAlpha(fontcolor);
		label.setColorAlpha(alpha);

		if (singleLine)
		{
			// Single line, no wrapping
			addLine(label);
		} else
		{
			// A lone segment is never split; it wraps inside one label when it is wider than
			// bounds.x.
			if (items.b == 1)
			{
				// Only one segment: limit it to the available width
				if (label.getSize().x> bounds.x)
				{
					label.setWrapWidth(bounds.x);	
				}
				addLine(label);
			} else
			{
				float wordWidth = label.getSize().x;
				remaining -= wordWidth;
				if (remaining<0) 
				{
					// Word doesn't fit on line.
					float overflowPct = ((-remaining)/wordWidth);	// amount this word extends past the current line
					int charCount = s.length();
					int rightOverlap = (int)(((1-overflowPct)) * charCount);
					// At least one char stays on this line. The cut is also always below
					// charCount, so each recursive call gets a shorter, non-empty string and the
					// recursion ends.
					if (rightOverlap==0)
					{
						rightOverlap = 1;
					}

					String firstword = s.substring(0,rightOverlap);			// chars before overlap
					String secondword = s.substring(rightOverlap, charCount);		// chars after overlap


					if (rightOverlap>0)
					{
						TextLabel labelA = TextLabel.create(font, firstword);

						if (bounds.x>0)
						{							
							// Moves the cut left until the piece fits bounds.x and ends in
							// whitespace, but never below 1 char. This breaks at spaces when there
							// are any.
							while (rightOverlap>1 && (labelA.getSize().x>bounds.x || (firstword.length()>0 && !Character.isWhitespace(firstword.charAt(firstword.length()-1)))))
							{
								// Word is still too long, or there is a break in the middle of a word
								rightOverlap--;
								firstword = s.substring(0,rightOverlap);			// chars before overlap
								labelA.setText(firstword);
							}
							secondword = s.substring(rightOverlap, charCount);		// chars after overlap	

							labelA.setColorPreservingAlpha(fontcolor);
							labelA.setColorAlpha(alpha);
							labelA.setScale(renderScale);
							addLine(labelA);				
						}						
					}

					if (rightOverlap>0)
					{
						startLine();	// New line						
						// The rest goes on a fresh line with the full width and is split again if
						// needed.
						addWrappedText(secondword, fontPath, fontSize, fontcolor, alpha, scale);
					}



				} // end if over-sized
				else
				{
					addLine(label);
				}
			}
		}		
	}

	public int findNewline(String s)
	{
		return s.indexOf("\\n");
	}
	/**
	* Add the actor to the end of the current group. The group has a list of lines(3 if 3 newlines entered)
	* */
	public void addLine(Actor label)
	{
		// Does nothing until startLine has created a line.
		if (lines.b>0)
		{
			com.badlogic.gdx.utils.a_2 line = (com.badlogic.gdx.utils.a_2)lines.b();
			line.a(label);	// Add the single word to the end of the current line actor list		
		}
	}

	/**
	 * Relayout when the available width changed or when forced
	 */
	public void updateLayout(boolean force)
	{
		// height holds the size.x of the last relayout here. Width changes within 0.016 don't
		// trigger a relayout unless force is set.
		if (Math.abs(height - size.x)>0.016 || force)
		{
			bounds.y= 0;
			bounds.x= size.x;

			if (!singleLine)
			{
				bounds.x= size.x;
				if (maxWidth>0)
				{
					bounds.x = maxWidth;
				}
				bounds.y = 0;
			}

			height = size.x;
			dirty = true;
			layout();	

			LayoutGroup parentGroup = (LayoutGroup) TypeCaster.cast(
				LayoutGroup.class,
				parent);
			if (parentGroup != null)
			{
				parentGroup.markDirty();
			}
		}
	}

	public void setSingleLine(boolean b)
	{
		singleLine=b;
	}
	/** setSingleLine(!wrap) under the name the Tai Xiu history calls it by */
	public void setWrap(boolean wrap) { setSingleLine(!wrap); }

	@Override
	public boolean isDrawable()
	{
		// Called from create. It always returns true after turning on inherited color and
		// modulated alpha.
		super.isDrawable();

		setInheritColor(true);//Parent alpha
		setModulateAlpha(true);//Drawable alpha	
		return true;
	}

	@Override
	public void handleInput(Actor event)
	{
		addResource(event);
	}

	@Override
	public float getTimeScale()
	{
		return store.getTimeScale();
	}

	@Override
	public com.badlogic.gdx.utils.a_2 getResources()
	{
		return store.getResources();
	}

	@Override
	public void dispose()
	{
		super.dispose();
		store.dispose();
	}
}
