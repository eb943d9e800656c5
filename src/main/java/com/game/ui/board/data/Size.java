/*
 * Mutable integer width and height pair, set by the only constructor.
 */
package com.game.ui.board.data;

public class Size {

    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
