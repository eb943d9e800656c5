// Stand-in for libGDX's MathUtils under its plain name: random numbers in a range.
package com.badlogic.gdx.math;

import java.util.Random;

public final class MathUtils {
    /**
     * Not the RandomXS128 of libGDX, and random() below draws from Math.random, not from it.
     */
    public static final Random random = new Random();

    /** random(start, end), ends included */
    public static int random(int start, int end) { return start + random.nextInt(end - start + 1); }
    /** random(): a float from 0 (included) to 1 (excluded) */
    public static float random() { return (float) Math.random(); }
    /** cos and sin of an angle in radians */
    public static float cos(float radians) { return (float) Math.cos(radians); }
    public static float sin(float radians) { return (float) Math.sin(radians); }

    public static int floor(float value) { return (int) Math.floor(value); }

    public static float random(float start, float end) { return start + random.nextFloat() * (end - start); }
}
