package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.SceneActor;
import com.engine.util.TypeCaster;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;

/**
 * Player seat message handler. Enables the stand button.
 */
class PlayerSeatHandler implements ResultCallback<DataObject> {
	
	// The outer panel
	final InGamePanel panel;
    
	/**
	 * Default constructor
	 * @param panel the outer object
	 */
	PlayerSeatHandler(final InGamePanel panel) {
		this.panel = panel;
	}
	
	/**
	 * Receieve data callback
	 * @param data new DataObject entry
	 */
	@Override
	public void onResult(final DataObject data) {
        DataObject info = new DataObject(data);
		// Only can_seat 1 stores the seat and enables the stand button at full alpha. Any other
		// value leaves the earlier state as it was.
		if (info.getInt("can_seat") == 1) {
			panel.seatInfo = info;
	    	final LoaderContext ctx = TypeCaster.cast(DataContainer.class, panel.group).getProperty(0, LoaderContext.class);
	    	final SceneActor standButton = TypeCaster.cast(SceneActor.class, ctx.getNodes().a("stand_button"));
	    	standButton.setRegistered(true);
	    	standButton.setColorAlpha(255);
		}
	}
}
