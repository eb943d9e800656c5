// Stand-in for libGDX's Array under its plain name: the same class as a_2.
package com.badlogic.gdx.utils;

public class Array<T> extends a_2<T> {
    public Array() {}
}
