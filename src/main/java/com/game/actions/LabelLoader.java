/*
 * Applies a label element to an actor. It first reads styling attributes, then either appends a
 * styled text run to a TextLayout actor or, for other actors, sets indexed text on a TextLayout
 * found along a target path. The text comes from the element itself unless plist or key is given,
 * in which case it is looked up through ExpressionCache.
 */
package com.game.actions;

import com.ui.pool.FontCache;
import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ar;
import com.badlogic.gdx.utils.as;
import com.badlogic.gdx.utils.ca;
import com.app.atlas.AtlasLoader;
import com.app.scene.TextLayout;
import com.app.scene.TextRun;
import com.game.expression.ExpressionCache;

public class LabelLoader extends ElementParser
{
	public LabelLoader(LoaderContext ctx)
	{
		super(ctx);
	}

	@Override
	public Actor createNode(ca loader)
	{
		return null;
	}

	@Override
	public void load(ca element, ca context, Actor actor, Actor hierarchy)
	{
		// Values used when an attribute is absent: white, size 30, opacity 255, max_characters -1,
		// index 0 and scale 1.
		Color color = Color.WHITE; String key = new String(""); String plist = new String("");
		String font = "fonts/SF-UI-Text-Regular.ttf";
		String fontAtlas = new String(""); String fontFrame = new String(""); float scaleValue = 1.0f;
		String target = new String("");
		int size = 30; int opacity = 255; int maxCharacters = -1; int index = 0;
		// Attributes are read from context, not from element; element is used only through
		// element.d(), which is passed on as the literal text.
		for(ar it = context.b().c(); it.b; )
		{
			as entry = it.a();
			String key2 = (String)entry.a;
			String value = (String)entry.b;
			if (key2.equals("color"))
			{
				color = ValueUtils.parseColor(value);
			} else if(key2.equals("font")) {
				// Font names ending in .otf are rewritten to .ttf, so "title.otf" loads
				// "title.ttf".
				font = value.replace(".otf", ".ttf");
			} else if (key2.equals("size")) {
				size = Integer.parseInt(value);
			} else if (key2.equals("opacity")) {
				opacity = Integer.parseInt(value);
			} else if (key2.equals("max_characters")) {
				maxCharacters = Integer.parseInt(value);
			} else if(key2.equals("plist")) {
				plist = new String(value);
			} else if(key2.equals("key")) {
				key = new String(value);
			} else if(key2.equals("target")){
				target = new String(value);
			}else if(key2.equals("index")) {
				index = Integer.parseInt(value);
			} else if(key2.equals("font_atlas")) {
				fontAtlas = new String(value);
			} else if(key2.equals("font_frame")) {
				fontFrame = new String(value);
			} else if(key2.equals("scale_factor")) {
				scaleValue = Float.valueOf(value).floatValue();
			}
		}

		// The font offset is set only when both font_atlas and font_frame are given; the region's
		// x and y then go to FontCache for that font.
		if(fontAtlas.isEmpty() == false && fontFrame.isEmpty() == false) {
			TextureRegion region = AtlasLoader.findRegion(fontAtlas, fontFrame);
			FontCache.setOffset(font, region.getRegionX(), region.getRegionY());
		}


		TextLayout layout = TypeCaster.cast(TextLayout.class, actor);
		if(layout!=null) {
			// Literal text is used only when plist and key are both empty; if either one is set,
			// both are passed to the expression lookup.
			if (plist.isEmpty() && key.isEmpty()) {
				TextRun label = TextRun.create(0, color, opacity, element.d(), font, size, maxCharacters);
				label.scale = scaleValue;
				layout.addSegment(label);
			} else {
				String label = ExpressionCache.getExpression(plist).getString(key);
				TextRun run = TextRun.create(0, color, opacity, label, font, size, maxCharacters);
				run.scale = scaleValue;
				layout.addSegment(run);
			}
		} else if((actor!=null) && (target.isEmpty()==false)) {
			// walk the colon separated path below the actor, "this" stays on the current one
			String[] deps = target.split(":");
			for (int a=0; a < deps.length; a++) {
				if (deps[a].equals("this") == true)
					continue;

				if(actor != null) {
					actor = actor.findActor(deps[a]);
				}
			}

			// If the path ends on a null actor or on one that is not a TextLayout, no text is set.
			TextLayout layout2 = TypeCaster.cast(TextLayout.class, actor);

			if(layout2!=null) {
				if (plist.isEmpty() && key.isEmpty()) {
					layout2.setText(index, element.d());
				} else {
					layout2.setText(index, ExpressionCache.getExpression(plist).getString(key));
				}
			}
		}
	}
}
