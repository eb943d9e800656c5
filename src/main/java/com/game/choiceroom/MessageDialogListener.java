/*
 * Handles the OK touch of MessageDialog2: when the touch ends, it runs the dialog's onFinish if
 * one is set, and only then removes the dialog from its parent.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class MessageDialogListener implements TextListener {	
	final MessageDialog2 outer;
	MessageDialogListener(MessageDialog2 outer)
	{
		this.outer = outer;
	}
	
    @Override
    public void onEvent(Object entity, TouchPhase phase) {
        if( phase == TouchPhase.END )
        {
        	if(outer.onFinish != null) outer.onFinish.run();
        	outer.removeFromParent(true);        	
        }
    }
}
