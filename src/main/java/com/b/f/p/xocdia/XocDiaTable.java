/*
 * Runs the client side of a Xoc Dia betting table. isEnabled loads the xoc_dia.xml layout, binds
 * server message names to handlers, wires the touch listeners, pre-places hidden chips on each
 * betting slot and builds the panels, toast and coin buttons; create() runs it right after
 * construction. Server messages reach onMessage and go by name to the ResultCallback objects built
 * in the constructor, while touches reach the TextListener objects, which call back into this
 * table. Bets leave through placeBet as "game.bet" requests. Chip amounts are split by
 * splitIntoChips, drawn by payOutSeat and animated by animateChips, which also keeps the per-slot
 * totals in seatStates and the slot labels in step.
 */
package com.b.f.p.xocdia;

import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.SequenceAction;
import com.engine.actions.interval.ShowAction;
import com.app.ui.Actor;
import com.engine.util.ActionMessage;
import com.engine.util.TypeCaster;
import com.b.callback.ResultCallback;
import com.b.model.AssetLoader;
import com.b.model.NumberFormatter;
import com.b.model.RoomInfoRequest;
import com.game.view.layout.placer.TableOverlay;
import com.game.view.layout.placer.TableScene;
import com.game.ui.board.data.ContextHolder;
import com.game.ui.board.data.Size;
import com.game.ui.board.data.ViewState;
import com.game.choiceroom.PanelListener;
import com.game.choiceroom.ToastPopup;
import com.game.choiceroom.ConfirmDialog;
import com.game.screens.choiceroom.table.PlayerPanel;
import com.game.screens.data.UserCache;
import com.b.f.g.events.CountdownLayer;
import com.game.client.ClientHolder;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.aq;
import com.badlogic.gdx.utils.ca;
import com.game.actions.LoaderContext;
import com.app.atlas.AtlasLoader;
import com.app.scene.AsyncImage;
import com.app.scene.DataContainer;
import com.app.scene.SceneActor;
import com.app.scene.TextLayout;
import com.app.scene.TreeNode;
import com.app.scene.TextListener;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.game.ui.board.data.RoomState;

public class XocDiaTable extends TableScene implements PanelListener {
	boolean started;
	/**
	 * Number of player seats. isEnabled sets it to 11, matching the player_1 to player_11 and
	 * seat_1 to seat_11 nodes, and it bounds the range checks on mySeat and hostId.
	 */
	int seatCount;
	/**
	 * Bet slot picked by the player. The -1 set in isEnabled means none, and placeBet sends
	 * nothing in the bet phase until this is 0 or more.
	 */
	int selectedSlot;
	TableOverlay infoPanel;
	CountdownLayer resultPanel;
	ToastPopup toast;
	/**
	 * Current round phase. placeBet, canStandUp, canLeave and refreshBetOrder branch on it, and
	 * isEnabled starts it at __XD_INIT__.
	 */
	GamePhase state;
	int pendingSeat;
	/**
	 * Maps a server message name to its ResultCallback. It stays empty until isEnabled registers
	 * the handlers, so onMessage finds no handler for messages that arrive before then.
	 */
	aq commandHandlers;
	a_2 effects;
	/**
	 * Holds the bet steps 100, 500, 1000, 5000 and 10000 from isEnabled. splitIntoChips divides by
	 * the first of them, so chip values count in units of 100.
	 */
	a_2 betValues;
	/**
	 * Holds the chip denominations from 1 up to 50000 in rising order, and splitIntoChips walks
	 * them from the top down.
	 */
	a_2 chipValues;
	/**
	 * Holds one TimePair per betting slot, keyed by slot number 0 to 5. startTime holds the slot
	 * total shown on its tong label, and endTime holds the local player's own stake shown on its
	 * dat label.
	 */
	aq seatStates;
	/**
	 * Holds the result of splitIntoChips, which payOutSeat and animateChips read right after each
	 * split and before another split runs.
	 */
	a_2 chipStack;
	a_2 coinButtons;
	/**
	 * Holds the spare coin actors that obtainCoin hands out.
	 */
	a_2 coinPool;
	private TextListener seatTouchListener;
	private TextListener datLaiListener;
	private TextListener caiBanChanListener;
	private TextListener caiBanLeListener;
	private TextListener caiCanListener;
	private TextListener datChan12Listener;
	private TextListener datLe12Listener;
	private TextListener dat1x15Listener1;
	private TextListener dat1x15Listener2;
	private TextListener dat1x35Listener1;
	private TextListener dat1x35Listener2;
	private TextListener dkLamCaiListener;
	private TextListener huyLamCaiListener;
	private ResultCallback datLaiCommand;
	private ResultCallback playerBetCommand;
	private ResultCallback getTableInfoCommand;
	private ResultCallback newPlayerCommand;
	private ResultCallback playerSeatCommand;
	private ResultCallback newMatchCommand;
	private ResultCallback resetMatchCommand;
	private ResultCallback beginBetCommand;
	private ResultCallback finishMatchCommand;
	private ResultCallback banCuaCommand;
	private ResultCallback playerBanCuaCommand;
	private ResultCallback registerHostCommand;
	private ResultCallback playerRegisterHostCommand;
	private ResultCallback playerCancelHostCommand;
	private ResultCallback playerLeaveCommand;
	private ResultCallback updateHostCommand;
	private ResultCallback updateMoneyCommand;
	private ResultCallback networkSlowCommand;
	private ResultCallback newLevelCommand;
	private ResultCallback updateStateCommand;
	private ResultCallback chooseSeatCommand;
	private ResultCallback updateHistoryCommand;
	private ResultCallback updateBetMoneyCommand;

	
	/**
	 * Constructs the table and then runs isEnabled, which loads the layout and registers the
	 * handlers. A table made only with the constructor has no layout and an empty command table.
	 */
	public static XocDiaTable create() {
		XocDiaTable table = new XocDiaTable();
		table.isEnabled();
		return table;
	}

