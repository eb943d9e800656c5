// Stand-in for libGDX's Json under its plain name: the same reader as q.
package com.badlogic.gdx.utils;

public class Json extends q {
    public <T> T fromJson(Class<T> type, String json) { return a(type, json); }
}
