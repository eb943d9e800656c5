// Stand-in for libGDX's ObjectMap.Entries under the short name of the shrunk build.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class ar<K, V> implements Iterable<as<K, V>> {
    private final ArrayList<as<K, V>> entries = new ArrayList<as<K, V>>();
    private int next;
    /** hasNext */
    public boolean b;

    ar(Map<K, V> map) {
        for (Map.Entry<K, V> e : map.entrySet()) {
            as<K, V> entry = new as<K, V>();
            entry.a = e.getKey();
            entry.b = e.getValue();
            entries.add(entry);
        }
        b = !entries.isEmpty();
    }

    /** reset */
    public void c() { next = 0; b = !entries.isEmpty(); }

    /** next */
    public as<K, V> a() {
        as<K, V> entry = entries.get(next++);
        b = next < entries.size();
        return entry;
    }

    /** the entries not yet walked, as the shrunk build's for-each over ObjectMap.Entries */
    @Override
    public Iterator<as<K, V>> iterator() { return new ArrayList<as<K, V>>(entries.subList(next, entries.size())).iterator(); }
}
