/*
 * Handles a leave tap. If the panel listener allows it, or no listener is set, it sends a
 * game.leave_room request. A seated player then only has the button bar closed; otherwise
 * enterRoom swaps in a new choice room screen.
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
 * Leave touch listener. Leaves the room.
 */
class LeaveTouchListener implements TextListener {
	
	// The outer panel
	final InGamePanel panel;
    
	/**
	 * Default constructor
	 * @param panel the outer object
	 */
	LeaveTouchListener(final InGamePanel panel) {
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
				// A missing listener counts as permission. When a listener refuses, the bar is
				// only closed.
				if ((panel.listener != null && panel.listener.canLeave()) || panel.listener == null) {
					// Leave
					if (panel.listener != null)
						panel.listener.onLeaveRequest();
					
	            	// Seat info means the player is seated, so the panel stays for now.
	            	// PlayerLeaveHandler later clears seatInfo and calls enterRoom for most reason
	            	// codes.
	            	if (panel.seatInfo != null) {
	            		RoomInfoRequest request = new RoomInfoRequest();
	        			request.name = "game.leave_room";
	        			request.isReady = true;
	        			panel.sendRequest(request);
	    	    		
	    	    		panel.closeTouch.onEvent(null, TouchPhase.END);
	            	} else {
	            		RoomInfoRequest request = new RoomInfoRequest();
	        			request.name = "game.leave_room";
	        			request.isReady = true;
	        			panel.sendRequest(request);
		    			
	                    // With no seat, the panel tears itself down right after sending the
	                    // request: enterRoom releases this panel and its parent screen.
	                    panel.enterRoom();
	            	}
				} else {
					panel.closeTouch.onEvent(null, TouchPhase.END);
				}
			}
		}
	}

}
