/*
 * Hides the given actor when run; DrawCardHandler passes one to placeItemAnimated so the shared
 * turnActor is hidden again.
 */
package com.game.phom.handler;

import com.app.ui.Actor;

class ViewHideRunnable implements Runnable {
    final DrawCardHandler owner;
    private final Actor view;
    ViewHideRunnable(DrawCardHandler drawCardHandler, Actor actor) {
        this.owner = drawCardHandler;
        this.view = actor;
    }
    
    @Override
    public void run() {
        view.setVisible(false);
    }
}
