// Stand-in for libGDX's MathUtils under the short name of the shrunk build: random numbers in a range.
package com.badlogic.gdx.math;

import java.util.Random;

public final class c_2 {
    public static final Random random = new Random();

    /** random(start, end), ends included */
    public static int a(int start, int end) { return start + random.nextInt(end - start + 1); }

    /** floor */
    public static int c(float value) { return (int) Math.floor(value); }

    /** random(start, end) */
    public static float a(float start, float end) { return start + random.nextFloat() * (end - start); }
}