	/**
	 * Only builds the containers and the listener and handler objects, each holding this table.
	 * They are bound to message names and touch nodes later, in isEnabled.
	 */
	public XocDiaTable() {
		this.commandHandlers = new aq();
		this.effects = new a_2();
		this.betValues = new a_2();
		this.chipValues = new a_2();
		this.seatStates = new aq();
		this.chipStack = new a_2();
		this.coinButtons = new a_2();
		this.coinPool = new a_2();
		this.seatTouchListener = new ChooseSeatListener(this);
		this.datLaiListener = new ReclaimSeatListener(this);
		this.caiBanChanListener = new AskBanChanListener(this);
		this.caiBanLeListener = new AskBanLeListener(this);
		this.caiCanListener = new AskCanHetListener(this);
		this.datChan12Listener = new AskBanChanSelectedListener(this);
		this.datLe12Listener = new AskBanLeSelectedListener(this);
		this.dat1x15Listener1 = new AskBanSmallListener(this);
		this.dat1x15Listener2 = new AskBanSmall4Listener(this);
		this.dat1x35Listener1 = new AskBanFirstListener(this);
		this.dat1x35Listener2 = new AskBanSecondListener(this);
		this.dkLamCaiListener = new RegisterHostListener(this);
		this.huyLamCaiListener = new CancelHostListener(this);
		this.datLaiCommand = new MoneyReturnHandler(this);
		this.playerBetCommand = new BetResultHandler(this);
		this.getTableInfoCommand = new JoinTableHandler(this);
		this.newPlayerCommand = new TableUpdateHandler(this);
		this.playerSeatCommand = new SeatResultHandler(this);
		this.newMatchCommand = new NewMatchHandler(this);
		this.resetMatchCommand = new ResetTableHandler(this);
		this.beginBetCommand = new BetStartHandler(this);
		this.finishMatchCommand = new FinishMatchHandler(this);
		this.banCuaCommand = new BanStartListener(this);
		this.playerBanCuaCommand = new MessageListener(this);
		this.registerHostCommand = new HostIdHandler(this);
		this.playerRegisterHostCommand = new ResultMessageHandler(this);
		this.playerCancelHostCommand = new ErrorMessageHandler(this);
		this.playerLeaveCommand = new ViewingResetHandler(this);
		this.updateHostCommand = new HostChangeHandler(this);
		this.updateMoneyCommand = new IgnoreHandler(this);
		this.networkSlowCommand = new IgnoreHandler2(this);
		this.newLevelCommand = new SeatLevelHandler(this);
		this.updateStateCommand = new PlayerStateHandler(this);
		this.chooseSeatCommand = new SeatRequestHandler(this);
		this.updateHistoryCommand = new HistoryHandler(this);
		this.updateBetMoneyCommand = new BetMoneyHandler(this);
	}

	/**
	 * Acts only when the local player holds a seat from 0 to seatCount-1. In the bet phase with a
	 * slot selected, it sends a "game.bet" request with the type, the door and the amount. In
	 * __XD_CHOICE_BAN_CUA__, and only for the host, it shows a confirmation dialog that hands type
	 * and door to BanCuaCallback instead. In any other phase it does nothing.
	 */
	public void placeBet(int type, int door, long money, String message) {
		if (this.tableState.mySeat >= 0 && this.tableState.mySeat < this.seatCount) {
			if (this.state == GamePhase.__XD_BET__ && this.selectedSlot >= 0) {
				RoomInfoRequest commandData = new RoomInfoRequest();
				commandData.isReady = true;
				commandData.info.put("type", type);
				// The condition is false, so the door is stored under the key "cua".
				commandData.info.putLong("money".equals("") ? "" : "cua", door);
				commandData.info.putLong("money", money);
				commandData.name = "game.bet";
				sendRequest(commandData);
			} else if (this.state == GamePhase.__XD_CHOICE_BAN_CUA__
					&& this.tableState.hostId == this.tableState.mySeat) {
				ConfirmDialog dialog = ConfirmDialog.create(
						new BanCuaCallback(this, type, door), message, false);
				addChild(dialog);
				this.rootView.addActor(dialog.getView());
			}
		}
	}

	// Breaks an amount into chip denominations, largest first.
	public void splitIntoChips(long amount) {
		// The amount is first divided by the first bet value, 100, so 1800 becomes 18. The greedy
		// pass then takes one 10, one 5, one 2 and one 1, leaving 0. An amount below 100 divides
		// to 0, so no denomination is taken.
		long remaining = amount / (Long) this.betValues.a(0);
		this.chipStack.d();
		for (int coinValueIndex = this.chipValues.b - 1; coinValueIndex >= 0; coinValueIndex--) {
			// Denominations above the remainder are skipped. Once the remainder is 0, the next
			// denomination that is too large stops the loop.
			if (remaining >= (Long) this.chipValues.a(coinValueIndex)) {
				// coinCount is how many of this denomination fit in the remainder; for a remainder
				// of 45 against 20 it is 2, and 5 is passed on to the smaller denominations.
				int coinCount = MathUtils.floor(remaining / ((Long) this.chipValues
						.a(coinValueIndex)).longValue());
				remaining %= (Long) this.chipValues.a(coinValueIndex);
				for (int i = 0; i < coinCount; i++) {
					this.chipStack.a((Long) this.chipValues.a(coinValueIndex));
				}
			} else if (remaining == 0L) {
				break;
			}
		}
		this.chipStack.f();
	}

