// Stand-in for libGDX's Texture.TextureFilter under the short name of the shrunk build.
package com.badlogic.gdx.graphics;

public enum w {
    Nearest, Linear
}
