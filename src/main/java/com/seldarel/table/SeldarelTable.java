/*
 * Runs one card table with six player seats and a middle slot. It builds the scene and its pooled
 * chip, card and label actors once, then turns server requests into on-screen state. create calls
 * isEnabled, which loads the scene, registers request callbacks and binds buttons, raise controls
 * and timer in a fixed order. onMessage then routes each request by name, first through the
 * handlers map and then through a chain of name checks that place bets, deal, reveal cards, settle
 * money and reset. onUpdate runs every frame after init to drive the countdown bar, the automatic
 * bet, the raise readout and the timer that hides point labels, sharing fields such as hostSeat,
 * mySeat, phase, elapsedTime, betMin and betMax with the message path.
 */
package com.seldarel.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.aq;
import com.badlogic.gdx.utils.ca;
import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.FadeOutAction;
import com.engine.actions.interval.RemoveSelf;
import com.engine.actions.interval.RepeatForeverAction;
import com.engine.actions.interval.RunAction;
import com.engine.actions.interval.ScaleToAction;
import com.engine.actions.interval.SequenceAction;
import com.app.core.GameApp;
import com.app.ui.Actor;
import com.widget.layout.LayoutGroup;
import com.widget.layout.Margin;
import com.engine.util.ActionMessage;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.b.callback.ResultCallback;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.b.model.NumberFormatter;
import com.b.model.AssetLoader;
import com.b.model.RoomInfoRequest;
import com.game.data.Settings;
import com.game.net.Alignment;
import com.game.client.ClientHolder;
import com.b.f.a.a.SeatGrid;
import com.melsaro.table.ActionType;
import com.melsaro.table.ButtonWidget;
import com.melsaro.table.CheckBoxItem;
import com.melsaro.table.ChipWidget;
import com.melsaro.table.LabelWidget;
import com.melsaro.table.SliderWidget;
import com.melsaro.table.ViewMode;
import com.b.f.g.events.CountdownLayer;
import com.game.screens.data.SeatInfo;
import com.game.screens.data.UserCache;
import com.game.view.layout.placer.TableOverlay;
import com.game.view.layout.placer.TableScene;
import com.game.ui.board.data.ContextHolder;
import com.game.ui.board.data.Size;
import com.game.ui.board.data.ViewState;
import com.game.choiceroom.ToastPopup;
import com.game.screens.choiceroom.table.CardActor;
import com.game.screens.choiceroom.table.PlayerPanel;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.a.i.widget.TouchActor;
import com.app.scene.TextLayout;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;
import com.app.audio.SoundPlayer;

/**
 * The table places actors with the inherited placeItem and placeItemAnimated, passing a seat index
 * (0 to 5 for players, 6 for the middle) and a numeric slot key. The keys used here are 3 for
 * seats, 4 and 9 for cards, 5 and 11 for chip tiles, 6 for bet labels, 7 for point labels and 12
 * for the host label.
 */
public class SeldarelTable extends TableScene {
	boolean roundStarted;
	/**
	 * Set by sendBet and cleared on start_bet_money. While it is true, updateCountdown neither
	 * picks a new auto-bet moment nor sends the automatic bet.
	 */
	boolean betSent;
	/**
	 * Elapsed seconds into the betting phase at which the automatic bet fires. A value of 0 or
	 * below means no moment has been chosen yet for this phase, and -1 is stored once the bet has
	 * been sent.
	 */
	float autoBetTimer;
	CheckBoxItem openCardButton;
	CheckBoxItem betButton;
	/**
	 * Full width of the progress bar, read in bindTimer. The bar is drawn as remaining time
	 * divided by total time, multiplied by this width.
	 */
	float progressWidth;
	Actor timeNode;
	Actor timeLabel;
	LayoutGroup progressBar;
	boolean cardsShown;
	int lastResultFlag;
	boolean resultShown;
	/**
	 * Starts as -1 after each reset; deal_card compares it with mySeat to decide whether to hide
	 * the bet buttons.
	 */
	int lastWinnerSeat;
	/**
	 * Length of the betting phase in whole seconds, taken from bet_time in milliseconds with
	 * integer division (for example 15500 becomes 15). Holds -1 after a reset.
	 */
	float betTime;
	/**
	 * Length of the open-card phase in whole seconds, taken from time_show_card in the same way as
	 * betTime.
	 */
	float openCardTime;
	/**
	 * Seconds since results arrived; a negative value means idle. finish_match sets it to 0, and
	 * onUpdate counts it up until it passes 3.
	 */
	float resultTimer;
	/**
	 * Seconds since the last setPhase call, advanced only while the timer node is visible.
	 */
	float elapsedTime;
	/**
	 * 0 while betting and 1 while cards may be opened; updateCountdown uses it to pick the total
	 * time and the label text.
	 */
	int phase;
	CountdownLayer timerView;
	TableOverlay effectLayer;
	LabelWidget cuopChuongLabel;
	Actor beginText;
	SliderWidget raiseSlider;
	Actor raiseBoard;
	Actor minRaiseLabel;
	Actor currentRaiseLabel;
	Actor maxRaiseLabel;
	/**
	 * Pools reused every round: tiles[7][15] chip actors, cards[6][3] card actors, chips[7] bet
	 * labels and pending[6] point labels. They are filled in isEnabled and bindButtons.
	 */
	SeatGrid seatTable;
	LabelWidget cardHintLabel;
	int matchState;
	boolean stopped;
	boolean matchRunning;
	/**
	 * Seat of the current host, or -1 when there is none.
	 */
	int hostSeat;
	/**
	 * Own seat index, or -1 when not seated. The separate tableState.mySeat is what
	 * updateSeatMoney, showGameResult, update_host and refreshSeats2 read.
	 */
	int mySeat;
	boolean amSeated;
	int tick;
	/**
	 * betMax and betMin arrive with start_bet_money and bound both the raise slider and the
	 * automatic bet.
	 */
	long betMax;
	long betMin;
	/**
	 * The amount under the raise slider, rewritten by updateRaise on each frame while the board is
	 * fully open.
	 */
	long currentBet;
	boolean tableIsPlaying;
	int timeoutMs;
	/**
	 * One flag per player seat. showCards sets it so that a later show_cards or finish_match does
	 * not reveal the same hand twice; startDealing clears it for occupied seats.
	 */
	boolean[] cardsShownFlags = new boolean[6];
	/**
	 * Own three card codes from deal_card, stored only when this client is seated and in playing
	 * mode.
	 */
	int[] playerCards = new int[3];
	/**
	 * These five listeners are attached to scene tree nodes in isEnabled, one per touch area.
	 */
	private TextListener seatTouchListener = new ChooseSeatListener(this);
	private TextListener openCardTouchListener = new ShowPointsListener(this);
	private TextListener betTouchListener = new ToggleListener(this);
	private TextListener wholeTouchListener = new CardDragListener(this);
	private TextListener raiseTouchListener = new BetSliderListener(this);
	/**
	 * These four callbacks are registered in handlers in isEnabled under the request names
	 * choose_seat, player_seat, new_player and player_leave.
	 */
	private ResultCallback newPlayerHandler = new HostListener(this);
	private ResultCallback playerLeaveHandler = new PlayerJoinListener(this);
	private ResultCallback chooseSeatHandler = new CanSeatListener(this);
	private ResultCallback playerSeatHandler = new JoinGameListener(this);
	/**
	 * onMessage passes each request name to handlers.a and calls onResult on any non-null callback
	 * that comes back.
	 */
	aq handlers = new aq();
	/** the raise board is open (the bet button toggles it; the slider takes touches only then) */
	boolean cardsDealt;
	/** the table's layout root (the listeners and dispose read it under both names) */
	Actor root, scene;

