/*
 * Poker table scene. isEnabled builds the identity seat layout, loads pokerScene.xml and binds
 * each touch name to its listener. It also creates the seat panels, two hole cards per seat, five
 * community cards, 15 chip sprites and a bet label for each seat and the pot, the three sliders
 * and the queued-choice check boxes. Server messages arrive in onMessage: the routes found in
 * handlers go there, and the others are handled inline. Those inline handlers move cards and chips
 * between layout bundles with placeItem and placeItemAnimated. The flags (playing, seated, mySeat,
 * turnSeat, the queued choices) are shared by these handlers, the listeners and the static
 * helpers.
 */
package com.melsaro.table;

import com.app.audio.SoundPlayer;
import com.app.callbacks.Callback;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;
import com.app.ui.Actor;
import com.b.callback.ResultCallback;
import com.b.model.AssetLoader;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.b.model.NumberFormatter;
import com.b.model.RoomInfoRequest;
import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.aq;
import com.badlogic.gdx.utils.ca;
import com.cymetec.app.table.model.GameTable;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.RunAction;
import com.engine.actions.interval.SequenceAction;
import com.engine.util.ActionMessage;
import com.engine.util.TypeCaster;
import com.game.actions.LoaderContext;
import com.game.choiceroom.ToastPopup;
import com.game.client.ClientHolder;
import com.game.screens.choiceroom.table.CardActor;
import com.game.screens.data.SeatInfo;
import com.game.ui.board.data.ContextHolder;
import com.game.ui.board.data.Size;
import com.game.view.layout.placer.TableScene;

/**
 * The Poker (hold'em) table: nine seats and the pot (row 9 of the table's parts), two hole cards a seat, five community
 * cards, bet chips and labels, the bet buttons and the choices queued ahead of one's turn, and the join (buy-in), raise
 * and exchange boards. Built on TableScene as the Xi To table is; it listens to the client: player_seat, new_player and
 * player_leave go to their handlers, the other routes are handled here.
 * Layout (xml/game/poker/pokerScene.xml): bundles 0-8 the seats counted from the own seat, 9 the pot; keys 0 player
 * panel, 3 seat marker, 4 hole cards (the pot's: the deck), 5 chips, 6 bet label, 7 community cards (pot), 10 the own
 * seat's exchange sign, 11 where a seat's chips come from.
 */
public class PokerTable extends TableScene {
	GameTable table;
	LoaderContext scene;
	/**
	 * Maps route names to ResultCallback. onMessage looks here first, and a route found here never
	 * reaches the inline branches.
	 */
	aq handlers = new aq();
	int maxPlayers;
	/**
	 * Stays -1 until a choose_seat answer allows sitting, and resetTurn sets it back to -1.
	 */
	int mySeat = -1;
	int joinedSeat = -1;
	int seatState;
	/**
	 * The seat whose turn it is, or -1 between matches.
	 */
	int turnSeat = -1;
	int betSeat = -1;
	/**
	 * The choice sent in game.player_bet. As playerBet reads it back, 1 is check, 2 call, 3 fold
	 * and any other value raise.
	 */
	int betChoice;
	/**
	 * From bet_turn, as showTurnButtons uses it: 0 allows check, 1 needs call, 2 leaves only fold
	 * and all-in.
	 */
	int betOption;
	/**
	 * Milliseconds; the seat timers are given seconds.
	 */
	int turnTime = 15000;
	boolean seated;
	boolean playing;
	boolean bettingPending;
	boolean foldQueued, checkQueued, callQueued, raiseQueued, callAnyQueued;
	long raiseMin, raiseMax, raiseValue, moneyToCall;
	long joinMin, joinMax, joinAmount;
	long exchangeMin, exchangeMax, exchangeValue;
	/**
	 * Divisor that turns the pot into chip units. table_info keeps it at least 1, so collectBets
	 * never divides by zero.
	 */
	long tableFee = 1;
	long finishMoney;
	int finishSeat;
	CardActor[] communityCards = new CardActor[5];
	int[] communityCardIds = new int[5];
	int communityCount;
	/**
	 * -1 while my cards are unknown.
	 */
	int[] myHoleCards = new int[] {-1, -1};
	/**
	 * chipCounts[i] is how many chips of chipValues[i] fee units splitChips chose. Both arrays
	 * have 15 entries, one per chip sprite of a seat.
	 */
	int[] chipCounts = new int[15];
	int[] chipValues = new int[] {1, 2, 5, 10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 50000, 100000};
	Actor exchangeButtonImage;
	Actor joinBoard;
	Actor raiseBoard;
	Actor exchangeBoard;
	SliderWidget joinSlider;
	SliderWidget raiseSlider;
	SliderWidget exchangeSlider;
	Actor foldButton, checkButton, callButton, raiseButton, raiseMinButton, allInButton;
	CheckBoxItem foldCheckBox, checkOrFoldCheckBox, checkCheckBox, callCheckBox, callAnyCheckBox;

