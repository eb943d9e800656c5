// Stand-in for the socket client's callback interface (net.socket): what the connection tells its user.
package net.socket;

import org.json.JSONObject;

public interface SocketCallback {
    void onConnect();

    /** The connection was closed normally by the other side. */
    void onDisconnect();

    /** The connection could not be made or was lost. */
    void onError(SocketError error);

    void onMessage(String data, Acknowledge ack);

    void onMessage(JSONObject json, Acknowledge ack);

    void onEvent(String event, Acknowledge ack, Object... args);
}