	public static SeldarelTable create() {
		// The constructor does no setup; isEnabled builds the whole scene, so an instance must go
		// through this call before it receives messages or updates. Its boolean result is not
		// used.
		final SeldarelTable instance = new SeldarelTable();
		instance.isEnabled();
		return instance;
	}

	/**
	 * Needs this.getActor() to hold the loaded scene's LoaderContext, so it can only run after
	 * isEnabled has added the scene.
	 */
	private void bindRaiseControls() {
		LoaderContext loader = (LoaderContext) ((DataContainer) this.getActor()).getProperty(0, LoaderContext.class);
		raiseBoard = (Actor) loader.getNodes().get("raiseBoard");
		TouchActor layoutNode = (TouchActor) loader.getNodes().get(
				"layoutButton");
		Margin margin = layoutNode.getLayoutData().getMargin();
		// Lifts the raise board to the layout button's bottom margin less half the stage's bottom
		// margin; for example 120 and 40 give a y of 100.
		raiseBoard.setY(margin.marginBottom
				- GameApp.getStage().getMargin().marginBottom / 2);

		raiseSlider = SliderWidget.create();
		raiseSlider.bindActor((Actor) loader.getNodes()
				.get("sliderRaise"));
		raiseSlider.layoutParts();
		// The slider is added as a child so that it takes part in the table's own update.
		this.addChild(raiseSlider);

		minRaiseLabel = (Actor) loader.getNodes().get("minRaise");
		maxRaiseLabel = (Actor) loader.getNodes().get("maxRaise");
		currentRaiseLabel = (Actor) loader.getNodes()
				.get("currentRaise");

		// The board starts collapsed. updateRaise only reads the slider when scaleY is exactly 1,
		// which means after setRaiseVisible(true) has finished its 0.2 s scale-up.
		raiseBoard.setScaleY(0);
	}

	/**
	 * Wraps each of player_1 to player_6 in a panel and registers it through updateSeatFrame. A
	 * name missing from the scene is skipped without creating a panel.
	 */
	private void createPlayerNodes() {
		LoaderContext loader = (LoaderContext) ((DataContainer) this.getActor()).getProperty(0, LoaderContext.class);
		String[] names = new String[] { "player_1", "player_2",
				"player_3", "player_4", "player_5", "player_6" };

		for (int i = 0; i < names.length; i++) {
			String key = names[i];
			Actor node = (Actor) loader.getNodes()
					.get(key);
			if (node != null) {
				PlayerPanel panel = ButtonWidget.create();
				this.addChild(panel);
				panel.bindActor(node);
				this.updateSeatFrame(new ContextHolder(panel));
			}
		}
	}

	private void initSeats() {
		LoaderContext loader = (LoaderContext) ((DataContainer) this.getActor()).getProperty(0, LoaderContext.class);
		String[] names = new String[] { "seat_1", "seat_2", "seat_3",
				"seat_4", "seat_5", "seat_6" };
		// index advances even when a node is missing, so seat_k stays bound to seat k-1 rather
		// than shifting down.
		int index = 0;
		for (int i = 0; i < names.length; i++) {
			String key = names[i];
			Actor node = (Actor) loader.getNodes()
					.get(key);
			if (node != null) {
				// Positions the seat node under slot key 3 of its seat before re-parenting it to
				// this table.
				this.placeItem(node, index, 3, true);
				this.addActor(node);
			}
			index++;
		}
	}

	private void clearEffects() {
		this.effectLayer.clearAll();
	}

	String getText(String key) {
		// Reads strings/seldarel.plist on every call and returns the string stored under key.
		return AssetLoader.loadPlistFile("strings/seldarel.plist").getString(key);
	}

	@Override
	public void onUpdate(final float delta) {
		// Order per frame: first the raise readout, then the countdown and auto-bet, then the
		// result timer.
		super.onUpdate(delta);
		this.updateRaise();
		this.updateCountdown(delta);
		// A negative resultTimer is idle, so it only advances after finish_match has set it to 0.
		if (this.resultTimer >= 0.0f)
			this.resultTimer += delta;

		// After 3 s of results, every point label is hidden, and resetting to -1 stops the timer
		// until the next finish_match.
		if (this.resultTimer > 3.0f) {
			for (int i = 0; i < 6; ++i)
				this.seatTable.pending[i].getActor().setVisible(false);

			this.resultTimer = -1.0f;
			return;
		}
	}

	void showCuopChuong(final int seat) {
		// Shown only for an occupied seat. The label pops to full scale in 0.2 s, stays for 2 s
		// and shrinks back to 0; new_match cuts this short by stopping actions and zeroing the
		// scale.
		if (seat >= 0 && this.getSeatPlayer(seat) != null) {
			this.cuopChuongLabel.setText(this.getText("CUOP_CHUONG"));
			this.placeItem(this.cuopChuongLabel.getActor(), seat, 12, true);
			this.cuopChuongLabel.getActor().setVisible(true);
			this.cuopChuongLabel.getActor().addAction(
					SequenceAction.sequence(
							ScaleToAction.scaleTo(0.2f, 1),
							DelayAction.delay(2),
							ScaleToAction.scaleTo(0.2f, 0)));
		}
	}

	void sendBet(final int seat, final long money) {
		// Set before the request goes out so that updateCountdown stops trying to send the
		// automatic bet in the same phase.
		this.betSent = true;
		final RoomInfoRequest request = new RoomInfoRequest();
		request.name = "game.bet_master";

		request.info.put("seat", seat);
		request.info.put("bet_money", money);

		// The request carries the seat and amount under seat and bet_money, and is sent by name as
		// game.bet_master.
		request.isReady = true;
		this.sendRequest(request);
	}

