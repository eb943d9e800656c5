/*
 * Receives the outcome of a Gdx.net request and passes it to a DecodeTask on the decode pool,
 * along with the url, the cache folder and the notify flag.
 */
package com.game.net;

class DownloadCallback2 implements com.badlogic.gdx.u {
    String url;
    boolean useCache;
    String cachePath;
    boolean notifyOnMain;

    public DownloadCallback2(String url, boolean useCache, String cachePath, boolean notifyOnMain) {
        this.url = url;
        this.useCache = useCache;
        this.cachePath = cachePath;
        this.notifyOnMain = notifyOnMain;
    }

    @Override
    public void a(com.badlogic.gdx.t event) {
        ImageCache.initPools();
        ImageCache.decodePool.execute(new DecodeTask(event.a(), this.url, this.useCache, this.cachePath, this.notifyOnMain));
    }

    @Override
    public void a(Throwable error) {
        ImageCache.initPools();
        ImageCache.decodePool.execute(new DecodeTask(null, this.url, this.useCache, this.cachePath, this.notifyOnMain));
    }
}
