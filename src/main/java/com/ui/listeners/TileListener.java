/*
 * Receives array data and requests to place or remove tiles for a rectangle and index, with
 * canPlaceTile as the check.
 */
package com.ui.listeners;

import com.badlogic.gdx.utils.a_2;
import com.ui.events.IntRect;

public interface TileListener {
	void applyArray(a_2 array);
	boolean canPlaceTile(IntRect rect, int index);
	void placeTile(IntRect rect, int index);
	void removeTile(IntRect rect, int index);
	boolean isActive();
}
