/*
 * Holds the fields of one tracked event. extras starts as an empty map, while params stays null
 * unless a subclass sets it.
 */
package com.game.net;

import java.util.HashMap;

public class AnalyticsEvent {
    public boolean success = false;
    public double amount = 0;
    public String name;
    public double weight;
    public HashMap<String, String> params;
    public HashMap<String, Object> extras = new HashMap<String, Object>();
}