	/**
	 * Shows a slot's stake as a pile of chips, using the hidden chip views that isEnabled placed
	 * at key 11 for that slot. All of them are hidden first, then the first ones are shown with
	 * the split denominations. Only 20 views exist per slot, so any chips past the 20th are not
	 * drawn.
	 */
	public void payOutSeat(long amount, int seat) {
		a_2 chipViews = getPlacedViews(11, seat);
		for (int i = 0; i < chipViews.b; i++) {
			if (((ViewState) chipViews.a(i)).stage != null) {
				((ViewState) chipViews.a(i)).stage.setVisible(false);
			}
		}
		splitIntoChips(amount);
		if (this.chipStack.b > 0) {
			int coinCount = this.chipStack.b;
			for (int i = 0; i < coinCount; i++) {
				if (i < chipViews.b
						&& ((ViewState) chipViews.a(i)).stage != null) {
					((ViewState) chipViews.a(i)).stage
							.setVisible(true);
					setCoinFrame(
							((ViewState) chipViews.a(i)).stage, ((Long) this.chipStack
									.a(i)).longValue());
				}
			}
		}
	}
	
	/**
	 * Animates a change to a slot's chips and refreshes its labels. A positive delta flies new
	 * chips from startPos to the slot at key 12; a negative delta starts chips at the slot and
	 * flies them to seat index at key 1. A negative remain is read as 0 and becomes the slot
	 * total. With immediate set, the stored own stake is zeroed instead of moved by delta.
	 */
	public void animateChips(long delta, long remain, Vector2 startPos, int seat,
			int index, boolean showWin, boolean immediate) {
		remain = Math.max(0L, remain);
		if (delta > 0L) {
			splitIntoChips(delta);
			for (int i = 0; i < this.chipStack.b; i++) {
				Actor coinView = obtainCoin();
				setCoinFrame(coinView,
						((Long) this.chipStack.a(i)).longValue());
				coinView.setPosition(startPos.x, startPos.y);
				boolean isLastChip = i == this.chipStack.b - 1;
				a_2 actions = new a_2();
				// Chip i waits i*0.1 s before showing, so the third chip starts 0.2 s after the
				// first, and each flight lasts 0.175 s.
				actions.a(DelayAction.delay(i * 0.1F));
				actions.a(ShowAction.show());
				moveNode(coinView, 12, seat, false,
						SequenceAction.sequence(actions), 0.175F,
						new ClearLabelTask(this, coinView,
								isLastChip, remain, seat));
				applyPlacement(coinView);
				actions.d();
			}
		} else if (delta < 0L) {
			long absDelta = -delta;
			splitIntoChips(absDelta);
			for (int i = 0; i < this.chipStack.b; i++) {
				Actor coinView = obtainCoin();
				setCoinFrame(coinView,
						((Long) this.chipStack.a(i)).longValue());
				coinView.setPosition(startPos.x, startPos.y);
				// The chip is set at the slot with no animation first, so the flight back to the
				// seat starts from the slot.
				placeNode(coinView, 12, seat, true);
				boolean isLastChip = i == this.chipStack.b - 1;
				Callback showWinAction = SequenceAction.sequence(new Callback[] {
						DelayAction.delay(i * 0.1F), ShowAction.show() });
				moveNode(coinView, index, 1, false,
						showWinAction, 0.175F,
						new ShowWinTask(this, coinView, isLastChip, showWin,
								absDelta));
				applyPlacement(coinView);
			}
			// The slot is redrawn with remain while the returned chips are still in flight.
			payOutSeat(remain, seat);
		} else {
			payOutSeat(remain, seat);
		}
		LoaderContext loader = (LoaderContext) ((DataContainer) TypeCaster
				.cast(DataContainer.class, this.rootView)).getProperty(0,
				LoaderContext.class);
		TextLayout totalText = null;
		TextLayout betText = null;
		boolean textFormat = false;
		// Picks the label pair for the slot. Slots 0 and 1 use tong_chan/dat_chan and
		// tong_le/dat_le, while slots 2, 3, 4 and 5 use the tong and dat nodes inside small_0,
		// small_4, small_3 and small_1. Any other slot leaves both labels null.
		switch (seat) {
		case 0:
			totalText = (TextLayout) loader.getNodes().a("tong_chan");
			betText = (TextLayout) loader.getNodes().a("dat_chan");
			// textFormat is set only for the two main slots, so the small slots always get the
			// short format.
			textFormat = true;
			break;
		case 1:
			totalText = (TextLayout) loader.getNodes().a("tong_le");
			betText = (TextLayout) loader.getNodes().a("dat_le");
			textFormat = true;
			break;
		case 2:
			LoaderContext small0Loader = (LoaderContext) ((DataContainer) TypeCaster
					.cast(DataContainer.class, loader
							.getNodes().a("small_0")))
					.getProperty(0, LoaderContext.class);
			totalText = (TextLayout) small0Loader.getNodes().a("tong");
			betText = (TextLayout) small0Loader.getNodes().a("dat");
			break;
		case 3:
			LoaderContext small4Loader = (LoaderContext) ((DataContainer) TypeCaster
					.cast(DataContainer.class, loader
							.getNodes().a("small_4")))
					.getProperty(0, LoaderContext.class);
			totalText = (TextLayout) small4Loader.getNodes().a("tong");
			betText = (TextLayout) small4Loader.getNodes().a("dat");
			break;
		case 4:
			LoaderContext small3Loader = (LoaderContext) ((DataContainer) TypeCaster
					.cast(DataContainer.class, loader
							.getNodes().a("small_3")))
					.getProperty(0, LoaderContext.class);
			totalText = (TextLayout) small3Loader.getNodes().a("tong");
			betText = (TextLayout) small3Loader.getNodes().a("dat");
			break;
		case 5:
			LoaderContext small1Loader = (LoaderContext) ((DataContainer) TypeCaster
					.cast(DataContainer.class, loader
							.getNodes().a("small_1")))
					.getProperty(0, LoaderContext.class);
			totalText = (TextLayout) small1Loader.getNodes().a("tong");
			betText = (TextLayout) small1Loader.getNodes().a("dat");
			break;
		default:
			break;
		}
		if (totalText != null) {
			// On slots 0 and 1, values below 1,000,000 show in full with separators, such as
			// 250000. At 1,000,000 and above, and on every small slot, formatShort is used.
			if (textFormat && remain < 1000000L) {
				totalText.setText(0,
						NumberFormatter.formatWithSeparators(remain));
			} else {
				totalText.setText(0, NumberFormatter.formatShort(remain));
			}
		}
		((TimePair) this.seatStates.a(Integer.valueOf(seat))).startTime = remain;
		if (immediate) {
			((TimePair) this.seatStates.a(Integer.valueOf(seat)))
					.endTime = 0L;
		}
		// && binds tighter than ||, so the own-stake label updates when the local seat equals
		// index, or whenever immediate is true. resetTable relies on the second case and passes an
		// index of -1.
		if (this.tableState.mySeat >= 0 && this.tableState.mySeat < this.seatCount
				&& this.tableState.mySeat == index || immediate) {
			// The own stake moves by delta and is floored at 0. For example, 1000 with delta -2000
			// becomes 0, and 1000 with delta 500 becomes 1500.
			if (!immediate) {
				((TimePair) this.seatStates
						.a(Integer.valueOf(seat))).endTime += delta;
				((TimePair) this.seatStates
						.a(Integer.valueOf(seat))).endTime = Math
						.max(0L,
								((TimePair) this.seatStates
										.a(Integer.valueOf(seat)))
										.endTime);
			}
			if (textFormat
					&& ((TimePair) this.seatStates
							.a(Integer.valueOf(seat))).endTime < 1000000L) {
				betText.setText(
						0,
						NumberFormatter
								.formatWithSeparators(((TimePair) this.seatStates
										.a(Integer.valueOf(seat))).endTime));
			} else {
				betText.setText(
						0,
						NumberFormatter
								.formatShort(((TimePair) this.seatStates
										.a(Integer.valueOf(seat))).endTime));
			}
		}
	}

