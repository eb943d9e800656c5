/*
 * Handles touches on the chat's open button by showing the hidden "container" element and fading
 * it in over 0.2 seconds.
 */
package com.game.choiceroom;

import com.a.action.PowerAction;
import com.engine.actions.interval.FadeInAction;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;
import com.app.ui.Actor;
import com.game.actions.LoaderContext;

class ContainerShowListener implements TextListener {
	final ChatScreen chat;
	
	ContainerShowListener(ChatScreen chat) {
		this.chat = chat;
	}
    
	@Override
    public void onEvent(Object sender, TouchPhase phase) {
    	if (phase == TouchPhase.END) {
    		Actor container = TypeCaster.<DataContainer>cast(DataContainer.class,chat.group).getProperty(0,LoaderContext.class).getElements().get("container");
    		// Acting only when the container is hidden and idle keeps this from overlapping the
    		// close listener's fade-and-hide sequence.
    		if ((!container.isVisible())&&(container.getActionCount() == 0)) {
    			container.setVisible(true);
	    		// The alpha is reset to 0 before fading, so the fade-in always starts fully
	    		// transparent whatever alpha the last fade-out left.
	    		container.setColorAlpha(0);
	    		container.applyArray(
	    			PowerAction.wrap(
	    				FadeInAction.fadeIn(0.2f),
	    				1.5f
	    			)
	    		);
    		}
    	}
	}
}
