/*
 * One of two table modes, DEFAULT or PLAYING, with no behaviour.
 */
package com.melsaro.table.round;

public enum PlayMode {
    DEFAULT,
    PLAYING
}