	public static PokerTable create(int maxPlayers) {
		PokerTable table = new PokerTable();
		table.maxPlayers = maxPlayers;
		table.init();
		return table;
	}

	@Override
	public boolean isEnabled() {
		super.isEnabled();
		table = new GameTable();
		handlers.a("player_seat", new SeatJoinedHandler(this));
		handlers.a("new_player", new SeatUpdateHandler(this));
		handlers.a("player_leave", new SeatLeaveHandler(this));
		a_2<Size> seats = new a_2<Size>();
		// The extra bundle (index seatCount) is the pot, and each seat maps to itself until my
		// seat is known.
		for (int i = 0; i <= table.seatCount; i++) seats.a(new Size(i, i));
		applyLayout(seats);
		addChild(LoaderContext.load("xml/game/poker/pokerScene.xml", null, this));
		// Every node, template and listen lookup below reads from scene, so it must be set here,
		// straight after the load.
		scene = ((DataContainer) TypeCaster.cast(DataContainer.class, group)).getProperty(0, LoaderContext.class);
		// Each touch name must exist in the layout's tree, because the result is used without a
		// null check.
		listen("seat_touch", new ChooseSeatListener(this));
		listen("checkClick", new BetChoice1Listener(this));
		listen("callClick", new BetChoice2Listener(this));
		listen("allinClick", new BetChoice2AltListener(this));
		listen("foldClick", new BetChoice3Listener(this));
		listen("raiseminClick", new BetChoice4Listener(this));
		listen("raiseClick", new ToggleBetListener(this));
		listen("foldCheck", new ToggleOption1Listener(this));
		listen("checkorfoldCheck", new ToggleOption2Listener(this));
		listen("checkCheck", new ToggleOption3Listener(this));
		listen("callCheck", new ToggleOption4Listener(this));
		listen("callanyCheck", new ToggleOption5Listener(this));
		listen("exchange", new ExchangeMoneyListener2(this));
		listen("ok_exchange", new ExchangeMoneyListener(this));
		listen("no_exchange", new FadeListener(this));
		listen("ok_join", new SeatChangeListener(this));
		listen("no_join", new FadeEndListener(this));
		listen("jointouch", new DragCardListener(this));
		listen("exchangetouch", new DragSliderListener(this));
		listen("raisetouch", new DragTouchListener(this));
		Actor center = node("game_center");
		for (int seat = 0; seat < table.seatCount; seat++) {
			ButtonWidget panel = ButtonWidget.create();
			addChild(panel);
			// Node names count from 1 while seats count from 0.
			panel.setGroup(node("player_" + (seat + 1)));
			updateSeatFrame(new ContextHolder(panel));
			Actor marker = node("seat_" + (seat + 1));
			placeItem(marker, seat, 3, true);
			addActor(marker);
			// A marker shows only for seats under maxPlayers, or for every seat when maxPlayers is
			// 0 or less.
			marker.setVisible(seat < maxPlayers || maxPlayers <= 0);
			for (int i = 0; i < 2; i++) table.cardSlots[seat][i] = card(center);
		}
		for (int i = 0; i < 5; i++) communityCards[i] = card(center);
		// This loop goes up to and including seatCount, so the pot also gets 15 chips and a bet
		// label.
		for (int seat = 0; seat <= table.seatCount; seat++) {
			for (int i = 0; i < 15; i++) {
				ChipWidget chip = ChipWidget.create();
				addChild(chip);
				chip.setGroup(make("coin", center));
				chip.getRoot().setVisible(false);
				table.cards[seat][i] = chip;
			}
			LabelWidget label = LabelWidget.create();
			addChild(label);
			// Seats in the second half get the right-hand label. For example, with 9 seats 9/2 +
			// 9%2 = 5, so seats 5 to 8 use labelbetRight, and seats 0 to 4 and the pot use
			// labelbetLeft.
			label.setGroup(make(seat < table.seatCount && seat >= table.seatCount / 2 + table.seatCount % 2 ? "labelbetRight" : "labelbetLeft", center));
			placeItem(label.getRoot(), seat, 6, true);
			label.getRoot().setVisible(false);
			table.seats[seat] = label;
		}
		exchangeButtonImage = node("exchange");
		exchangeButtonImage.setVisible(false);
		joinBoard = node("joinBoard");
		raiseBoard = node("raiseBoard");
		exchangeBoard = node("exchangeBoard");
		joinSlider = slider("sliderJoin");
		raiseSlider = slider("sliderRaise");
		exchangeSlider = slider("sliderExchange");
		// Boards are shown and hidden by scale alone, 1 or 0, and ExchangeTouchListener tests that
		// scale.
		joinBoard.setScale(0.0f);
		raiseBoard.setScale(0.0f);
		exchangeBoard.setScale(0.0f);
		foldButton = node("foldbutton");
		checkButton = node("checkbutton");
		callButton = node("callbutton");
		raiseButton = node("raisebutton");
		raiseMinButton = node("raiseminbutton");
		allInButton = node("allinbutton");
		foldCheckBox = checkBox("foldcheckbox", "FOLD");
		checkOrFoldCheckBox = checkBox("checkorfoldcheckbox", "CHECK_FOLD");
		checkCheckBox = checkBox("checkcheckbox", "CHECK");
		callCheckBox = checkBox("callcheckbox", "CALL");
		callAnyCheckBox = checkBox("callanycheckbox", "CALL_ANY");
		// No action button or check box shows until a match is dealt and a seat is taken.
		hideActionButtons();
		showCheckBoxes(false);
		return true;
	}

