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
 *
 * Its web side, for the client's HTTP fetches and posts (config, rules, terms, exchange rule, card
 * payment, avatar upload): a script that holds steps of a second kind also serves HTTP (the JDK's
 * com.sun.net.httpserver) at the host and port of GameConfig.configUrl:
 *   {"http": "/config",                          the request path that the step answers (GET or POST,
 *                                                any query, any body)
 *    "answer": {"zone": "main"}}                 optional: the answer's body with status 200, a string
 *                                                as it is, JSON as JSON text
 * A path takes its steps as a route does; a path that no step names gets 404.
 */
package gameserver;

import com.b.model.GameConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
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
    private HttpServer web;
    private final Timer flusher = new Timer(true);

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
        for (int i = 0; i < script.length() && server.web == null; i++) {
            if (!script.getJSONObject(i).has("http")) continue;
            URI at = URI.create(GameConfig.configUrl);
            server.web = HttpServer.create(new InetSocketAddress(at.getHost(), at.getPort()), 0);
            server.web.createContext("/", server::answer);
            server.web.start();
        }
        return server;
    }

    @Override
    public void stop(int timeout, String closeMessage) throws InterruptedException {
        if (web != null) web.stop(0);
        flusher.cancel();
        super.stop(timeout, closeMessage);
    }

    private void answer(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        JSONObject step = next("http", exchange.getRequestURI().getPath(), new JSONObject());
        Object answer = step == null ? null : step.opt("answer");
        byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(step == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    @Override
    public void onStart() {
        started.countDown();
        // Java-WebSocket's selector thread can drop a write demand made while it writes (an answer then waits
        // for the client's next request): what is still unsent is demanded again.
        flusher.schedule(new TimerTask() {
            @Override
            public void run() {
                for (WebSocket conn : getConnections()) {
                    try {
                        if (conn.hasBufferedData()) onWriteDemand(conn);
                    } catch (RuntimeException closing) {
                    }
                }
            }
        }, 10, 10);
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
        JSONObject step = next("route", route, body);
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

    /** the step of this kind ("route" or "http") that answers this name */
    private synchronized JSONObject next(String kind, String name, JSONObject body) {
        int last = -1;
        for (int i = 0; i < script.length(); i++) {
            JSONObject step = script.getJSONObject(i);
            if (!name.equals(step.optString(kind)) || !matches(step.optJSONObject("match"), body)) continue;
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
