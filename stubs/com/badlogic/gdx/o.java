// Stand-in for libGDX's InputAdapter under the short name of the shrunk build.
package com.badlogic.gdx;

public class o {
    /** keyTyped */
    public boolean a(char character) { return false; }
    /** keyDown */
    public boolean a(int keycode) { return false; }
    /** mouseMoved */
    public boolean a(int screenX, int screenY) { return false; }
    /** touchDragged */
    public boolean a(int screenX, int screenY, int pointer) { return false; }
    /** touchDown */
    public boolean a(int screenX, int screenY, int pointer, int button) { return false; }
    /** keyUp */
    public boolean b(int keycode) { return false; }
    /** touchUp */
    public boolean b(int screenX, int screenY, int pointer, int button) { return false; }
    /** scrolled */
    public boolean c(int amount) { return false; }
}
