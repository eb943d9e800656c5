/*
 * Runs on ImageCache's decode pool after a download ends. It decodes the bytes into a Pixmap,
 * writes them as a PNG file and then answers every LoadRequest held in ImageCache.pending under
 * the url. Null or empty data skips straight to answering with failure. Answering holds
 * ImageCache.lock, the lock loadImage takes to add requests, and calls each listener on this
 * thread or, when notifyOnMain is set, posts a notifier through the stage scheduler.
 */
package com.game.net;

import com.app.core.GameApp;

class DecodeTask implements Runnable {
    byte[] data;
    String url;
    boolean useCache;
    String cachePath;
    boolean notifyOnMain;

    public DecodeTask(byte[] data, String url, boolean useCache, String cachePath, boolean notifyOnMain) {
        this.data = data;
        this.url = url;
        this.useCache = useCache;
        this.cachePath = cachePath;
        this.notifyOnMain = notifyOnMain;
    }

    @Override
    public void run() {
        boolean saved = false;
        String path = "";
        com.badlogic.gdx.graphics.Pixmap texture = null;
        if (this.data != null && this.data.length > 0) {
            try {
                texture = new com.badlogic.gdx.graphics.Pixmap(this.data, 0, this.data.length);
                // With useCache false, every image is written to the one fixed file under
                // cacheDir, so each uncached decode replaces the file of the one before.
                path = this.useCache ? ImageCache.cachePath(this.cachePath, this.url) : (com.badlogic.gdx.Gdx.files.getLocalStoragePath() + ImageCache.cacheDir + ImageCache.defaultFileName).replace("\\", "/");
                com.badlogic.gdx.graphics.PixmapIO.writePNG(com.badlogic.gdx.Gdx.files.absolute(path), texture);
                saved = true;
            } catch (Exception e) {
            } finally {
                // The Pixmap is disposed whether or not the write succeeded, since only the file
                // is kept.
                if (texture != null) {
                    try {
                        texture.dispose();
                    } catch (Exception e) {
                    }
                }
            }
            // drop a partially written file
            if (!saved && !path.isEmpty()) {
                try {
                    com.badlogic.gdx.Gdx.files.absolute(path).delete();
                } catch (Exception e) {
                }
            }
        }
        if (!saved) {
            this.data = null;
            synchronized (ImageCache.lock) {
                com.badlogic.gdx.utils.a_2 queue = (com.badlogic.gdx.utils.a_2) ImageCache.pending.a(this.url);
                // Each request taken from the url's entry gets false and an empty string, and
                // requests with no callback are skipped.
                while (queue.b > 0) {
                    LoadRequest request = (LoadRequest) queue.a();
                    if (request.callback != null) {
                        if (this.notifyOnMain) {
                            GameApp.getStage().getScheduler().post(new FailureNotifier(this, request));
                        } else {
                            request.callback.onResult(false, "");
                        }
                    }
                }
                queue.d();
                queue.e();
            }
        } else if (saved) {
            this.data = null;
            synchronized (ImageCache.lock) {
                com.badlogic.gdx.utils.a_2 queue2 = (com.badlogic.gdx.utils.a_2) ImageCache.pending.a(this.url);
                while (queue2.b > 0) {
                    LoadRequest request2 = (LoadRequest) queue2.a();
                    if (request2.callback != null) {
                        if (this.notifyOnMain) {
                            // On success, every waiting listener gets the same file path.
                            GameApp.getStage().getScheduler().post(new SuccessNotifier(this, request2, path));
                        } else {
                            request2.callback.onResult(true, path);
                        }
                    }
                }
                queue2.d();
                queue2.e();
            }
        }
    }
}
