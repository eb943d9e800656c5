/*
 * Handles RoomInfoRequest replies that LobbyScreen2 routes to it by message code. A
 * "message_title" reply stores the admin message on the lobby and fades its text into two banners.
 * A "game_view" reply builds the game list: server game ids are filtered against
 * GameConfig.enabledItems, widgets of registered games not offered are removed, the parents of
 * offered widgets become slots, and the offered widgets are moved into those slots in turn with an
 * entry animation. Finally it schedules ArrowStateListener on the list view when the layout has
 * scroll arrows.
 */
package com.game.choiceroom;

import com.badlogic.gdx.utils.Array;
import com.app.callbacks.Callback;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.ScaleToAction;
import com.engine.actions.interval.SpawnAction;
import com.a.action.EaseOutAction;
import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.b.callback.ResultCallback;
import com.b.model.BaseMessage;
import com.b.model.DataObject;
import com.b.model.GameConfig;
import com.b.model.RoomInfoRequest;
import com.game.screens.data.GameType;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.ResourceActor;
import com.app.scene.TextLayout;

class LobbyMessageHandler
    implements ResultCallback {
    final LobbyScreen2 owner;
    LobbyMessageHandler(LobbyScreen2 o) {
        super();
        owner = o;
    }

    public void handleMessage(BaseMessage baseMsg) {
        // The null check skips messages that cannot be cast to RoomInfoRequest; replies with any
        // name other than the two below are also ignored.
        RoomInfoRequest lobbyInfo = (RoomInfoRequest)TypeCaster.cast(RoomInfoRequest.class, baseMsg);
        if(lobbyInfo != null) {
            LoaderContext userData = TypeCaster.cast(DataContainer.class, owner.root).getProperty(0, LoaderContext.class);
            if(lobbyInfo.name.compareTo("message_title") == 0) {
                // Kept on the lobby so LinkAdListener can later read its "link_ad" entry; a later
                // reply replaces it.
                owner.adminMessage = new DataObject(lobbyInfo.info);
                TextLayout advertise = TypeCaster.cast(TextLayout.class, userData.getRootGroup().getActor("advertise_text"));
                advertise.setText(0, owner.adminMessage.getString("admin_mesage"));
                // Both banners get the same text and the same 0.25 s fade in.
                advertise.setVisible(true);
                advertise.setTimeScale(0);
                advertise.addAction(FadeInAction.fadeIn(0.25F));
                TextLayout advertiseAct2 = TypeCaster.cast(TextLayout.class, userData.getRootGroup().getActor("advertise_text_2"));
                advertiseAct2.setText(0, owner.adminMessage.getString("admin_mesage"));
                advertiseAct2.setVisible(true);
                advertiseAct2.setTimeScale(0);
                advertiseAct2.addAction(FadeInAction.fadeIn(0.25F));
            } else if(lobbyInfo.name.compareTo("game_view") == 0) {
                Actor loadingViewAct = (Actor) userData.getRootGroup().getActor("loading_game_view");
                if(loadingViewAct != null) loadingViewAct.setVisible(false);
                // gameLoaded stays true from the first game_view reply on; only init sets it
                // false.
                owner.gameLoaded = true;
                // hot_game is optional: if reading it throws, taiXiuArr stays null and no hot
                // icons are shown.
                Array taiXiuArr = null;
                try {
                    taiXiuArr = new Array(lobbyInfo.info.getStringArray("hot_game"));
                }
                catch(Exception baseMsg2) {
                }
                // Keeps server order and only ids also in GameConfig.enabledItems: server [3, 5,
                // 9] with enabled [5, 3] gives [3, 5].
                Array gameArr = new Array(lobbyInfo.info.getIntArray("game"));
                Array gameAvailables = new Array();
                for(int i = 0; i < gameArr.size; ++i) {
                    int gameId = ((Number)gameArr.get(i)).intValue();
                    for(int j = 0; j < GameConfig.enabledItems.size; ++j) {
                        Object o = GameConfig.enabledItems.get(j);
                        if(gameId == ((Integer)o).intValue()) {
                            gameAvailables.add(gameId);
                            break;
                        }
                    }
                }
                // First pass over every registered GameType: widgets of types not offered are
                // detached and removed by name, and for offered types the widget's parent is
                // collected once as a slot, in registry order.
                Array gameTypes = GameType.getRegistry();
                Array gameWidgetHotAvailables = new Array();
                for(int j = 0; j < gameTypes.size; ++j) {
                    GameType gameType = (GameType) gameTypes.get(j);
                    boolean available = false;
                    for(int k = 0; k < gameAvailables.size; ++k) {
                        if(gameType.id == ((Number)gameAvailables.get(k)).intValue()) {
                            available = true;
                            break;
                        }
                    }
                    if(!available && owner.gameWidgetNames.d(gameType.id)) {
                        if(userData.getRootGroup().getActor((String) owner.gameWidgetNames.a(gameType.id)) != null) {
                            ((Actor)userData.getRootGroup().getActor((String) owner.gameWidgetNames.a(gameType.id))).remove();
                            userData.getRootGroup().removeChildByName((String) owner.gameWidgetNames.a(gameType.id));
                        }
                    } else if(available && owner.gameWidgetNames.d(gameType.id) && userData.getRootGroup().getActor((String) owner.gameWidgetNames.a(gameType.id)) != null) {
                        Actor widget = ((Actor)userData.getRootGroup().getActor((String) owner.gameWidgetNames.a(gameType.id))).getParent();
                        boolean containWidget = false;
                        // Compared by identity, so several widgets sharing one parent yield a
                        // single slot.
                        for(Object candidate : gameWidgetHotAvailables) {
                            if((Actor) candidate == widget) {
                                containWidget = true;
                                break;
                            }
                        }
                        if(!containWidget) gameWidgetHotAvailables.add(widget);
                    }
                }
                // Index of the next slot; widgets go round the slots, so 5 offered games over 3
                // slots land in slots 0, 1, 2, 0, 1.
                int gameWidgetAvailablesCounter = 0;
                // Second pass follows gameAvailables order, so the server's order decides which
                // slot each widget gets.
                for(int j = 0; j < gameAvailables.size; ++j) {
                    GameType gameType = null;
                    for(int k = 0; k < gameTypes.size; ++k) {
                        if(((GameType) gameTypes.get(k)).id == ((Number) gameAvailables.get(j)).intValue()) {
                            gameType = (GameType) gameTypes.get(k);
                            break;
                        }
                    }
                    if(gameType != null && owner.gameWidgetNames.d(gameType.id)) {
                        if(userData.getRootGroup().getActor((String) owner.gameWidgetNames.a(gameType.id)) != null) {
                            Actor imgName = (Actor) userData.getRootGroup().getActor((String) owner.gameWidgetNames.a(gameType.id));
                            boolean isHot = false;
                            if(taiXiuArr != null) {
                                for(Object s : taiXiuArr) {
                                    // hot_game entries are strings and are compared as parsed
                                    // integers.
                                    if(Integer.valueOf((String) s).intValue() == gameType.id) {
                                        isHot = true;
                                        break;
                                    }
                                }
                            }
                            if(isHot) {
                                try {
                                    // A widget without a hoticon, or any failure finding it, just
                                    // leaves the icon hidden.
                                    Actor hotImage = (Actor) TypeCaster.cast(DataContainer.class, imgName).getProperty(0, LoaderContext.class).getRootGroup().getActor("hoticon");
                                    hotImage.setVisible(true);
                                }
                                catch(Exception imgName2) {
                                }
                            }
                            Actor groupGameWidget = (Actor) gameWidgetHotAvailables.get(gameWidgetAvailablesCounter);
                            // The widget is detached from where it is before being added to its
                            // slot.
                            imgName.remove();
                            groupGameWidget.addActor(imgName);
                            // Fades in over 0.2 s while scaling to 1.0 with an ease-out, both at
                            // once.
                            imgName.addAction(SpawnAction.spawn(new Callback[]{FadeInAction.fadeIn(0.2F), EaseOutAction.wrap(ScaleToAction.scaleTo(0.2F, 1.0F))}));
                            if(++gameWidgetAvailablesCounter == gameWidgetHotAvailables.size) gameWidgetAvailablesCounter = 0;
                        }
                    }
                }
                // Arrows are optional in the layout; the right arrow and list view are only looked
                // up when left_arrow exists.
                if(userData.getRootGroup().getActor("left_arrow") != null) {
                    Actor leftArrow = (Actor) userData.getRootGroup().getActor("left_arrow");
                    Actor rightArrow = (Actor) userData.getRootGroup().getActor("right_arrow");
                    ResourceActor gameListView = (ResourceActor) TypeCaster.cast(ResourceActor.class, userData.getRootGroup().getActor("lobby_list_view_game"));
                    // Scheduled on the list view under the name "arrow_state"; the listener holds
                    // the list view and both arrows.
                    gameListView.schedule(new ArrowStateListener(this, gameListView, leftArrow, rightArrow), "arrow_state");
                }
            }
        }
    }

    @Override
    public void onResult(Object arg) {
        // Called with any message whose code matches RoomInfoRequest's, as registered in
        // LobbyScreen2.init.
        handleMessage((BaseMessage) arg);
    }
}