	void listen(String touch, TextListener listener) {
		((TreeNode) scene.getTree().get(touch)).setListener(listener);
	}

	Actor node(String id) {
		return (Actor) scene.getNodes().get(id);
	}

	Actor make(String template, Actor parent) {
		// The actor is made from the named template in this scene's context and attached under
		// parent.
		Actor actor = LoaderContext.createActor((ca) scene.getTemplates().get(template), scene, null);
		parent.addActor(actor);
		return actor;
	}

	CardActor card(Actor parent) {
		CardActor card = CardActor.create();
		addChild(card);
		card.setGroup(make("card", parent));
		card.setState(new SeatInfo());
		// Cards start hidden and flipped. Dealing shows them and sets them face down.
		card.setFlipped(true);
		card.getGroup().setVisible(false);
		return card;
	}

	SliderWidget slider(String id) {
		SliderWidget slider = SliderWidget.create();
		addChild(slider);
		slider.setGroup(node(id));
		slider.layoutParts();
		// Every slider starts at the middle, 50.
		slider.setValue(50.0f);
		return slider;
	}

	CheckBoxItem checkBox(String id, String key) {
		CheckBoxItem box = CheckBoxItem.create();
		addChild(box);
		box.setGroup(node(id));
		box.setLabel(localize(key));
		box.setChecked(false);
		return box;
	}

	@Override
	public void onAttach() {
		super.onAttach();
		ClientHolder.getInstance().addListener(this);
		addListener(ClientHolder.getInstance());
		// scheduleUpdate makes onUpdate run every frame.
		scheduleUpdate();
	}

	@Override
	public void dispose() {
		super.dispose();
		ClientHolder.getInstance().removeListener(this);
		// Both directions are unhooked, matching onAttach.
		removeListener(ClientHolder.getInstance());
	}

	public String localize(String key) {
		return AssetLoader.loadPlistFile("strings/poker.plist").getString(key);
	}

