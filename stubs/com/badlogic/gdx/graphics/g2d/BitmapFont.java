// Stand-in for libGDX's BitmapFont under its plain name: measures text from its data, draws nothing.
package com.badlogic.gdx.graphics.g2d;

public class BitmapFont implements com.badlogic.gdx.utils.k {
    protected c_2 data;
    protected an region;

    public BitmapFont() { this(new c_2(), null, false); }

    public BitmapFont(c_2 data, an region, boolean integer) {
        this.data = data;
        this.region = region;
    }

    /** getData */
    public c_2 f() { return data; }
    /** getRegion */
    public an a() { return region; }
    public float getLineHeight() { return data.lineHeight * data.scale; }

    public GlyphLayout draw(SpriteBatch batch, GlyphLayout layout, float x, float y) {
        batch.renderCalls++;
        return layout;
    }

    @Override
    public void c() {}
}
