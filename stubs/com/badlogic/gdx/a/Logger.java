// Stand-in for libGDX's Logger: its level.
package com.badlogic.gdx.a;

public class Logger {
    public int level;

    /** setLevel */
    public void a(int level) { this.level = level; }
}