	// the table layer's members under the names this table's handlers and tasks call them by
	public void applySeatInfo(DataObject info) { applyTransform(info); }
	public void applyLeaveInfo(DataObject info) { removePlayer(info); }
	public void refreshSeats4() { refreshSeats(); }
	public Size findSeat(Actor actor) { return findLink(actor); }
	public void placeActor(Actor actor, int seat, int key, boolean immediately) { placeItem(actor, seat, key, immediately); }
	public void placeActorAnimated(Actor actor, int seat, int key, boolean immediately, SequenceAction sequence, float duration, Runnable onEnd) { placeItemAnimated(actor, seat, key, immediately, sequence, duration, onEnd); }
	public void dealCard(Actor actor, int seat, int key, boolean immediately) { placeItem(actor, seat, key, immediately); }
	public void clearSeat(Actor actor) { removeItem(actor); }
	public void resetCard(Actor actor) { removeItem(actor); }

	/** my join answer: the layout turns so that my seat is at the bottom (bundle 0) */
	@Override
	public void applyRoomInfo(DataObject data) {
		super.applyRoomInfo(data);
		if (data.getInt("can_seat") == 1) {
			a_2<Size> seats = new a_2<Size>();
			// Seat i goes to bundle (i - mySeat + seatCount) % seatCount. For example, with 9
			// seats and my seat 6, seat 6 goes to bundle 0 and seat 2 to (2 - 6 + 9) % 9 = 5.
			for (int i = 0; i < table.seatCount; i++) seats.a(new Size(i, (i - tableState.mySeat + table.seatCount) % table.seatCount));
			// The pot keeps the last bundle.
			seats.a(new Size(table.seatCount, table.seatCount));
			applyLayout(seats);
		}
	}

	@Override
	public void onUpdate(float delta) {
		super.onUpdate(delta);
		// Linear between the minimum and the maximum by the slider's whole percent. For example,
		// min 1000, max 5000 and 25 give 1000 + 4000 * 25 / 100 = 2000. Multiplying before
		// dividing keeps the long's precision, and the division truncates.
		joinAmount = joinMin + (joinMax - joinMin) * joinSlider.getIntValue() / 100;
		raiseValue = raiseMin + (raiseMax - raiseMin) * raiseSlider.getIntValue() / 100;
		exchangeValue = exchangeMin + (exchangeMax - exchangeMin) * exchangeSlider.getIntValue() / 100;
		setText("currentJoin", joinAmount);
		setText("currentRaise", raiseValue);
		setText("currentexchange", exchangeValue);
	}

	void setText(String id, long value) {
		TextLayout text = (TextLayout) TypeCaster.cast(TextLayout.class, node(id));
		// The node is assumed to be a TextLayout.
		text.setText(0, NumberFormatter.formatWithSeparators(value));
		text.updateLayout(true);
	}

