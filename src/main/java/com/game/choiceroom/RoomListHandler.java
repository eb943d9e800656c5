/*
 * Handles the room-list result from the server. The table object is kept on the owning screen, the
 * bet filters are rebuilt from "list_table_fee", the cached user money is refreshed, and each
 * "list_rooms" item becomes a RoomData. The filled list is not applied here: it goes to a
 * ListUpdateTask that runs through an action on the owner's group, so the owner's tableData and
 * betFilters are already updated by the time that task runs.
 */
package com.game.choiceroom;

import com.badlogic.gdx.utils.a_2;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.RunAction;
import com.engine.actions.interval.SequenceAction;
import com.b.callback.ResultCallback;
import com.b.model.AssetLoader;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.b.model.NumberFormatter;
import com.game.screens.data.UserCache;

class RoomListHandler implements ResultCallback
{
    final ChoiceRoomScreen owner;
    
    RoomListHandler(ChoiceRoomScreen owner)
    {
        this.owner = owner;
    }
    
    public void applyRoomList(DataObject table)
    {
        owner.tableData = table;
        a_2 fees = table.getIntArray("list_table_fee");
        
        owner.betFilters.d();
        
        FilterEntry all_bet = new FilterEntry();
        // An amount of -1 marks the catch-all filter, so it cannot clash with a real fee; it is
        // passed to betFilters.a before any fee entry.
        all_bet.amount = -1;
        all_bet.label = AssetLoader.loadPlistFile("strings/choiceroom.plist").getString("BET_TOP_ALL");
        owner.betFilters.a(all_bet);
        
        for (int i=0; i<fees.b; ++i)
        {
            FilterEntry entry = new FilterEntry();
            // Each fee is read as a Number and narrowed to int, and its label is NumberFormatter's
            // short form rather than the raw figure.
            entry.amount = ((Number)fees.a(i)).intValue();
            entry.label = NumberFormatter.formatShort(entry.amount);
            owner.betFilters.a(entry);
        }
        
        // When getLong throws, for example because the result has no money, the exception is
        // dropped and the cached money keeps its previous value.
        try
        {
            UserCache.userData.money = table.getLong("money");
        }
        catch(Exception ignore){}
        
        final a_2 bet_list = new a_2();
        
        DataArray rooms = table.getArray("list_rooms");
        for (int i=0; i<rooms.size(); ++i)
        {
            DataObject item = rooms.getObject(i);
            RoomData room = new RoomData();
                    
            if (item.hasKey("room_pass"))
                room.description = new String(item.getString("room_pass"));
            
            if (item.hasKey("is_lock"))
                room.locked = item.getBool("is_lock");
            
            if (item.hasKey("is_vip"))
                room.vip = item.getBool("is_vip");
            
            if (item.hasKey("max_player"))
                room.maxPlayers = item.getInt("max_player");
            
            if (item.hasKey("min_join_money"))
                room.timestamp = item.getInt("min_join_money");
            
            if (item.hasKey("number_players"))
                room.playerCount = item.getInt("number_players");
            
            if (item.hasKey("room_name"))
                room.roomName = new String(item.getString("room_name"));
            
            if (item.hasKey("table_fee"))
                room.tableFee = item.getInt("table_fee");
            
            if (item.hasKey("title"))
                room.title = String.valueOf(item.getInt("title"));
            
            if (item.hasKey("type"))
                room.index = item.getInt("type");
            
            bet_list.a(room);
        }

        // Wrapping the task in a sequence with a zero delay runs it through the group's action
        // system instead of inline in this callback.
        owner.group.addAction(SequenceAction.sequence(
                DelayAction.delay(0), 
                RunAction.run(
                        new ListUpdateTask(this, bet_list))));
    }
    
    @Override
    public void onResult(Object message)
    {
        // Any message that is not a DataObject throws ClassCastException here.
        DataObject table = (DataObject)message;
        applyRoomList(table);
    }
}
