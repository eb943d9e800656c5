/*
 * Runs the card table scene for one match. startMatch loads the table layout, wires the touch
 * areas to listener objects, builds the buttons, player seats and card actors, and maps server
 * message names to handler objects that each hold a reference back to this table. onMessage then
 * routes each incoming request by name to its handler. The handler reads and changes the shared
 * GameState in tableState2 and calls back into the placing methods here. create runs startMatch
 * right after construction, and the ClientHolder hookup happens later in onAttach and is undone in
 * dispose. Most methods near the end forward to inherited methods under other names.
 */
package com.game.phom.handler;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.aq;
import com.badlogic.gdx.utils.ca;
import com.b.callback.ResultCallback;
import com.game.client.ClientHolder;
import com.b.model.AssetLoader;
import com.b.model.RoomInfoRequest;
import com.game.net.Alignment;
import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.RemoveSelf;
import com.engine.actions.interval.ScaleToAction;
import com.engine.actions.interval.SequenceAction;
import com.a.action.EaseOutAction;
import com.app.core.GameApp;
import com.app.ui.Actor;
import com.a.i.widget.TouchPhase;
import com.widget.layout.LayoutGroup;
import com.widget.layout.Margin;
import com.engine.util.ActionMessage;
import com.engine.util.TypeCaster;
import com.game.choiceroom.PanelListener;
import com.game.screens.choiceroom.table.CardActor;
import com.game.screens.choiceroom.table.TableStatusView;
import com.game.ui.board.data.Transform2D;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.badlogic.gdx.utils.a_2;
import com.game.screens.choiceroom.table.PlayerPanel;
import com.game.screens.data.SeatInfo;
import com.b.f.g.events.CountdownLayer;
import com.game.phom.model.GameState;
import com.game.phom.model.PlayerFlags;
import com.game.phom.model.PlayerSeat;
import com.game.phom.model.TurnPhase;
import com.game.ui.board.data.ContextHolder;
import com.game.ui.board.data.Size;
import com.game.ui.board.data.ViewState;
import com.game.view.layout.placer.TableOverlay;
import com.game.view.layout.placer.TableScene;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.SceneActor;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;
import java.util.Iterator;

public class TalaCardTable extends TableScene implements PanelListener {
    TableOverlay chatBox;
    CountdownLayer gameCenterView;
    /**
     * Per-match game state, created in startMatch, so it is null until then. The handler and
     * listener objects read and change its phase, labels, pools and card grids.
     */
    GameState tableState2;
    Actor context; // the table's layout root, as its handlers read it
    /**
     * Maps a server message name to its ResultCallback. It is filled in startMatch and read by
     * onMessage.
     */
    aq listeners = new aq();
    /**
     * Package-visible because PhomShowListener and eatCard call it directly, besides its touch
     * area.
     */
    TextListener xepBaiListener = new MatchResolver(this);
    private TextListener anBaiListener = new EndRoundListener(this);
    private TextListener haPhomListener = new PhomShowListener(this);
    private TextListener bocBaiListener = new DrawCardListener(this);
    private TextListener danhBaiListener = new FightCardListener(this);
    private TextListener logicListener = new TouchStateListener(this);
    private TextListener seatListener = new ChooseSeatListener(this);
    /**
     * Each handler object gets this table at construction, so every handler shares tableState2 and
     * the placing methods.
     */
    private ResultCallback tableInfoHandler = new JoinRoomHandler(this);
    private ResultCallback fightHandler = new FightHandler(this);
    private ResultCallback fightTurnHandler = new TurnChangeHandler2(this);
    private ResultCallback drawListener = new DrawCardHandler(this);
    private ResultCallback playerEatHandler = new DiscardCardHandler(this);
    private ResultCallback newPlayerHandler = new RelayHandler(this);
    private ResultCallback playerSeatHandler = new SeatJoinHandler(this);
    private ResultCallback dealCardHandler = new DealCardsHandler(this);
    private ResultCallback newMatchHandler = new GameStartHandler(this);
    private ResultCallback resetMatchHandler = new TableResetHandler(this);
    private ResultCallback playerLeaveHandler = new PlayerLeaveHandler(this);
    private ResultCallback chooseSeatHandler = new SeatRequestHandler(this);
    private ResultCallback askVipHandler = new NoopTurnHandler(this);
    private ResultCallback updateHostHandler = new HostChangeHandler(this);
    private ResultCallback moveFightCardHandler = new MoveCardHandler(this);
    private ResultCallback requestShowPhomHandler = new PhomCheckHandler(this);
    private ResultCallback showPhomHandler = new ShowPhomHandler(this);
    private ResultCallback requestDepositHandler = new NoopHandler(this);
    private ResultCallback finishByUHandler = new PhomFinishHandler(this);
    private ResultCallback showDepositHandler = new DepositHandler(this);
    private ResultCallback finishMatchHandler = new GameResultHandler(this);
    private ResultCallback updateMoneyHandler = new MoneyUpdateHandler(this);
    private ResultCallback requestLeaveHandler = new NetworkEventListener(this);
    private ResultCallback finishShowPhomHandler = new TurnChangeHandler(this);
    private ResultCallback networkSlowHandler = new NoOpHandler(this);
    private ResultCallback newLevelHandler = new LevelUpdateHandler(this);
    private ResultCallback updateStateHandler = new PlayerStateHandler(this);

