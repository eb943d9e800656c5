/*
 * Lists the nine box anchors that ActorLayout reads: edges, corners and centre.
 */
package com.game.net;

public enum Alignment {
    LEFT,
    BOTTOM_LEFT,
    BOTTOM,
    BOTTOM_RIGHT,
    RIGHT,
    TOP_RIGHT,
    TOP,
    TOP_LEFT,
    CENTER
}
