// Stand-in for libGDX's NinePatch: keeps its region and insets, draws nothing.
package com.badlogic.gdx.graphics.g2d;

public class NinePatch {
    protected final TextureRegion region;
    public final int left, right, top, bottom;

    public NinePatch(TextureRegion region, int left, int right, int top, int bottom) {
        // A null region is kept here, unlike libGDX, which throws.
        this.region = region;
        this.left = left; this.right = right; this.top = top; this.bottom = bottom;
    }

    /** draw */
    public void a(SpriteBatch batch, float x, float y, float width, float height) { batch.renderCalls++; }
}
