/*
 * When run, loads one layout file and passes the resulting actor straight to SceneManager.release
 * without keeping it; LoadingScreen queues one of these per file.
 */
package com.game.choiceroom;

import com.engine.util.SceneManager;
import com.game.actions.LoaderContext;

class LoadTask implements Runnable {
    final LoadingScreen screen;
    private final String xmlPath;

    LoadTask(LoadingScreen screen, String xmlPath) {
        this.screen = screen;
        this.xmlPath = xmlPath;
    }

    @Override
    public void run() {
        SceneManager.release(LoaderContext.load(xmlPath, null, null));
    }
}
