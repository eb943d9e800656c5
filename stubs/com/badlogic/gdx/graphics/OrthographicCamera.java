// Stand-in for libGDX's OrthographicCamera: the stage's camera.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera extends Camera {
    public final Vector3 position = new Vector3();

    /**
     * yDown is ignored here, unlike libGDX.
     */
    public void setToOrtho(boolean yDown, float width, float height) {
        viewportWidth = width;
        viewportHeight = height;
        position.x = width / 2; position.y = height / 2;
    }
}
