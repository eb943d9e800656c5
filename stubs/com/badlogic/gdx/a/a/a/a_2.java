// Stand-in for libGDX's AbsoluteFileHandleResolver under the short name of the shrunk build.
package com.badlogic.gdx.a.a.a;

import com.badlogic.gdx.Gdx;

public class a_2 {
    /** resolve */
    public com.badlogic.gdx.files.FileHandle a(String path) { return Gdx.files.absolute(path); }
}
