/*
 * Registered for "table_info" and ignores the content, although the cast in onResult(Object) still
 * throws ClassCastException if the message is not a DataObject.
 */
package com.game.screens.choiceroom.table;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class NoopHandler implements ResultCallback
{
    final TablePanel panel;
    
    NoopHandler(TablePanel panel)
    {
        this.panel = panel;
    }
    
    public void onResult(DataObject data)
    {
        
    }
    
    @Override
    public void onResult(Object message)
    {
        DataObject data = (DataObject)message;
        onResult(data);
    }
}
