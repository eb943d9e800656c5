// Stand-in for libGDX's Viewport under the short name of the shrunk build: a world of a fixed size
// stretched over the screen.
package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.graphics.Camera;

public class b_2 {
    protected final Camera camera = new com.badlogic.gdx.graphics.OrthographicCamera();
    protected float worldWidth, worldHeight;

    public b_2(float worldWidth, float worldHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
    }

    /** update to a new screen size */
    public void a(int screenWidth, int screenHeight, boolean centerCamera) {
        camera.screenWidth = Math.max(1, screenWidth);
        camera.screenHeight = Math.max(1, screenHeight);
        camera.viewportWidth = worldWidth;
        camera.viewportHeight = worldHeight;
    }

    /** getScreenWidth */
    public int d() { return camera.screenWidth; }
    /** getScreenHeight */
    public int e() { return camera.screenHeight; }
    /** getCamera */
    public Camera a() { return camera; }
    /** getWorldWidth */
    public float b() { return worldWidth; }
    /** getWorldHeight */
    public float c() { return worldHeight; }
}
