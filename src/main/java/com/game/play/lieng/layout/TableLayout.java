/*
 * Declares an empty public class with no fields or methods.
 */
package com.game.play.lieng.layout;

public class TableLayout {
}