	/**
	 * delta is the round's change and total the new balance. Both the panel's view data and its
	 * context get total, and the cached user money follows only when seat is tableState.mySeat.
	 */
	void updateSeatMoney(final int seat, final long delta,
			final long total) {
		if (this.getSeatPlayer(seat) != null) {
			this.getSeatPlayer(seat).view.set("money", total);
			this.getSeatPlayer(seat).context.setMoney(total);
			if (seat == this.tableState.mySeat)
				UserCache.userData.money = total;

			// Slot key 8 of the seat gives the spot where the floating delta figure appears; it
			// grows to 2x, settles at 1.25x, stays 3 s and removes itself.
			final a_2 slots = getSlots(seat, 8);
			this.effectLayer
					.showDelta((int) delta,
							((ViewState) slots.get(0)).transform.position,
							Alignment.CENTER, 0, null)
					.addAction(SequenceAction.sequence(ScaleToAction.scaleTo(0.2f, 2),
							ScaleToAction.scaleTo(0.2f, 1.25f), DelayAction.delay(3),
							RemoveSelf.removeSelf()));

			// The sign of delta picks the small win, lose or draw image; for example a delta of
			// -500 uses thua_small.png.
			String atlasName;
			if (delta > 0L)
				atlasName = "thang_small.png";
			else if (delta < 0L)
				atlasName = "thua_small.png";
			else
				atlasName = "hoa_small.png";
			a_2 slots1 = getSlots(seat, 0);
			this.effectLayer.showAnimation(
					"atlas/animation.plist",
					atlasName,
					((ViewState) slots1.get(0)).transform.position,
					Alignment.CENTER,
					0,
					SequenceAction.sequence(ScaleToAction.scaleTo(0.2f, 2),
							ScaleToAction.scaleTo(0.2f, 1.5f), DelayAction.delay(2.5f),
							RemoveSelf.removeSelf()));
			// The large centred banner and sound play only for this client's own seat while it is
			// seated.
			if (this.mySeat < 0 || this.mySeat != seat || !this.amSeated)
				return;
			final ButtonWidget seldarel6Player = (ButtonWidget) this.getSeatPlayer(
					seat).context;
			// A panel that is not in playing mode, such as a viewer, also gets no banner.
			if (seldarel6Player == null || seldarel6Player.mode != ViewMode.__PLAYING__)
				return;
			String atlasName1;
			String atlasName2;
			// A positive delta gives the light backdrop with the NHAT sound, a negative one the
			// dark backdrop with MOM, and zero the dark backdrop with BA.
			if (delta > 0L) {
				atlasName1 = "light_back.png";
				SoundPlayer.playSound("strings/sound.plist", "NHAT",
						false);
				atlasName2 = "thang.png";
			} else if (delta < 0L) {
				atlasName1 = "dark_back.png";
				SoundPlayer.playSound("strings/sound.plist", "MOM",
						false);
				atlasName2 = "thua.png";
			} else {
				atlasName1 = "dark_back.png";
				SoundPlayer.playSound("strings/sound.plist", "BA",
						false);
				atlasName2 = "hoa.png";
			}
			// Backdrop and banner are both drawn at the origin of the effect layer with the same
			// scale-in, 2.5 s hold and self-removal, so they appear and vanish together.
			this.effectLayer.showAnimation(
					"atlas/animation.plist",
					atlasName1,
					com.badlogic.gdx.math.Vector2.Zero,
					Alignment.CENTER,
					0,
					SequenceAction.sequence(ScaleToAction.scaleTo(0.2f, 2),
							ScaleToAction.scaleTo(0.2f, 1.5f), DelayAction.delay(2.5f),
							RemoveSelf.removeSelf()));
			this.effectLayer.showAnimation(
					"atlas/animation.plist",
					atlasName2,
					com.badlogic.gdx.math.Vector2.Zero,
					Alignment.CENTER,
					0,
					SequenceAction.sequence(ScaleToAction.scaleTo(0.2f, 2),
							ScaleToAction.scaleTo(0.2f, 1.5f), DelayAction.delay(2.5f),
							RemoveSelf.removeSelf()));
		}
	}

	/**
	 * Each call uses the first hidden tile among the seat's 15. It places that tile under key 11,
	 * then animates it to key 5 in 0.15 s with a ScaleCardTask at the end.
	 */
	void placeBet(final int seat, final long money,
			final boolean moveWhole) {
		SoundPlayer.playSound("strings/sound.plist", "POST_BET", false);
		// When all 15 tiles are already visible no tile moves, but the bet label below still
		// updates.
		for (int i = 0; i < 15; ++i) {
			if (!this.seatTable.tiles[seat][i].getActor()
					.isVisible()) {
				this.seatTable.tiles[seat][i].getActor()
						.setVisible(true);
				this.placeItem(this.seatTable.tiles[seat][i].getActor(),
						seat, 11, true);
				this.placeItemAnimated(
						this.seatTable.tiles[seat][i].getActor(), seat,
						5,
						false,
						null,
						0.15f,
						new ScaleCardTask(
								this, seat,
								i));
				break;
			}
		}
		this.seatTable.chips[seat].getActor().setVisible(true);
		// The seat's bet label shows the latest amount in short format; it replaces the earlier
		// text instead of adding to it.
		this.seatTable.chips[seat].setText(NumberFormatter
				.formatShort(money));
	}

	/**
	 * Turns the old host's panel inactive before switching, so at most the panel at hostSeat stays
	 * active.
	 */
	void setHostSeat(final int hostSeat, final boolean animated) {
		if (this.hostSeat != -1 && this.getSeatPlayer(this.hostSeat) != null)
			this.getSeatPlayer(this.hostSeat).context.setActive(false);
		this.hostSeat = hostSeat;
		if (this.getSeatPlayer(this.hostSeat) != null)
			this.getSeatPlayer(this.hostSeat).context.setActive(true);
	}

