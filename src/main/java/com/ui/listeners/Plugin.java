/*
 * Named extension that accepts single named values or arrays and reports whether it is ready. The
 * constructor copies the name, so a null name throws.
 */
package com.ui.listeners;

import com.badlogic.gdx.utils.a_2;
import com.ui.events.NamedValue;

public abstract class Plugin {

	public String name;

	public abstract void apply(NamedValue value);
	public abstract void applyArray(a_2 array);
	public abstract boolean isReady();

	public Plugin(String name) {
		this.name = new String(name);
	}

};
