package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.SceneActor;
import com.app.scene.TextListener;
import com.engine.actions.Action;
import com.engine.actions.basic.LoopAction;
import com.engine.actions.timed.FadeInAction;
import com.engine.actions.timed.FadeOutAction;
import com.engine.actions.timed.SequenceAction;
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
            if (buttonBar.getActionCount() == 0) {
            	buttonBar.stopAllActions();
            	if (panel.standing) {
            		buttonBar.runAction(SequenceAction.create(new Action[]{FadeOutAction.create(0.15f), LoopAction.create()}));
            	} else {
            		buttonBar.setColorAlpha(0);
            		buttonBar.setVisible(true);
            		buttonBar.runAction(FadeInAction.create(0.15f));
            	}
            	if (panel.listener != null)
            		panel.listener.onStandChanged(panel.standing);
            	
            	panel.standing = !panel.standing;
            }                    
    	}
	}
	
}
