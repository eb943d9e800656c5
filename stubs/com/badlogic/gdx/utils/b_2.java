// Stand-in for libGDX's Array.ArrayIterable under the short name of the shrunk build: walks an Array.
package com.badlogic.gdx.utils;

import java.util.Iterator;

public class b_2<T> implements Iterable<T> {
    private final a_2<T> array;

    public b_2(a_2<T> array) { this.array = array; }

    @Override
    public Iterator<T> iterator() { return array.iterator(); }
}
