/*
 * Declares the pluggable downloader that ImageCache.downloadImage delegates to when one is set.
 */
package com.game.net;

public interface ImageDownloader {
    void download(String url, String folder, String fileName, ImageCallback callback);
}