	@Override
	public void onMessage(final ActionMessage message, final Object model) {
		// The base class sees the message first. Only models that TypeCaster can turn into a
		// RoomInfoRequest are handled here.
		super.onMessage(message, model);
		RoomInfoRequest request = (RoomInfoRequest) TypeCaster.cast(RoomInfoRequest.class, model);
		if (request != null) {
			if (request != null) {
				// Registered callbacks run before the name checks below; none of the four
				// registered names appears in that chain.
				ResultCallback callback = (ResultCallback) this.handlers
						.a(request.name);
				if (callback != null)
					callback.onResult(request.info);
			}
			// table_info arrives on joining and rebuilds local state: host, playing flag, own
			// profile in UserCache, each listed player's mode, and any bets and deal already in
			// progress.
			if (request.name.compareTo("table_info") == 0) {
				this.hostSeat = request.info.getInt("host_id");
				this.tableIsPlaying = request.info.getBool("is_playing");
				final DataObject data = request.info.getObject("player_info");
				UserCache.userData.nickName = new String(
						data.getString("nick_name"));
				if (data.hasKey("avatar_img"))
					UserCache.userData.avatar = new String(
							data.getString("avatar_img"));
				UserCache.userData.vip = data.getInt("is_vip") == 1;
				UserCache.userData.userId = new String(
						data.getString("user_id"));
				final DataArray list = request.info.getArray("list_players");
				this.updateHost(list);
				for (int i = 0; i < list.size(); ++i) {
					final DataObject result = list.getObject(i);
					int seat = result.getInt("seat");
					int state = result.getInt("state");
					// state 1 marks a player as playing and 2 as viewing; other values leave the
					// panel's mode as it was.
					final ButtonWidget pl = (ButtonWidget) this.getSeatPlayer(seat).context;
					if (state == 1)
						pl.mode = ViewMode.__PLAYING__;
					else if (state == 2)
						pl.mode = ViewMode.__VIEWING__;
				}
				// Fewer than 6 listed players shows the prompt to take a seat, while 6 shows the
				// full-table notice.
				if (list.size() < 6) {
					ToastPopup.getInstance().showText(
							this.getText("SEAT_START_GAME"), 2);
				} else {
					ToastPopup.getInstance().showText(
							this.getText("FULL_TABLE"), 2);
				}
				if (this.tableIsPlaying) {
					final DataObject info = request.info.getObject("match_info");
					final DataArray bets = info.getArray("bet_money_info");
					boolean isDealCard = info.getBool("is_deal_card");
					// Bets that are already on the table are replayed through placeBet, so a late
					// joiner sees one tile and one label per betting seat.
					for (int j = 0; j < bets.size(); ++j) {
						final DataObject o = bets.getObject(j);
						this.placeBet(o.getInt("seat"), o.getLong("money_bet"),
								false);
					}
					if (isDealCard)
						this.startDealing();
				}
				// The host panel is activated again after the seat modes have been set.
				if (this.hostSeat != -1 && this.getSeatPlayer(this.hostSeat) != null)
					this.getSeatPlayer(this.hostSeat).context.setActive(true);

				return;
			} else if (request.name.compareTo("update_master") == 0) {
				final DataObject result = request.info;
				int hostId = result.getInt("host_id");
				this.setHostSeat(hostId, result.getBool("is_playing"));
				this.showCuopChuong(hostId);
			} else if (request.name.compareTo("deal_card") == 0) {
				final DataObject result = request.info;
				// Integer division truncates to whole seconds, for example 9800 ms becomes 9.
				this.openCardTime = result.getInt("time_show_card") / 1000;
				this.setRaiseVisible(false);
				// Own cards are only recorded when this client is seated and its panel is in
				// playing mode.
				if (mySeat != -1 && amSeated && this.getSeatPlayer(this.mySeat) != null && ((ButtonWidget) this.getSeatPlayer(this.mySeat).context).mode == ViewMode.__PLAYING__) {
					final a_2 cards = result.getIntArray("cards");
					for (int i = 0; i < 3; ++i) {
						this.playerCards[i] = ((Number) cards.get(i))
								.intValue();
					}
				}
				if (this.mySeat == this.lastWinnerSeat && this.getSeatPlayer(this.mySeat) != null && ((ButtonWidget) this.getSeatPlayer(this.mySeat).context).mode == ViewMode.__PLAYING__) {
					this.hideBetButtons(true);
				}
				// Dealing and the open-card countdown start together; setPhase resets elapsedTime
				// so the bar begins full.
				this.startDealing();
				this.clearEffects();
				this.setPhase(true, 1);
			} else if (request.name.compareTo("bet_master") == 0) {
				final DataObject result = request.info;
				// A bet is shown only when the server reports can_bet as 1.
				if (result.getInt("can_bet") == 1) {
					this.placeBet(result.getInt("seat"),
							result.getLong("bet_money"), true);
				}
			} else {
				if (request.name.compareTo("show_cards") == 0) {
					final DataObject result = request.info;
					final int seat = result.getInt("seat");
					final int totalPoint = result.getInt("total_points");
					final a_2 cardsArray = result.getIntArray("cards");
					final int[] cards2 = new int[3];
					for (int i = 0; i < 3; ++i) {
						cards2[i] = ((Number) cardsArray.get(i)).intValue();
					}
					// A hand that has already been revealed is not animated again.
					if (!this.cardsShownFlags[seat])
						this.showCards(cards2, seat, totalPoint);
					return;
				} else if (request.name.compareTo("ask_vip") == 0) {
				} else if (request.name.compareTo("finish_match") == 0) {
					// Ends the round: the countdown is hidden, the buttons and raise board close,
					// and the result block below runs only if game_result is present.
					this.matchRunning = false;
					this.setPhase(false, 0);
					this.hideBetButtons(false);
					final DataObject result = request.info;
					if (result.hasKey("game_result")) {
						final DataArray resultInfo = result
								.getArray("game_result");
						this.resultTimer = 0.0f;
						// Clears all 7 rows of chip tiles, including the middle row 6, before the
						// money is settled.
						for (int i2 = 0; i2 < 7; ++i2) {
							for (int j = 0; j < 15; ++j) {
								this.seatTable.tiles[i2][j].getActor()
										.setVisible(false);
								this.clearActions(this.seatTable.tiles[i2][j]
										.getActor());
							}
						}
						if (resultInfo.size() > 0) {
							for (int i3 = 0; i3 < resultInfo.size(); ++i3) {
								final DataObject seatResult = resultInfo
										.getObject(i3);
								final long money = seatResult
										.getLong("money_change");
								final long total = seatResult
										.getLong("total_money");
								final int seat2 = seatResult.getInt("seat");
								final int totalPoint2 = seatResult
										.getInt("total_point");
								// A seat of -1 skips the card reveal but still goes to
								// updateSeatMoney, which does nothing without a player there.
								if (seat2 != -1 && !this.cardsShownFlags[seat2]) {
									final a_2 cardsArray2 = seatResult
											.getIntArray("cards");
									// An empty cards array leaves the hand hidden; otherwise
									// exactly three entries are read.
									if (cardsArray2.size > 0) {
										final int[] cards3 = new int[3];
										for (int i4 = 0; i4 < 3; ++i4) {
											cards3[i4] = ((Number) cardsArray2
													.get(i4)).intValue();
										}
										this.showCards(cards3, seat2,
												totalPoint2);
									}
								}
								this.updateSeatMoney(seat2, money, total);
							}
						}
						for (int i2 = 0; i2 < 6; ++i2) {
							this.seatTable.chips[i2].getActor()
									.setVisible(false);
						}
						this.showGameResult(resultInfo);
						return;
					}
				} else if (request.name.compareTo("new_match") == 0) {
					// Starts the waiting phase. When this client is not the host and a host
					// exists, a 15 s countdown runs and the begin text blinks with a sound once
					// per second.
					this.resetTable();
					this.cuopChuongLabel.getActor().stopAllActions();
					this.cuopChuongLabel.getActor().setScale(0.0f);
					this.clearActions(this.cuopChuongLabel.getActor());
					if (this.mySeat != this.hostSeat && this.hostSeat != -1) {
						this.timerView.clearAll();
						this.timerView.setCountdown(15000);
						this.beginText.setVisible(true);
						this.beginText
								.addAction(RepeatForeverAction.repeatForever(SequenceAction.sequence(RunAction.run(
										new PlayCountSoundTask(this)),
										FadeInAction.fadeIn(0.5f),
										FadeOutAction.fadeOut(0.5f))));
					}
				} else {
					// Opens betting: the countdown is cleared, betSent is reset, the limits and
					// phase time are read, and the betting bar starts.
					if (request.name.compareTo("start_bet_money") == 0) {
						this.timerView.clearAll();
						this.beginText.stopAllActions();
						this.beginText.setVisible(false);
						this.betSent = false;
						final DataObject result = request.info;

						this.betMin = result.getLong("bet_min");
						this.betMax = result.getLong("bet_max");

						this.betTime = result.getInt("bet_time") / 1000;
						this.setPhase(true, 0);
						// Every occupied seat is switched to playing, and each non-host seat gets
						// an opening bet of betMin.
						for (int i2 = 0; i2 < 6; ++i2) {
							if (this.getSeatPlayer(i2) != null) {
								((ButtonWidget) this.getSeatPlayer(i2).context).mode = ViewMode.__PLAYING__;
								if(i2!=hostSeat)
								this.placeBet(i2, this.betMin, false);
							}
						}
						// The open-card button is shown dimmed and inactive during betting, for
						// any seated, playing client.
						if (this.mySeat > -1 && this.amSeated && ((ButtonWidget) this.getSeatPlayer(this.mySeat).context).mode == ViewMode.__PLAYING__) {
							this.openCardButton.getActor()
									.setVisible(true);
							this.openCardButton
									.getActor()
									.setColorPreservingAlpha(
											new Color(0.19607843f,
													0.19607843f, 0.19607843f,
													1));
							this.openCardButton.setActive(false);
						}
						// A non-host player gets an active white bet button, while the host below
						// gets a dimmed, inactive one.
						if (this.mySeat != this.hostSeat && this.mySeat > -1
								&& this.amSeated && this.getSeatPlayer(this.mySeat) != null && ((ButtonWidget) this
									.getSeatPlayer(this.mySeat).context).mode == ViewMode.__PLAYING__) {
							this.betButton.getActor()
									.setVisible(true);
							this.betButton.getActor()
									.setColorPreservingAlpha(
											Color.WHITE);
							this.betButton.setActive(true);
						}
						if (this.mySeat == this.hostSeat && this.mySeat > -1
								&& this.amSeated && this.getSeatPlayer(this.mySeat) != null && ((ButtonWidget) this
									.getSeatPlayer(this.mySeat).context).mode == ViewMode.__PLAYING__) {
							this.betButton.getActor()
									.setVisible(true);
							this.betButton
									.getActor()
									.setColorPreservingAlpha(
											new Color(0.19607843f,
													0.19607843f, 0.19607843f,
													1));
							this.betButton.setActive(false);
						}
						return;
					} else if (request.name.compareTo("reset_match") == 0) {
						// Clears the pools and effects but keeps the seat, host and bet fields.
						this.resetTable();
						this.timerView.clearAll();
						this.beginText.setVisible(false);
						this.beginText.stopAllActions();
					} else {
						if (request.name.compareTo("update_host") == 0) {
							final DataObject result = request.info;
							int hostId = result.getInt("host_id");
							boolean isPlaying = result.getBool("is_playing");
							// When play is not running and this client is now host, the waiting
							// countdown and blink stop.
							if (!isPlaying
									&& this.tableState.mySeat == hostId) {
								this.timerView.clearAll();
								this.beginText.setVisible(false);
								this.beginText.stopAllActions();
							}
							this.updateHostSeat(hostId, isPlaying);
						}
					}
				}
			}
		}
	}

