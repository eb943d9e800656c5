package com.game.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import com.app.parser.JsonValue;
import com.game.net.AddCardEvent;
import com.game.net.EventTracker;
import com.game.net.ImageCache;
import com.game.net.NetworkMonitor;
import com.game.net.NetworkType;
import com.game.net.StartGameEvent;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The game's calls reach Android through the bridges that the launcher hands on. */
@RunWith(RobolectricTestRunner.class)
public class BridgesTest {

    @Test
    public void deviceInfoNetworkTypeAndSms() {
        Activity activity = GameHost.start().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("3579");
        assertEquals("android_3579", NetworkMonitor.getDeviceId());
        assertEquals("Android", NetworkMonitor.getPlatformName());
        assertTrue(NetworkMonitor.getPlatformVersion().matches("Device: .+ - Android: .+"));

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(NetworkType._WIFI, NetworkMonitor.getNetworkType());
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertEquals(NetworkType._NONE, NetworkMonitor.getNetworkType());

        NetworkMonitor.sendSms("8088", "NAP 100");
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:8088", sms.getData().toString());
        assertEquals("NAP 100", sms.getStringExtra("sms_body"));
    }

    @Test
    public void aPickedFileIsCopiedAndACancelledPickFails() throws Exception {
        Activity activity = GameHost.start().get();
        ShadowActivity shadow = shadowOf(activity);
        File picked = new File(activity.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), new byte[] {1, 2, 3, 4});
        String target = new File(activity.getFilesDir(), "pickup_avatar.png").getPath();
        List<Boolean> results = new ArrayList<Boolean>();

        NetworkMonitor.pickImage(target, results::add);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        GameHost.runFrames(100);
        assertEquals(List.of(true), results);
        assertArrayEquals(new byte[] {1, 2, 3, 4}, Files.readAllBytes(new File(target).toPath()));

        NetworkMonitor.pickImage(target, results::add);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        GameHost.runFrames(100);
        assertEquals(List.of(true, false), results);
    }

    @Test
    public void aFileIsUploadedAndTheAnswerReachesTheGame() throws Exception {
        Activity activity = GameHost.start().get();
        File avatar = new File(activity.getFilesDir(), "pickup_avatar.png");
        Files.write(avatar.toPath(), new byte[] {7, 7, 7});
        List<String> received = new ArrayList<String>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", exchange -> {
            received.add(new String(exchange.getRequestBody().readAllBytes(), "ISO-8859-1"));
            byte[] answer = "{\"result\":\"1\",\"url\":\"http://127.0.0.1/a.png\"}".getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        List<String> answers = new ArrayList<String>();
        try {
            ImageCache.downloadImage("http://127.0.0.1:" + server.getAddress().getPort() + "/upload", "7_avatar.png",
                    avatar.getPath(), (ok, json) -> answers.add(ok + " " + json));
            for (int i = 0; i < 100 && answers.isEmpty(); i++) {
                Thread.sleep(20);
                GameHost.runFrames(20);
            }
        } finally {
            server.stop(0);
        }
        assertEquals(List.of("true {\"result\":\"1\",\"url\":\"http://127.0.0.1/a.png\"}"), answers);
        assertTrue(received.get(0).contains("filename=\"7_avatar.png\"\r\nContent-Type: image/png\r\n\r\n\u0007\u0007\u0007\r\n"));
    }

    @Test
    public void aCancelledLoginFailsAndASignedInProfileReachesTheGame() {
        GameHost.start();
        List<JsonValue> results = new ArrayList<JsonValue>();
        EventTracker.requestResult(results::add);
        assertEquals("error", results.get(0).getString("result"));

        d.c.c_2 profile = new d.c.c_2();
        profile.put("id", "1001").put("name", "An Nguyen").put("first_name", "An").put("last_name", "Nguyen");
        com.facebook.c.w.setProfile(profile);
        try {
            EventTracker.requestResult(results::add);
        } finally {
            com.facebook.c.w.setProfile(null);
        }
        JsonValue signedIn = results.get(1);
        assertEquals("success", signedIn.getString("result"));
        assertEquals("An Nguyen", signedIn.getString("name"));
        assertEquals("https://graph.facebook.com/1001/picture?width=100&height=100", signedIn.getString("avatar"));
    }

    @Test
    public void analyticsEventsReachTheLoggers() {
        GameHost.start();
        EventTracker.trackEvent(new StartGameEvent());
        Object[] logged = com.facebook.a.a_2.events.get(com.facebook.a.a_2.events.size() - 1);
        assertEquals("start game", logged[0]);
        assertEquals(1.0, (Double) logged[1], 0);

        EventTracker.trackEvent(new AddCardEvent(50000));
        logged = com.facebook.a.a_2.events.get(com.facebook.a.a_2.events.size() - 1);
        assertEquals("fb_mobile_purchase", logged[0]);
        assertEquals(50000.0, (Double) logged[1], 0);
        assertEquals("VND", ((Bundle) logged[2]).getString("fb_currency"));
        List<Object[]> tracked = com.appsflyer.d_2.a().events;
        assertEquals("af_purchase", tracked.get(tracked.size() - 1)[0]);
    }
}
