// Stand-in for libGDX's GL20: the constants the code names; the calls draw nothing.
package com.badlogic.gdx.graphics;

/**
 * A class whose calls do nothing, while libGDX's GL20 is an interface the backend implements.
 */
public class GL20 {
    public static final int GL_ZERO = 0;
    public static final int GL_ONE = 1;
    public static final int GL_SRC_ALPHA = 0x0302;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 0x0303;
    public static final int GL_COLOR_BUFFER_BIT = 0x4000;
    public static final int GL_DEPTH_BUFFER_BIT = 0x0100;
    public static final int GL_LESS = 0x0201;
    public static final int GL_EQUAL = 0x0202;
    public static final int GL_DEPTH_TEST = 0x0B71;

    public void glClearColor(float r, float g, float b, float a) {}
    public void glClear(int mask) {}
    public void glClearDepthf(float depth) {}
    public void glDepthFunc(int func) {}
    public void glDepthMask(boolean flag) {}
    public void glColorMask(boolean r, boolean g, boolean b, boolean a) {}
    public void glEnable(int cap) {}
    public void glDisable(int cap) {}
    public void glTexSubImage2D(int target, int level, int x, int y, int width, int height, int format, int type, java.nio.Buffer pixels) {}
}
