// Stand-in for libGDX's Gdx statics; the backend sets them.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
    public static Application app;
    public static Graphics graphics;
    public static Input input;
    public static Files files = new Files();
    public static GL20 gl = new GL20();
    public static Net net = new Net();
}