	@Override
	public void onMessage(ActionMessage sender, Object message) {
		RoomInfoRequest request = TypeCaster.cast(RoomInfoRequest.class, message);
		if (request == null) return;
		// A route found in handlers ends here.
		ResultCallback handler = (ResultCallback) handlers.a(request.name);
		if (handler != null) {
			handler.onResult(request.info);
			return;
		}
		DataObject info = request.info;
		String name = request.name;
		if (name.equals("table_info")) {
			tableFee = Math.max(1, info.getLong("table_fee"));
			if (info.has("list_players")) updatePlayers(info.getArray("list_players"));
		} else if (name.equals("choose_seat")) {
			if (info.getInt("can_seat") == 1) {
				mySeat = info.getInt("seat");
				joinMin = info.getLong("money_join_min");
				// The buy-in can never exceed the player's total money.
				joinMax = Math.min(info.getLong("money_join_max"), info.getLong("total_money"));
				setText("minJoin", joinMin);
				setText("maxJoin", joinMax);
				joinSlider.setValue(50.0f);
				// On a refusal the board stays hidden, and a toast appears only when the server
				// gave "des".
				joinBoard.setScale(1.0f);
			} else if (info.has("des")) {
				ToastPopup.getInstance().showText(info.getString("des"), 2.0f);
			}
		} else if (name.equals("new_match")) {
			resetMatch();
		} else if (name.equals("deal_card")) {
			dealHoleCards(info);
		} else if (name.equals("new_round")) {
			// The previous round's bets go to the pot first. Then community cards are dealt 0.3 s
			// apart, and communityCount < 5 stops at five.
			collectBets(info.getLong("total_bet"));
			a_2 cards = info.has("cards") ? info.getIntArray("cards") : new a_2();
			for (int i = 0; i < cards.b && communityCount < 5; i++) dealCommunityCard(((Number) cards.a(i)).intValue(), i * 0.3f);
		} else if (name.equals("bet_turn")) {
			turnSeat = info.getInt("bet_turn");
			moneyToCall = info.getLong("money_for_call");
			betOption = info.getInt("bet_option");
			raiseMax = info.getLong("raise_max");
			raiseMin = info.getLong("raise_min");
			// bet_time is optional, and the previous value stays otherwise.
			if (info.has("bet_time")) turnTime = info.getInt("bet_time");
			clearTurnTimers();
			// Only the turn seat's timer runs, counting turnTime converted to seconds.
			if (getSeatPlayer(turnSeat) != null) getSeatPlayer(turnSeat).context.setTimer(0.0f, turnTime / 1000.0f);
			// Not being seated or not playing means my turn shows nothing.
			if (turnSeat == mySeat && seated && playing) startMyTurn();
		} else if (name.equals("player_bet")) {
			playerBet(info);
		} else if (name.equals("finish_by_fold")) {
			finish(info.getInt("seat"), info.getLong("money_finish"), info.getLong("update_money"));
		} else if (name.equals("finish_match")) {
			DataArray results = info.getArray("game_result");
			int winner = -1;
			long winMoney = 0, winUpdate = 0;
			// Every result reveals its hole cards. The winner is the first highest money_finish,
			// and if no result has more than 0, finish is not called.
			for (int i = 0; i < results.size(); i++) {
				DataObject result = results.getObject(i);
				int seat = result.getInt("seat");
				a_2 cards = result.getIntArray("cards");
				for (int c = 0; c < 2 && cards != null && c < cards.b; c++) {
					table.cardSlots[seat][c].setCard(((Number) cards.a(c)).intValue());
					table.cardSlots[seat][c].setFaceDown(false);
				}
				if (result.getLong("money_finish") > winMoney) {
					winner = seat;
					winMoney = result.getLong("money_finish");
					winUpdate = result.getLong("update_money");
				}
			}
			// winner stays -1, and finish is not called, when no result had money_finish above 0.
			if (winner >= 0) finish(winner, winMoney, winUpdate);
		} else if (name.equals("request_exchange_money")) {
			if (info.getInt("can_exchange") == 1) {
				exchangeMin = info.getLong("exchange_min");
				exchangeMax = info.getLong("exchange_max");
				setText("minexchange", exchangeMin);
				setText("maxexchange", exchangeMax);
				exchangeSlider.setValue(50.0f);
				exchangeBoard.setScale(1.0f);
			} else if (info.has("des")) {
				ToastPopup.getInstance().showText(info.getString("des"), 2.0f);
			}
		} else if (name.equals("exchange_money")) {
			ContextHolder holder = getSeatPlayer(info.getInt("seat"));
			if (holder != null) {
				holder.view.putLong("money", info.getLong("money"));
				holder.context.setMoney(info.getLong("money"));
			}
		} else if (name.equals("update_state")) {
			applyMoney(info.getArray("update_player_state"));
		}
	}

	void resetMatch() {
		// Hides and detaches every community card. For every seat and the pot it hides and
		// detaches the bet label and chips. For real seats it also does this to the hole cards and
		// sets each occupied panel back to its default state and viewing mode.
		playing = false;
		communityCount = 0;
		turnSeat = -1;
		cancelBets();
		hideActionButtons();
		clearTurnTimers();
		for (int i = 0; i < 5; i++) {
			communityCards[i].getGroup().setVisible(false);
			removeItem(communityCards[i].getGroup());
		}
		// The pot (index seatCount) is included for labels and chips, but only real seats have
		// hole cards.
		for (int seat = 0; seat <= table.seatCount; seat++) {
			table.seats[seat].getRoot().setVisible(false);
			for (int i = 0; i < 15; i++) {
				table.cards[seat][i].getRoot().setVisible(false);
				removeItem(table.cards[seat][i].getRoot());
			}
			if (seat < table.seatCount) {
				for (int i = 0; i < 2; i++) {
					table.cardSlots[seat][i].getGroup().setVisible(false);
					removeItem(table.cardSlots[seat][i].getGroup());
				}
				if (getSeatPlayer(seat) != null) {
					ButtonWidget panel = (ButtonWidget) getSeatPlayer(seat).context;
					panel.setState(ActionType.__DEFAULT__, "");
					panel.mode = ViewMode.__VIEWING__;
				}
			}
		}
	}

