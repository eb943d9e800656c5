/*
 * Holds a count and four flags, all starting at zero or false, with no behaviour.
 */
package com.game.phom.model;

public class PlayerFlags {

	public PlayerFlags() {
	}
	public int count = 0;
	public boolean ready = false;
	public boolean visible = false;
	public boolean active = false;
	public boolean enabled = false;
}
