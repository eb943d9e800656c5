// Stand-in for libGDX's OrthographicCamera under the short name of the shrunk build: the stage's camera.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.k;

public class m extends a_2 {
    /** position */
    public final k a = new k();

    /** setToOrtho */
    public void a(boolean yDown, float width, float height) {
        viewportWidth = width;
        viewportHeight = height;
        a.a = width / 2; a.b = height / 2;
    }
}
