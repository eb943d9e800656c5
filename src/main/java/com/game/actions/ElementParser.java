package com.game.actions;

import com.app.ui.Actor;
import com.badlogic.gdx.utils.ca;
import com.game.constraint.Constraint;

/**
 * Reads one kind of layout element: creates its node, if it has one, and loads the element into it.
 */
public abstract class ElementParser {
	// fill_parent takes effect on the second pass over the same actor (SizeModeHandler)
	static int lastFillParentHash;
	static boolean fillParentSeen;
	static boolean fillParentApplied;

	public final LoaderContext loaderContext;

	public ElementParser(LoaderContext ctx) {
		this.loaderContext = ctx;
	}

	public abstract Actor createNode(ca element);

	/** element: the element read; context: the element it stands in; actor: the node it applies to; hierarchy: the layout's root. */
	public abstract void load(ca element, ca context, Actor actor, Actor hierarchy);

	public void addConstraint(Constraint constraint) {
		LoaderContext.constraints.a(constraint);
	}
}
