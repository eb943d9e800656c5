// Stand-in for libGDX's InputAdapter.
package com.badlogic.gdx;

/**
 * Unlike libGDX's, this implements no InputProcessor interface.
 */
public class InputAdapter {
    public boolean keyTyped(char character) { return false; }
    public boolean keyDown(int keycode) { return false; }
    public boolean mouseMoved(int screenX, int screenY) { return false; }
    public boolean touchDragged(int screenX, int screenY, int pointer) { return false; }
    public boolean touchDown(int screenX, int screenY, int pointer, int button) { return false; }
    public boolean keyUp(int keycode) { return false; }
    public boolean touchUp(int screenX, int screenY, int pointer, int button) { return false; }
    public boolean scrolled(int amount) { return false; }
}
