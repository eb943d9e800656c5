// Stand-in for libGDX's AssetManager: loads textures, from the
// assets folder or through its resolver, and keeps them by path.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.utils.Logger;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.Gdx;
import java.util.LinkedHashMap;
import java.util.Map;

public class AssetManager implements com.badlogic.gdx.utils.Disposable {
    protected final com.badlogic.gdx.assets.loaders.resolvers.AbsoluteFileHandleResolver resolver;
    protected final Logger logger = new Logger();
    protected final Map<String, Object> loaded = new LinkedHashMap<String, Object>();
    protected final Map<String, Class<?>> queued = new LinkedHashMap<String, Class<?>>();

    public AssetManager() { this(null); }
    public AssetManager(com.badlogic.gdx.assets.loaders.resolvers.AbsoluteFileHandleResolver resolver) { this.resolver = resolver; }

    public Logger getLogger() { return logger; }

    public void load(String path, Class<?> type) {
        if (!loaded.containsKey(path)) queued.put(path, type);
    }

    public void finishLoading() {
        for (Map.Entry<String, Class<?>> e : queued.entrySet()) {
            com.badlogic.gdx.files.FileHandle file = resolver != null ? resolver.resolve(e.getKey()) : Gdx.files.internal(e.getKey());
            try {
                // Any type but Sound becomes a Texture here; libGDX uses the loader registered for
                // the type.
                loaded.put(e.getKey(), e.getValue() == com.badlogic.gdx.audio.Sound.class ? new com.badlogic.gdx.audio.Sound(file) : new Texture(file));
            } catch (RuntimeException ex) {
                queued.clear();
                throw ex;
            }
        }
        queued.clear();
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T get(String path, Class<T> type) {
        Object asset = loaded.get(path);
        // The type is ignored here, unlike libGDX, which also throws for a path loaded as another
        // type.
        if (asset == null) throw new RuntimeException("Asset not loaded: " + path);
        return (T) asset;
    }

    public boolean isLoaded(String path) { return loaded.containsKey(path); }

    /** dispose */
    @Override
    public void dispose() { loaded.clear(); }
}