	/**
	 * Picks the atlas frame coin-<amount>.png, such as coin-500.png for a 500 chip. The size read
	 * before setRegion is restored afterwards, so the new region does not change the coin's size
	 * on screen.
	 */
	public void setCoinFrame(Actor coinView, long amount) {
		String frameName = String.format("coin-%d.png", Long.valueOf(amount));
		AsyncImage sprite = (AsyncImage) TypeCaster.cast(
				AsyncImage.class, coinView);
		Vector2 originalSize = sprite.getSize();
		sprite.setRegion(AtlasLoader.findRegion(
				"atlas/xocdia.plist", frameName));
		sprite.setSizeVector(originalSize);
	}

	@Override
	public void onMessage(ActionMessage event, Object payload) {
		RoomInfoRequest commandData = (RoomInfoRequest) TypeCaster
				.cast(RoomInfoRequest.class, payload);
		if (commandData != null) {
			ResultCallback handler = (ResultCallback) this.commandHandlers
					.a(commandData.name);
			if (handler != null) {
				handler.onResult(commandData.info);
			}
		}
	}

	/**
	 * Slots 0, 2 and 4 get the black ellipse and slots 1 and 3 the red one; any other seat keeps
	 * the black default. The sprite keeps its size across the frame change and is then made
	 * visible.
	 */
	public void setEllipseFrame(AsyncImage bgSprite, int seat) {
		String frameName = "black-elip-to.png";
		switch (seat) {
		case 0:
			frameName = "black-elip-to.png";
			break;
		case 1:
			frameName = "red-elip-to.png";
			break;
		case 2:
			frameName = "black-elip-to.png";
			break;
		case 3:
			frameName = "red-elip-to.png";
			break;
		case 4:
			frameName = "black-elip-to.png";
			break;
		}
		Vector2 originalSize = bgSprite.getSize();
		bgSprite.setRegion(AtlasLoader.findRegion(
				"atlas/xocdia.plist", frameName));
		bgSprite.setSizeVector(originalSize);
		bgSprite.setVisible(true);
	}

	@Override
	public void onStandChanged(boolean isSitDown) {
	}

	/**
	 * Turns an index within a bet type into the slot number used by animateChips and seatStates.
	 * Type 0 maps 0, 1, 3 and 4 to slots 2, 5, 4 and 3, and type 1 maps 0 and 1 to slots 0 and 1.
	 * Everything else, such as type 0 with index 2, gives -1.
	 */
	public int mapSeatIndex(int i, int type) {
		int seatIndex = -1;
		if (type == 0) {
			switch (i) {
			case 0:
				seatIndex = 2;
				break;
			case 1:
				seatIndex = 5;
				break;
			case 3:
				seatIndex = 4;
				break;
			case 4:
				seatIndex = 3;
				break;
			}
		} else if (type == 1) {
			switch (i) {
			case 0:
				seatIndex = 0;
				break;
			case 1:
				seatIndex = 1;
				break;
			}
		}
		return seatIndex;
	}

