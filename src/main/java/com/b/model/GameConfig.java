package com.b.model;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.a_2;

/**
 * The client's settings. The game server's gate is at serverHost:secondaryPort and its web side (the
 * config, rules, terms, exchange rule, card payment and avatar upload URLs) at port 3015 of the same host,
 * this machine by default, where the stand-in server listens; the server config, when fetched, may change them.
 */
public class GameConfig {
	public static String serverHost = "127.0.0.1";
	public static int secondaryPort = 3014;
	/**
	 * Every web URL is its own string, so changing serverHost alone does not move them; each must
	 * be set.
	 */
	public static String configUrl = "http://127.0.0.1:3015/config";
	public static String ruleUrl = "http://127.0.0.1:3015/rule";
	public static String regulationUrl = "http://127.0.0.1:3015/regulation";
	public static String doiThuongRuleUrl = "http://127.0.0.1:3015/exchange_rule";
	public static String paymentUrl = "http://127.0.0.1:3015/payment";
	public static String profilePictureUrl = "http://127.0.0.1:3015/upload_avatar";
	public static String paymentKey = "";
	public static String gameZoneName = "";
	public static String lobbyName = "lobby";
	public static String taiXiuRoomName = "taixiu";
	public static String bundleId = "com.game";
	public static String buildDate = "1";
	public static long partnerId = 1;
	public static int platformType = 2;
	public static String refCode = "";
	public static String channelCode = "";
	public static String adLink = "";
	public static String cachePath = "cache/";
	public static String loadImagePath = "cache/avatar/";
	public static boolean showTutorial = true;
	/**
	 * Flags with no initializer start false until something sets them.
	 */
	public static boolean enableUpdateCheck;
	public static boolean enableSound = true;
	public static boolean enableMinigame = true;
	public static boolean enableChat;
	public static boolean enableTournament;
	public static boolean enableTestServer;
	public static boolean enableInvite;
	public static boolean enableLeaderboard;
	public static boolean enableShop;
	public static boolean enableLoadImages;
	public static boolean enableMaintenance;
	public static boolean enableTransfer;
	public static boolean hasRefCode;
	/**
	 * Only ids in this list are shown in the lobby, even when the server's game_view lists more.
	 */
	public static Array<Integer> enabledItems = new Array<Integer>();
	/** the games this client has a table for: the lobby shows those of the server's game_view list that are here */
	static {
		// Filled once, when the class loads, so readers see these ids from the start.
		for (int id : new int[] {0, 2, 3, 4, 5, 6, 7, 8, 10, 11, 12}) enabledItems.add(id);
	}
	public static a_2 pendingItems = new a_2();
}
