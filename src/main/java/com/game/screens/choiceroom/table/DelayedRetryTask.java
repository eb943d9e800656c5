/*
 * Follow-up task run after an image is set that fades the view in with FadeInAction.fadeIn(0.1f),
 * and does nothing if the view is no longer active by then.
 */
package com.game.screens.choiceroom.table;

import com.app.scene.AsyncImage;
import com.engine.actions.interval.FadeInAction;

class DelayedRetryTask implements Runnable {

    private final AsyncImage        view;
    final         RetryCallback parent;


    DelayedRetryTask(RetryCallback parent, AsyncImage view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void run() {
        if(view.isActive())
            view.applyArray(FadeInAction.fadeIn(0.1f));
    }
}
