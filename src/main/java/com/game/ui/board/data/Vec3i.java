/*
 * Mutable three-int vector with a copying constructor.
 */
package com.game.ui.board.data;

public class Vec3i {

    /**
     * ZERO is one shared, writable instance, so changes to its fields are seen by every reader.
     */
    public static Vec3i ZERO = new Vec3i(0,0,0);
    public int x;
    public int y;
    public int z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3i(Vec3i vector) {
        copyFrom(vector);
    }

    public void copyFrom(Vec3i other) {
        this.x = other.x;
        this.y = other.y;
        this.z = other.z;
    }
}
