package com.b.model;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.aq;

/** Data the lobby fetches once and shares: help texts by game, tariffs, the notice and status texts. */
public class GlobalData {
	public static aq<Integer, String> itemList = new aq<Integer, String>();
	public static ObjectMap<String, String> eventList = new ObjectMap<String, String>();
	public static String lastNotice = "";
	public static String lastStatus = "";
}
