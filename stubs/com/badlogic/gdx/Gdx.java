// Stand-in for libGDX's Gdx statics under the plain name; the backend sets them with h's.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
    public static Application app;
    public static Graphics graphics;
    public static Input input;
    public static Files files = h.e;
    public static GL20 gl = h.g;
    public static Net net = h.f;
}
