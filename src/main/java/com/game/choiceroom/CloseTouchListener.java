/*
 * Hides the button bar when a touch ends, without leaving the room. The leave and stand-up
 * listeners also call this directly to dismiss the bar after their own work.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.SceneActor;
import com.app.scene.TextListener;
import com.app.callbacks.Callback;
import com.engine.actions.interval.FadeOutAction;
import com.engine.actions.interval.HideAction;
import com.engine.actions.interval.SequenceAction;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;

/**
 * Close touch listener. Closes the button bar. Does not exit the room.
 */
class CloseTouchListener implements TextListener {
	
	// The outer panel
	final InGamePanel panel;
    
	/**
	 * Default constructor
	 * @param panel the outer object
	 */
	CloseTouchListener(final InGamePanel panel) {
		this.panel = panel;
	}
	
	/**
	 * Touch handler 
	 */
	@Override
	public void onEvent(Object emitter, TouchPhase phase) {
		if (phase == TouchPhase.END) {
        	final LoaderContext ctx = TypeCaster.cast(DataContainer.class, panel.group).getProperty(0, LoaderContext.class);
            SceneActor buttonBar = TypeCaster.cast(SceneActor.class, ctx.getNodes().a("button_bar"));
            // This is the same guard as the back toggle: while a fade is running, nothing happens,
            // and onClose is not called either.
            if (buttonBar.getActionCount() == 0) {
            	if (panel.listener != null)
            		panel.listener.onClose();
                        		
            	buttonBar.stopAllActions();
            	
            	// Only a shown bar is faded out and marked hidden. If the bar is already hidden,
            	// the listener still gets onClose, but the bar and the flag stay as they are.
            	if (panel.standing) {
                	buttonBar.addAction(SequenceAction.sequence(new Callback[]{FadeOutAction.fadeOut(0.15f), HideAction.hide()}));
            		panel.standing = false;
            	}
            }
		}
	}

}