	@Override
	public boolean isEnabled() {
		super.isEnabled();
		this.started = false;
		this.seatCount = 11;
		this.state = GamePhase.__XD_INIT__;
		this.selectedSlot = -1;
		this.pendingSeat = -1;
		setLayout(LoaderContext
				.loadLayout(
						"xml/game/xocdia/xoc_dia.xml", null, this));
		LoaderContext loader = (LoaderContext) ((DataContainer) TypeCaster
				.cast(DataContainer.class, this.rootView)).getProperty(0,
				LoaderContext.class);
		// Binds each server message name to the handler built in the constructor; onMessage looks
		// the handlers up here.
		this.commandHandlers.a("get_table_info",
				this.getTableInfoCommand);
		this.commandHandlers.a("player_bet",
				this.playerBetCommand);
		this.commandHandlers.a("dat_lai",
				this.datLaiCommand);
		this.commandHandlers.a("finish_match",
				this.finishMatchCommand);
		this.commandHandlers.a("reset_match",
				this.resetMatchCommand);
		this.commandHandlers.a("ban_cua",
				this.banCuaCommand);
		this.commandHandlers.a("player_ban_cua",
				this.playerBanCuaCommand);
		this.commandHandlers.a("register_host",
				this.registerHostCommand);
		this.commandHandlers.a("player_register_host",
				this.playerRegisterHostCommand);
		this.commandHandlers.a("player_cancel_host",
				this.playerCancelHostCommand);
		this.commandHandlers.a("update_bet_money",
				this.updateBetMoneyCommand);
		this.commandHandlers.a("new_player",
				this.newPlayerCommand);
		this.commandHandlers.a("player_seat",
				this.playerSeatCommand);
		this.commandHandlers.a("new_match",
				this.newMatchCommand);
		this.commandHandlers.a("begin_bet",
				this.beginBetCommand);
		this.commandHandlers.a("player_leave",
				this.playerLeaveCommand);
		this.commandHandlers.a("choose_seat",
				this.chooseSeatCommand);
		this.commandHandlers.a("update_host",
				this.updateHostCommand);
		this.commandHandlers.a("update_money",
				this.updateMoneyCommand);
		this.commandHandlers.a("network_slow",
				this.networkSlowCommand);
		this.commandHandlers.a("new_level",
				this.newLevelCommand);
		this.commandHandlers.a("update_state",
				this.updateStateCommand);
		this.commandHandlers.a("update_history",
				this.updateHistoryCommand);
		((TreeNode) loader.getTouchNodes().a("seat_touch"))
				.setListener(this.seatTouchListener);
		((TreeNode) loader.getTouchNodes().a("dat_chan_1x2"))
				.setListener(this.datChan12Listener);
		((TreeNode) loader.getTouchNodes().a("dat_le_1x2"))
				.setListener(this.datLe12Listener);
		((TreeNode) loader.getTouchNodes().a("dat_1x15_1"))
				.setListener(this.dat1x15Listener1);
		((TreeNode) loader.getTouchNodes().a("dat_1x15_2"))
				.setListener(this.dat1x15Listener2);
		((TreeNode) loader.getTouchNodes().a("dat_1x3.5_1"))
				.setListener(this.dat1x35Listener1);
		((TreeNode) loader.getTouchNodes().a("dat_1x3.5_2"))
				.setListener(this.dat1x35Listener2);
		((TreeNode) loader.getTouchNodes().a("select_coin_1"))
				.setListener(new ChoiceSelectListener(this, 0, false, false));
		((TreeNode) loader.getTouchNodes().a("select_coin_2"))
				.setListener(new ChoiceSelectListener(this, 1, false, false));
		((TreeNode) loader.getTouchNodes().a("select_coin_3"))
				.setListener(new ChoiceSelectListener(this, 2, false, false));
		((TreeNode) loader.getTouchNodes().a("select_coin_4"))
				.setListener(new ChoiceSelectListener(this, 3, false, false));
		((TreeNode) loader.getTouchNodes().a("select_coin_5"))
				.setListener(new ChoiceSelectListener(this, 4, false, false));
		((TreeNode) loader.getTouchNodes().a("dat_lai"))
				.setListener(this.datLaiListener);
		((TreeNode) loader.getTouchNodes().a("dk_lam_cai"))
				.setListener(this.dkLamCaiListener);
		((TreeNode) loader.getTouchNodes().a("huy_lam_cai"))
				.setListener(this.huyLamCaiListener);
		((TreeNode) loader.getTouchNodes().a("cai_ban_chan"))
				.setListener(this.caiBanChanListener);
		((TreeNode) loader.getTouchNodes().a("cai_ban_le"))
				.setListener(this.caiBanLeListener);
		((TreeNode) loader.getTouchNodes().a("cai_can"))
				.setListener(this.caiCanListener);

		// Sets an identity mapping for keys 0 to 12, which stays in use until rotateSeatMapping
		// reorders the player seats around the local player.
		a_2 sizes = new a_2();
		sizes.a(new Size(0, 0));
		sizes.a(new Size(1, 1));
		sizes.a(new Size(2, 2));
		sizes.a(new Size(3, 3));
		sizes.a(new Size(4, 4));
		sizes.a(new Size(5, 5));
		sizes.a(new Size(6, 6));
		sizes.a(new Size(7, 7));
		sizes.a(new Size(8, 8));
		sizes.a(new Size(9, 9));
		sizes.a(new Size(10, 10));
		sizes.a(new Size(11, 11));
		sizes.a(new Size(12, 12));
		setSeatMapping(sizes);
		// Sets the bet steps; the first value is also the divisor in splitIntoChips.
		this.betValues.a(Long.valueOf(100L));
		this.betValues.a(Long.valueOf(500L));
		this.betValues.a(Long.valueOf(1000L));
		this.betValues.a(Long.valueOf(5000L));
		this.betValues.a(Long.valueOf(10000L));
		// Sets the chip denominations in rising order; setCoinFrame looks up a coin-<value>.png
		// frame for each one it is given.
		this.chipValues.a(Long.valueOf(1L));
		this.chipValues.a(Long.valueOf(2L));
		this.chipValues.a(Long.valueOf(5L));
		this.chipValues.a(Long.valueOf(10L));
		this.chipValues.a(Long.valueOf(20L));
		this.chipValues.a(Long.valueOf(50L));
		this.chipValues.a(Long.valueOf(100L));
		this.chipValues.a(Long.valueOf(200L));
		this.chipValues.a(Long.valueOf(500L));
		this.chipValues.a(Long.valueOf(1000L));
		this.chipValues.a(Long.valueOf(2000L));
		this.chipValues.a(Long.valueOf(5000L));
		this.chipValues.a(Long.valueOf(10000L));
		this.chipValues.a(Long.valueOf(20000L));
		this.chipValues.a(Long.valueOf(50000L));
		// Player panels are attached first, then seat nodes, both found by numbered node names.
		attachPlayerViews();
		attachSeatViews();
		// Visits the betting slots in the order 0, 1, 2, 5, 4, 3. Each slot gets 20 hidden coins
		// at key 11, which payOutSeat later reuses, and a fresh TimePair in seatStates.
		a_2 seatSlots = new a_2();
		seatSlots.a(Integer.valueOf(0));
		seatSlots.a(Integer.valueOf(1));
		seatSlots.a(Integer.valueOf(2));
		seatSlots.a(Integer.valueOf(5));
		seatSlots.a(Integer.valueOf(4));
		seatSlots.a(Integer.valueOf(3));
		for (Integer i : (Iterable<Integer>) seatSlots) {
			for (int n = 0; n < 20; n++) {
				Actor dummyCoin = obtainCoin();
				placeNode(dummyCoin, 11, i.intValue(), true);
				dummyCoin.setVisible(false);
			}
			this.seatStates.a(i, new TimePair());
		}
		this.infoPanel = TableOverlay.create();
		addChild(this.infoPanel);
		((Actor) loader.getNodes()
				.a("game_center")).addActor(this.infoPanel.getView());
		this.resultPanel = CountdownLayer.create();
		addChild(this.resultPanel);
		((Actor) loader.getNodes()
				.a("game_center")).addActor(this.resultPanel.getView());
		// The result panel is placed at key 11, index 6 without animation, then handed to
		// applyPlacement.
		placeNode(this.resultPanel.getView(), 11, 6, true);
		applyPlacement(this.resultPanel.getView());
		this.toast = ToastPopup
				.newInstance(false);
		addChild(this.toast);
		this.toast.attachTo((Actor) loader.getNodes().a("toast"));
		// Builds five coin buttons on the nodes coin_button_1 to coin_button_5, kept in
		// coinButtons in that order.
		for (int k = 1; k <= 5; k++) {
			Actor targetActor = (Actor) loader
					.getNodes().a("coin_button_" + k);
			ChoiceButton button = ChoiceButton
					.create();
			button.attachTo(targetActor);
			addChild(button);
			this.coinButtons.a(button);
		}
		setMoneyUpdating(true);
		return true;
	}

