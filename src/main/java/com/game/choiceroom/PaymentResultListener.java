package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import com.b.model.GameConfig;
import com.b.model.JoinRoomRequest;
import com.b.model.LeaveMode;
import com.engine.util.SceneManager;
import com.game.actions.LoaderContext;
import com.game.scene.SceneNode;
import com.game.screens.data.GameType;

/**
 * A game's icon in the lobby (missing from the first commit; written from its caller, LobbyScreen2):
 * once the server has named the games, a touch on Tai Xiu joins its room (TableJoinHandler opens it on
 * the answer); any other game opens its room and table chooser, ChoiceRoomScreen, in the lobby's place.
 */
class PaymentResultListener implements TextListener {
    final LobbyScreen2 owner;
    private final GameType gameType;

    PaymentResultListener(LobbyScreen2 owner, GameType gameType) {
        this.owner = owner;
        this.gameType = gameType;
    }

    @Override
    public void onEvent(Object source, TouchPhase phase) {
        if (phase != TouchPhase.END || !owner.gameLoaded)
            return;
        owner.currentGame = gameType;
        if (gameType.id == GameType.__TAI_XIU__.id) {
            JoinRoomRequest join = new JoinRoomRequest(LeaveMode.DEFAULT, -1, gameType.id);
            join.roomName = GameConfig.taiXiuRoomName;
            owner.send(join);
            return;
        }
        ChoiceRoomScreen choiceRoom = ChoiceRoomScreen.create(gameType);
        SceneNode parent = owner.getParent();
        parent.addChild(choiceRoom);
        parent.getGroup().addActor(choiceRoom.getGroup());
        SceneManager.release(owner.getGroup());
        owner.getGroup().remove();
        owner.removeFromParent(true);
        LoaderContext.setScreen(4);
    }
}