    /**
     * The table is fully built by startMatch before it is returned, but it only receives client
     * messages after onAttach.
     */
    public static TalaCardTable create(int mySeat) {
        TalaCardTable table = new TalaCardTable();
        table.startMatch(mySeat);
        return table;
    }

    /**
     * Card ids are col * 13 + row, as collectCards builds them, so id % 13 gives the row and id /
     * 13 gives the column. Fewer than three selected cards always gives false.
     */
    boolean canExtend(a_2<Integer> selected, int i) {
        boolean z = false;
        if (selected.size >= 3) {
            // When the first two selected ids share id % 13, i fits only if it shares that value
            // too. For example, selected {2, 15, 28} with i = 41 gives 2 each time and returns
            // true.
            if (((Integer) selected.get(0)).intValue() % 13 == ((Integer) selected.get(1)).intValue() % 13) {
                if (((Integer) selected.get(0)).intValue() % 13 == i % 13) {
                    z = true;
                }
            } else if (MathUtils.floor((float) (i / 13)) == MathUtils.floor((float) (((Integer) selected.get(0)).intValue() / 13))) {
                for (int i2 = 0; i2 < selected.size; i2++) {
                    if (Math.abs(((Integer) selected.get(i2)).intValue() - i) == 1) {
                        return true;
                    }
                }
                return z;
            }
        }
        return z;
    }

