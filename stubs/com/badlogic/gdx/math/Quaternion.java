// Stand-in for libGDX's Quaternion: the four components.
package com.badlogic.gdx.math;

public class Quaternion {
    public float x;
    public float y;
    public float z;
    public float w = 1;
}