	@Override
	public void onClose() {
	}

	@Override
	public void onStandUp() {
	}

	@Override
	public boolean canStandUp() {
		if (this.state == GamePhase.__XD_CHOICE_BAN_CUA__
				&& this.tableState.mySeat >= 0) {
			ToastPopup.create().show(
					AssetLoader.loadPlistFile("strings/xocdia.plist").getString("CAN_NOT_LEAVE_WHEN_BAN_CUA"), 2.0F);
			return false;
		}
		return true;
	}

	@Override
	public void onLeaveRequest() {
	}

	@Override
	public void onAttach() {
		ClientHolder.getInstance().addListener(this);
		attachClient(ClientHolder.getInstance());
	}

	@Override
	public void dispose() {
		super.dispose();
		ClientHolder.getInstance().removeListener(this);
		detachClient(ClientHolder.getInstance());
		this.effects.d();
	}

	@Override
	public boolean canLeave() {
		if (this.state == GamePhase.__XD_CHOICE_BAN_CUA__
				&& this.tableState.mySeat >= 0) {
			ToastPopup.create().show(
					AssetLoader.loadPlistFile("strings/xocdia.plist").getString("CAN_NOT_LEAVE_WHEN_BAN_CUA"), 2.0F);
			return false;
		}
		return true;
	}

