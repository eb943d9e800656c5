// Stand-in for libGDX's ObjectMap under its plain name: the same map as aq.
package com.badlogic.gdx.utils;

public class ObjectMap<K, V> extends aq<K, V> {
    public V get(K key) { return a(key); }
    public V put(K key, V value) { return a(key, value); }
    public boolean containsKey(K key) { return d(key); }
    public V remove(K key) { return b(key); }
    public int size() { return map.size(); }
    public void clear() { a(); }
    public ar<K, V> entries() { return b(); }
    /** get, under the names the Lieng table calls it by */
    public V named(K key) { return a(key); }
    public V find(K key) { return a(key); }
    public V getItem(K key) { return a(key); }
}
