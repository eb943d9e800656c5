/*
 * Turns the chat box text into a HeartbeatRequest stamped with the chat screen's timestamp and the
 * current user's name, and passes it to the screen's onData on a touch end.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.app.scene.DataActor;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;
import com.game.screens.data.UserCache;
import com.b.model.HeartbeatRequest;
import com.game.actions.LoaderContext;

class SendMessageListener implements TextListener {
	final ChatScreen chat;
	
	SendMessageListener(ChatScreen chat) {
		this.chat = chat;
	}
    
	@Override
    public void onEvent(Object sender, TouchPhase phase) {
    	if (phase == TouchPhase.END) {
    		DataActor box = TypeCaster.<DataActor>cast(DataActor.class,TypeCaster.<DataContainer>cast(DataContainer.class,chat.group).getProperty(0,LoaderContext.class).getElements().get("box"));
    		String chatmessage = box.getText().trim();
    		// Blank or whitespace-only input sends nothing and leaves the box as it is.
    		if (chatmessage.length()>0) {
    			HeartbeatRequest startChat = new HeartbeatRequest(chat.timestamp);
    			startChat.name = new String( UserCache.userData.name );
    			// The trimmed message text is carried in the avatarUrl field.
    			startChat.avatarUrl = chatmessage;
    			chat.onData(startChat);
    			// The box is cleared only after the request has been handed to onData.
    			box.setValue("");
    		}
    	}
	}
}
