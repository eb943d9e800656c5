/*
 * Toggles the in-game button bar between shown and hidden with a 0.15-second fade when a touch
 * ends, and flips the panel's standing flag to match. KeyboardEventListener also calls it for key
 * codes 4 and 67.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.SceneActor;
import com.app.scene.TextListener;
import com.app.callbacks.Callback;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.FadeOutAction;
import com.engine.actions.interval.HideAction;
import com.engine.actions.interval.SequenceAction;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;

/**
 * Back touch listener. Toggles the button bar.
 */
class BackTouchListener implements TextListener {

	// The outer panel
	final InGamePanel panel;
    
	/**
	 * Default constructor
	 * @param panel the outer object
	 */
	BackTouchListener(final InGamePanel panel) {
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
            // This runs only while the bar has no actions running, so a tap or key press during a
            // fade is ignored instead of starting a second animation.
            if (buttonBar.getActionCount() == 0) {
            	buttonBar.stopAllActions();
            	if (panel.standing) {
            		buttonBar.addAction(SequenceAction.sequence(new Callback[]{FadeOutAction.fadeOut(0.15f), HideAction.hide()}));
            	} else {
            		// Alpha is reset before showing so that the fade-in starts from fully
            		// transparent rather than from the bar's previous opacity.
            		buttonBar.setColorAlpha(0);
            		buttonBar.setVisible(true);
            		buttonBar.addAction(FadeInAction.fadeIn(0.15f));
            	}
            	// The listener gets the value before the flip: true means the bar is about to
            	// hide, and false means it is about to show.
            	if (panel.listener != null)
            		panel.listener.onStandChanged(panel.standing);
            	
            	panel.standing = !panel.standing;
            }                    
    	}
	}
	
}