	void showGameResult(final DataArray resultInfo) {
		// The popup shares this table's context, sits at child index 100 of the table actor and
		// removes itself after 6 s.
		final SeldarelScreen popup = SeldarelScreen.create();
		popup.context = this.context;
		this.addChild(popup);
		this.getActor().addActorAtIndex(popup.getActor(), 100);
		popup.getActor().addAction(
				SequenceAction.sequence(new Callback[] {
						DelayAction.delay(6), RemoveSelf.removeSelf() }));
		for (int i = 0; i < resultInfo.size(); ++i) {
			final DataObject result = resultInfo.getObject(i);
			final long money = result.getLong("money_change");
			// total_money is read but its value is not kept here.
			result.getLong("total_money");
			final int totalPoint = result.getInt("total_point");
			final int seat = result.getInt("seat");
			final ContextHolder player = this.getSeatPlayer(seat);
			String description = "";
			// The host's row uses WIN, DRAW or LOSE, and other rows use the _HOST variants, chosen
			// by the sign of money_change.
			if (seat == this.hostSeat) {
				if(money > 0){
					description = this.getText("WIN");
				}else if(money == 0){
					description = this.getText("DRAW");
				}else{
					description = this.getText("LOSE");
				}
			} else {
				if(money > 0){
					description = this.getText("WIN_HOST");
				}else if(money == 0){
					description = this.getText("DRAW_HOST");
				}else{
					description = this.getText("LOSE_HOST");
				}
			}
			// A result whose seat has no player or no nick gets no row, though i still advances,
			// so row indexes can have gaps.
			if (player != null && player.view.hasKey("nick")) {
				final String name = player.view.getString("nick");
				popup.addRow(i, name, "" + totalPoint + "  " + this.getText("POINT"), money, description, seat == this.tableState.mySeat);
			}
		}
	}

	/**
	 * Shows or hides the timer node, restarts elapsed time at 0 and selects phase 0 (bet) or 1
	 * (open card).
	 */
	void setPhase(final boolean visible, final int newPhase) {
		this.timeNode.setVisible(visible);
		this.elapsedTime = 0;
		this.phase = newPhase;
	}

	void showCards(final int[] cards, final int seat,
			final int totalPoint) {
		// Set first so that any later reveal for this seat is skipped.
		this.cardsShownFlags[seat] = true;
		SoundPlayer
				.playSound("strings/sound.plist", "NEW_CARD", false);
		final a_2 pts = this.getSlots(seat, 4);
		for (int j = 0; j < 3; ++j) {
			this.clearActions(this.seatTable.cards[seat][j].getActor());
		}
		// The target scale comes from slot key 4 of the seat; each card shrinks its width to 0 in
		// 0.12 s, runs a HideCardTask for that seat and card, then widens back.
		final float h = ((ViewState) pts.get(0)).transform.scale;
		for (int k = 0; k < 3; ++k) {
			this.seatTable.cards[seat][k].getActor().setVisible(true);
			this.seatTable.cards[seat][k].setFrame(cards[k]);
			this.placeItem(this.seatTable.cards[seat][k].getActor(),
					seat, 4, false);
			// Cards start 0.1 s apart, so card 2 begins its flip 0.2 s after card 0.
			this.seatTable.cards[seat][k]
					.getActor()
					.addAction(
							SequenceAction.sequence(
									DelayAction.delay(k * 0.1f),
									ScaleToAction.scaleTo(0.12f, 0.0f, h),
									RunAction.run(new HideCardTask(
											this,
											seat, k)),
									ScaleToAction.scaleTo(0.12f, h, h)));
		}
		// A revealed seat hides its bet label and all of its chip tiles.
		this.seatTable.chips[seat].getActor().setVisible(false);
		for (int i = 0; i < 15; ++i) {
			this.seatTable.tiles[seat][i].getActor().setVisible(false);
		}
		// Three equal card codes mod 13 show the SAP text; otherwise the label shows the points,
		// for example "7 " followed by the POINT text.
		if (this.isTriple(cards)) {
			this.seatTable.pending[seat].setText(this.getText("SAP"));
		} else {
			this.seatTable.pending[seat].setText("" + totalPoint + " "
					+ this.getText("POINT"));
		}
		this.seatTable.pending[seat].getActor().setVisible(true);
		this.placeItem(this.seatTable.pending[seat].getActor(), seat,
				7, true);
	}

	boolean isTriple(final int[] cards) {
		// Compares card codes modulo 13, so for example 3, 16 and 29 all give 3 and count as a
		// triple.
		return cards[0] % 13 == cards[1] % 13
				&& cards[0] % 13 == cards[2] % 13;
	}

	void updateCountdown(final float delta) {
		// Nothing advances while the timer node is hidden, so elapsedTime is frozen between
		// phases.
		if (this.timeNode.isVisible()) {
			this.elapsedTime += delta;
			if (this.phase == 0) {
				// The bar and label stop updating once less than 0.3 s is left. For betTime 15 and
				// elapsed 6, the bar is 9/15 of progressWidth and the label shows 9.
				if (this.betTime - this.elapsedTime >= 0.3) {
					this.progressBar.setSize(
							(this.betTime - this.elapsedTime) / this.betTime
									* this.progressWidth,
							this.progressBar.getSize().y);

					((TextLayout) this.timeLabel).setText(0,
							"" + this.getText("TIME_BET")
							+ " " + (int) (this.betTime - this.elapsedTime)
							+ " " + this.getText("UNIT_TIME"));
					((TextLayout) this.timeLabel).updateLayout(true);
					// pick the moment for the automatic bet once per betting phase
					if (!this.betSent && this.autoBetTimer <= 0)
						this.autoBetTimer = Math.round((this.betTime - 4) - (this.betTime - 8)) + (this.betTime - 8);
					// The automatic bet needs a seat that is not the host's and the autoBetEnabled
					// setting; it sends betMax, and the -1 it stores keeps it from firing again in
					// this phase.
					if (!this.betSent && this.mySeat >= 0
							&& this.mySeat != this.hostSeat
							&& Settings.autoBetEnabled
							&& this.elapsedTime >= this.autoBetTimer) {
						sendBet(this.mySeat, (int) betMax);
						this.autoBetTimer = -1;
					}
				}
			} else if (this.openCardTime - this.elapsedTime >= 0.15) {
				this.progressBar.setSize(
						(this.openCardTime - this.elapsedTime)
								/ this.openCardTime * this.progressWidth,
						this.progressBar.getSize().y);
				((TextLayout) this.timeLabel).setText(0,
						"" + this.getText("TIME_OPEN_CARD")
						+ " " + (int) (this.openCardTime - this.elapsedTime)
						+ " " + this.getText("UNIT_TIME"));
				((TextLayout) this.timeLabel).updateLayout(true);
			}
		}
	}

