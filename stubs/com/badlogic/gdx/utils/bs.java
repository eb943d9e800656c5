// Stand-in for libGDX's StreamUtils under the short name of the shrunk build.
package com.badlogic.gdx.utils;

import java.io.Closeable;

public class bs {
    /** closeQuietly */
    public static void a(Closeable c) {
        if (c != null) try { c.close(); } catch (Throwable ignored) {}
    }
}
