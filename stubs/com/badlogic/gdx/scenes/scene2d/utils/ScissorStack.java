// Stand-in for libGDX's ScissorStack: nothing is drawn, so the scissor area is the clip area itself.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;

public class ScissorStack {
    private static int depth;

    public static void calculateScissors(Matrix4 camera, Matrix4 transform, Rectangle area, Rectangle scissor) {
        scissor.x = area.x; scissor.y = area.y; scissor.width = area.width; scissor.height = area.height;
    }

    /**
     * Always true here; libGDX returns false for an area under one pixel wide or high.
     */
    public static boolean pushScissors(Rectangle scissor) { depth++; return true; }

    public static void popScissors() { if (depth > 0) depth--; }
}
