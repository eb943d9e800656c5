// Stand-in for libGDX's MathUtils under its plain name: the same as the shrunk build's c_2.
package com.badlogic.gdx.math;

public final class MathUtils {
    /** random(start, end), ends included */
    public static int random(int start, int end) { return c_2.a(start, end); }
    /** random(): a float from 0 (included) to 1 (excluded) */
    public static float random() { return (float) Math.random(); }
    /** cos and sin of an angle in radians */
    public static float cos(float radians) { return (float) Math.cos(radians); }
    public static float sin(float radians) { return (float) Math.sin(radians); }
}
