package com.game.choiceroom;

import com.badlogic.gdx.utils.a_2;
import com.ui.events.NamedValue;
import com.ui.events.SlotState;
import com.ui.listeners.Plugin;
import com.a.i.widget.TouchActor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;

/**
 * Handles the back button click.
 * @see Plugin
 */
class KeyboardEventListener extends Plugin {
    
    // The outer panel
	final InGamePanel panel;
	
	/**
	 * Default constructor
	 * @param panel the panel that attached the plugin
	 * @param id the plugin id
	 */
	KeyboardEventListener(final InGamePanel panel, final String id) {
		super(id);
		this.panel = panel;
	}
	
	/**
	 * Key event callback; key code 4 or 67 triggers the back button
	 * @param msg the event
	 */
	@Override
	public void apply(final NamedValue msg) {		
		final SlotState slotState = TypeCaster.cast(SlotState.class, msg.data);
		// Fires only for key 4 or 67 with occupied false. It reuses the back listener, so its
		// animation guard also applies to keys.
		if (slotState != null && (slotState.index == 4 || slotState.index == 67) && !slotState.occupied) {
    		panel.backTouch.onEvent(null, TouchPhase.END);
		}
	}
	
	/**
	 * Collect targets from the panel's group
	 */
	@Override
	public void applyArray(final a_2 handlers) {
		((TouchActor)panel.group).applyArray(handlers);
	}
	
	/**
	 * Ready state of the panel's group
	 */
	@Override
	public boolean isReady() {
		// Mirrors the panel group's active state.
		return ((TouchActor)panel.group).isActive();
	}
	
}
