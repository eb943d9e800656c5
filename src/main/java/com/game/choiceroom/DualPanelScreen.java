/*
 * Switches between two child elements, "first" and "second", so that exactly one is visible, using
 * the "click" button inside the group. setGroup wires that button to a ToggleListener, and each
 * tap calls setShowFirst with the opposite flag.
 */
package com.game.choiceroom;

import com.engine.util.TypeCaster;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;
import com.app.ui.Actor;
import com.game.scene.SceneNode;
import com.game.actions.LoaderContext;

public class DualPanelScreen extends SceneNode {
    
	public static DualPanelScreen create() {
		DualPanelScreen result = new DualPanelScreen();
		result.isEnabled();
		return result;
	}
	
	private TextListener toggleListener = new ToggleListener(this);
	/**
	 * Read by ToggleListener to decide the next state; the default of true means the first tap
	 * selects "second".
	 */
	protected boolean showFirst = true;
	
	@Override
	public void setGroup(Actor group) {
		super.setGroup(group);
		LoaderContext rc = TypeCaster.<DataContainer>cast(DataContainer.class, this.group ).getProperty(0,LoaderContext.class);
        rc.getButtons().get("click").setListener(toggleListener);
	}
	
	public void setShowFirst(boolean value) {
		showFirst = value;
		// Without a group only the flag is stored.
		if (group != null) {
			LoaderContext rc = TypeCaster.<DataContainer>cast(DataContainer.class, group ).getProperty(0,LoaderContext.class);
			rc.getElements().get("first").setVisible(showFirst);
			rc.getElements().get("second").setVisible(!showFirst);
		}
	}

	public void setToggleActor(Actor actor) { setGroup(actor); }
}