	/**
	 * Like setHostSeat, but a host that is not playing and equals this client's own seat also
	 * clears the table.
	 */
	void updateHostSeat(final int hostId, final boolean isPlaying) {
		if (this.hostSeat != -1 && this.getSeatPlayer(this.hostSeat) != null)
			this.getSeatPlayer(this.hostSeat).context.setActive(false);
		
		this.hostSeat = hostId;
		
		if (this.getSeatPlayer(this.hostSeat) != null)
			this.getSeatPlayer(this.hostSeat).context.setActive(true);

		if (!isPlaying && this.mySeat == this.hostSeat){
			this.resetTable();
		}
	}

	void hideBetButtons(final boolean hide) {
		// Both buttons hide and the raise board collapses, whatever the argument; the null check
		// covers calls made before bindRaiseControls.
		this.betButton.getActor().setVisible(false);
		this.openCardButton.getActor().setVisible(false);
		if(this.raiseBoard != null){
			this.setRaiseVisible(false);
		}
	}

	@Override
	public boolean isEnabled() {
		// Acts as the full initialiser and always returns true. Each step relies on state set by
		// the earlier ones.
		super.isEnabled();
		this.seatTable = new SeatGrid();
		this.handlers.a("choose_seat", this.chooseSeatHandler);
		this.handlers.a("player_seat", this.playerSeatHandler);
		this.handlers.a("new_player", this.newPlayerHandler);
		this.handlers.a("player_leave", this.playerLeaveHandler);
		// Seven identity pairs (0,0) to (6,6) give the default layout before the own seat is
		// known; refreshSeats2 replaces them.
		Array seatSizes = new Array();
		seatSizes.add(new Size(0, 0));
		seatSizes.add(new Size(1, 1));
		seatSizes.add(new Size(2, 2));
		seatSizes.add(new Size(3, 3));
		seatSizes.add(new Size(4, 4));
		seatSizes.add(new Size(5, 5));
		seatSizes.add(new Size(6, 6));
		this.setSeatSizes(seatSizes);
		final Actor actor = LoaderContext
				.loadScene("xml/game/seldarel/seldarelScene.xml", null, this);
		this.addChild(actor);
		// root and scene both point at the loaded actor; dispose detaches it through scene.
		this.root = this.scene = actor;
		LoaderContext loader = (LoaderContext) ((DataContainer) TypeCaster
				.cast(DataContainer.class, actor)).getProperty(0,
				LoaderContext.class);
		Actor gameCenter = (Actor) loader.getNodes().get(
				"game_center");
		((TreeNode) loader.getTreeNodes().get("seat_touch")).setListener(seatTouchListener);
		((TreeNode) loader.getTreeNodes().get(
				"openCardTouch")).setListener(openCardTouchListener);
		((TreeNode) loader.getTreeNodes().get("betTouch")).setListener(betTouchListener);
		((TreeNode) loader.getTreeNodes().get("touchWhole")).setListener(wholeTouchListener);
		
		((TreeNode) loader.getTreeNodes().get("raisetouch")).setListener(raiseTouchListener);

		// Seven rows of 15 coin actors, including a row for the middle slot 6, are created hidden
		// under game_center and reused every round.
		for (int si = 0; si < 7; ++si) {
			for (int i = 0; i < 15; ++i) {
				final ChipWidget coin = ChipWidget.create();
				coin.setContext(context);
				this.addChild(coin);
				Actor tile = LoaderContext.loadActor(
						(ca) loader.getTemplates().get("coin"), null, null);
				coin.bindActor(tile);
				tile.setVisible(false);
				gameCenter.addActor(tile);
				this.seatTable.tiles[si][i] = coin;
			}
		}
		// Three face-down cards at half scale per player seat, hidden until startDealing.
		for (int si = 0; si < 6; ++si) {
			for (int i = 0; i < 3; ++i) {
				final CardActor card = CardActor.create();
				this.addChild(card);
				card.setSeat(new SeatInfo());
				Actor tile = LoaderContext.loadActor(
						(ca) loader.getTemplates().get("card"), null, null);
				card.bindActor(tile);
				card.setFlipped(true);
				tile.setScale(0.5f);
				tile.setVisible(false);
				gameCenter.addActor(tile);
				this.seatTable.cards[si][i] = card;
			}
		}
		
		// createPlayerNodes and initSeats need the loaded scene, and resetState must come before
		// bindTimer because it zeroes progressWidth, which bindTimer then reads from the bar.
		this.createPlayerNodes();
		this.initSeats();
		this.resetState();
		// bindButtons fills seatTable.chips, seatTable.pending and beginText, which resetTable,
		// placeBet and the lines below use.
		this.bindButtons();
		this.bindRaiseControls();
		this.bindTimer();
		// The effect layer is created after resetState, so clearEffects can only run once init has
		// reached this point.
		this.effectLayer = TableOverlay.create();
		this.effectLayer.setContext(this.context);
		this.addChild(this.effectLayer);
		((Actor) loader.getNodes()
				.get("game_center")).addActor(this.effectLayer.getActor());
		this.timerView = CountdownLayer.create();
		this.timerView.setContext(this.context);
		this.addChild(this.timerView);
		((Actor) loader.getNodes()
				.get("game_center")).addActor(this.timerView.getActor());
		this.timerView.clearAll();
		this.beginText.setVisible(false);
		// hideBetButtons runs after bindRaiseControls, so the raise board collapses here too.
		this.hideBetButtons(false);
		this.setVisible(true);
		// 0 means no auto-bet moment has been chosen yet, so the first betting phase will pick
		// one.
		this.autoBetTimer = 0;
		// The per-frame update starts last, once every field that onUpdate reads is bound.
		this.onInitialized();
		return true;
	}

	void setRaiseVisible(final boolean visible) {
		if (visible) {

			((TextLayout) maxRaiseLabel)
					.setText(0, "" + betMax);
			((TextLayout) maxRaiseLabel)
					.updateLayout(true);
			((TextLayout) minRaiseLabel)
					.setText(0, "" + betMin);
			((TextLayout) minRaiseLabel)
					.updateLayout(true);
			// The slider opens at its middle. The label shows the midpoint of the limits, for
			// example betMin 100 and betMax 500 give 500 + (-400 / 2) = 300.
			raiseSlider.setValue(50.0f);
			long v = (long) (betMax + ((betMin - betMax) / 2));
			((TextLayout) currentRaiseLabel)
					.setText(0, "" + v);
			((TextLayout) currentRaiseLabel)
					.updateLayout(true);
			// Opening scales the board's height to 1 in 0.2 s, and closing scales it to 0.
			// updateRaise reacts only once the height is exactly 1.
			raiseBoard.addAction(ScaleToAction.scaleTo(0.2f, 1, 1));
		}

		else {

			raiseBoard.addAction(ScaleToAction.scaleTo(0.2f, 1, 0));

		}
	}

