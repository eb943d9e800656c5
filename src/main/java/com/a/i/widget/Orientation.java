/*
 * Axis along which BoxLayout stacks items and PagedScroller places pages.
 */
package com.a.i.widget;

public enum Orientation {
    HORIZONTAL, VERTICAL
}
