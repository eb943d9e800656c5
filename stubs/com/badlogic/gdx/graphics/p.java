// Stand-in for libGDX's Pixmap.Format under the short name of the shrunk build.
package com.badlogic.gdx.graphics;

public enum p { Alpha, RGB565, RGBA4444, RGB888, RGBA8888 }
