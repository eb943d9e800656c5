/*
 * Receives each touch phase together with the emitting actor.
 */
package com.a.i.widget;

public interface TouchListener {
	void onTouch(Object emitter, TouchPhase type);
}
