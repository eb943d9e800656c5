// Stand-in for libGDX's Net (Gdx.net): HTTP requests go out with java.net on a thread of their
// own and answer their listener there; a URI is opened with an ACTION_VIEW intent of the context that
// the backend sets.
package com.badlogic.gdx;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * A class here, while libGDX's Net is an interface that each backend implements.
 */
public class Net {
    public static Context context;

    /** sendHttpRequest */
    public void a(final s request, final u listener) {
        // Each request gets a thread of its own and cannot be cancelled, unlike libGDX's
        // NetJavaImpl, which uses an executor.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                    connection.setRequestMethod(request.method);
                    for (Map.Entry<String, String> header : request.headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    int status = connection.getResponseCode();
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    if (in != null) {
                        try (InputStream stream = in) {
                            byte[] buffer = new byte[4096];
                            for (int n; (n = stream.read(buffer)) > 0; ) body.write(buffer, 0, n);
                        }
                    }
                    listener.a(new t(status, body.toByteArray()));
                } catch (Throwable error) {
                    listener.a(error);
                }
            }
        }).start();
    }

    public boolean openURI(String uri) {
        if (context == null) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
