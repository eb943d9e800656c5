package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.SceneActor;
import com.engine.util.TypeCaster;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.screens.data.GameType;

/**
 * Player leave message handler. Disables the stand button and leaves the room for most reasons.
 */
class PlayerLeaveHandler implements ResultCallback<DataObject> {
	
	// The outer panel
	final InGamePanel panel;
    
	/**
	 * Default constructor
	 * @param panel the outer object
	 */
	PlayerLeaveHandler(final InGamePanel panel) {
		this.panel = panel;
	}
	
	/**
	 * Receieve data callback
	 * @param data new DataObject entry
	 */
	@Override
	public void onResult(final DataObject data) {
		// Acts only when the leave is for this panel's own seat. Other seats, or no seat held, are
		// ignored.
		if (panel.seatInfo != null && panel.seatInfo.getInt("seat") == data.getInt("seat")) {
	    	panel.seatInfo = null;
	    	final LoaderContext ctx = TypeCaster.cast(DataContainer.class, panel.group).getProperty(0, LoaderContext.class);
	    	final SceneActor standButton = TypeCaster.cast(SceneActor.class, ctx.getNodes().a("stand_button"));
	    	// Returns the stand button to the dimmed, unregistered state set in isEnabled.
	    	standButton.setRegistered(false);
	    	standButton.setColorAlpha(100);

            int reason = data.getInt("reason");
	    	// Here reasons 1 and 2 keep the player and every other reason, including 0, leaves. In
	    	// other games only 3 and 4 keep the player, and 1 and 2 leave.
	    	if (panel.roomInfo.id == GameType.__XOC_DIA__.id) {
	    		// Reasons 1 and 2 keep the player in the room
	    		switch (reason) {
	    		case 1:
	    		case 2:
	    			break;
	    		case 3:
	    			panel.enterRoom();
	    			break;
	    		default:
	    			panel.enterRoom();
	    			break;
	    		}
			} else {
	    		// Reasons 3 and 4 keep the player in the room
				switch (reason) {
				case 0:
					panel.enterRoom();
					break;
				case 3:
				case 4:
					break;
				case 5:
					panel.enterRoom();
					break;
				case 6:
					panel.enterRoom();
					break;
				case 7:
					panel.enterRoom();
					break;
				default:
					panel.enterRoom();
					break;
				}
	        }
	    }
	}
}
