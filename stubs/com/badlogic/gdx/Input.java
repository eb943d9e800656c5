// Stand-in for libGDX's Input: holds the input processor that the backend hands touches and keys to.
package com.badlogic.gdx;

public class Input {
    public InputAdapter processor;
    public boolean catchBackKey;
    public boolean keyboardVisible;

    public void setInputProcessor(InputAdapter processor) { this.processor = processor; }
    public void setCatchBackKey(boolean catchBack) { catchBackKey = catchBack; }
    public void setOnscreenKeyboardVisible(boolean visible) { keyboardVisible = visible; }
}
