// Stand-in for libGDX's Input: holds the input processor that the backend hands touches and keys to.
package com.badlogic.gdx;

public class Input {
    public o processor;
    public boolean catchBackKey;
    public boolean keyboardVisible;

    /** setInputProcessor */
    public void a(o processor) { this.processor = processor; }
    /** setCatchBackKey */
    public void b(boolean catchBack) { catchBackKey = catchBack; }
    /** setOnscreenKeyboardVisible */
    public void a(boolean visible) { keyboardVisible = visible; }
}
