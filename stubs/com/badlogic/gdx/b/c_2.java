// Stand-in for libGDX's Sound under the short name of the shrunk build: the file must be there; playing
// makes no sound (there is no audio device) and answers a new play id.
package com.badlogic.gdx.b;

public class c_2 implements com.badlogic.gdx.utils.Disposable {
    private long plays;

    public c_2(com.badlogic.gdx.c.a_2 file) {
        if (!file.c()) throw new RuntimeException("File not found: " + file.a());
    }

    /** play at a volume */
    public long a(float volume) { return ++plays; }

    @Override
    public void dispose() {}
}
