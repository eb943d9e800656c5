// Stand-in for libGDX's Texture under the short name of the shrunk build.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.c.a_2;

public class u extends Texture {
    public u(a_2 file) { super(file); }
    public u(int width, int height) { super(width, height); }
}
