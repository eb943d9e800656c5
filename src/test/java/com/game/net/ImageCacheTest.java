/*
 * A local HttpServer serves a small body for paths ending in .png and a 404 HTML page for anything
 * else. The test loads through ImageCache into a fresh folder and reads the listener's results
 * from a queue. A load that succeeds reports true and the cache path, whose file holds the served
 * bytes. A failed load reports false and an empty path.
 */
package com.game.net;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** Images are downloaded once into the cache folder; what is no image is refused. */
public class ImageCacheTest {

    @Test
    public void downloadsAnImageIntoTheCacheAndRefusesWhatIsNoImage() throws Exception {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean image = exchange.getRequestURI().getPath().endsWith(".png");
            byte[] body = image ? png : "<html>not found</html>".getBytes();
            exchange.sendResponseHeaders(image ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // nanoTime gives a new folder on each run, so isCached starts out false.
            String folder = "imagecache-test-" + System.nanoTime() + "/";
            // The listener may be called on another thread. The blocking queue lets the test wait
            // up to 10 s for each result.
            BlockingQueue<Object[]> results = new ArrayBlockingQueue<Object[]>(4);
            ImageListener listener = (success, path) -> results.add(new Object[] {success, path});

            assertFalse(ImageCache.isCached(base + "a b.png", folder));
            ImageCache.loadImage(base + "a b.png", listener, true, folder, false, null);
            Object[] loaded = results.poll(10, TimeUnit.SECONDS);
            assertEquals(true, loaded[0]);
            // The space is percent-encoded before the cache path is made, so "a b.png" is cached
            // under the path for "a%20b.png".
            assertEquals(ImageCache.cachePath(folder, base + "a%20b.png"), loaded[1]);
            assertArrayEquals(png, Files.readAllBytes(Paths.get((String) loaded[1])));
            assertTrue(ImageCache.isCached(base + "a b.png", folder));

            // A path without .png gets the 404 page, which is refused with false and an empty
            // path.
            ImageCache.loadImage(base + "missing", listener, true, folder, false, null);
            assertArrayEquals(new Object[] {false, ""}, results.poll(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }
}
