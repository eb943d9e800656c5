/*
 * Image-load listener that, once loading succeeds and the view is still active, sets the image and
 * hands it a DelayedRetryTask, which then fades the view in.
 */
package com.game.screens.choiceroom.table;

import com.app.scene.AsyncImage;
import com.game.net.ImageListener;

class RetryCallback implements ImageListener {

    final  PlayerPanel  owner;
    private final AsyncImage view;


    RetryCallback(PlayerPanel owner, AsyncImage view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onResult(boolean loaded, String key) {
        if (loaded && view.isActive()) {
            view.setImage(key, true, true, new DelayedRetryTask(
                    this, view));
            }
    }
}
