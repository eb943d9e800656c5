/*
 * Declares where Alerts sends short messages and titled dialogs.
 */
package com.game.net;

public interface AlertHandler {
    void showMessage(String message);
    void showDialog(String message, String title, String positiveAction, Runnable callback);
}
