// Stand-in for libGDX's orthographic Camera under the short name of the shrunk build; its world has its
// origin at the bottom left, the screen at the top left.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.k;

public class a_2 {
    /** combined projection and view */
    public final Matrix4 f = new Matrix4();
    public float viewportWidth, viewportHeight;
    public int screenX, screenY, screenWidth, screenHeight;

    /** update */
    public void a() {}

    /** unproject: screen to world */
    public k a(k screen) {
        screen.a = (screen.a - screenX) * viewportWidth / screenWidth;
        screen.b = (screenHeight - (screen.b - screenY)) * viewportHeight / screenHeight;
        return screen;
    }

    /** project: world to screen */
    public k b(k world) {
        world.a = world.a * screenWidth / viewportWidth + screenX;
        world.b = world.b * screenHeight / viewportHeight + screenY;
        return world;
    }
}