	/** deal_card: two cards to every seated player, mine shown face up once they arrive */
	void dealHoleCards(DataObject info) {
		resetMatch();
		// playing is set after resetMatch, which clears it.
		playing = true;
		a_2 cards = info.getIntArray("cards");
		// My cards are stored only when at least two arrived.
		if (cards != null && cards.b >= 2) {
			myHoleCards[0] = ((Number) cards.a(0)).intValue();
			myHoleCards[1] = ((Number) cards.a(1)).intValue();
		}
		if (info.has("bet_time")) turnTime = info.getInt("bet_time");
		getGroup().addAction(RunAction.run(new PlayDealSoundTask(this)));
		int order = 0;
		// Each round deals one card to every occupied seat, and order spaces the cards 0.1 s
		// apart. For example, with 3 players the first cards start at 0, 0.1 and 0.2 s, and the
		// second cards at 0.3, 0.4 and 0.5 s.
		for (int i = 0; i < 2; i++) {
			for (int seat = 0; seat < table.seatCount; seat++) {
				if (getSeatPlayer(seat) == null) continue;
				((ButtonWidget) getSeatPlayer(seat).context).mode = ViewMode.__PLAYING__;
				CardActor card = table.cardSlots[seat][i];
				card.setFaceDown(true);
				card.getGroup().setVisible(true);
				// The card jumps to the deck (pot bundle, key 4), then moves to its seat's key 4
				// over 0.3 s.
				placeItem(card.getGroup(), table.seatCount, 4, true);
				SequenceAction delay = SequenceAction.sequence(new Callback[] {DelayAction.delay(0.1f * order++)});
				// RevealCardsTask runs only when my second card has landed.
				placeItemAnimated(card.getGroup(), seat, 4, false, delay, 0.3f, seat == mySeat && i == 1 ? new RevealCardsTask(this) : null);
			}
		}
		showCheckBoxes(seated);
	}

	void dealCommunityCard(int cardId, float delay) {
		// index comes from communityCount, and the new_round caller keeps it below 5.
		int index = communityCount++;
		communityCardIds[index] = cardId;
		CardActor card = communityCards[index];
		card.setFaceDown(true);
		card.getGroup().setVisible(true);
		placeItem(card.getGroup(), table.seatCount, 4, true);
		// Cards 3 and 4 each have their own landing task, and cards 0 to 2 share DealCardTask with
		// their index.
		Runnable flip = index == 3 ? new DealTo3Task(this) : index == 4 ? new DealTo4Task(this) : new DealCardTask(this, index);
		// The card moves from the deck to the pot's key 7, the community row.
		placeItemAnimated(card.getGroup(), table.seatCount, 7, false, SequenceAction.sequence(new Callback[] {DelayAction.delay(delay)}), 0.3f, flip);
	}

	void playerBet(DataObject info) {
		betSeat = info.getInt("player_bet");
		int choice = info.getInt("bet_choice");
		long playerTotal = info.getLong("player_total_bet_money");
		long playerMoney = info.getLong("player_bet_money");
		clearTurnTimers();
		ContextHolder holder = getSeatPlayer(betSeat);
		// For an unknown seat, betSeat and the timers still change, but nothing is shown.
		if (holder == null) return;
		ButtonWidget panel = (ButtonWidget) holder.context;
		holder.view.putLong("money", playerMoney);
		panel.setMoney(playerMoney);
		// Folding hides the seat's hole cards. If the fold is mine, my queued choices and check
		// boxes go as well.
		if (choice == 3) {
			panel.setState(ActionType.__FOLD__, localize("FOLD"));
			panel.mode = ViewMode.__VIEWING__;
			table.cardSlots[betSeat][0].getGroup().setVisible(false);
			table.cardSlots[betSeat][1].getGroup().setVisible(false);
			SoundPlayer.playSound("strings/sound.plist", "PLAYER_FOLD", false);
			if (betSeat == mySeat) {
				cancelBets();
				showCheckBoxes(false);
			}
			return;
		}
		// No money left after the bet shows all-in, whatever the choice was.
		if (playerMoney == 0) {
			panel.setState(ActionType.__ALL_IN__, localize("ALL_IN"));
		} else if (choice == 1) {
			panel.setState(ActionType.__CHECK__, localize("CHECK"));
		} else if (choice == 2) {
			panel.setState(ActionType.__CALL__, localize("CALL"));
		} else {
			panel.setState(ActionType.__RAISE__, localize("RAISE"));
		}
		// The label shows the seat's total bet, and DealRoundTask gets that total.
		if (playerTotal > 0) {
			table.seats[betSeat].getRoot().setVisible(true);
			table.seats[betSeat].setText(NumberFormatter.formatShort(playerTotal));
			SoundPlayer.playSound("strings/sound.plist", "POST_BET", false);
			getGroup().addAction(RunAction.run(new DealRoundTask(this, playerTotal)));
		}
	}

