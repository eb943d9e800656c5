package com.app.scene;

import com.a.i.widget.TouchPhase;

/**
 * Generic listener interface
 ***/
public interface TextListener extends com.a.i.widget.TouchListener
{
	/**
	 * Touches arrive here too: the default onTouch forwards every call unchanged.
	 */
	void onEvent(Object source, TouchPhase flag);

	/** a touch listener too (the tables keep their touch nodes' listeners typed TouchListener) */
	default void onTouch(Object emitter, TouchPhase type) { onEvent(emitter, type); }



}
