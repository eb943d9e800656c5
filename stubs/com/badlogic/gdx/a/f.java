// Stand-in for libGDX's AssetManager under the short name of the shrunk build: loads textures, from the
// assets folder or through its resolver, and keeps them by path.
package com.badlogic.gdx.a;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.Gdx;
import java.util.LinkedHashMap;
import java.util.Map;

public class f implements com.badlogic.gdx.utils.Disposable {
    protected final com.badlogic.gdx.a.a.a.a_2 resolver;
    protected final Logger logger = new Logger();
    protected final Map<String, Object> loaded = new LinkedHashMap<String, Object>();
    protected final Map<String, Class<?>> queued = new LinkedHashMap<String, Class<?>>();

    public f() { this(null); }
    public f(com.badlogic.gdx.a.a.a.a_2 resolver) { this.resolver = resolver; }

    /** getLogger */
    public Logger e() { return logger; }

    /** load */
    public void b(String path, Class<?> type) {
        if (!loaded.containsKey(path)) queued.put(path, type);
    }

    /** finishLoading */
    public void b() {
        for (Map.Entry<String, Class<?>> e : queued.entrySet()) {
            com.badlogic.gdx.c.a_2 file = resolver != null ? resolver.a(e.getKey()) : Gdx.files.internal(e.getKey());
            try {
                loaded.put(e.getKey(), e.getValue() == com.badlogic.gdx.b.c_2.class ? new com.badlogic.gdx.b.c_2(file) : new Texture(file));
            } catch (RuntimeException ex) {
                queued.clear();
                throw ex;
            }
        }
        queued.clear();
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T a(String path, Class<T> type) {
        Object asset = loaded.get(path);
        if (asset == null) throw new RuntimeException("Asset not loaded: " + path);
        return (T) asset;
    }

    /** isLoaded */
    public boolean a(String path) { return loaded.containsKey(path); }

    /** dispose */
    @Override
    public void dispose() { loaded.clear(); }
}
