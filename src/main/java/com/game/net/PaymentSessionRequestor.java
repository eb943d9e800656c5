package com.game.net;

import com.app.core.GameApp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Asks the payment server for a session signed for the user; when it answers, runs onReady on the game's thread. */
public class PaymentSessionRequestor {

    public static void request(String url, String userName, String checksum, final Runnable onReady) throws UnsupportedEncodingException {
        com.badlogic.gdx.s request = new com.badlogic.gdx.s();
        // The query is joined with & when the URL already has one; the user name is URL-encoded,
        // the checksum is sent as it is.
        request.a(url + (url.contains("?") ? "&" : "?") + "username=" + URLEncoder.encode(userName, "UTF-8") + "&sign=" + checksum);
        request.b("GET");
        com.badlogic.gdx.Gdx.net.a(request, new com.badlogic.gdx.u() {
            @Override
            public void a(com.badlogic.gdx.t response) {
                // Only a 200 status runs onReady; any other status runs nothing.
                if (response.c() == 200) {
                    // The answer arrives on the network's thread, so onReady is posted to the
                    // stage's scheduler and runs on the game's thread.
                    GameApp.getStage().getScheduler().post(onReady);
                }
            }

            @Override
            public void a(Throwable error) {
            }
        });
    }
}
