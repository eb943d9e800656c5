/*
 * Loads remote images into PNG files under local storage and answers listeners with the file path.
 * loadImage first checks for the url's cache file. On a miss it adds a LoadRequest to the url's
 * entry in pending, and only the request that leaves that entry's b field at 1 starts a
 * DownloadTask. That leads through DownloadCallback2 to a DecodeTask, which answers the whole
 * entry. lock guards pending and the existence checks across the caller, download and decode
 * threads.
 */
package com.game.net;

import com.badlogic.gdx.utils.aq;
import com.app.core.GameApp;
import com.app.common.Enableable;
import com.app.parser.ExpressionParser;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageCache {

    private static int downloadThreads = 4;
    private static int decodeThreads = 1;

    private static ExecutorService downloadPool;
    static ExecutorService decodePool;

    static Object lock = new Object();
    static aq pending = new aq();
    public static ImageDownloader downloader;

    static String cacheDir = "cpdata/";
    static String defaultFileName = "uniquecpimage.png";

    public static String md5(String input) {
        try {
            return Md5.hash(input);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String cachePath(String folder, String url) {
        // Example: an empty folder gives the local storage path, then cpdata/, then the url's MD5
        // hex and .png, with backslashes turned into slashes.
        return (com.badlogic.gdx.Gdx.files.getLocalStoragePath() + (folder.isEmpty() ? cacheDir : folder) + md5(url) + ".png").replace("\\", "/");
    }

    public static void initPools() {
        if (decodePool == null) {
            // With a single decode thread, DecodeTasks run one after another.
            decodePool = Executors.newFixedThreadPool(decodeThreads);
        }
        if (downloadPool == null) {
            downloadPool = Executors.newFixedThreadPool(downloadThreads);
        }
    }

    public static void loadImage(String rawUrl, ImageListener callback, boolean useCache, String cacheFolder, boolean notifyOnMain, Enableable lifecycle) {
        initPools();
        // Spaces are encoded before hashing, so a url with spaces gets the same cache key that
        // isCached computes.
        String url = rawUrl.replace(" ", "%20");
        boolean found = false;
        String cachePath = "";
        synchronized (lock) {
            if (useCache) {
                cachePath = cachePath(cacheFolder, url);
                if (ExpressionParser.exists(cachePath)) {
                    found = true;
                }
            }
        }
        if (found) {
            // A cache hit with no listener returns without doing anything.
            if (callback == null) return;
            if (notifyOnMain) {
                GameApp.getStage().getScheduler().post(new CacheHitNotifier(lifecycle, callback, cachePath));
            } else {
                callback.onResult(true, cachePath);
            }
        } else {
            synchronized (lock) {
                if (!pending.d(url)) {
                    pending.a(url, new com.badlogic.gdx.utils.a_2());
                }
                com.badlogic.gdx.utils.a_2 queue = (com.badlogic.gdx.utils.a_2) pending.a(url);
                queue.a(new LoadRequest(lifecycle, callback));
                if (queue.b == 1) {
                    downloadPool.execute(new DownloadTask(url, useCache, cacheFolder, notifyOnMain));
                }
            }
        }
    }

    public static void downloadImage(String url, String folder, String fileName, ImageCallback callback) {
        url.replaceAll(" ", "%20");
        if (downloader != null) {
            downloader.download(url, folder, fileName, callback);
        }
    }

    public static boolean isCached(String url, String folder) {
        String encodedUrl = url.replace(" ", "%20");
        synchronized (lock) {
            // Uses the same space encoding and path rule as loadImage, so both agree on a url's
            // file.
            return ExpressionParser.exists(cachePath(folder, encodedUrl));
        }
    }
}
