// Stand-in for libGDX's StringBuilder under the short name of the shrunk build: b(..) appends.
package com.badlogic.gdx.utils;

public class bu {
    private final java.lang.StringBuilder text = new java.lang.StringBuilder();

    /** append */
    public bu b(String s) { text.append(s); return this; }

    @Override
    public String toString() { return text.toString(); }
}
