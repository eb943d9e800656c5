// Stand-in for libGDX's Array under its plain name: the same class as a_2.
package com.badlogic.gdx.utils;

public class Array<T> extends a_2<T> {
    public Array() {}
    public Array(int capacity) { super(capacity); }
    public Array(a_2<? extends T> array) { for (T item : array) add(item); }
}
