// Stand-in for libGDX's StreamUtils.
package com.badlogic.gdx.utils;

import java.io.Closeable;

/**
 * Closing errors are swallowed.
 */
public class StreamUtils {
    public static void closeQuietly(Closeable c) {
        if (c != null) try { c.close(); } catch (Throwable ignored) {}
    }
}
