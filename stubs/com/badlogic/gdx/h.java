// Stand-in for libGDX's Gdx statics under the short name of the shrunk build; the backend sets them.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class h {
    /** app */
    public static Application a;
    /** graphics */
    public static Graphics b;
    /** input */
    public static Input d;
    /** files */
    public static Files e = new Files();
    /** net */
    public static Net f = new Net();
    /** gl */
    public static GL20 g = new GL20();
}