    /**
     * Scans selected in order and returns the position of the first element also found in
     * discardCards. The earliest selected index wins, and -1 means no element matched.
     */
    int findCandidateIndex(a_2<Integer> selected) {
        for (int i = 0; i < selected.size; i++) {
            for (int j = 0; j < tableState2.discardCards.size; j++) {
                if (selected.get(i) == tableState2.discardCards.get(j)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Walks the 13 x 4 grid in tableState2.seatCards from (row, col) and adds the id col * 13 +
     * row of each cell whose count equals index. Each recursive call keeps only the one direction
     * it came with, so every branch runs in a straight line. A direction is followed only while
     * that cell's matching flag is set, and the flag is cleared as it is used. Later walks
     * therefore cannot follow the same step again until something sets the flag back.
     */
    public void collectCards(int row, int col, a_2<Integer> selected, int index, boolean right, boolean bottom, boolean left, boolean top) {
        // Out-of-grid steps end the branch, so walks stop at row 0 and 12 and at column 0 and 3.
        if (row < 0 || row > 12 || col < 0 || col > 3) {
            return;
        }
        // The grid exists only after startMatch fills it with 13 rows of 4 PlayerFlags.
        if (((PlayerFlags) ((Array) tableState2.seatCards.get(row)).get(col)).count == index) {
            // For example, row 3 and column 1 give id 16.
            selected.add(Integer.valueOf((col * 13) + row));
            // The ready flag leads to row + 1, enabled to row - 1, active to col - 1 and visible
            // to col + 1.
            if (right && ((PlayerFlags) ((Array) tableState2.seatCards.get(row)).get(col)).ready) {
                ((PlayerFlags) ((Array) tableState2.seatCards.get(row)).get(col)).ready = false;
                collectCards(row + 1, col, selected, index, true, false, false, false);
            }
            if (left && ((PlayerFlags) ((Array) tableState2.seatCards.get(row)).get(col)).enabled) {
                ((PlayerFlags) ((Array) tableState2.seatCards.get(row)).get(col)).enabled = false;
                collectCards(row - 1, col, selected, index, false, false, true, false);
            }
            if (bottom && ((PlayerFlags) ((Array) tableState2.seatCards.get(row)).get(col)).active) {
                ((PlayerFlags) ((Array) tableState2.seatCards.get(row)).get(col)).active = false;
                collectCards(row, col - 1, selected, index, false, true, false, false);
            }
            if (top && ((PlayerFlags) ((Array) tableState2.seatCards.get(row)).get(col)).visible) {
                ((PlayerFlags) ((Array) tableState2.seatCards.get(row)).get(col)).visible = false;
                collectCards(row, col + 1, selected, index, false, false, false, true);
            }
            return;
        }
        // A non-matching cell ends a sideways walk, but a walk along the columns passes over it
        // and goes on to the next column, until it leaves the grid.
        if (bottom) {
            collectCards(row, col - 1, selected, index, false, true, false, false);
        }
        if (top) {
            collectCards(row, col + 1, selected, index, false, false, false, true);
        }
    }

    /**
     * Shows a result badge over the player at playerIndex and does nothing when no player is at
     * that seat.
     */
    public void showEmoteAnimation(int playerIndex, int place, boolean loser, boolean tron, int shootType, boolean denLang) {
        ContextHolder player = getSeatPlayer(playerIndex);
        if (player != null) {
            String region = "";
            // tron takes precedence over denLang, and denLang over place. shootType 1 and 4 pick
            // their own images, and any other value picks the plain one.
            if (tron) {
                switch (shootType) {
                    case 1:
                        region = "u_khan_small.png";
                        break;
                    case 4:
                        region = "u_tron_small.png";
                        break;
                    default:
                        region = "u_small.png";
                        break;
                }
            } else if (denLang) {
                region = "den_lang_small.png";
            } else if (place == 0) {
                region = "first.png";
            } else if (place == 1) {
                region = "second.png";
            } else if (place == 2) {
                region = "third.png";
            } else if (place >= 3 || place < 0) {
                region = loser ? "lowest.png" : "mom.png";
            }
            // The badge starts at the player's group position and runs two ScaleTo steps, (0.2,
            // 2.0) then (1.5).
            Actor chatActor = this.chatBox.showAnimation("atlas/animation.plist", region, player.context.getGroup().getPosition(), Alignment.CENTER, 0, SequenceAction.sequence(new Callback[]{ScaleToAction.scaleTo(0.2f, 2.0f), ScaleToAction.scaleTo(0.2f, 1.5f)}));
            final Actor source = player.context.getGroup();
            // Scheduled under the key "run" with the player's group as its source, so the badge is
            // tied to that group's actor while it lives.
            chatActor.schedule(new SyncPositionAction(this, chatActor, source), "run");
            // The badge removes itself after a 4.0 second delay.
            chatActor.addAction(SequenceAction.sequence(new Callback[]{DelayAction.delay(4.0f), RemoveSelf.removeSelf()}));
            // The local player also gets a second copy at Vector2.Zero, with an eased scale and
            // the same 4 second removal.
            if (playerIndex == this.tableState.mySeat) {
                this.chatBox.showAnimation("atlas/animation.plist", region, Vector2.Zero, Alignment.CENTER, 0, EaseOutAction.wrap(ScaleToAction.scaleTo(0.5f, 2.0f))).addAction(SequenceAction.sequence(new Callback[]{DelayAction.delay(4.0f), RemoveSelf.removeSelf()}));
            }
        }
    }

    /**
     * Shows a count popup over the player at index and does nothing when that seat has no player.
     * The long count is cast to int, so values beyond the int range wrap.
     */
    public void playEatAnimation(int index, long count) {
        ContextHolder player = getSeatPlayer(index);
        if (player != null) {
            // The same two-step scale as showEmoteAnimation is used.
            Actor chatActor = this.chatBox.showDelta((int) count, player.context.getGroup().getPosition(), Alignment.CENTER, 0, SequenceAction.sequence(new Callback[]{ScaleToAction.scaleTo(0.2f, 2.0f), ScaleToAction.scaleTo(0.2f, 1.5f)}));
            if (index == this.tableState.mySeat) {
                // For the local player the popup is placed in seat slot 5 rather than the player's
                // own index, with key 100 and the fade-in runnable. removeItem is then called on
                // it right after it is placed.
                showPlayerActor(chatActor, 5, 100, false, null, -1.0f, new FadeInRunnable(this, chatActor));
                removeItem(chatActor);
                return;
            }
            showPlayerActor(chatActor, index, 100, false, null, -1.0f, new FadeOutRunnable(this, chatActor));
            removeItem(chatActor);
        }
    }

    /**
     * Every incoming client message passes through here. Data that is not a RoomInfoRequest is
     * ignored.
     */
    @Override
    public void onMessage(ActionMessage id, Object data) {
        RoomInfoRequest request = (RoomInfoRequest) TypeCaster.cast(RoomInfoRequest.class, data);
        if (request != null) {
            // The lookup uses the short names registered in startMatch, such as "fight", and a
            // name with no entry is ignored.
            ResultCallback callback = (ResultCallback) this.listeners.a(request.name);
            if (callback != null) {
                // Handlers receive only the request's info object, not the whole request.
                callback.onResult(request.info);
            }
        }
    }

    /**
     * Slides or snaps the "bottom_bar" actor by changing its bottom margin. show uses the margin
     * from the layout's define_margin_bottom property, and hide uses minus the bar's height.
     */
    public void moveBottomBar(boolean show, boolean immediate) {
        SceneActor actor = (SceneActor) TypeCaster.cast(SceneActor.class, ((LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, this.group)).getProperty(0, LoaderContext.class)).getActors().a("bottom_bar"));
        // A slide still running under the key "move" is cancelled first, so only the latest call
        // moves the bar.
        actor.unscheduleByKey("move");
        float offset = 0.0f;
        if (show) {
            // The property is parsed with Float.parseFloat, so a missing or non-numeric value
            // throws.
            offset = Float.parseFloat(actor.getStringProperty("define_margin_bottom"));
        } else {
            // A negative margin equal to the bar's height places it just below its normal edge.
            // For example, a bar 80 high gets -80.
            offset = -actor.getSize().y;
        }
        // The immediate path sets the margin at once and re-lays out the parent, but only when the
        // parent is a LayoutGroup.
        if (immediate) {
            Margin margin = actor.getLayoutData().getMargin();
            margin.marginBottom = offset;
            actor.getLayoutData().setMargin(margin);
            LayoutGroup layoutGroup = (LayoutGroup) TypeCaster.cast(LayoutGroup.class, actor.getParent());
            if (layoutGroup != null) {
                layoutGroup.invalidateAndLayout();
                return;
            }
            return;
        }
        // The animated path hands the target offset to ValueSlideAction under the same "move" key
        // that the next call cancels.
        actor.schedule(new ValueSlideAction(this, actor, show, offset), "move");
    }

    /**
     * Builds the whole table and always returns true. The order matters: attachTable must set the
     * group before any lookup through the LoaderContext, and the buttons are stored in
     * tableState2.pool before eatCard or the handlers can fetch them.
     */
    public boolean startMatch(int mySeatIndex) {
        super.isEnabled();
        // A fresh GameState is created for each call, and its mySeat is the one setupSeats reads
        // later.
        this.tableState2 = new GameState();
        this.tableState2.mySeat = mySeatIndex;
        // Outgoing requests use names like "game.eat", while these keys are the names incoming
        // messages are matched against in onMessage.
        this.listeners.a("table_info", this.tableInfoHandler);
        this.listeners.a("fight", this.fightHandler);
        this.listeners.a("fight_turn", this.fightTurnHandler);
        this.listeners.a("draw", this.drawListener);
        this.listeners.a("player_eat", this.playerEatHandler);
        this.listeners.a("new_player", this.newPlayerHandler);
        this.listeners.a("player_seat", this.playerSeatHandler);
        this.listeners.a("deal_card", this.dealCardHandler);
        this.listeners.a("new_match", this.newMatchHandler);
        this.listeners.a("reset_match", this.resetMatchHandler);
        this.listeners.a("player_leave", this.playerLeaveHandler);
        this.listeners.a("choose_seat", this.chooseSeatHandler);
        this.listeners.a("ask_vip", this.askVipHandler);
        this.listeners.a("update_host", this.updateHostHandler);
        this.listeners.a("move_fight_card", this.moveFightCardHandler);
        this.listeners.a("request_show_phom", this.requestShowPhomHandler);
        this.listeners.a("show_phom", this.showPhomHandler);
        this.listeners.a("request_deposit", this.requestDepositHandler);
        this.listeners.a("finish_by_u", this.finishByUHandler);
        this.listeners.a("show_deposit", this.showDepositHandler);
        this.listeners.a("finish_match", this.finishMatchHandler);
        this.listeners.a("update_money", this.updateMoneyHandler);
        this.listeners.a("request_leave", this.requestLeaveHandler);
        this.listeners.a("finish_show_phom", this.finishShowPhomHandler);
        this.listeners.a("network_slow", this.networkSlowHandler);
        this.listeners.a("new_level", this.newLevelHandler);
        this.listeners.a("update_state", this.updateStateHandler);
        // The first layout maps each of the positions 0 to 5 to itself. rearrangeSeats later
        // rotates 0 to count-1 and keeps 4 and 5 fixed.
        Array<Size> sizes = new Array<>();
        sizes.add(new Size(0, 0));
        sizes.add(new Size(1, 1));
        sizes.add(new Size(2, 2));
        sizes.add(new Size(3, 3));
        sizes.add(new Size(4, 4));
        sizes.add(new Size(5, 5));
        layoutSeats(sizes);
        // The layout XML is loaded with this table as owner and becomes the scene's group and the
        // context field.
        Actor table = LoaderContext.load("xml/game/tala/card_table_tl.xml", null, this);
        attachTable(table);
        this.context = table;
        // Every setup step below reads actors and templates from this LoaderContext on the group.
        LoaderContext ctx = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, this.group)).getProperty(0, LoaderContext.class);
        ((TreeNode) ctx.getTree().a("seat_touch")).setListener(this.seatListener);
        ((TreeNode) ctx.getTree().a("logic_touch")).setListener(this.logicListener);
        ((TreeNode) ctx.getTree().a("danhbai_touch")).setListener(this.danhBaiListener);
        ((TreeNode) ctx.getTree().a("bocbai_touch")).setListener(this.bocBaiListener);
        ((TreeNode) ctx.getTree().a("haphom_touch")).setListener(this.haPhomListener);
        ((TreeNode) ctx.getTree().a("anbai_touch")).setListener(this.anBaiListener);
        ((TreeNode) ctx.getTree().a("xepbai_touch")).setListener(this.xepBaiListener);
        // The slots for seat 5, key 1 are lowered to the bottom edge plus offset_user_cards. With
        // a viewport 720 high and an offset of 60, y becomes -360 + 60 = -300.
        a_2 cards = getCardSlots(5, 1);
        for (int i = 0; i < cards.size; i++) {
            ((ViewState) cards.get(i)).transform.position.y = (-GameApp.getStage().getViewportSize().y / 2.0f) + Float.parseFloat(((DataContainer) TypeCaster.cast(DataContainer.class, table)).getStringProperty("offset_user_cards"));
        }
        // names and ids are parallel arrays, so entry i pairs a button actor with its label key in
        // the tala strings plist.
        String[] names = new String[]{"bocbai_button", "anbai_button", "haphom_button", "xepbai_button", "danhbai_button"};
        String[] ids = new String[]{"BOC_BAI", "AN_BAI", "HA_PHOM", "XEP_BAI", "DANH_BAI"};
        for (int i2 = 0; i2 < names.length; i2++) {
            Actor actor = (Actor) ctx.getActors().a(names[i2]);
            PlayButton button = PlayButton.create();
            button.bindActor(actor);
            addChild(button);
            button.setLabelText(AssetLoader.loadPlistFile("strings/tala.plist").getString(ids[i2]));
            // Buttons are stored under their actor name, the key eatCard uses to switch them.
            this.tableState2.pool.a(names[i2], button);
        }
        // setupPlayers, setupDeck and setupSeats all depend on the group set by attachTable, and
        // setupSeats reads tableState2.mySeat.
        setupPlayers();
        setupDeck();
        setupSeats();
        moveBottomBar(false, true);
        // Thirteen rows of four PlayerFlags match the bounds collectCards checks.
        for (int i3 = 0; i3 < 13; i3++) {
            Array<PlayerFlags> cards2 = new Array<>();
            cards2.add(new PlayerFlags());
            cards2.add(new PlayerFlags());
            cards2.add(new PlayerFlags());
            cards2.add(new PlayerFlags());
            this.tableState2.seatCards.add(cards2);
        }
        // chatBox and gameCenterView are both children of this scene, and their groups are shown
        // inside "game_center".
        this.chatBox = TableOverlay.create();
        addChild(this.chatBox);
        ((Actor) ctx.getActors().a("game_center")).addActor(this.chatBox.getGroup());
        this.gameCenterView = CountdownLayer.create();
        addChild(this.gameCenterView);
        ((Actor) ctx.getActors().a("game_center")).addActor(this.gameCenterView.getGroup());
        setMoneyUpdating(true);
        return true;
    }

    /**
     * These PanelListener callbacks have empty bodies, and canStandUp and canLeave below always
     * return true.
     */
    @Override
    public void onClose() {
    }

    @Override
    public void onStandUp() {
    }

    @Override
    public boolean canStandUp() {
        return true;
    }

    @Override
    public void onStandChanged(boolean stood) {
    }

    @Override
    public void onLeaveRequest() {
    }

    @Override
    public void onAttach() {
        super.onAttach();
        ClientHolder.getInstance().addListener(this);
        bindClient(ClientHolder.getInstance());
    }

    @Override
    public void dispose() {
        super.dispose();
        ClientHolder.getInstance().removeListener(this);
        unbindClient(ClientHolder.getInstance());
    }

    @Override
    public boolean canLeave() {
        return true;
    }

    /**
     * Acts only in the _my_turn_add_card phase when turnData reports can_eat as 1. Otherwise the
     * call does nothing.
     */
    public void eatCard() {
        // Setting the phase to _finish_my_turn_to_add_card below means a repeated call is ignored.
        if (this.tableState2.phase == TurnPhase._my_turn_add_card && this.tableState2.turnData.getInt("can_eat") == 1) {
            // The card taken is the first id in fightData's "cards" array, and it is moved into
            // seat 5, key 1 over 0.2 seconds.
            int eatId = ((Number) this.tableState2.fightData.getIntArray("cards").get(0)).intValue();
            showPlayerAt(eatId, 5, 1, false, null, 0.2f, null);
            ((CardActor) this.tableState.cards.a(Integer.valueOf(eatId))).setMark(true);
            resetCardStates();
            // The local state and buttons change before the request goes out, so the screen
            // reflects the eat without waiting for the server.
            this.tableState2.phase = TurnPhase._finish_my_turn_to_add_card;
            ((PlayButton) this.tableState2.pool.a("bocbai_button")).setActive(false);
            ((PlayButton) this.tableState2.pool.a("anbai_button")).setActive(false);
            ((PlayButton) this.tableState2.pool.a("danhbai_button")).setActive(true);
            // xepBaiListener is run as if its touch area were released, after the taken card has
            // been placed.
            this.xepBaiListener.onEvent(null, TouchPhase.END);
            // The request carries only the local seat.
            RoomInfoRequest data = new RoomInfoRequest();
            data.name = "game.eat";
            data.info.putInt("seat", Integer.valueOf(this.tableState.mySeat));
            data.isReady = true;
            sendRequest(data);
        }
    }

    /**
     * Each seat's card actor is shown only for another player whose view has tala_player_state
     * equal to 1. It is placed with key 4 at the seat from the view.
     */
    public void refreshPlayers() {
        for (int i = 0; i < this.tableState.seats.size; i++) {
            PlayerSeat seat = (PlayerSeat) TypeCaster.cast(PlayerSeat.class, this.tableState.seats.get(i));
            // A seat with no view, no state key or another state is hidden and removed.
            if (seat.view == null || !seat.view.hasKey("tala_player_state") || seat.view.getInt("tala_player_state") != 1) {
                seat.cardActor.getGroup().setVisible(false);
                removeItem(seat.cardActor.getGroup());
            } else if (seat.view.getInt("seat") != this.tableState.mySeat) {
                seat.cardActor.getGroup().setVisible(true);
                placeSeat(seat.cardActor.getGroup(), seat.view.getInt("seat"), 4, true);
            } else {
                seat.cardActor.getGroup().setVisible(false);
                removeItem(seat.cardActor.getGroup());
            }
        }
    }

    /**
     * Rotates the seat layout so the local seat maps to position 0. It skips while a game is
     * starting or before a seat is known.
     */
    public void rearrangeSeats() {
        // A negative mySeat means no seat has been taken yet.
        if (this.tableState2.gameStarting || this.tableState.mySeat < 0) {
            return;
        }
        Array<Size> sizes = new Array<>();
        int count = this.tableState.seats.size;
        int index = this.tableState.mySeat;
        // With 4 seats and mySeat 2, the pairs are (2,0), (3,1), (0,2) and (1,3). The count comes
        // from the seats that setupPlayers found.
        for (int i = 0; i < count; i++) {
            sizes.add(new Size(index, i));
            if (++index == count) {
                index = 0;
            }
        }
        // Positions 4 and 5 always map to themselves, as in the first layout from startMatch.
        sizes.add(new Size(4, 4));
        sizes.add(new Size(5, 5));
        layoutSeats(sizes);
    }

    /**
     * Clears the deck arrow and the arrow on every card id from 0 to 51. It relies on setupDeck
     * having registered all 52 cards.
     */
    public void resetCardStates() {
        this.tableState2.deck.setArrowVisible(false);
        for (int i = 0; i < 52; i++) {
            ((CardActor) this.tableState.cards.a(Integer.valueOf(i))).setArrow(false);
        }
    }

    /**
     * Places the seat markers by tableState2.mySeat. When it is 4, all four markers take positions
     * 0 to 3 with key 3.
     */
    public void setupSeats() {
        LoaderContext ctx = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, this.getGroup())).getProperty(0, LoaderContext.class);
        Array<String> names = new Array<>();
        Array<Integer> positions = new Array<>();
        if (this.tableState2.mySeat == 4) {
            names.add("seat_1");
            names.add("seat_2");
            names.add("seat_3");
            names.add("seat_4");
            positions.add(0);
            positions.add(1);
            positions.add(2);
            positions.add(3);
        } else {
            // In every other case only seat_1 and seat_3 are used, at positions 0 and 2, and the
            // other two markers are hidden.
            names.add("seat_1");
            names.add("seat_3");
            positions.add(0);
            positions.add(2);
            ((Actor) ctx.getActors().a("seat_2")).setVisible(false);
            ((Actor) ctx.getActors().a("seat_4")).setVisible(false);
        }
        // A marker missing from the layout is skipped.
        for (int i = 0; i < names.size; i++) {
            Actor actor = (Actor) ctx.getActors().a(names.get(i));
            if (actor != null) {
                placeSeat(actor, positions.get(i).intValue(), 3, true);
                addActor(actor);
            }
        }
    }

    /**
     * Creates the deck counter bound to "playingcards" and starting at 0, then builds every card
     * actor hidden at the origin inside "game_center".
     */
    public void setupDeck() {
        LoaderContext ctx = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, this.getGroup())).getProperty(0, LoaderContext.class);
        Actor center = (Actor) ctx.getActors().a("game_center");
        TableStatusView count = TableStatusView.create();
        addChild(count);
        count.bindActor((Actor) ctx.getActors().a("playingcards"));
        this.tableState2.deck = count;
        this.tableState2.deck.setCount(0);
        // Card ids 0 to 51 are registered with frame i, so an id maps to its frame one-for-one.
        for (int i = 0; i < 52; i++) {
            Actor cardActor = LoaderContext.load((ca) ctx.getTemplates().a("card"), null, null);
            cardActor.setPositionVector(Vector2.Zero);
            cardActor.setVisible(false);
            center.addActor(cardActor);
            CardActor cardView = CardActor.create();
            addChild(cardView);
            cardView.bindActor(cardActor);
            cardView.setSeatInfo(new SeatInfo());
            cardView.setFrame(i);
            registerCard(i, cardView);
        }
        // A single face-down card becomes turnActor.
        Actor defaultCard = LoaderContext.load((ca) ctx.getTemplates().a("card"), null, null);
        defaultCard.setPositionVector(Vector2.Zero);
        defaultCard.setVisible(false);
        center.addActor(defaultCard);
        CardActor defaultView = CardActor.create();
        addChild(defaultView);
        defaultView.bindActor(defaultCard);
        defaultView.setSeatInfo(new SeatInfo());
        defaultView.setFlipped(true);
        this.tableState2.turnActor = defaultView;
        // A further 37 face-down cards are kept in cardList.
        for (int i2 = 0; i2 < 37; i2++) {
            Actor article = LoaderContext.load((ca) ctx.getTemplates().a("card"), null, null);
            article.setPositionVector(Vector2.Zero);
            article.setVisible(false);
            center.addActor(article);
            CardActor view = CardActor.create();
            addChild(view);
            view.bindActor(article);
            view.setSeatInfo(new SeatInfo());
            view.setFlipped(true);
            this.tableState2.cardList.add(view);
        }
    }

    /**
     * Builds one PlayerSeat for each of player_1 to player_4 found in the layout. The number of
     * seats can be fewer than four, and rearrangeSeats uses that count.
     */
    public void setupPlayers() {
        Actor child;
        LoaderContext ctx = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, this.getGroup())).getProperty(0, LoaderContext.class);
        Actor center = (Actor) ctx.getActors().a("game_center");
        Array<String> names = new Array<>();
        names.add("player_1");
        names.add("player_2");
        names.add("player_3");
        names.add("player_4");
        Iterator it = names.iterator();
        while (it.hasNext()) {
            String name = (String) it.next();
            child = (Actor) ctx.getActors().a(name);
            // Each found panel gets its own hidden, face-down card actor, which refreshPlayers
            // later shows or hides.
            if (child != null) {
                PlayerPanel panel = PlayerPanel.create();
                addChild(panel);
                panel.bindActor(child);
                child = LoaderContext.load((ca) ctx.getTemplates().a("card"), null, null);
                child.setVisible(false);
                center.addActor(child);
                CardActor cardView = CardActor.create();
                addChild(cardView);
                cardView.bindActor(child);
                cardView.setSeatInfo(new SeatInfo());
                cardView.setFlipped(true);
                addSeat(new PlayerSeat(panel, cardView));
            }
        }
    }

    // the table's placing and seats under the names its handlers call them by
    public void moveCard(int cardId, int seat, int key, boolean immediately, SequenceAction sequence, float duration, Runnable onEnd) {
        // Same arguments and call as animateCard below.
        showPlayerAt(cardId, seat, key, immediately, sequence, duration, onEnd);
    }

    /**
     * Both seven-argument forms forward unchanged to the inherited showPlayerAt.
     */
    public void animateCard(int cardId, int seat, int key, boolean immediately, SequenceAction sequence, float duration, Runnable onEnd) {
        showPlayerAt(cardId, seat, key, immediately, sequence, duration, onEnd);
    }

    /**
     * Offsets an actor by a Transform2D rather than placing it in a seat slot.
     */
    public void animateCard(Actor card, Transform2D offset, boolean immediately, SequenceAction sequence, float duration, Runnable onEnd) {
        addTransform(card, offset, immediately, sequence, duration, onEnd);
    }

    public void showPlayerAt(Actor actor, int seat, int key, boolean immediately) {
        placeItem(actor, seat, key, immediately);
    }

    public void showPlayerActor(Actor actor, int seat, int key, boolean immediately, SequenceAction sequence, float duration, Runnable onEnd) {
        placeItemAnimated(actor, seat, key, immediately, sequence, duration, onEnd);
    }

    public void placeSeat(Actor actor, int seat, int key, boolean immediately) {
        placeItem(actor, seat, key, immediately);
    }

    public void layoutSeats(a_2<Size> seats) {
        applyLayout(seats);
    }

    public a_2 getCardSlots(int seat, int key) {
        return getSlots(seat, key);
    }

    /**
     * Unlike getCardSlots, the slots are wrapped in a new Array.
     */
    public Array getHandSlots(int seat, int key) {
        return new Array(getSlots(seat, key));
    }

    public void swapCards(Actor first, Actor second, boolean immediately) {
        swapItems(first, second, immediately);
    }

    public void setCardRaised(Actor card, boolean immediately) {
        updateItem(card, immediately);
    }

    public Size findSeat(Actor seatMarker) {
        return findLink(seatMarker);
    }

    public void registerCard(int cardId, CardActor card) {
        registerSeat(cardId, card);
    }

    public void addSeat(ContextHolder seat) {
        updateSeatFrame(seat);
    }

    public void attachTable(Actor table) {
        setGroup(table);
    }

    public ContextHolder getSeatHolder(int seat) {
        return getSeatPlayer(seat);
    }

    public void loadPlayers(DataArray players) {
        updatePlayers(players);
    }

    public void handleMessage(DataObject player) {
        applyTransform(player);
    }

    public void updatePlayerStates(DataArray states) {
        applyMoney(states);
    }

    /**
     * updateTable, refreshCards and afterCardDrawn add no steps of their own to refreshPlayers and
     * resetCardStates.
     */
    public void updateTable() {
        refreshPlayers();
    }

    public void refreshCards() {
        resetCardStates();
    }

    public void afterCardDrawn() {
        resetCardStates();
    }

    /**
     * The summary is added to this scene's parent rather than to the scene, so a parent must be
     * set.
     */
    public void showSummary(TalaSummaryScreen summary) {
        getParent().addChild(summary);
    }

    /**
     * bindClient runs in onAttach and unbindClient in dispose, alongside the ClientHolder listener
     * add and remove.
     */
    public void bindClient(com.engine.event.MessageFilter client) {
        addListener(client);
    }

    public void unbindClient(com.engine.event.MessageFilter client) {
        removeListener(client);
    }
}
