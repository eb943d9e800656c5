package com.game.choiceroom;

import com.app.ui.Actor;
import com.ui.TaskCallback;

/**
 * The lobby's running message (missing from the first commit; written from its caller, LobbyScreen2):
 * each frame the advertise text moves left, and once it has left its box it starts again from the right.
 */
class SlideOutAction implements TaskCallback {
    static final float SPEED = 60.0F;

    final LobbyScreen2 owner;
    private final Actor text;

    SlideOutAction(LobbyScreen2 owner, Actor text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void act(float delta) {
        if (!text.isVisible())
            return;
        float x = text.getPosition().x - SPEED * delta;
        if (x + text.getWidth() < 0)
            x = text.getParent() != null ? text.getParent().getWidth() : 0;
        text.setX(x);
    }
}
