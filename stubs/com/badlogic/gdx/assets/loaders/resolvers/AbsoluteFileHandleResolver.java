// Stand-in for libGDX's AbsoluteFileHandleResolver.
package com.badlogic.gdx.assets.loaders.resolvers;

import com.badlogic.gdx.Gdx;

public class AbsoluteFileHandleResolver {
    /**
     * Implements no FileHandleResolver here.
     */
    public com.badlogic.gdx.files.FileHandle resolve(String path) { return Gdx.files.absolute(path); }
}
