package com.game.table.control.board;

/**
 * Empty public class with no fields or methods.
 */
public class BoardMarker {
}
