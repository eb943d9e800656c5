/*
 * Keeps the vibrate and notification switches in one lazily made shared instance; both start on,
 * and the getters and setters only read and write them.
 */
package com.b.model;

/** The user's vibrate and notification switches. */
public class NotificationSettings {
	private static NotificationSettings instance;
	private boolean vibrate = true;
	private boolean notification = true;

	public static NotificationSettings getInstance() {
		if (instance == null) {
			instance = new NotificationSettings();
		}
		return instance;
	}

	public boolean isVibrate() { return vibrate; }
	public void setVibrate(boolean vibrate) { this.vibrate = vibrate; }
	public boolean isNotification() { return notification; }
	public void setNotification(boolean notification) { this.notification = notification; }
}
