// Stand-in for libGDX's ApplicationAdapter.
package com.badlogic.gdx;

/**
 * libGDX's is abstract; this isn't.
 */
public class ApplicationAdapter {
    public void create() {}
    public void resize(int width, int height) {}
    public void render() {}
    public void pause() {}
    public void resume() {}
    public void dispose() {}
}
