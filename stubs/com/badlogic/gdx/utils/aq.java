// Stand-in for libGDX's ObjectMap under the short name of the shrunk build; keeps insertion order.
package com.badlogic.gdx.utils;

import java.util.LinkedHashMap;

public class aq<K, V> implements Iterable<as<K, V>> {
    protected final LinkedHashMap<K, V> map = new LinkedHashMap<K, V>();
    public int a;

    /** get */
    public V a(K key) { return map.get(key); }
    public V get(K key) { return a(key); }
    /** put */
    public V a(K key, V value) { V old = map.put(key, value); a = map.size(); return old; }
    /** containsKey */
    public boolean d(K key) { return map.containsKey(key); }
    /** remove */
    public V b(K key) { V old = map.remove(key); a = map.size(); return old; }
    /** clear */
    public void a() { map.clear(); a = 0; }
    /** clear(capacity) */
    public void b(int capacity) { a(); }
    /** entries, read from a copy so that the map may change while they are walked */
    public ar<K, V> b() { return new ar<K, V>(map); }
    /** iterator: the entries */
    public ar<K, V> c() { return b(); }
    /** ObjectMap is Iterable over its entries (for-each over the map itself) */
    public java.util.Iterator<as<K, V>> iterator() { return c().iterator(); }
}
