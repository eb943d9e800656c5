/*
 * Layout group that shows a string as a horizontal row of glyph images, one per character, each
 * created by SpineFactory with a code chosen by the current TextStyle. Setting the text rebuilds
 * all glyphs and sizes the group to their summed width and tallest height; changing the style, or
 * the spacing when asked, rebuilds from the stored text. isDrawable serves as the initializer that
 * create calls.
 */
package com.client.game.widget;

import com.widget.layout.Alignment;
import com.widget.layout.LayoutGroup;
import com.widget.layout.LayoutMode;
import com.widget.layout.LinearLayoutData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.game.net.SpineFactory;
import com.app.scene.AsyncImage;

public class TextLabel extends LayoutGroup
{
  float spacing;
  String text = "";

  TextStyle colorStyle;

  Array<AsyncImage> glyphs = new Array();

  public static TextLabel create()
  {
    TextLabel textLabel = new TextLabel();
    textLabel.isDrawable();
    return textLabel;
  }

  public void setSpacing(float spacing, boolean replaceString)
  {
    this.spacing = spacing;

    if (replaceString)
      setText(this.text);
  }

  public void setTextStyle(TextStyle layoutStyle)
  {
    // Returns early when the style is unchanged so no rebuild runs.
    if (this.colorStyle == layoutStyle) return;

    this.colorStyle = layoutStyle;
    setText(this.text);
  }

  public void setText(String str)
  {
    this.text = str;

    for (int i = 0; i < this.glyphs.size; i++)
    {
      this.glyphs.get(i).remove();
    }
    this.glyphs.clear();

    clearChildrenAll();

    for (int i = 0; i < str.length(); i++)
    {
      char c = str.charAt(i);
      // YELLOW maps to glyph code 3, WHITE_BIG to 1, and DEFAULT or WHITE_SMALL to 2.
      AsyncImage glyph = SpineFactory.createGlyph(c, (this.colorStyle == TextStyle.YELLOW) ? 3 : (this.colorStyle == TextStyle.WHITE_BIG) ? 1 : 2);

      this.glyphs.add(glyph);
    }

    LinearLayoutData params = LinearLayoutData.createLinear();
    params.setAlignment(Alignment.BOTTOM);

    Vector2 glyphsSize = new Vector2();

    for (int i = 0; i < this.glyphs.size; i++)
    {
      AsyncImage glyph = this.glyphs.get(i);
      glyphsSize.x += glyph.getSize().x ;
      glyphsSize.y = Math.max(glyphsSize.y, glyph.getSize().y);
      glyph.setLayout(params.copy());
      addActor(glyph);
      glyph.setModulateAlpha(true); }
    setSizeVector(glyphsSize);
  }

  public String getText()
  {
    return new String(this.text);
  }

  @Override
  public boolean isDrawable()
  {
    super.isDrawable();

    setLayoutMode(LayoutMode.HORIZONTAL);
    setOrigin(0.5F, 0.5F);
    this.spacing = 4.0F;
    this.text = "";

    // colorStyle is set to DEFAULT first so the YELLOW call below differs from it and rebuilds
    // from the empty text.
    this.colorStyle = TextStyle.DEFAULT;
    setTextStyle(TextStyle.YELLOW);
    setModulateAlpha(true);

    return true;
  }

  /** under the names the Mau Binh countdown calls them by */
  public static TextLabel create9() { return create(); }
  /**
   * Despite its name this sets the text style, not the layout mode.
   */
  public void setLayoutMode(TextStyle style) { setTextStyle(style); }
  public void updateGlyphs() { invalidateAndLayout(); }
}
