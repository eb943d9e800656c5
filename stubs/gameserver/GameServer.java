/*
 * Stand-in for the game server (no part of the program): a WebSocket server on GameConfig.serverHost
 * and GameConfig.secondaryPort (this machine) that holds no game rules and replays a script. It is the
 * gate and the connector at once: the script's answer to the gate's query names where to go next.
 *
 * A request arrives as com.game.client.MessageEncoder writes it (4 bytes id, 1 byte route length, the
 * route, the JSON body). The script is a JSON list of steps:
 *   {"route": "connector.entryHandler.login",   the request route that the step answers
 *    "match": {"_cmd_": "bet"},                  optional: only a request whose body holds these values
 *    "answer": {"code": 200},                    optional: the answer's body, sent as {"id": .., "body": ..}
 *    "push": [{"route": "onX", "body": {..}}],   optional: notifications sent after the answer
 *    "batch": true}                              optional: the answer and pushes go as one JSON list
 * A request takes the first unused step for its route (and match); when all are used, the last one
 * again. A request that no step names gets no answer. Example, the gate and a login:
 *   [{"route": "gate.gateHandler.queryEntry", "answer": {"code": 200, "host": "127.0.0.1", "port": 3014}},
 *    {"route": "connector.entryHandler.login", "answer": {"code": 200},
 *     "push": [{"route": "user_info", "body": {"money": 1000}}]}]
 */
package gameserver;

import com.b.model.GameConfig;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONObject;

public class GameServer extends WebSocketServer {
    private final JSONArray script;
    private final Set<Integer> used = new HashSet<Integer>();
    private final CountDownLatch started = new CountDownLatch(1);
    private Exception failure;

    public GameServer(JSONArray script) {
        super(new InetSocketAddress(GameConfig.serverHost, GameConfig.secondaryPort));
        this.script = script;
        setReuseAddr(true);
    }

    /** Starts a server that replays the script file, and waits until it listens. */
    public static GameServer start(String scriptFile) throws Exception {
        String text = new String(Files.readAllBytes(Paths.get(scriptFile)), StandardCharsets.UTF_8);
        return start(new JSONArray(text));
    }

    public static GameServer start(JSONArray script) throws Exception {
        GameServer server = new GameServer(script);
        server.start();
        if (!server.started.await(10, TimeUnit.SECONDS) || server.failure != null) {
            throw new IllegalStateException("game server did not start", server.failure);
        }
        return server;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            failure = ex;
            started.countDown();
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        int id = text.charAt(0) << 24 | text.charAt(1) << 16 | text.charAt(2) << 8 | text.charAt(3);
        int routeEnd = 5 + text.charAt(4);
        String route = text.substring(5, routeEnd);
        JSONObject body = new JSONObject(text.substring(routeEnd));
        JSONObject step = next(route, body);
        if (step == null) return;

        JSONArray packets = new JSONArray();
        if (step.has("answer")) {
            packets.put(new JSONObject().put("id", id).put("body", step.get("answer")));
        }
        JSONArray push = step.optJSONArray("push");
        for (int i = 0; push != null && i < push.length(); i++) {
            packets.put(push.get(i));
        }
        if (step.optBoolean("batch")) {
            conn.send(packets.toString());
        } else {
            for (int i = 0; i < packets.length(); i++) {
                conn.send(packets.get(i).toString());
            }
        }
    }

    private synchronized JSONObject next(String route, JSONObject body) {
        int last = -1;
        for (int i = 0; i < script.length(); i++) {
            JSONObject step = script.getJSONObject(i);
            if (!route.equals(step.optString("route")) || !matches(step.optJSONObject("match"), body)) continue;
            last = i;
            if (used.add(i)) return step;
        }
        return last < 0 ? null : script.getJSONObject(last);
    }

    private static boolean matches(JSONObject match, JSONObject body) {
        if (match == null) return true;
        for (String key : match.keySet()) {
            if (!String.valueOf(match.get(key)).equals(String.valueOf(body.opt(key)))) return false;
        }
        return true;
    }
}
