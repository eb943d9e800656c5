/*
 * Direction of the snap animation; it sets how scrollBy counts offset.
 */
package com.a.i.widget;

public enum SwipeDirection {
    LEFT, RIGHT, UP, DOWN
}
