/*
 * Connects the game to a socket server and to the engine's listener system. Outgoing calls go
 * through request, which numbers each call, keeps its reply callback under that number and sends
 * the encoded route and JSON body. Incoming engine messages reach onMessage and run one at a time
 * on a single-thread executor. Server pushes reach handlePush, become model messages and go to
 * dispatch, which hands them to listeners through the stage scheduler while canDeliver filters
 * them per view. The static helpers convert between org.json values and the model's DataObject and
 * DataArray trees, and typeOf picks each value's kind.
 */
package com.game.client;

import com.b.model.LoginType;
import com.b.model.BaseMessage;
import com.b.model.HeartbeatRequest;
import com.b.model.ChatRequest;
import com.b.model.ConnectRequest;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.b.model.JoinRoomRequest;
import com.b.model.LeaveMode;
import com.b.model.LoginRequest;
import com.b.model.LogoutRequest;
import com.b.model.PingRequest;
import com.b.model.RoomInfoRequest;
import com.b.model.TypedValue;
import com.b.model.ValueType;
import com.b.callback.ResultCallback;
import com.game.screens.nodes.NodeView;
import com.app.core.GameApp;
import com.engine.util.ActionMessage;
import com.engine.event.MessageFilter;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.aq;
import com.badlogic.gdx.utils.ar;
import com.badlogic.gdx.utils.as;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import net.socket.WebSocketClient;

