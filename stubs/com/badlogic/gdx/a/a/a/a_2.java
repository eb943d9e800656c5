// Stand-in for libGDX's AbsoluteFileHandleResolver under the short name of the shrunk build.
package com.badlogic.gdx.a.a.a;

import com.badlogic.gdx.h;

public class a_2 {
    /** resolve */
    public com.badlogic.gdx.c.a_2 a(String path) { return h.e.c(path); }
}
