/*
 * Processes match information for a TableScreen. Each player's seat from list_players is appended
 * to room.seatIndexes. If the message also carries match_info, the room is marked ready, the start
 * button is hidden and the status text is shown.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.b.callback.ResultCallback;
import com.b.model.DataArray;
import com.b.model.DataObject;

class MatchStartListener implements ResultCallback
{
	final TableScreen room;
	MatchStartListener(TableScreen room)
	{
		this.room = room;
	}
	
	@Override
	public void onResult(Object result)
	{
		DataObject msg = (DataObject)result;
		onMatchInfo(msg);
	}
	
	public void onMatchInfo(DataObject msg)
	{
		DataContainer container = TypeCaster.cast(DataContainer.class,room.group);
		LoaderContext loader = container.getProperty(0,LoaderContext.class);
		// match_info is optional, but list_players is read without a check, so the message must
		// contain it.
		DataObject match_info = msg.hasKey("match_info") ? msg.getObject("match_info") : null;
		DataArray list_player = msg.getArray("list_players");
		for(int i = 0;i < list_player.size();i++)
		{
			// Seats are added to whatever seatIndexes already holds; nothing here clears it first.
			room.seatIndexes.add(list_player.getObject(i).getInt("seat"));
		}
		if(match_info != null)
		{
			Actor start_button = (Actor)loader.getActors().get("start_button");
			start_button.setVisible(false);
			Actor text = (Actor)loader.getActors().get("text");
			text.setVisible(true);
			
			room.ready = true;
		}
	}
}
