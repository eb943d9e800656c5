// Stand-in for libGDX's Array under the short name of the shrunk build (a_2) and, through Array,
// its plain name: every mutator keeps both size fields, b and size, in step.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

public class a_2<T> implements Iterable<T> {
    protected final ArrayList<T> items = new ArrayList<T>();
    /** size under the short name */
    public int b;
    /** size under the plain name */
    public int size;

    public a_2() {}

    public a_2(int capacity) { items.ensureCapacity(capacity); }

    public a_2(a_2<? extends T> array) { items.addAll(array.items); sync(); }

    protected void sync() { b = size = items.size(); }

    /** add */
    public void a(T value) { items.add(value); sync(); }
    public void add(T value) { a(value); }
    public void addAll(a_2<? extends T> array) { items.addAll(array.items); sync(); }
    /** addAll, under the shrunk build's name */
    public void a(a_2<? extends T> array) { addAll(array); }

    /** get */
    public T a(int index) {
        if (index >= items.size()) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + items.size());
        return items.get(index);
    }
    public T get(int index) { return a(index); }

    public void set(int index, T value) { a(index); items.set(index, value); }

    /** removeIndex */
    public T b(int index) { T v = items.remove(index); sync(); return v; }
    public T removeIndex(int index) { return b(index); }

    /** pop */
    public T a() { T v = items.remove(items.size() - 1); sync(); return v; }
    /**
     * Pop and peek on an empty array throw IndexOutOfBoundsException here; libGDX throws
     * IllegalStateException.
     */
    public T pop() { return a(); }

    /** peek */
    public T b() { return items.get(items.size() - 1); }
    public T peek() { return b(); }

    /** first */
    public T c() {
        if (items.isEmpty()) throw new IllegalStateException("Array is empty.");
        return items.get(0);
    }
    public T first() { return c(); }

    /** clear */
    public void d() { items.clear(); sync(); }
    public void clear() { d(); }

    /** shrink */
    public void e() { items.trimToSize(); }

    /** ensureCapacity */
    public void c(int capacity) { items.ensureCapacity(items.size() + capacity); }

    public void swap(int first, int second) { java.util.Collections.swap(items, first, second); }
    /** swap, under the shrunk build's name */
    public void a(int first, int second) { swap(first, second); }

    /** sort, in the items' natural order */
    @SuppressWarnings("unchecked")
    public void f() { items.sort(null); }

    /** shuffle */
    public void g() { java.util.Collections.shuffle(items, com.badlogic.gdx.math.MathUtils.random); }

    /** sort */
    @SuppressWarnings("unchecked")
    public void a(Comparator comparator) { items.sort(comparator); }
    public void sort(Comparator comparator) { a(comparator); }

    /** contains, by identity when identity is set */
    public boolean a(T value, boolean identity) { return b(value, identity) >= 0; }
    public boolean contains(T value, boolean identity) { return a(value, identity); }

    /** indexOf */
    public int b(T value, boolean identity) {
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            if (identity ? item == value : (value == null ? item == null : value.equals(item))) return i;
        }
        return -1;
    }
    public int indexOf(T value, boolean identity) { return b(value, identity); }

    /** removeValue */
    public boolean d(T value, boolean identity) {
        int index = b(value, identity);
        if (index < 0) return false;
        b(index);
        return true;
    }
    public boolean removeValue(T value, boolean identity) { return d(value, identity); }

    /**
     * Walks a copy, so changes made during the walk go unseen; libGDX walks the live items.
     */
    @Override
    public Iterator<T> iterator() { return new ArrayList<T>(items).iterator(); }
}
