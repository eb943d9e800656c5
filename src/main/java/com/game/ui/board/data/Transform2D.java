/*
 * Mutable 2D placement made of position, scale, rotation and z-index, defaulting to the origin,
 * scale 1, rotation 0 and z 0.
 */
package com.game.ui.board.data;

public class Transform2D {

    public com.badlogic.gdx.math.Vector2 position = new com.badlogic.gdx.math.Vector2();
    public float scale = 1.0f;
    public float rotation = 0;
    public int zIndex = 0;

    public Transform2D() {

    }

    public Transform2D(float x, float y, float scale, float rotation, int zOrder) {
        this.position.set(x, y);
        this.scale = scale;
        this.rotation = rotation;
        this.zIndex = zOrder;
    }

    public Transform2D(Transform2D other) {
        copyFrom(other);
    }

    public void copyFrom(Transform2D other) {
        // Vector2.set copies x and y, so a copy never shares its position vector with the source.
        this.position.set(other.position);
        this.scale = other.scale;
        this.rotation = other.rotation;
        this.zIndex = other.zIndex;
    }

}
