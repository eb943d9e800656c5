// Stand-in for the socket client (net.socket): hands on to org.java-websocket's WebSocketClient.
// Text frames reach the callback as onMessage(String); a normal close from the other side as
// onDisconnect; a failed or lost connection as onError. After close() the callback hears nothing more.
package net.socket;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketClient {
    private final URI uri;
    private org.java_websocket.client.WebSocketClient socket;
    private volatile SocketCallback callback;

    /** url: http://host:port */
    public WebSocketClient(String url) throws MalformedURLException {
        URL parsed = new URL(url);
        uri = URI.create("ws://" + parsed.getHost() + ":" + parsed.getPort() + "/");
    }

    public void connect(SocketCallback callback) {
        this.callback = callback;
        socket = new org.java_websocket.client.WebSocketClient(uri) {
            Exception failure;

            @Override
            public void onOpen(ServerHandshake handshake) {
                SocketCallback c = WebSocketClient.this.callback;
                if (c != null) c.onConnect();
            }

            @Override
            public void onMessage(String message) {
                SocketCallback c = WebSocketClient.this.callback;
                if (c != null) c.onMessage(message, null);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                SocketCallback c = WebSocketClient.this.callback;
                WebSocketClient.this.callback = null;
                if (c == null) return;
                if (code == CloseFrame.NORMAL) c.onDisconnect();
                else c.onError(new SocketError("connection lost (" + code + ") " + reason, failure));
            }

            @Override
            public void onError(Exception ex) {
                failure = ex;
            }
        };
        socket.connect();
    }

    public boolean isConnected() {
        return socket != null && socket.isOpen();
    }

    public void send(String text) {
        socket.send(text);
    }

    public void close() {
        callback = null;
        if (socket != null) socket.close();
    }
}
