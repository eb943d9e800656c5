// Stand-in for libGDX's Graphics: the screen's size and the time of the last frame.
package com.badlogic.gdx;

public class Graphics {
    public int width, height;
    public float deltaTime = 1 / 60f;

    public Graphics(int width, int height) { this.width = width; this.height = height; }

    /** getWidth */
    public int a() { return width; }
    /** getHeight */
    public int b() { return height; }
    /** getDeltaTime */
    public float e() { return deltaTime; }
}
