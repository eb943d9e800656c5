package com.app.cache;

import com.badlogic.gdx.utils.aq;
import com.app.callbacks.Callback;

/**
 * Single shared cache, created lazily on the first getInstance call.
 */
public class TextureCache {
	private static TextureCache instance;
    private aq cache = new aq();

    private TextureCache() {    }

    public static TextureCache getInstance() {
        if (instance == null)
            instance = new TextureCache();
        return instance;
    }
    
    // stores a copy of the value when the flag is set
    public void put(String key,Callback  val,boolean isExpired)
    {
    	cache.a(key, isExpired?val.copy():val);
    }
    
    public boolean contains(String key)
    {
    	return cache.d(key);
    }
    
    // returns a copy of the cached value
    public Callback get(String key)
    {
    	// A key that is not contained gives null.
    	return contains(key)?((Callback)cache.a(key)).copy():null;
    }
}