	@Override
	public void onAttach() {
		// Registers with the shared client holder as a listener and binds to it; dispose undoes
		// both, in the same order.
		super.onAttach();
		ClientHolder.getInstance().addListener(this);
		this.bindClient(ClientHolder.getInstance());
	}

	@Override
	public void dispose() {
		// After detaching from the client, the scene is removed from SceneManager and from its
		// parent and set to null, so a second dispose would fail on the null scene.
		super.dispose();
		ClientHolder.getInstance().removeListener(this);
		this.unbindClient(ClientHolder.getInstance());
		SceneManager.remove(this.scene);
		this.scene.remove();
		this.scene = null;
	}

	void updateRaise() {
		if (this.raiseBoard.getScaleY() == 1) {
			int value = raiseSlider.getIntValue();
			// Maps the slider's 0 to 100 onto betMin to betMax in long arithmetic; for example 50
			// with 100 and 500 gives 50 * 400 / 100 + 100 = 300.
			long chip = value * (this.betMax - this.betMin) / 100L + this.betMin;

			this.currentBet = chip;
			((TextLayout) this.currentRaiseLabel).setText(0,
					NumberFormatter.formatShort(chip));
			((TextLayout) this.currentRaiseLabel).updateLayout(true);
		}

	}

	void bindTimer() {
		LoaderContext loader = (LoaderContext) ((DataContainer) this.getActor()).getProperty(0, LoaderContext.class);
		this.timeNode = (Actor) loader.getNodes().get("time");
		this.progressBar = (LayoutGroup) this.timeNode
				.findActor("progress");
		// The width is taken while the bar is at full size, before any countdown has shrunk it.
		this.progressWidth = this.progressBar.getSize().x;
		this.timeLabel = (Actor) loader.getNodes().get(
				"lbTime");
		this.timeNode.setVisible(false);
	}

	/**
	 * Unlike resetTable, this also forgets the own seat, the host, the bet limits and the playing
	 * flag, and sets timeoutMs to 20000.
	 */
	void resetState() {
		this.matchRunning = false;
		this.matchState = 0;
		this.stopped = false;

		this.amSeated = false;
		this.tableIsPlaying = false;
		this.mySeat = -1;
		this.hostSeat = -1;
		this.amSeated = false;
		this.tick = 0;
		this.betMax = 0L;
		this.betMin = 0L;
		this.currentBet = 0L;
		this.tableIsPlaying = false;
		this.timeoutMs = 20000;
		this.roundStarted = false;

		this.cardsShown = false;
		for (int i = 0; i < 6; ++i) {
			this.cardsShownFlags[i] = false;
		}
		this.lastResultFlag = -1;
		this.resultShown = false;
		this.lastWinnerSeat = -1;
		for (int j = 0; j < 3; ++j) {
			this.playerCards[j] = 0;
		}
		this.betTime = -1;
		this.openCardTime = -1;
		this.resultTimer = -1;
		this.elapsedTime = 0.0f;
		// Zeroing the width here is why bindTimer must run afterwards.
		this.progressWidth = 0;
	}

	void bindButtons() {
		LoaderContext load = (LoaderContext) ((DataContainer) this.getActor()).getProperty(0, LoaderContext.class);
		this.openCardButton = CheckBoxItem.create();
		this.openCardButton.setContext(this.context);
		this.openCardButton.bindActor((Actor) load.getNodes()
				.get("opencard"));
		this.addChild(this.openCardButton);
		this.openCardButton.setLabel(this.getText("OPEN_CARD"));
		this.betButton = CheckBoxItem.create();
		this.betButton.setContext(this.context);
		this.betButton.bindActor((Actor) load.getNodes().get("bet"));
		this.addChild(this.betButton);
		this.betButton.setLabel(this.getText("BET"));
		this.openCardButton.getActor().setInheritColor(true);
		this.betButton.getActor().setInheritColor(true);
		Actor gameCenter = (Actor) load.getNodes().get("game_center");
		// Seven bet labels (seats 0 to 5 and the middle slot 6) under key 6 and six point labels
		// under key 7, all hidden and kept in seatTable.
		for (int i = 0; i < 7; ++i) {
			Actor betLabel = LoaderContext.loadActor((ca) load.getTemplates().get("labelbet"), null, null);
			gameCenter.addActor(betLabel);
			placeItem(betLabel, i, 6, true);
			betLabel.setVisible(false);
			LabelWidget chip = LabelWidget.create();
			chip.setContext(this.context);
			this.addChild(chip);
			chip.bindActor(betLabel);
			this.seatTable.chips[i] = chip;
		}
		for (int i = 0; i < 6; ++i) {
			Actor pendingLabel = LoaderContext.loadActor((ca) load.getTemplates().get("labelpoint"), null, null);
			gameCenter.addActor(pendingLabel);
			placeItem(pendingLabel, i, 7, true);
			pendingLabel.setVisible(false);
			LabelWidget pendingBet = LabelWidget.create();
			pendingBet.setContext(this.context);
			this.addChild(pendingBet);
			pendingBet.bindActor(pendingLabel);
			this.seatTable.pending[i] = pendingBet;
		}
		Actor lbCardHint = (Actor) load.getNodes().get("lbCardHint");
		lbCardHint.setVisible(false);
		this.cardHintLabel = LabelWidget.create();
		this.cardHintLabel.setContext(this.context);
		this.cardHintLabel.bindActor(lbCardHint);
		this.addChild(this.cardHintLabel);
		Actor cuopchuong = (Actor) load.getNodes().get("cuopchuong");
		this.cuopChuongLabel = LabelWidget.create();
		this.cuopChuongLabel.setContext(this.context);
		this.addChild(this.cuopChuongLabel);
		this.cuopChuongLabel.bindActor(cuopchuong);
		// The host label starts at scale 0 and only appears through showCuopChuong.
		this.cuopChuongLabel.getActor().setScale(0.0f);
		this.beginText = (Actor) load.getNodes().get("begin_text");
	}

