// Stand-in for libGDX's OrthographicCamera under the short name of the shrunk build: the stage's camera.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Vector3;

public class m extends Camera {
    /** position */
    public final Vector3 a = new Vector3();

    /** setToOrtho */
    public void a(boolean yDown, float width, float height) {
        viewportWidth = width;
        viewportHeight = height;
        a.x = width / 2; a.y = height / 2;
    }
}
