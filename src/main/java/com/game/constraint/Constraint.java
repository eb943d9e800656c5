/*
 * Base for rules that act on one Actor, held in view, whenever apply is called.
 */
package com.game.constraint;

import com.app.ui.Actor;

public abstract class Constraint {
	protected Actor view;
	
	public Constraint(Actor view) {
		this.view = view;
	}
	
	public Actor getView() {
		return view;
	}
	
	public abstract void apply(float deltaSeconds);
}
