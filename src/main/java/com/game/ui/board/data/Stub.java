/*
 * An empty public class whose only constructor takes no arguments and does nothing.
 */
package com.game.ui.board.data;

public class Stub {

    public Stub() {

    }
}
