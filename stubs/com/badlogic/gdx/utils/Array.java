// Stand-in for libGDX's Array under its plain name: the same class as a_2.
package com.badlogic.gdx.utils;

import java.util.Iterator;

public class Array<T> extends a_2<T> {
    public Array() {}
    public Array(int capacity) { super(capacity); }
    public Array(a_2<? extends T> array) { for (T item : array) add(item); }

    /** Walks an Array. */
    public static class ArrayIterable<T> implements Iterable<T> {
        private final a_2<T> array;

        public ArrayIterable(a_2<T> array) { this.array = array; }

        @Override
        public Iterator<T> iterator() { return array.iterator(); }
    }
}
