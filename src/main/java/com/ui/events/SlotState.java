/*
 * Mutable pair of an occupied flag and an index.
 */
package com.ui.events;

public class SlotState {
	public boolean occupied;
	public int index;
}
