/*
 * Two modes, playing or viewing, held in ButtonWidget's mode field.
 */
package com.melsaro.table;

public enum ViewMode {
    __PLAYING__,
    __VIEWING__
}
