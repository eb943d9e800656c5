// Stand-in for libGDX's Color: r, g, b, a in 0..1.
package com.badlogic.gdx.graphics;

public class Color {
    public static final Color WHITE = new Color(1, 1, 1, 1);
    public static final Color BLACK = new Color(0, 0, 0, 1);
    public float r, g, b, a;

    public Color() {}
    /**
     * No clamping to 0..1 here, unlike libGDX's constructor, set and mul, which clamp each
     * channel.
     */
    public Color(float r, float g, float b, float a) { this.r = r; this.g = g; this.b = b; this.a = a; }
    public Color(Color c) { set(c); }

    public Color set(Color c) { r = c.r; g = c.g; b = c.b; a = c.a; return this; }
    public Color set(float r, float g, float b, float a) { this.r = r; this.g = g; this.b = b; this.a = a; return this; }
    public Color mul(Color c) { r *= c.r; g *= c.g; b *= c.b; a *= c.a; return this; }
    public Color cpy() { return new Color(this); }
    /** set, under the name the text runs call */
    public static final Color YELLOW = new Color(1, 1, 0, 1);
    public float toFloatBits() {
        int bits = ((int) (255 * a) << 24) | ((int) (255 * b) << 16) | ((int) (255 * g) << 8) | (int) (255 * r);
        return Float.intBitsToFloat(bits & 0xfeffffff);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Color && ((Color) o).r == r && ((Color) o).g == g && ((Color) o).b == b && ((Color) o).a == a;
    }

    @Override
    public int hashCode() { return java.util.Arrays.hashCode(new float[] {r, g, b, a}); }
}
