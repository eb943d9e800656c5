/*
 * Checks that PaymentSessionRequestor.request sends the user name and the signature as a
 * form-encoded query. It also checks that the continuation runs on the test's own thread, the one
 * that runs frames. The test sleeps and runs frames for up to 100 rounds until the continuation
 * has run.
 */
package com.game.net;

import static org.junit.Assert.*;

import com.game.bridge.GameHost;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentSessionRequestorTest {

    @Test
    public void aSignedSessionRequestRunsItsContinuationOnTheGameThread() throws Exception {
        GameHost.start();
        List<String> queries = new ArrayList<String>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/payment", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        Thread game = Thread.currentThread();
        List<Thread> ran = new ArrayList<Thread>();
        try {
            PaymentSessionRequestor.request("http://127.0.0.1:" + server.getAddress().getPort() + "/payment", "An Nguyen",
                    Md5.hash("key" + "An Nguyen"), () -> ran.add(Thread.currentThread()));
            // The continuation runs on the thread that runs frames, so frames must be run here or
            // ran stays empty.
            for (int i = 0; i < 100 && ran.isEmpty(); i++) {
                Thread.sleep(20);
                GameHost.runFrames(20);
            }
        } finally {
            server.stop(0);
        }
        // The space in the name is sent as '+'. The sign is Md5.hash of the key prefix joined to
        // the name.
        assertEquals(List.of("username=An+Nguyen&sign=" + Md5.hash("keyAn Nguyen")), queries);
        assertEquals(List.of(game), ran);
    }
}
