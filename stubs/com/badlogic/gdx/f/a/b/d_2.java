// Stand-in for libGDX's ScissorStack under the short name of the shrunk build: nothing is drawn, so the
// scissor area is the clip area itself.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.i;

public class d_2 {
    private static int depth;

    /** calculateScissors */
    public static void a(Matrix4 camera, Matrix4 transform, i area, i scissor) {
        scissor.d = area.d; scissor.e = area.e; scissor.f = area.f; scissor.g = area.g;
    }

    /** pushScissors */
    public static boolean a(i scissor) { depth++; return true; }

    /** popScissors */
    public static void a() { if (depth > 0) depth--; }
}
