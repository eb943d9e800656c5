/*
 * Task callback that forwards each act delta to the static LoaderContext.update method.
 */
package com.game.actions;

import com.ui.TaskCallback;

class UpdateListener implements TaskCallback {
    final LoaderContext owner;

    UpdateListener(LoaderContext loaderContext) {
        owner = loaderContext;
    }

    @Override
    public void act(float delta) {
        LoaderContext.update(delta);
    }
}
