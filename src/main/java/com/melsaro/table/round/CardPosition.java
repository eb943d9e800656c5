/*
 * Plain holder of a card's x, y, scale and its selected, visible and flipped flags.
 */
package com.melsaro.table.round;

public class CardPosition {
    public float posX;
    public float posY;
    public float scale;
    public boolean selected;
    public boolean visible;
    public boolean flipped;
}
