// Stand-in for libGDX's Sound: the file must be there; playing
// makes no sound (there is no audio device) and answers a new play id.
package com.badlogic.gdx.audio;

public class Sound implements com.badlogic.gdx.utils.Disposable {
    private long plays;

    public Sound(com.badlogic.gdx.files.FileHandle file) {
        if (!file.exists()) throw new RuntimeException("File not found: " + file.path());
    }

    /** play at a volume */
    public long play(float volume) { return ++plays; }

    @Override
    public void dispose() {}
}
