/*
 * Forwards a table update reply, cast to DataObject, straight to the table's updateTable; a result
 * of any other type fails the cast.
 */
package com.b.f.p.xocdia;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class TableUpdateHandler implements ResultCallback {

    final XocDiaTable table;

    TableUpdateHandler(XocDiaTable table) {
        this.table = table;
    }

    @Override
    public void onResult(Object result) {
        handleTableUpdate((DataObject) result);
    }

    public void handleTableUpdate(DataObject data) {
        table.updateTable(data);
    }
}