import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GameClient extends ClientBase  {
	static int instanceCount = 0;

	protected Object lock = new Object();
	/**
	 * Filled by initHandlers, which pairs each request type's code with the ResultCallback that
	 * serves it.
	 */
	protected aq pendingQueries = new aq();
	/**
	 * Holds RoomPlayer entries; handlePush matches their seat against a pushed game_id, and
	 * removeHandler looks them up by id.
	 */
	protected a_2 subscriptions = new a_2();
	private ResultCallback gateHandler = new GateQueryHandler(this);
	private ResultCallback gameHandler = new LoginHandler(this);
	private ResultCallback loginHandler = new HeartbeatHandler(this);
	private ResultCallback chatHandler = new JoinRoomHandler(this);
	private ResultCallback mailHandler = new ChatHandler(this);
	ResultCallback disconnectHandler = new DisconnectHandler(this);
	/**
	 * Null until initHandlers runs, so a client built with new rather than create fails in
	 * onMessage.
	 */
	protected ExecutorService executor;
	private ResultCallback pingHandler = new RequestRouter(this);

	/**
	 * ResponseCallbacks kept by request under their numeric request id.
	 */
	aq callbacks = new aq();
	/**
	 * Stays null until connect runs, so sendRequest, and therefore request, needs an earlier
	 * connect.
	 */
	WebSocketClient socket = null;

	@Override
	public boolean isOffline() {
		return false;
	}

	/**
	 * Each request object is built only so its code can be read, and its constructor arguments
	 * play no other part here. With a single thread, queued DispatchTask2 runs never overlap.
	 */
	public boolean initHandlers() {
		pendingQueries.a(new ConnectRequest("").code, gateHandler);
		pendingQueries.a(new LoginRequest(LoginType.GUEST).code, gameHandler);
		pendingQueries.a(new LogoutRequest().code, loginHandler);
		pendingQueries.a(new JoinRoomRequest(LeaveMode.DEFAULT, -1, -1).code, chatHandler);
		pendingQueries.a(new HeartbeatRequest(-1).code, mailHandler);
		pendingQueries.a(new PingRequest().code, disconnectHandler);
		pendingQueries.a(new RoomInfoRequest().code, pingHandler);

		executor = Executors.newSingleThreadExecutor();
		return true;
	}

	/**
	 * The only shown path that both constructs a client and runs initHandlers; ClientHolder uses
	 * it to build its one instance.
	 */
	public static GameClient create() {
		GameClient client = new GameClient();
		client.initHandlers();
		return client;
	}

	@Override
	public void removeHandler(int clientId) {
		// After a match at index i, i is stepped back so the loop checks the same index again on
		// the next pass, and every subscription with that id is visited, not just the first.
		for (int i = 0; i < subscriptions.b; i++) {
			RoomPlayer subscription = (RoomPlayer) subscriptions.a(i);
			if (subscription.id == clientId) {
				subscriptions.b(i);
				i--;
			}
		}
	}

	@Override
	public void onMessage(ActionMessage action, Object message) {
		// A null result from the cast is ignored; anything else is queued and runs on the single
		// executor thread in arrival order.
		BaseMessage event = (BaseMessage) TypeCaster.cast(BaseMessage.class, message);
		if (event != null) {
			executor.execute(new DispatchTask2(this, event));
		}
	}

	@Override
	public void dispatch(final Object message) {
		// The superclass hand-off to listeners is deferred to the stage's scheduler instead of
		// running on the caller's thread. GameClient.super is needed because a bare super inside
		// the anonymous Runnable would refer to Object.
		GameApp.getStage().getScheduler().post(new Runnable() {
			@Override
			public void run() {
				GameClient.super.dispatch(message);
			}
		});
	}

	public void handlePush(String event, JSONObject message) {
		// Only the exact event name onChat becomes a ChatRequest; every other name becomes a
		// RoomInfoRequest that carries the name and the converted body.
		if (event.compareTo("onChat") == 0) {
			ChatRequest ntf = new ChatRequest();
			try {
				DataObject param = fromJsonObject(message.getJSONObject("body"));
				ntf.roomKey = param.getString("from");
				ntf.message = param.getString("content");
			} catch (Exception e) {
				e.printStackTrace();
			}
			dispatch(ntf);
		} else {
			RoomInfoRequest ntf = new RoomInfoRequest();
			ntf.name = event;
			try {
				ntf.info = fromJsonObject(message.getJSONObject("body"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			{
				// A pushed game_id is compared with each subscription's seat. The first match
				// marks the message ready and stamps it with that subscription's id, which
				// canDeliver then compares with each view. Example: game_id 3 and a subscription
				// with seat 3 and id 42 give timestamp 42.
				if (ntf.info.hasKey("game_id")) {
					int seat = ntf.info.getInt("game_id");
					Iterator<Object> iter = subscriptions.iterator();
					for (RoomPlayer sub; iter.hasNext();) {
						sub = (RoomPlayer) iter.next();
						if (sub.seat == seat) {
							ntf.isReady = true;
							ntf.timestamp = sub.id;
							break;
						}
					}
				}
			}
			dispatch(ntf);
		}
	}

	void connect(String host, int port) {
		StringBuffer sb = new StringBuffer();
		// The scheme is prefixed only when the host string doesn't already contain it, and the
		// port is joined after a colon.
		if (!host.contains("http://"))
			sb.append("http://");
		sb.append(host).append(":").append(port);
		try {
			socket = new WebSocketClient(sb.toString());
		} catch (MalformedURLException e) {
			// The checked URL error is rethrown unchecked, so callers receive a RuntimeException.
			throw new RuntimeException("please check your url format.");
		}
		// A new ProtocolListener bound to this client receives the socket's events for this
		// connection.
		ProtocolListener protocolImpl = new ProtocolListener(this);
		socket.connect(protocolImpl);
	}

	public void request(String route, JSONObject message, ResponseCallback handler) {
		// requestId is incremented before use, so the first request carries 1. The handler is
		// stored under that id before the send, so it is already in place when the reply arrives.
		// A null handler sends the request without keeping any callback.
		requestId++;
		if (handler != null) {
			callbacks.a(Integer.valueOf(requestId), handler);
		}
		sendRequest(requestId, route, message);
	}

	/**
	 * Static, so every GameClient in the process draws from one shared numbering.
	 */
	private static int requestId = 0;
	private void sendRequest(int requestId, String route, JSONObject message) {
		socket.send(MessageEncoder.encode(requestId, route, message));
	}

	/**
	 * A room message bound to a player only reaches the view with the same id;
	 * anything else passes.
	 */
	@Override
	public boolean canDeliver(MessageFilter target, Object message) {
		NodeView view = (NodeView) TypeCaster.cast(NodeView.class, target);
		RoomInfoRequest ntf = (RoomInfoRequest) TypeCaster.cast(RoomInfoRequest.class, message);
		// Ids are compared only when the target is a NodeView, the message is a RoomInfoRequest
		// and neither timestamp is -1. Example: view 7 with message 7 passes, view 7 with message
		// 9 is blocked, and -1 on either side passes.
		return view != null && ntf != null ? (view.timestamp != -1L && ntf.timestamp != -1L ? view.timestamp == ntf.timestamp : true) : true;
	}

	/**
	 * Returns null for null and for any value outside the listed kinds, such as the org.json null
	 * marker; the converters skip such values. BigDecimal counts as a double.
	 */
	public static ValueType typeOf(Object value) {
		ValueType type;
		if (value == null) {
			type = null;
		} else if (value instanceof Boolean) {
			type = ValueType._bool;
		} else if (value instanceof Integer) {
			type = ValueType._int;
		} else if (value instanceof Long) {
			type = ValueType._long;
		} else if (value instanceof Float) {
			type = ValueType._float;
		} else if (value instanceof Double || value instanceof BigDecimal) {
			type = ValueType._double;
		} else if (value instanceof Short) {
			type = ValueType._short;
		} else if (value instanceof String) {
			type = ValueType._string;
		} else if (value instanceof JSONObject) {
			type = ValueType._object;
		} else if (value instanceof JSONArray) {
			JSONArray param = (JSONArray) TypeCaster.cast(JSONArray.class, value);
			// An empty array has no first element to inspect, so it is treated as a general array.
			if (param.length() == 0) type = ValueType._array;
			else {
				Object item = null;
				try {
					// The first element alone decides the array kind, except for the Integer case
					// below; later elements of other types are not checked.
					item = param.get(0);
				} catch (JSONException e) {
					// should never reach here
					e.printStackTrace();
				}

				if (item == null) type = null;
				else if (item instanceof Boolean) {
					type = ValueType._bool_array;
				}
				else if (item instanceof Integer) {
					// An array that starts with an Integer becomes a double array if any later
					// element is a Double, BigDecimal or Float. Example: [1, 2, 2.5] starts as
					// int, meets 2.5 at index 2 and becomes a double array.
					type = ValueType._int_array;
					for (int i = 1; i < param.length(); i++) {
						Object next = param.opt(i);
						if (next instanceof Double || next instanceof BigDecimal || next instanceof Float) {
							type = ValueType._double_array;
							break;
						}
					}
				}
				else if (item instanceof Long) {
					type = ValueType._long_array;
				}
				else if (item instanceof Float) {
					type = ValueType._float_array;
				}
				else if (item instanceof Double || item instanceof BigDecimal) {
					type = ValueType._double_array;
				}
				else if (item instanceof Short) {
					type = ValueType._short_array;
				}
				else if (item instanceof String) {
					type = ValueType._string_array;
				} else type = ValueType._array;
			}
		} else type = null;
		return type;
	}

	public static a_2 toStringList(JSONArray arr) {
		a_2 lst = new a_2();
		// An element whose getString throws is printed and skipped, so the list can be shorter
		// than the input.
		for (int i = 0; i < arr.length(); i++)
			try {
				lst.a(arr.getString(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		return lst;
	}

	public static a_2 fromJsonBoolArray(JSONArray arr) {
		a_2 genericList = new a_2();
		for (int i = 0; i < arr.length(); i++)
			try {
				genericList.a(Boolean.valueOf(arr.getBoolean(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		return genericList;
	}

	/**
	 * Short arrays are stored as Integer and float arrays as Double, and any other type leaves the
	 * list empty. The try surrounds the whole loop, so the first failing element ends the
	 * conversion and the elements read so far are returned.
	 */
	public static a_2 fromJsonNumberArray(JSONArray arr, ValueType type) {
		a_2 list = new a_2();
		try {
			for (int i = 0; i < arr.length(); i++) {
				switch (type) {
				case _int_array:
					list.a(Integer.valueOf(arr.getInt(i)));
					break;
				case _short_array:
					list.a(Integer.valueOf(arr.getInt(i)));
					break;
				case _long_array:
					list.a(Long.valueOf(arr.getLong(i)));
					break;
				case _double_array:
					list.a(Double.valueOf(arr.getDouble(i)));
					break;
				case _float_array:
					list.a(Double.valueOf(arr.getDouble(i)));
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Each element is typed on its own, and nested objects and arrays recurse. Elements typed
	 * null, such as JSON nulls, are dropped, so later elements move down one index: [1, null, 2]
	 * yields two items. One exception stops the loop and returns what was built so far.
	 */
	public static DataArray fromJsonList(JSONArray arr) {
		DataArray param = new DataArray();
		try {
			for (int i = 0; i < arr.length(); i++) {
				ValueType type = typeOf(arr.get(i));
				if (type == null) continue;
				switch (type) {
				case _int:
					param.addInt(arr.getInt(i));
					break;
				case _bool:
					param.addBool(arr.getBoolean(i));
					break;
				case _short:
					param.addShort(arr.getInt(i));
					break;
				case _long:
					param.addLong(arr.getLong(i));
					break;
				case _double:
					param.addDouble(arr.getDouble(i));
					break;
				case _float:
					param.addFloat(arr.getDouble(i));
					break;
				case _string:
					param.addString(arr.getString(i));
					break;
				case _object:
					param.addObject(fromJsonObject(arr.getJSONObject(i)));
					break;
				case _array:
					param.addArray(fromJsonList(arr.getJSONArray(i)));
					break;
				case _int_array:
					param.addIntArray(fromJsonNumberArray(arr.getJSONArray(i), type));
					break;
				case _bool_array:
					param.addBoolArray(fromJsonBoolArray(arr.getJSONArray(i)));
					break;
				case _short_array:
					param.addShortArray(fromJsonNumberArray(arr.getJSONArray(i), type));
					break;
				case _long_array:
					param.addLongArray(fromJsonNumberArray(arr.getJSONArray(i), type));
					break;
				case _double_array:
					param.addDoubleArray(fromJsonNumberArray(arr.getJSONArray(i), type));
					break;
				case _float_array:
					param.addFloatArray(fromJsonNumberArray(arr.getJSONArray(i), type));
					break;
				case _string_array:
					param.addStringArray(toStringList(arr.getJSONArray(i)));
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return param;
	}

	/**
	 * Puts each element as it is, with no conversion; used for boolean and string lists.
	 */
	private static JSONArray toJsonList(a_2 lst) {
		JSONArray json = new JSONArray();
		for (int i = 0; i < lst.b; i++) {
			json.put(lst.a(i));
		}
		return json;
	}

	/**
	 * Each Number is narrowed or widened to the array's kind, so a Double 2.7 in an int array is
	 * written as 2. A non-Number element throws inside the try, which ends the loop and keeps only
	 * the elements already written.
	 */
	private static JSONArray toJsonNumberArray(a_2 lst, ValueType type) {
		JSONArray json = new JSONArray();
		try {
			for (int i = 0; i < lst.b; i++){
				switch (type) {
				case _int_array:
					json.put(((Number) lst.a(i)).intValue());
					break;
				case _short_array:
					json.put(((Number) lst.a(i)).shortValue());
					break;
				case _long_array:
					json.put(((Number) lst.a(i)).longValue());
					break;
				case _double_array:
					json.put(((Number) lst.a(i)).doubleValue());
					break;
				case _float_array:
					json.put(((Number) lst.a(i)).floatValue());
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Each item's TypedValue type picks the getter, and nested objects and arrays recurse. Unlike
	 * the from-JSON converters, the try sits inside the loop, so a failing element is printed and
	 * left out while the rest are still written.
	 */
	public static JSONArray toJsonArray(DataArray data) {
		JSONArray arr = new JSONArray();
		for (int i = 0; i < data.size(); i++) {
			TypedValue wrapper = data.getItem(i);
			try {
				switch (wrapper.type) {
				case _int:
					arr.put(data.getInt(i));
					break;
				case _bool:
					arr.put(data.getBool(i));
					break;
				case _short:
					arr.put(data.getShort(i));
					break;
				case _long:
					arr.put(data.getLong(i));
					break;
				case _double:
					arr.put(data.getDouble(i));
					break;
				case _float:
					arr.put(data.getFloat(i));
					break;
				case _string:
					arr.put((Object) data.getString(i));
					break;
				case _object:
					arr.put(toJsonObject(data.getObject(i)));
					break;
				case _array:
					arr.put(toJsonArray(data.getArray(i)));
					break;
				case _int_array:
					arr.put(toJsonNumberArray(data.getFloatArray(i), wrapper.type));
					break;
				case _bool_array:
					arr.put(toJsonList(data.getDoubleArray(i)));
					break;
				case _short_array:
					arr.put(toJsonNumberArray(data.getFloatArray(i), wrapper.type));
					break;
				case _long_array:
					arr.put(toJsonNumberArray(data.getFloatArray(i), wrapper.type));
					break;
				case _double_array:
					arr.put(toJsonNumberArray(data.getFloatArray(i), wrapper.type));
					break;
				case _float_array:
					arr.put(toJsonNumberArray(data.getFloatArray(i), wrapper.type));
					break;
				case _string_array:
					arr.put(toJsonList(data.getShortArray(i)));
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return arr;
	}

	/**
	 * Walks the keys in the order message.keys() returns them. Keys whose value types to null,
	 * such as JSON null, are left out of the result. Nested values recurse through fromJsonList
	 * and fromJsonObject, and a failure on one key stops the walk, keeping the keys already
	 * copied.
	 */
	public static DataObject fromJsonObject(JSONObject message) {
		DataObject param = new DataObject();
		Iterator<String> iter = message.keys();
		try {
			for (String key; iter.hasNext();) {
				key = iter.next();
				ValueType vt = typeOf(message.get(key));
				if (vt == null) {
					continue;
				}
				switch (vt) {
				case _int:
					param.putInt(key, message.getInt(key));
					break;
				case _bool:
					param.putBool(key, message.getBoolean(key));
					break;
				case _short:
					param.putShort(key, message.getInt(key));
					break;
				case _long:
					param.putLong(key, message.getLong(key));
					break;
				case _double:
					param.putDouble(key, message.getDouble(key));
					break;
				case _float:
					param.putFloat(key, message.getDouble(key));
					break;
				case _string:
					param.putString(key, message.getString(key));
					break;
				case _array:
					param.putArray(key, fromJsonList(message.getJSONArray(key)));
					break;
				case _object:
					param.putObject(key, fromJsonObject(message.getJSONObject(key)));
					break;
				case _int_array:
					param.putIntArray(key, fromJsonNumberArray(message.getJSONArray(key), vt));
					break;
				case _bool_array:
					param.putBoolArray(key, fromJsonBoolArray(message.getJSONArray(key)));
					break;
				case _short_array:
					param.putShortArray(key, fromJsonNumberArray(message.getJSONArray(key), vt));
					break;
				case _long_array:
					param.putLongArray(key, fromJsonNumberArray(message.getJSONArray(key), vt));
					break;
				case _double_array:
					param.putDoubleArray(key, fromJsonNumberArray(message.getJSONArray(key), vt));
					break;
				case _float_array:
					param.putFloatArray(key, fromJsonNumberArray(message.getJSONArray(key), vt));
					break;
				case _string_array:
					param.putStringArray(key, toStringList(message.getJSONArray(key)));
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return param;
	}

	/**
	 * Each stored entry is written under its own key in the form its TypedValue type names. A
	 * failing entry is printed and skipped without stopping the rest. Numeric arrays go through
	 * toJsonNumberArray, so their elements are cast to the declared kind.
	 */
	public static JSONObject toJsonObject(DataObject data) {
		JSONObject json = new JSONObject();
		ar iter = data.map.c();
		while (iter.b) {
			as entity = (as) iter.a();
			String key = (String) entity.a;
			TypedValue wrapper = (TypedValue) entity.b;
			try {
				switch (wrapper.type) {
				case _int:
					json.put(key, data.getInt(key));
					break;
				case _bool:
					json.put(key, data.getBool(key));
					break;
				case _short:
					json.put(key, data.getShort(key));
					break;
				case _long:
					json.put(key, data.getLong(key));
					break;
				case _double:
					json.put(key, data.getDouble(key));
					break;
				case _float:
					json.put(key, data.getFloat(key));
					break;
				case _string:
					json.put(key, (Object) data.getString(key));
					break;
				case _object:
					json.put(key, toJsonObject(data.getObject(key)));
					break;
				case _array:
					json.put(key, toJsonArray(data.getArray(key)));
					break;
				case _int_array:
					json.put(key,
							toJsonNumberArray(data.getIntArray(key), wrapper.type));
					break;
				case _bool_array:
					json.put(key,
							toJsonList(data.getBoolArray(key)));
					break;
				case _short_array:
					json.put(key,
							toJsonNumberArray(data.getIntArray(key), wrapper.type));
					break;
				case _long_array:
					json.put(key,
							toJsonNumberArray(data.getIntArray(key), wrapper.type));
					break;
				case _double_array:
					json.put(key,
							toJsonNumberArray(data.getIntArray(key), wrapper.type));
					break;
				case _float_array:
					json.put(key,
							toJsonNumberArray(data.getIntArray(key), wrapper.type));
					break;
				case _string_array:
					json.put(key, toJsonList(data.getStringArray(key)));
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return json;
	}
}
