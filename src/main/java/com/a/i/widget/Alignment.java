/*
 * Alignment options for BoxLayout; only three apply to each orientation.
 */
package com.a.i.widget;

public enum Alignment {
    LEFT, RIGHT, CENTER_HORIZONTAL, TOP, BOTTOM, CENTER_VERTICAL
}