	/** a betting round ends: every seat's chips go to the pot, which shows the total */
	void collectBets(long totalBet) {
		for (int seat = 0; seat < table.seatCount; seat++) {
			table.seats[seat].getRoot().setVisible(false);
			for (int i = 0; i < 15; i++) {
				if (table.cards[seat][i].getRoot().isVisible()) {
					// Each visible chip moves to the pot's key 5 over 0.3 s, and ClearCellTask
					// then handles that seat and slot.
					placeItemAnimated(table.cards[seat][i].getRoot(), table.seat, 5, false, null, 0.3f, new ClearCellTask(this, seat, i));
				}
			}
		}
		if (totalBet > 0) {
			// The pot is drawn in table-fee units. For example, fee 100 and total 12500 give 125
			// units: one 100, one 20 and one 5.
			splitChips((int) (totalBet / tableFee));
			// DealSimpleTask runs after 0.35 s, just after the 0.3 s chip moves.
			getGroup().addAction(SequenceAction.sequence(new Callback[] {DelayAction.delay(0.35f), RunAction.run(new DealSimpleTask(this))}));
			table.seats[table.seat].getRoot().setVisible(true);
			table.seats[table.seat].setText(NumberFormatter.formatShort(totalBet));
		}
	}

	/** the match ends: the pot shows what the winner takes, then its chips go to the winner */
	void finish(int seat, long money, long updateMoney) {
		playing = false;
		turnSeat = -1;
		hideActionButtons();
		showCheckBoxes(false);
		cancelBets();
		clearTurnTimers();
		// Called with 0, so seat bets move to the pot but no new pot chips are drawn.
		collectBets(0);
		finishSeat = seat;
		finishMoney = money;
		// finishSeat and finishMoney are set first because DealFlipTask runs at once.
		new DealFlipTask(this).run();
		for (int i = 0; i < 15; i++) {
			if (table.cards[table.seat][i].getRoot().isVisible()) {
				// The pot's chips wait 1 s, then go to the winner's key 5 over 0.4 s.
				placeItemAnimated(table.cards[table.seat][i].getRoot(), seat, 5, false, SequenceAction.sequence(new Callback[] {DelayAction.delay(1.0f)}), 0.4f, new ClearCellTask3(this, table.seat, i));
			}
		}
		ContextHolder holder = getSeatPlayer(seat);
		if (holder != null) {
			// The winner's money becomes update_money, in both the seat data and the panel.
			holder.view.putLong("money", updateMoney);
			holder.context.setMoney(updateMoney);
			SoundPlayer.playSound("strings/sound.plist", "WIN", false);
		}
	}

	/** my turn: a choice queued ahead is sent at once, else the buttons for the bet option show */
	void startMyTurn() {
		int choice = 0;
		// Queued choices are checked in order. Fold sends 3. Check sends check when betOption is
		// 0, else fold. Call sends check only when check is possible. Raise or call-any sends
		// check if possible, else call. For example, betOption 1 with call-any queued sends 2.
		if (foldQueued) choice = 3;
		else if (checkQueued) choice = betOption == 0 ? 1 : 3;
		else if (callQueued && betOption == 0) choice = 1;
		else if (raiseQueued || callAnyQueued) choice = betOption == 0 ? 1 : 2;
		if (choice != 0) {
			betChoice = choice;
			RoomInfoRequest request = new RoomInfoRequest();
			// A queued choice always sends bet_money 0.
			request.info.putInt("bet_money", 0);
			request.info.putInt("bet_choice", betChoice);
			request.name = "game.player_bet";
			request.isReady = true;
			sendRequest(request);
			// The queue is cleared after sending, so it acts on one turn only.
			cancelBets();
			return;
		}
		cancelBets();
		showCheckBoxes(false);
		showTurnButtons(this, true);
	}

