/*
 * Returns the table to its initial phase on a reset message. It clears the table and the info
 * panel, sets the init state and hides the betting buttons; the reply's contents are not read.
 */
package com.b.f.p.xocdia;

import com.app.scene.DataContainer;
import com.app.ui.Actor;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.actions.LoaderContext;
import com.engine.util.TypeCaster;

class ResetTableHandler implements ResultCallback {

    final XocDiaTable table;

    ResetTableHandler(XocDiaTable table) {
        this.table = table;
    }

    @Override
    public void onResult(Object result) {
        handleResetTable((DataObject) result);
    }

    public void handleResetTable(DataObject data) {
        table.resetTable();
        table.infoPanel.reset();
        table.state = GamePhase.__XD_INIT__;

        LoaderContext context = (LoaderContext) TypeCaster.cast(
                DataContainer.class, table.group).getProperty(0, LoaderContext.class);
        // The buttons are hidden for every player, seated or not, unlike the bet-start path, which
        // checks the seat.
        Actor buttons = (Actor) context.getRoot().findActor("user_play_buttons");
        buttons.setVisible(false);
    }
}
