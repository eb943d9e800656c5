package com.game.screens.choiceroom.table;

import com.app.scene.AsyncImage;
import com.engine.animation.actions.AppearAction;

class DelayedRetryTask implements Runnable {

    private final AsyncImage        view;
    final         RetryCallback parent;


    DelayedRetryTask(RetryCallback parent, AsyncImage view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void run() {
        if(view.isDragging())
            view.applyArray(AppearAction.create(0.1f));
    }
}
