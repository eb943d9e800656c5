/*
 * Mutable rectangle of integer edges, passed to the tile placement calls.
 */
package com.ui.events;

public class IntRect {
	public int left;
	public int right;
	public int top;
	public int bottom;
}