	/** the buttons of my turn (show) or the choices to queue ahead of it */
	static void showTurnButtons(PokerTable table, boolean show) {
		table.hideActionButtons();
		// When hidden or not my turn, only the check boxes can show, and only while playing.
		if (!show || table.turnSeat != table.mySeat) {
			table.showCheckBoxes(show && table.playing);
			return;
		}
		table.foldButton.setVisible(true);
		// Option 2 leaves just fold and all-in.
		if (table.betOption == 2) {
			table.allInButton.setVisible(true);
			return;
		}
		table.checkButton.setVisible(table.betOption == 0);
		table.callButton.setVisible(table.betOption == 1);
		table.raiseMinButton.setVisible(true);
		// Raise shows only when the raise range is not a single value.
		table.raiseButton.setVisible(table.raiseMin != table.raiseMax);
	}

	static void setButtonsEnabled(PokerTable table, boolean enabled) {
		// Check boxes show only while it is someone else's turn.
		table.showCheckBoxes(enabled && table.turnSeat != table.mySeat);
	}

	static void showRaiseSliders(PokerTable table, boolean show) {
		if (show) {
			table.setText("minRaise", table.raiseMin);
			table.setText("maxRaise", table.raiseMax);
			// The raise slider returns to the middle each time the board opens.
			table.raiseSlider.setValue(50.0f);
		}
		table.raiseBoard.setScale(show ? 1.0f : 0.0f);
	}

	void showCheckBoxes(boolean show) {
		foldCheckBox.getRoot().setVisible(show);
		checkOrFoldCheckBox.getRoot().setVisible(show);
		checkCheckBox.getRoot().setVisible(show);
		callCheckBox.getRoot().setVisible(show);
		callAnyCheckBox.getRoot().setVisible(show);
	}

	void hideActionButtons() {
		foldButton.setVisible(false);
		checkButton.setVisible(false);
		callButton.setVisible(false);
		raiseButton.setVisible(false);
		raiseMinButton.setVisible(false);
		allInButton.setVisible(false);
	}

	void clearTurnTimers() {
		for (int seat = 0; seat < table.seatCount; seat++) {
			if (getSeatPlayer(seat) != null) getSeatPlayer(seat).context.resetTimer();
		}
	}

	/** the choices queued ahead of my turn are dropped */
	void cancelBets() {
		foldQueued = checkQueued = callQueued = raiseQueued = callAnyQueued = false;
		bettingPending = false;
		// Dropping the queue also closes the raise board.
		raiseBoard.setScale(0.0f);
		foldCheckBox.setChecked(false);
		checkOrFoldCheckBox.setChecked(false);
		checkCheckBox.setChecked(false);
		callCheckBox.setChecked(false);
		callAnyCheckBox.setChecked(false);
	}

	/** I left my seat */
	void resetTurn() {
		playing = false;
		mySeat = -1;
		joinedSeat = -1;
		cancelBets();
		hideActionButtons();
		showCheckBoxes(false);
		// My hole cards are forgotten too, so a later reveal has nothing of mine to show.
		myHoleCards[0] = myHoleCards[1] = -1;
	}

	/** amount in table fees, as at most 15 chips, the largest first */
	void splitChips(int amount) {
		for (int i = 0; i < 15; i++) chipCounts[i] = 0;
		int left = amount;
		int chips = 0;
		// Greedy from the largest value down, capped at 15 chips in all, and any amount left after
		// 15 chips is not drawn. For example, 125 gives index 6 (100) once, index 4 (20) once and
		// index 2 (5) once.
		for (int i = 14; i >= 0 && chips < 15; i--) {
			chipCounts[i] = Math.min(left / chipValues[i], 15 - chips);
			left -= chipCounts[i] * chipValues[i];
			chips += chipCounts[i];
		}
	}
}
