/*
 * Routes table messages from the shared client to small handler objects, which read and write this
 * panel's state and then call the optional listener. That state is seat (-1 when unseated), hostId
 * (-1 when unknown) and betOpen. onMessage chooses a handler by the request name and passes it the
 * request's info. The panel joins ClientHolder's listeners on attach and leaves on dispose.
 */
package com.game.screens.choiceroom.table;

import com.badlogic.gdx.utils.aq;
import com.engine.util.ActionMessage;
import com.engine.util.TypeCaster;
import com.b.callback.ResultCallback;
import com.b.model.RoomInfoRequest;
import com.game.client.ClientHolder;
import com.game.screens.nodes.NodeView;

public class TablePanel extends NodeView
{
    TableListener listener;
    int seat;
    int hostId;
    boolean betOpen;
    aq handlers = new aq();
    
    /**
     * Resets seat, host, betting flag and listener, then fills handlers again. The handler fields
     * it uses are already built, because their initializers run during construction before create
     * calls this method.
     */
    @Override
    public boolean isEnabled()
    {
        super.isEnabled();
        
        betOpen = false;
        seat = -1;
        hostId = -1;
        listener = null;
        
        // These string keys are the names that onMessage later passes to handlers.a as info.name.
        handlers.a("deal_card", betStartHandler);
        handlers.a("table_info", noopHandler);
        handlers.a("start_bet_money", roundStartHandler);
        handlers.a("update_host", hostChangeHandlerB);
        handlers.a("update_master", hostChangeHandler);
        handlers.a("new_player", hostChangeHandlerC);
        handlers.a("player_seat", seatHandler);
        handlers.a("new_match", betResultHandler);
        handlers.a("player_leave", playerLeaveHandler);
        handlers.a("reset_match", betEndHandler);
        
        return true;
    }
    
    private ResultCallback betStartHandler = new BetStartHandler(this);
    private ResultCallback hostChangeHandler = new HostChangeHandler(this);
    private ResultCallback hostChangeHandlerB = new HostChangeHandlerB(this);
    private ResultCallback hostChangeHandlerC = new HostChangeHandlerC(this);
    private ResultCallback seatHandler = new SeatHandler(this);
    private ResultCallback noopHandler = new NoopHandler(this);
    private ResultCallback roundStartHandler = new RoundStartHandler(this);
    private ResultCallback betResultHandler = new BetResultHandler(this);
    private ResultCallback playerLeaveHandler = new PlayerLeaveHandler(this);
    private ResultCallback betEndHandler = new BetEndHandler(this);
    
    public static TablePanel create()
    {
        TablePanel panel = new TablePanel();
        panel.isEnabled();
        return panel;
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public void onMessage(ActionMessage event, Object data)
    {
        RoomInfoRequest info = (RoomInfoRequest) TypeCaster.cast(RoomInfoRequest.class, data);
        
        // Data that does not cast to RoomInfoRequest, or a name for which handlers.a gives null,
        // is ignored.
        if (info != null)
        {
            ResultCallback handler = (ResultCallback)handlers.a(info.name);
            if (handler != null)
                handler.onResult(info.info);
        }
    }
    
    public void setListener(TableListener listener)
    { this.listener = listener; }
    
    @Override
    public void onAttach()
    {
        // Registration goes both ways: this panel listens to ClientHolder, and ClientHolder is
        // added as this node's listener. dispose undoes both.
        super.onAttach();
        ClientHolder.getInstance().addListener(this);
        addListener(ClientHolder.getInstance());
    }
    
    @Override
    public void dispose()
    {
        super.dispose();
        ClientHolder.getInstance().removeListener(this);
        removeListener(ClientHolder.getInstance());
    }
}
