package com.b.f.p.xocdia;

import com.b.callback.ResultCallback;
import com.b.model.AssetLoader;
import com.b.model.DataObject;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.ui.Actor;
import com.engine.util.TypeCaster;

class BanStartListener implements ResultCallback {

    final XocDiaTable owner;

    BanStartListener(XocDiaTable owner) {
        this.owner = owner;
    }

    /**
     * Switches the game state to {@link GamePhase#__XD_CHOICE_BAN_CUA__}, starts
     * the countdown when a time is given, stores the new host seat and, when the
     * local player holds the host seat, shows the host buttons.
     */
    public void onBanStart(DataObject data) {
        owner.state = GamePhase.__XD_CHOICE_BAN_CUA__;
        // Countdown and toast appear only when "time" is present; the phase and host id change
        // either way.
        if (data.hasKey("time")) {
            owner.resultPanel.startCountdown(data.getInt("time"));
            owner.toast.show(
                    AssetLoader.loadPlistFile("strings/xocdia.plist").getString("DOI_BAN_CUA"),
                    2.0f);
        }
        // Stored before the button check below, which compares the local seat against this host
        // id.
        owner.tableState.hostId = data.getInt("host_id");

        LoaderContext actor = (LoaderContext)
                ((DataContainer) TypeCaster.cast(DataContainer.class, owner.rootView))
                        .getProperty(0, LoaderContext.class);

        // Hide the play buttons and show the host buttons to the host.
        ((Actor) actor.getRoot().findByName("user_play_buttons")).setVisible(false);
        // The local seat must fall in [0, seatCount) as well as match the host id. A seat outside
        // that range never shows the host buttons.
        if (owner.tableState.mySeat >= 0
                && owner.tableState.mySeat < owner.seatCount
                && owner.tableState.mySeat == owner.tableState.hostId) {
            ((Actor) actor.getRoot().findByName("cai_buttons")).setVisible(true);
        }
    }

    @Override
    public void onResult(Object result) {
        // Any result that is not a DataObject throws ClassCastException here.
        onBanStart((DataObject) result);
    }
}
