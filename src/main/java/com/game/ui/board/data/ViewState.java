/*
 * Pairs an Actor with its own copy of a Transform2D; stage starts null.
 */
package com.game.ui.board.data;

import com.app.ui.Actor;

public class ViewState {

    public Actor stage;
    public Transform2D transform = new Transform2D();

    public ViewState(Transform2D transform) {
        this.transform = new Transform2D(transform);
    }
}
