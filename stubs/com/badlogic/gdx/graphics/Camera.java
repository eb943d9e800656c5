// Stand-in for libGDX's orthographic Camera; its world has its origin at the bottom left, the screen at
// the top left.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class Camera {
    /** combined projection and view */
    public final Matrix4 combined = new Matrix4();
    public float viewportWidth, viewportHeight;
    public int screenX, screenY, screenWidth, screenHeight;

    public void update() {}

    /** screen to world */
    public Vector3 unproject(Vector3 screen) {
        // Ignores the camera's position, unlike libGDX, which inverts the combined matrix.
        screen.x = (screen.x - screenX) * viewportWidth / screenWidth;
        screen.y = (screenHeight - (screen.y - screenY)) * viewportHeight / screenHeight;
        return screen;
    }

    /** world to screen */
    public Vector3 project(Vector3 world) {
        world.x = world.x * screenWidth / viewportWidth + screenX;
        world.y = world.y * screenHeight / viewportHeight + screenY;
        return world;
    }
}