	/**
	 * Creates a PlayerPanel for each of player_1 to player_11 found in the layout, in number
	 * order, and passes each one to addSeatPlayer. Node names that are absent are skipped.
	 */
	public void attachPlayerViews() {
		LoaderContext loader = (LoaderContext) ((DataContainer) TypeCaster
				.cast(DataContainer.class, this.rootView)).getProperty(0,
				LoaderContext.class);
		a_2 playerNames = new a_2();
		for (int i = 1; i <= 11; i++) {
			playerNames.a(String.format("player_%d", Integer.valueOf(i)));
		}
		for (String name : (Iterable<String>) playerNames) {
			Actor playerContainer = (Actor) loader
					.getNodes().a(name);
			if (playerContainer != null) {
				PlayerPanel playerPanel = PlayerPanel
						.create();
				addChild(playerPanel);
				playerPanel.attachTo(playerContainer);
				addSeatPlayer(new ContextHolder(playerPanel));
			}
		}
	}

	/**
	 * Places node seat_n at seat n-1 with key 3, so seat_1 goes to seat 0, and registers it.
	 * Absent nodes are skipped.
	 */
	public void attachSeatViews() {
		LoaderContext loader = (LoaderContext) ((DataContainer) TypeCaster
				.cast(DataContainer.class, this.rootView)).getProperty(0,
				LoaderContext.class);
		a_2 seatNames = new a_2();
		a_2 seatIndices = new a_2();
		for (int i = 1; i <= 11; i++) {
			seatNames.a(String.format("seat_%d", Integer.valueOf(i)));
			seatIndices.a(Integer.valueOf(i - 1));
		}
		for (int i = 0; i < seatNames.b; i++) {
			Actor seatActor = (Actor) loader.getNodes().a(
					(String) seatNames.a(i));
			if (seatActor != null) {
				placeNode(seatActor, ((Integer) seatIndices.a(i))
						.intValue(), 3, true);
				registerSeatNode(seatActor);
			}
		}
	}

	// Takes a coin from the pool, creating one under game_center when the pool is empty.
	public Actor obtainCoin() {
		if (this.coinPool.b == 0) {
			LoaderContext loader = (LoaderContext) ((DataContainer) TypeCaster
					.cast(DataContainer.class, this.rootView)).getProperty(0,
					LoaderContext.class);
			Actor parentNode = (Actor) loader
					.getNodes().a("game_center");
			Actor coinActor = LoaderContext.inflate(
					(ca) loader.getTemplates().a("coin"), null, null);
			parentNode.addActor(coinActor);
			this.coinPool.a(coinActor);
		}
		Actor coin = (Actor) this.coinPool.b();
		this.coinPool.a();
		return coin;
	}

	/**
	 * Chooses which of the dklamcai and huydangky buttons is visible, then moves the dealer tag.
	 * When the player is seated outside the finish phase, the host sees only huydangky; others see
	 * neither if a valid host exists, and only dklamcai if none does. Unseated players see neither
	 * button. A seated player in __XD_FINISH_MATCH__ keeps the current visibility.
	 */
	public void refreshBetOrder() {
		LoaderContext loader = (LoaderContext) ((DataContainer) TypeCaster
				.cast(DataContainer.class, this.rootView)).getProperty(0,
				LoaderContext.class);
		if (this.tableState.mySeat >= 0
				&& this.tableState.mySeat < this.seatCount
				&& this.state != GamePhase.__XD_FINISH_MATCH__) {
			if (this.tableState.mySeat == this.tableState.hostId) {
				((Actor) loader.getNodes()
						.a("dklamcai")).setVisible(false);
				((Actor) loader.getNodes()
						.a("huydangky")).setVisible(true);
			} else if (this.tableState.hostId >= 0
					&& this.tableState.hostId < this.seatCount) {
				((Actor) loader.getNodes()
						.a("dklamcai")).setVisible(false);
				((Actor) loader.getNodes()
						.a("huydangky")).setVisible(false);
			} else {
				((Actor) loader.getNodes()
						.a("dklamcai")).setVisible(true);
				((Actor) loader.getNodes()
						.a("huydangky")).setVisible(false);
			}
		} else if (this.tableState.mySeat < 0 || this.tableState.mySeat > this.seatCount) {
			((Actor) loader.getNodes().a("dklamcai")).setVisible(false);
			((Actor) loader.getNodes().a("huydangky")).setVisible(false);
		}
		updateDealerHighlight();
	}

	// Rebuilds the seat mapping so that the local player's seat comes first.
	public void rotateSeatMapping() {
		if (this.tableState.mySeat >= 0) {
			a_2 mapping = new a_2();
			int playerCount = this.tableState.players.b;
			int seat = this.tableState.mySeat;
			// For example, mySeat 3 with 5 players gives the pairs (3,0), (4,1), (0,2), (1,3) and
			// (2,4). Keys 11 and 12, used for slot chips and chip flights, keep their identity
			// pairs. With no seat, the mapping is left as it is.
			for (int i = 0; i < playerCount; i++) {
				mapping.a(new Size(seat, i));
				if (++seat == playerCount) {
					seat = 0;
				}
			}
			mapping.a(new Size(11, 11));
			mapping.a(new Size(12, 12));
			setSeatMapping(mapping);
		}
	}

