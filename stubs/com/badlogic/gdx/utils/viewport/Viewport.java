// Stand-in for libGDX's Viewport: a world of a fixed size stretched over the screen.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.Camera;

public class Viewport {
    protected final Camera camera = new com.badlogic.gdx.graphics.OrthographicCamera();
    protected float worldWidth, worldHeight;

    public Viewport(float worldWidth, float worldHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
    }

    /** to a new screen size */
    public void update(int screenWidth, int screenHeight, boolean centerCamera) {
        // This stub ignores centerCamera; in libGDX, true moves the camera to the world's centre.
        camera.screenWidth = Math.max(1, screenWidth);
        camera.screenHeight = Math.max(1, screenHeight);
        camera.viewportWidth = worldWidth;
        camera.viewportHeight = worldHeight;
    }

    public int getScreenWidth() { return camera.screenWidth; }
    public int getScreenHeight() { return camera.screenHeight; }
    public Camera getCamera() { return camera; }
    public float getWorldWidth() { return worldWidth; }
    public float getWorldHeight() { return worldHeight; }
}
