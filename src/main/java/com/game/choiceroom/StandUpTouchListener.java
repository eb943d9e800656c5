/*
 * Handles a stand-up tap for a seated player. When allowed, it sends a game.stand_up request and
 * closes the button bar, keeping the player in the room.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.SceneActor;
import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.b.model.RoomInfoRequest;

/**
 * Stand up touch listener. Stands up from the current position. Does not exit the room.
 */
class StandUpTouchListener implements TextListener {
	// The outer panel
	final InGamePanel panel;
    
	/**
	 * Default constructor
	 * @param panel the outer object
	 */
	StandUpTouchListener(final InGamePanel panel) {
		this.panel = panel;
	}
	
	/**
	 * Touch handler 
	 */
	@Override
    public void onEvent(Object emitter, TouchPhase phase) {
		// Nothing happens without seatInfo. PlayerSeatHandler sets it when can_seat is 1, and
		// PlayerLeaveHandler clears it when this seat leaves.
		if (phase == TouchPhase.END && panel.seatInfo != null) {
            final LoaderContext ctx = TypeCaster.cast(DataContainer.class, panel.group).getProperty(0, LoaderContext.class);
            SceneActor buttonBar = TypeCaster.cast(SceneActor.class, ctx.getNodes().a("button_bar"));
            if (buttonBar.getActionCount() == 0) {	                    						
				// A missing listener counts as permission. Whether the action is allowed or
				// refused, the bar is closed afterwards.
				if ((panel.listener != null && panel.listener.canStandUp()) || panel.listener == null) {
					// Stand up
	            	if (panel.listener != null)
	            		panel.listener.onStandUp();
	            	
	        		RoomInfoRequest request = new RoomInfoRequest();
	    			request.name = "game.stand_up";
	    			request.isReady = true;
	    			// seatInfo is left in place here. It stays until a player_leave message for
	    			// this seat reaches PlayerLeaveHandler.
	    			panel.sendRequest(request);
		    		
		    		panel.closeTouch.onEvent(null, TouchPhase.END);
				} else {
					panel.closeTouch.onEvent(null, TouchPhase.END);
				}
			}
		}
	}
}
