/*
 * Routes alerts to one static AlertHandler. While handler is null, both calls do nothing and a
 * dialog's callback never runs.
 */
package com.game.net;

public class Alerts {

    public static AlertHandler handler;

    public static void showMessage(String message) {
        if (Alerts.handler != null) {
            Alerts.handler.showMessage(message);
        }
    }

    public static void showDialog(String message, String title, String positiveAction, Runnable callback) {
        if (Alerts.handler != null) {
            Alerts.handler.showDialog(message, title, positiveAction, callback);
        }
    }
}
