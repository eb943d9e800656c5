// Stand-in for libGDX's Logger: its level.
package com.badlogic.gdx.utils;

public class Logger {
    public int level;

    public void setLevel(int level) { this.level = level; }
}
