/*
 * Panel touch callbacks; canStandUp and canLeave gate those actions.
 */
package com.game.choiceroom;

public interface PanelListener {
    
	void onStandChanged(final boolean goneUp);
	
	void onClose();
	
	void onStandUp();
	
	boolean canStandUp();
	
	void onLeaveRequest();
	
	boolean canLeave();
}
