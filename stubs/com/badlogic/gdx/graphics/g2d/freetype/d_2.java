// Stand-in for libGDX's FreeTypeFontGenerator.FreeTypeFontParameter under the short name of the shrunk
// build: a is the size, o the characters, t and u the filters.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.graphics.Texture.TextureFilter;

public class d_2 {
    public int a = 16;
    public String o = "";
    public TextureFilter t = TextureFilter.Nearest;
    public TextureFilter u = TextureFilter.Nearest;
    public boolean v;
}
