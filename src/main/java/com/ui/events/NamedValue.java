/*
 * A name with an attached data value and an enabled flag that starts false.
 */
package com.ui.events;

public class NamedValue {
	public String name;
	public Object data;
	public boolean enabled = false;
	public NamedValue(String name) {
		this.name = new String(name);
	}
}
