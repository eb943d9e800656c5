// Stand-in for libGDX's Disposable under the short name of the shrunk build.
package com.badlogic.gdx.utils;

public interface k {
    /** dispose */
    void c();
}
