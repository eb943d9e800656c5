/*
 * Starts a new round. It sets the phase, clears the info panel and the table, and plays the bat
 * animation with a ShuffleAnimation that shakes bat and dia. It then restarts the countdown from
 * the reply's time and refreshes the dealer buttons.
 */
package com.b.f.p.xocdia;

import com.app.ui.Actor;
import com.app.scene.DataContainer;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.actions.LoaderContext;
import com.engine.util.TypeCaster;

class NewMatchHandler implements ResultCallback {

    final XocDiaTable table;

    NewMatchHandler(XocDiaTable table) {
        this.table = table;
    }

    @Override
    public void onResult(Object result) {
        handleNewMatch((DataObject) result);
    }

    public void handleNewMatch(DataObject data) {
        table.state = GamePhase.__XD_NEW_MATCH__;
        table.infoPanel.reset();
        table.resetTable();

        LoaderContext context = (LoaderContext) TypeCaster.cast(
                DataContainer.class, table.group).getProperty(0, LoaderContext.class);
        Actor batView = (Actor) context.getRoot().findActor("bat");
        Actor diaView = (Actor) context.getRoot().findActor("dia");

        // ShuffleAnimation is given both views so it can queue a shake on each; bat is passed to
        // removeActor right after playAnimation returns.
        table.playAnimation(batView, 11, 7, false, null, 0.3f,
                new ShuffleAnimation(this, batView, diaView));
        table.removeActor(batView);

        table.resultPanel.setCountdown(data.getInt("time"));
        table.updateDealerButtons();
    }
}
