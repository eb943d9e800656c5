// Stand-in for libGDX's TextureRegion under the short name of the shrunk build.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class an {
    protected Texture texture;
    protected float u, v, u2, v2;
    protected int regionWidth, regionHeight;
    protected boolean flipX, flipY;

    public an() {}

    public an(Texture texture) {
        this(texture, 0, 0, 1, 1);
    }

    public an(Texture texture, float u, float v, float u2, float v2) {
        this.texture = texture;
        this.u = u; this.v = v; this.u2 = u2; this.v2 = v2;
        regionWidth = Math.round(Math.abs(u2 - u) * texture.e());
        regionHeight = Math.round(Math.abs(v2 - v) * texture.f());
    }

    public an(an region) {
        this(region.texture, region.u, region.v, region.u2, region.v2);
    }

    /** getRegionX */
    public int n() { return Math.round(u * texture.e()); }
    /** getRegionY */
    public int o() { return Math.round(v * texture.f()); }
    /** getRegionWidth */
    public int p() { return regionWidth; }
    /** getRegionHeight */
    public int q() { return regionHeight; }
    /** getTexture */
    public Texture i() { return texture; }
    /** flip */
    public void a(boolean x, boolean y) { flipX ^= x; flipY ^= y; }
}
