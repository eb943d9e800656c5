package com.game.screens.choiceroom.table;

import com.app.scene.AsyncImage;
import com.game.loader.ImageLoadListener;

class ConfirmCallback implements ImageLoadListener {

    final  PlayerPanel  owner;
    private final AsyncImage view;


    ConfirmCallback(PlayerPanel owner, AsyncImage view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onLoaded(boolean loaded, String key) {
        if (loaded && view.isDragging())
            view.setImage(key, true, true, null);
    }
}
