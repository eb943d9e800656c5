/*
 * Handles replies with BalanceRequest's code, which LobbyScreen2 routes here, by the room name in
 * cardCode. The lobby name triggers a user info request; the taiXiuRoomName room replaces the
 * lobby with a TaiXiuScreen, and any other name is ignored.
 */
package com.game.choiceroom;

import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.b.callback.ResultCallback;
import com.b.model.BalanceRequest;
import com.b.model.BaseMessage;
import com.b.model.GameConfig;
import com.b.model.RoomInfoRequest;
import com.game.scene.SceneNode;
import com.game.ui.minigame.taixiu.TaiXiuScreen;
import com.game.net.NetworkMonitor;
import com.game.net.ScreenState;
import com.game.actions.LoaderContext;

class TableJoinHandler
    implements ResultCallback {
    final LobbyScreen2 owner;

    TableJoinHandler(LobbyScreen2 o) {
        super();
        owner = o;
    }

    public void handleJoin(BaseMessage baseMsg) {
        BalanceRequest joinTableAck = (BalanceRequest)TypeCaster.cast(BalanceRequest.class, baseMsg);
        if(joinTableAck != null)
            if(joinTableAck.cardCode.compareTo(GameConfig.lobbyName) == 0)
                LoginManager.getInstance().requestUserInfo();
            else if(joinTableAck.cardCode.compareTo(GameConfig.taiXiuRoomName)
                == 0) {
                // Every lobby name entry is dropped so onAttach rejoins on return; --i revisits
                // the index after removeIndex, so [lobby, lobby, x] becomes [x] instead of
                // skipping the second.
                for(int i = 0; i < LoginManager.getInstance().items.size; ++i) {
                    if(((String) LoginManager.getInstance().items.get(i)).compareTo(GameConfig.lobbyName) == 0) {
                        LoginManager.getInstance().items.removeIndex(i);
                        --i;
                    }
                }
                // amount is kept as the lobby's timestamp and handed to the new screen.
                owner.timestamp = joinTableAck.amount;
                RoomInfoRequest taiXiuReq = new RoomInfoRequest();
                taiXiuReq.name = "taixiu.get_table_info";
                taiXiuReq.isReady = true;
                owner.send(taiXiuReq);
                TaiXiuScreen taiXiuScreen = TaiXiuScreen.create();
                taiXiuScreen.setTimestamp(owner.timestamp);
                // Screen swap in the same order as OpenLoginScreenListener: attach the new screen
                // to the parent, then release and detach the lobby, then set the network state.
                SceneNode parent = owner.getParent();
                parent.addChild(taiXiuScreen);
                parent.getGroup().addActor(taiXiuScreen.getGroup());
                LoaderContext.setMode(2);
                SceneManager.release(owner.getGroup());
                owner.getGroup().remove();
                owner.removeFromParent(true);
                NetworkMonitor.setState(ScreenState._IDLE);
            }
    }

    @Override
    public void onResult(Object arg) {
        handleJoin((BaseMessage) arg);
    }
}
