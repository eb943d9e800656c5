// Stand-in for libGDX's ObjectMap.Entry under the short name of the shrunk build: a key and a value.
package com.badlogic.gdx.utils;

public class as<K, V> {
    public K a;
    public V b;
}
