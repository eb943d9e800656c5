package com.game.phom.handler;

import com.game.phom.model.GameState;

import com.app.scene.DataContainer;
import com.app.ui.Actor;
import com.b.callback.ResultCallback;
import com.game.ui.board.data.ContextHolder;
import com.game.ui.board.data.Transform2D;
import com.game.screens.choiceroom.table.CardActor;
import com.b.model.DataObject;
import com.app.audio.SoundPlayer;
import com.game.actions.LoaderContext;
import com.engine.util.TypeCaster;

class GameStartHandler implements ResultCallback {
    final TalaCardTable screen;
    GameStartHandler(final TalaCardTable screen) {
        this.screen = screen;
    }
    
    public void onGameStart(DataObject object) {
        GameState tableState2;
        screen.chatBox.clearAll();
        if(screen.tableState2.waiting) {
            SoundPlayer.playSoundWithVolume("strings/sound.plist", "BAT_DAU_GAME", false, 1);
        }
        screen.tableState2.waiting = false;
        screen.tableState2.pendingData = null;
        screen.tableState2.discardCards.clear();
        screen.tableState2.turnPlayer.setCount(0);
        for(int i = 0; i < 52; i++) {
            CardActor card = (CardActor)screen.tableState.pending.get(Integer.valueOf(i));
            screen.removeItem(card.getGroup());
            card.getGroup().setVisible(false);
            card.setArrow(false);
            card.setMark(false);
            screen.addTransform(card.getGroup(), new Transform2D(0, 0, 0, 0, 0), false, null, -1, null);
        }
        screen.rearrangeSeats();
        for(int i = 0; i < 4; i++) {
            ContextHolder player = screen.getSeatPlayer(i);
            if(player != null) {
                screen.placeItem((Actor) player.context.getGroup(), i, 0, false);
                player.view.put("tala_player_state", Integer.valueOf(1));
            }
        }
        if((screen.tableState.selectedIndex > 0 && screen.tableState.selectedIndex != screen.tableState.hostId) || screen.tableState.selectedIndex < 0) {
            screen.gameCenterView.setCountdown(15000);
            ((Actor)((LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, screen.group)).getProperty(0, LoaderContext.class)).getRoot().findActor("begin_text")).setVisible(true);
        }
        tableState2 = screen.tableState2;
        tableState2.labels.clear();
    }

    @Override
    public void onResult(Object object) {
        onGameStart((DataObject) object);
    }
}
