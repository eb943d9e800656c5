/*
 * Joins two TableView listeners to the shared client and scripts a GameServer with answers and
 * pushes. It then sends requests from one view and waits for what the client delivers back. Each
 * result reaches the views as a model object: the connection state as GuestLoginRequest.deviceId,
 * a login result as UpdateProfileRequest, a room join as BalanceRequest and pushes as
 * RoomInfoRequest. The server is stopped last, so the lost connection is reported too.
 */
package com.game.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.b.model.BalanceRequest;
import com.b.model.ConnectRequest;
import com.b.model.GameConfig;
import com.b.model.GuestLoginRequest;
import com.b.model.JoinRoomRequest;
import com.b.model.LeaveMode;
import com.b.model.LoginRequest;
import com.b.model.LoginType;
import com.b.model.RoomInfoRequest;
import com.b.model.UpdateProfileRequest;
import com.engine.util.ActionMessage;
import com.game.bridge.GameHost;
import com.game.screens.nodes.NodeView;
import gameserver.GameServer;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The client as the program joins it: a table view sends through it to the stand-in server and hears back. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GameClientTest {

    /** A table's view that keeps what the client delivers to it. */
    static class TableView extends NodeView {
        /**
         * Every access locks on the list itself, since onMessage and the polling in await may run
         * on different threads.
         */
        final List<Object> got = new ArrayList<Object>();

        @Override
        public void onMessage(ActionMessage sender, Object message) {
            synchronized (got) { got.add(message); }
        }

        <T> T await(Class<T> type, Predicate<T> test) throws InterruptedException {
            for (int i = 0; i < 500; i++) {
                synchronized (got) {
                    for (Object o : got) if (type.isInstance(o) && test.test(type.cast(o))) return type.cast(o);
                }
                GameHost.runFrames(20);
                Thread.sleep(10);
            }
            throw new AssertionError("no " + type.getSimpleName() + " reached the view");
        }

        boolean gotPush(String name) {
            synchronized (got) {
                for (Object o : got) if (o instanceof RoomInfoRequest && ((RoomInfoRequest) o).name.equals(name)) return true;
            }
            return false;
        }
    }

    @Test
    public void requestsAnswersPushesAndALostConnection() throws Exception {
        // Picks a free port and releases it; the gate's answer sends the client to it as the
        // secondary port.
        try (ServerSocket free = new ServerSocket(0)) {
            GameConfig.secondaryPort = free.getLocalPort();
        }
        // org.json accepts single-quoted keys and strings. Login is refused with code 500 and an
        // em text, and a request matching the ready command gets two pushes in one batch.
        GameServer server = GameServer.start(new JSONArray("["
                + "{'route': 'gate.gateHandler.queryEntry', 'answer': {'code': 200, 'host': '127.0.0.1', 'port': " + GameConfig.secondaryPort + "}},"
                + "{'route': 'connector.entryHandler.login', 'answer': {'code': 500, 'em': 'wrong password'}},"
                + "{'route': 'room.gameHandler.joinRoom', 'answer': {'code': 200}},"
                + "{'route': 'room.gameHandler.gameRequest', 'match': {'_cmd_': 'ready'}, 'batch': true, 'push': ["
                + "  {'route': 'start_game', 'body': {'game_id': 7, 'time': 10}},"
                + "  {'route': 'table_info', 'body': {'game_id': 8}}]}]"));
        GameHost.start();
        ClientBase client = ClientHolder.getInstance();
        TableView table = new TableView();
        TableView otherTable = new TableView();
        // A different timestamp on otherTable shows which pushes reach every view and which reach
        // only the table stamped with the join amount.
        otherTable.setTimestamp(999);
        client.addListener(table);
        client.addListener(otherTable);
        // The table and the client listen to each other: dispatch goes out through the client, and
        // answers come back to the table.
        table.addListener(client);

        // Connecting is reported as a GuestLoginRequest whose deviceId is "connected"; a lost
        // server later gives "lost".
        table.dispatch(new ConnectRequest("u1"));
        table.await(GuestLoginRequest.class, m -> m.deviceId.equals("connected"));

        LoginRequest login = new LoginRequest(LoginType.USER);
        login.username = "u1";
        table.dispatch(login);
        UpdateProfileRequest loginAnswer = table.await(UpdateProfileRequest.class, m -> true);
        // A refused login arrives with oldName "fail" and newName holding the server's em text.
        assertEquals("fail", loginAnswer.oldName);
        assertEquals("wrong password", loginAnswer.newName);

        JoinRoomRequest join = new JoinRoomRequest(LeaveMode.DEFAULT, -1, 7);
        join.roomName = "t1";
        table.dispatch(join);
        BalanceRequest joined = table.await(BalanceRequest.class, m -> true);
        assertTrue(joined.isLive);
        assertEquals("t1", joined.cardCode);
        // The join answer's amount becomes the table's timestamp, and the start_game push below
        // carries that same timestamp.
        table.setTimestamp(joined.amount);

        RoomInfoRequest ready = new RoomInfoRequest();
        ready.name = "game.ready";
        ready.isReady = true;
        table.dispatch(ready);
        RoomInfoRequest start = table.await(RoomInfoRequest.class, m -> m.name.equals("start_game"));
        assertEquals(10, start.info.getInt("time"));
        assertEquals(joined.amount, start.timestamp);
        // table_info reaches both views, while start_game reaches only the table whose timestamp
        // matches.
        otherTable.await(RoomInfoRequest.class, m -> m.name.equals("table_info"));
        assertTrue(table.gotPush("table_info"));
        assertTrue(!otherTable.gotPush("start_game"));

        server.stop();
        table.await(GuestLoginRequest.class, m -> m.deviceId.equals("lost"));
    }
}
