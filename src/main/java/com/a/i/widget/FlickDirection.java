/*
 * Drag direction PagedScroller records; movePages picks its clamping edge from it.
 */
package com.a.i.widget;

public enum FlickDirection {
    LEFT, RIGHT, UP, DOWN
}
