// Stand-in for libGDX's Application: the log and the application's type.
package com.badlogic.gdx;

public class Application {
    protected int logLevel = 2;
    protected final b_2 type;

    public Application(b_2 type) { this.type = type; }

    public void log(String tag, String message) { if (logLevel >= 2) System.out.println(tag + ": " + message); }
    public void setLogLevel(int level) { logLevel = level; }
    public int getLogLevel() { return logLevel; }
    /** getType */
    public b_2 d() { return type; }

    private final java.util.HashMap<String, Preferences> preferences = new java.util.HashMap<String, Preferences>();
    /**
     * Values live only in memory for the run, unlike libGDX, which stores them persistently.
     */
    public Preferences getPreferences(String name) { return preferences.computeIfAbsent(name, n -> new Preferences()); }
}
