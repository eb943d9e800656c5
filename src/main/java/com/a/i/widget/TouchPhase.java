package com.a.i.widget;

/**
 * Touch event type
 */
public enum TouchPhase {
	/**
	 * BEGAN on a hit, MOVE on drag, END on release over a pressed actor, otherwise CANCEL.
	 */
	BEGAN, MOVE, END, CANCEL;
}
