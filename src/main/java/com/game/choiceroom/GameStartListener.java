/*
 * Handles the game-start result for a TableScreen by marking the room ready and hiding the start
 * button. It also hides the status text when the player has a seat. onResult casts the result to a
 * DataObject and passes it to onGameStart.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class GameStartListener implements ResultCallback
{
	final TableScreen room;
	GameStartListener(TableScreen room)
	{
		this.room = room;
	}
	
	@Override
	public void onResult(Object result)
	{
		DataObject msg = (DataObject)result;
		onGameStart(msg);
	}
	
	public void onGameStart(DataObject msg)
	{
		room.ready = true;
		DataContainer container = TypeCaster.cast(DataContainer.class,room.group);
		LoaderContext loader = container.getProperty(0,LoaderContext.class);
			Actor start = (Actor)loader.getActors().get("start_button");
		start.setVisible(false);
		
		// A negative mySeat leaves the status text as it was.
		if(room.mySeat >= 0)
		{
			Actor text = (Actor)loader.getActors().get("text");
			text.setVisible(false);
		}
	}
}
