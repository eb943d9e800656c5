/*
 * A public class with no fields, methods or declared constructor.
 */
package com.game.ui.board.data;

public class Unused {
}
