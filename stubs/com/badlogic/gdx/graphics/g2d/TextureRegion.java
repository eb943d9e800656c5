// Stand-in for libGDX's TextureRegion.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/**
 * Converts texture coordinates to pixel sizes.
 */
public class TextureRegion {
    protected Texture texture;
    protected float u, v, u2, v2;
    protected int regionWidth, regionHeight;
    protected boolean flipX, flipY;

    public TextureRegion() {}

    public TextureRegion(Texture texture) {
        this(texture, 0, 0, 1, 1);
    }

    public TextureRegion(Texture texture, float u, float v, float u2, float v2) {
        this.texture = texture;
        this.u = u; this.v = v; this.u2 = u2; this.v2 = v2;
        regionWidth = Math.round(Math.abs(u2 - u) * texture.getWidth());
        regionHeight = Math.round(Math.abs(v2 - v) * texture.getHeight());
    }

    public TextureRegion(TextureRegion region) {
        this(region.texture, region.u, region.v, region.u2, region.v2);
    }

    public int getRegionX() { return Math.round(u * texture.getWidth()); }
    public int getRegionY() { return Math.round(v * texture.getHeight()); }
    public int getRegionWidth() { return regionWidth; }
    public int getRegionHeight() { return regionHeight; }
    public Texture getTexture() { return texture; }
    /**
     * libGDX flips by swapping u and u2 or v and v2; here only flags toggle.
     */
    public void flip(boolean x, boolean y) { flipX ^= x; flipY ^= y; }
}
