/*
 * Runs on ImageCache's download pool. It gives a Gdx request object the url, the GET method and a
 * form-urlencoded Content-Type header, then sends it through Gdx.net. The DownloadCallback2 it
 * attaches carries the same url, cache folder and notify flag on to decoding.
 */
package com.game.net;

class DownloadTask implements Runnable {
    private final String url;
    private final boolean useCache;
    private final String cachePath;
    private final boolean notifyOnMain;

    DownloadTask(String url, boolean useCache, String cachePath, boolean notifyOnMain) {
        this.url = url;
        this.useCache = useCache;
        this.cachePath = cachePath;
        this.notifyOnMain = notifyOnMain;
    }

    @Override
    public void run() {
        com.badlogic.gdx.s request = new com.badlogic.gdx.s();
        request.a(this.url);
        request.b("GET");
        request.a("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        com.badlogic.gdx.Gdx.net.a(request, new DownloadCallback2(this.url, this.useCache, this.cachePath, this.notifyOnMain));
    }
}