	/**
	 * Returns the table to a between-rounds look. It hides both result backgrounds, moves bat back
	 * to key 11 index 7, and restores small_0, small_1, small_3 and small_4 to their own
	 * normal_frame. It then stops the root's actions, clears all six slots and their labels, and
	 * resets each seated player's shown money from that player's view data.
	 */
	public void resetTable() {
		LoaderContext loader = (LoaderContext) ((DataContainer) TypeCaster
				.cast(DataContainer.class, this.rootView)).getProperty(0,
				LoaderContext.class);
		((Actor) loader.getNodes().a("chan_result_bg")).setVisible(false);
		((Actor) loader.getNodes().a("le_result_bg")).setVisible(false);
		Actor bat = (Actor) loader.getNodes().a("bat");
		placeNode(bat, 11, 7, false);
		applyPlacement(bat);
		((Actor) loader.getNodes().a("le_result_bg")).setVisible(false);
		((Actor) loader.getNodes().a("chan_result_bg")).setVisible(false);
		a_2 resetTargets = new a_2();
		resetTargets.a("small_0");
		resetTargets.a("small_1");
		resetTargets.a("small_3");
		resetTargets.a("small_4");
		for (String name : (Iterable<String>) resetTargets) {
			SceneActor spriteObject = (SceneActor) loader.getNodes()
					.a(name);
			spriteObject.setRegion(AtlasLoader.findRegion(
					spriteObject.getStringProperty("frame_atlas"),
					spriteObject.getStringProperty("normal_frame")));
		}
		this.rootView.stopAllActions();
		// A zero delta and remain with immediate set hides the slot's chips and sets both labels
		// and both TimePair values to 0; an index of -1 matches no seat.
		animateChips(0L, 0L, Vector2.Zero, 0, -1, false, true);
		animateChips(0L, 0L, Vector2.Zero, 1, -1, false, true);
		animateChips(0L, 0L, Vector2.Zero, 2, -1, false, true);
		animateChips(0L, 0L, Vector2.Zero, 5, -1, false, true);
		animateChips(0L, 0L, Vector2.Zero, 4, -1, false, true);
		animateChips(0L, 0L, Vector2.Zero, 3, -1, false, true);
		for (int i = 0; i < this.seatCount; i++) {
			ContextHolder detailView = getSeatPlayer(i);
			if (detailView != null) {
				detailView.context.setMoney(detailView.view.getLong("money"));
				// For the local seat, the same amount is copied into UserCache so the cached user
				// money matches the table.
				if (i == this.tableState.mySeat) {
					UserCache.userData.money = detailView.view
							.getLong("money");
				}
			}
		}
	}

	/**
	 * Shows the dealer tag at key 4 of the host's seat when hostId is from 0 to seatCount-1, and
	 * hides it otherwise. The last flag is true only when the tag was hidden, so the tag is set in
	 * place on its first showing and moves when the host changes.
	 */
	public void updateDealerHighlight() {
		LoaderContext loader = (LoaderContext) ((DataContainer) TypeCaster
				.cast(DataContainer.class, this.rootView)).getProperty(0,
				LoaderContext.class);
		Actor dealerTag = (Actor) loader.getNodes()
				.a("dealer");
		if (this.tableState.hostId >= 0 && this.tableState.hostId < this.seatCount) {
			boolean wasVisible = dealerTag.isVisible();
			dealerTag.setVisible(true);
			placeNode(dealerTag, this.tableState.hostId, 4,
					!wasVisible);
			applyPlacement(dealerTag);
		} else {
			dealerTag.setVisible(false);
		}
	}

	// The layout root and the room state, and the table layer's members, under the names the Xoc Dia files use.
	Actor rootView;
	Actor container;
	RoomState roomState;

	/**
	 * Must run before any loader lookup. rootView and container both point at the new layout, and
	 * roomState becomes the same object as tableState.
	 */
	void setLayout(Actor layout) {
		setGroup(layout);
		rootView = container = layout;
		roomState = tableState;
	}

	public void placeNode(Actor item, int seat, int key, boolean immediately) { placeItem(item, seat, key, immediately); }

	public void setActorFrame(Actor item, int seat, int key, boolean immediately) { placeItem(item, seat, key, immediately); }

	/**
	 * The Callback passed here must be a SequenceAction, because it is cast before
	 * placeItemAnimated is called.
	 */
	public void moveNode(Actor item, int seat, int key, boolean immediately, Callback sequence, float duration, Runnable onEnd) {
		placeItemAnimated(item, seat, key, immediately, (SequenceAction) sequence, duration, onEnd);
	}

	public void playAnimation(Actor item, int seat, int key, boolean immediately, SequenceAction sequence, float duration, Runnable onEnd) {
		placeItemAnimated(item, seat, key, immediately, sequence, duration, onEnd);
	}

	/** takes a placed item out of the layout where it stands (its move goes on) */
	public void applyPlacement(Actor item) { removeItem(item); }

	public void removeActor(Actor item) { removeItem(item); }

	public a_2 getPlacedViews(int seat, int key) { return getSlots(seat, key); }

	public Array getSeatViews(int seat, int key) { return new Array(getSlots(seat, key)); }

	public Size findSeat(Actor item) { return findLink(item); }

	/**
	 * The pairs given replace the current seat mapping; isEnabled and rotateSeatMapping both build
	 * such lists.
	 */
	public void setSeatMapping(a_2 lookup) { applyLayout(lookup); }

	public void registerSeatNode(Actor seat) { addActor(seat); }

	public void addSeatPlayer(ContextHolder holder) { updateSeatFrame(holder); }

	public void populateSeats(DataArray players) { updatePlayers(players); }

	public void addPlayer(DataObject info) { applyRoomInfo(info); }

	public void updateTable(DataObject info) { applyTransform(info); }

	public void applyMessage(DataObject info) { removePlayer(info); }

	public void applyPlayerStates(DataArray states) { applyMoney(states); }

	/**
	 * Calls refreshBetOrder, which also repositions the dealer tag.
	 */
	public void updateDealerButtons() { refreshBetOrder(); }
}
