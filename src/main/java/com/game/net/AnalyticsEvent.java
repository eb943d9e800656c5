package com.game.net;

import java.util.HashMap;

public class AnalyticsEvent {
    public boolean success = false;
    public double amount = 0;
    public String name;
    public double weight;
    public HashMap params;
    public HashMap extras = new HashMap();
}