	/**
	 * Marks the match as running, stops the waiting countdown and clears reveal flags for occupied
	 * seats, then deals three face-down cards to each playing seat.
	 */
	void startDealing() {
		this.matchRunning = true;
		this.matchState = 0;
		this.timerView.clearAll();
		this.beginText.setVisible(false);
		this.beginText.stopAllActions();
		for (int i = 0; i < 6; ++i) {
			if (this.getSeatPlayer(i) != null) {
				this.cardsShownFlags[i] = false;
			}
		}
		this.roundStarted = true;
		
		for (int seat = 0; seat < 6; ++seat) {
			if (this.getSeatPlayer(seat) != null && ((ButtonWidget) this.getSeatPlayer(seat).context).mode == ViewMode.__PLAYING__) {
				this.seatTable.cards[seat][0].setFlipped(true);
				this.seatTable.cards[seat][0].getActor().setVisible(true);
				this.seatTable.cards[seat][1].setFlipped(true);
				this.seatTable.cards[seat][1].getActor().setVisible(true);
				this.seatTable.cards[seat][2].setFlipped(true);
				this.seatTable.cards[seat][2].getActor().setVisible(true);
				// cards start from the dealer slot in the middle
				this.placeItem(this.seatTable.cards[seat][0].getActor(), 6,
						4, true);
				this.placeItem(this.seatTable.cards[seat][1].getActor(), 6,
						4, true);
				this.placeItem(this.seatTable.cards[seat][2].getActor(), 6,
						4, true);
				// Other seats, and this seat when not seated, get their cards under key 4,
				// starting 0.12 s apart and each moving for 0.2 s.
				if (seat != this.mySeat) {
					for (int i = 0; i < 3; ++i) {
						this.placeItemAnimated(
								this.seatTable.cards[seat][i].getActor(), seat,
								4, false, SequenceAction
										.sequence(new Callback[] { DelayAction
												.delay(i * 0.12f) }), 0.2f, null);
					}
				} else {
					if (!this.amSeated) {
						for (int i = 0; i < 3; ++i) {
							this.placeItemAnimated(this.seatTable.cards[seat][i]
									.getActor(), seat, 4, false, SequenceAction
											.sequence(new Callback[] { DelayAction
													.delay(i * 0.12f) }), 0.2f, null);
						}
					} else {
						// A seated client's own cards go to key 9 instead, starting 0.15 s apart,
						// and each ends with a ShowCardsTask for its index.
						for (int i = 0; i < 3; ++i) {
							this.placeItemAnimated(this.seatTable.cards[seat][i]
									.getActor(), seat, 9, false, SequenceAction
											.sequence(new Callback[] { DelayAction
													.delay(i * 0.15f) }), 0.2f,
									new ShowCardsTask(this, i));
						}
					}
				}
			}
		}
		// Builds play, wait 0.2 s, play, so the deal sound is heard twice.
		final Array dealSeq = new Array();
		for (int x = 0; x < 2; ++x) {
			if (x > 0) {
				dealSeq.add(DelayAction.delay(0.2f));
			}
			dealSeq.add(RunAction.run(new PlayDealSoundTask(this)));
		}
		final SequenceAction seqDeal = SequenceAction.sequence(dealSeq);
		this.getActor().addAction(seqDeal);
		// Once cards are dealt, a seated, playing client gets an active open-card button and a
		// dimmed, inactive bet button.
		if (this.mySeat > -1 && this.getSeatPlayer(this.mySeat) != null && this.amSeated && ((ButtonWidget) this.getSeatPlayer(this.mySeat).context).mode == ViewMode.__PLAYING__) {
			this.openCardButton.getActor().setVisible(true);
			this.openCardButton.getActor().setColorPreservingAlpha(Color.WHITE);
			this.openCardButton.setActive(true);

			this.betButton.setActive(false);
			this.betButton
					.getActor()
					.setColorPreservingAlpha(
							new Color(0.19607843f, 0.19607843f, 0.19607843f,
									1));
		}
	}

	public void refreshSeats2() {
		this.cuopChuongLabel.getActor().stopAllActions();
		this.clearActions(this.cuopChuongLabel.getActor());
		// Does nothing until the own seat is known. Then it rebuilds the layout pairs and keeps
		// (6,6) for the middle.
		if (this.tableState.mySeat >= 0) {
			final Array seatSizes = new Array(0);
			long seatCount = this.tableState.seats.size;

			int toMe = this.tableState.mySeat;

			// seats are laid out starting from the own seat and wrap around
			for (int i = 0; i < seatCount; ++i) {
				// For mySeat 2 and 6 seats, this produces (2,0), (3,1), (4,2), (5,3), (0,4) and
				// (1,5).
				seatSizes.add(new Size(toMe, i));
				++toMe;
				if (toMe == seatCount) {
					toMe = 0;
				}
			}

			seatSizes.add(new Size(6, 6));
			this.setSeatSizes(seatSizes);
		}
	}

	void hideCardHint() {
		this.cardHintLabel.getActor().setVisible(false);
	}

	/**
	 * Hides and stops every pooled tile and card and shrinks each seated panel to nothing. It then
	 * clears the labels and effects and resets the round fields, but keeps seat and host.
	 */
	void resetTable() {
		for (int seat = 0; seat < 7; ++seat) {
			for (int i = 0; i < 15; ++i) {
				this.clearActions(this.seatTable.tiles[seat][i].getActor());
				this.seatTable.tiles[seat][i].getActor().setVisible(false);
			}
		}
		for (int seat = 0; seat < 6; ++seat) {
			for (int i = 0; i < 3; ++i) {
				this.clearActions(this.seatTable.cards[seat][i].getActor());
				this.seatTable.cards[seat][i].getActor().setVisible(false);
				this.seatTable.cards[seat][i].setHighlight(true);
			}
		}
		// Runs up to seat 6 as well; only seats with a player are touched.
		for (int sn = 0; sn < 7; ++sn) {
			if (this.getSeatPlayer(sn) != null) {
				ButtonWidget player = (ButtonWidget) this.getSeatPlayer(sn).context;
				player.setAlpha(0.0f);
				player.setScale(0.0f);
				player.setState(ActionType.__DEFAULT__, "");
				player.setNickname(this.getSeatPlayer(sn).view.getString("nick"));
			}
		}
		for (int seat = 0; seat < 7; ++seat) {
			this.seatTable.chips[seat].getActor().setVisible(false);
		}
		for (int seat = 0; seat < 6; ++seat) {
			this.seatTable.pending[seat].getActor().setVisible(false);
		}
		this.cardHintLabel.getActor().setVisible(false);
		this.cardsShown = false;
		for (int i = 0; i < 6; ++i) {
			this.cardsShownFlags[i] = false;
		}
		this.lastResultFlag = -1;
		this.resultShown = false;
		this.lastWinnerSeat = -1;
		for (int i = 0; i < 3; ++i) {
			this.playerCards[i] = 0;
		}
		this.betTime = -1;
		this.openCardTime = -1;
		this.resultTimer = -1;
		this.elapsedTime = 0.0f;
		this.matchState = 0;
		this.stopped = false;
		this.matchRunning = false;
		this.clearEffects();
	}

	/** the table's own methods under the names its handlers and listeners call them by */
	void updateHost(DataArray players) { this.updatePlayers(players); }
	/**
	 * Stops every action queued on the given actor.
	 */
	void clearActions(Actor actor) { actor.clearActions(); }
	/**
	 * Hands a list of seat pairs to applyLayout; isEnabled and refreshSeats2 pass the layout
	 * through here.
	 */
	void setSeatSizes(a_2 seatSizes) { this.applyLayout(seatSizes); }
	void setVisible(boolean visible) { this.getGroup().setVisible(visible); }
	/** the end of init: the table runs its per-frame update (countdown, raise board) from now on */
	void onInitialized() { this.scheduleUpdate(); }
	/**
	 * Returns the same holder as getSeatPlayer, or null for an empty seat as checked everywhere
	 * above.
	 */
	ContextHolder getSeat(int seat) { return this.getSeatPlayer(seat); }
	void applyJoinInfo(DataObject info) { this.applyRoomInfo(info); }
	/**
	 * Despite its name, this hands info to removePlayer.
	 */
	void showPlayerInfo(DataObject info) { this.removePlayer(info); }
	Size findSeat(Actor seatActor) { return this.findLink(seatActor); }
	/**
	 * placeCard and placeCardAnimated pass their arguments unchanged to placeItem and
	 * placeItemAnimated.
	 */
	void placeCard(Actor item, int seat, int key, boolean immediately) { this.placeItem(item, seat, key, immediately); }
	void placeCardAnimated(Actor item, int seat, int key, boolean immediately, SequenceAction sequence, float duration, Runnable onEnd) { this.placeItemAnimated(item, seat, key, immediately, sequence, duration, onEnd); }
}
