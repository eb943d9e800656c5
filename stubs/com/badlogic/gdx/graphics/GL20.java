// Stand-in for libGDX's GL20: the constants the code names; the calls draw nothing.
package com.badlogic.gdx.graphics;

public class GL20 {
    public static final int GL_ZERO = 0;
    public static final int GL_ONE = 1;
    public static final int GL_SRC_ALPHA = 0x0302;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 0x0303;
    public static final int GL_COLOR_BUFFER_BIT = 0x4000;

    public void glClearColor(float r, float g, float b, float a) {}
    public void glClear(int mask) {}
}
