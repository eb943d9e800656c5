// Stand-in for libGDX's Graphics: the screen's size and the time of the last frame.
package com.badlogic.gdx;

public class Graphics {
    public int width, height;
    public float deltaTime = 1 / 60f;

    public Graphics(int width, int height) { this.width = width; this.height = height; }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public float getDeltaTime() { return deltaTime; }
}
