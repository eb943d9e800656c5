// Stand-in for libGDX's ScissorStack under the short name of the shrunk build: nothing is drawn, so the
// scissor area is the clip area itself.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;

public class d_2 {
    private static int depth;

    /** calculateScissors */
    public static void a(Matrix4 camera, Matrix4 transform, Rectangle area, Rectangle scissor) {
        scissor.x = area.x; scissor.y = area.y; scissor.width = area.width; scissor.height = area.height;
    }

    /** pushScissors */
    public static boolean a(Rectangle scissor) { depth++; return true; }

    /** popScissors */
    public static void a() { if (depth > 0) depth--; }
}
