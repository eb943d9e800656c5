/*
 * Runs the client side of a five-seat poker-style table: it builds the scene from
 * xml/game/xito/xitoScene.xml, turns named server messages into table state and animations, and
 * sends the player's own actions back as requests such as game.player_bet. onMessage is the one
 * entry point for server events; it mostly stores values and arms timers and pending flags.
 * onUpdate then advances those each frame through updateTurnTimer, updateRoundBets,
 * updateCardHints, updateShowdown and updateFoldWin, which play the matching chip and card
 * animations. They all share tableLayout's chip cells, card cells and bet labels (index 5 is the
 * pot), together with cardValues, which mirrors the card ids on show. Most amounts shown as chips
 * are split by splitChips in units of tableFee. Messages and frames need the scene built first
 * through create(), since their handlers use the boards, buttons and cells made there.
 */
package com.game.table.control;

import com.badlogic.gdx.utils.aq;
import com.badlogic.gdx.utils.ca;
import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.HideAction;
import com.engine.actions.interval.MoveToAction;
import com.engine.actions.interval.RemoveSelf;
import com.engine.actions.interval.RepeatAction;
import com.engine.actions.interval.RotateBy;
import com.engine.actions.interval.RunAction;
import com.engine.actions.interval.ScaleToAction;
import com.engine.actions.interval.SequenceAction;
import com.engine.actions.interval.ShowAction;
import com.a.action.EaseInAction;
import com.a.action.EaseOutAction;
import com.app.core.GameApp;
import com.app.ui.Actor;
import com.widget.layout.LayoutGroup;
import com.widget.layout.Margin;
import com.engine.util.ActionMessage;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.b.callback.ResultCallback;
import com.game.client.ClientHolder;
import com.b.model.AssetLoader;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.b.model.NumberFormatter;
import com.b.model.RoomInfoRequest;
import com.game.view.layout.placer.TableScene;
import com.game.ui.board.data.ContextHolder;
import com.game.ui.board.data.Size;
import com.game.ui.board.data.ViewState;
import com.game.choiceroom.ToastPopup;
import com.game.screens.choiceroom.table.CardActor;
import com.game.screens.choiceroom.table.PlayerPanel;
import com.game.table.control.board.BoardState;
import com.game.screens.data.SeatInfo;
import com.game.screens.data.UserCache;
import com.melsaro.table.ActionType;
import com.melsaro.table.ButtonWidget;
import com.melsaro.table.CheckBoxItem;
import com.melsaro.table.ChipWidget;
import com.melsaro.table.LabelWidget;
import com.melsaro.table.SliderWidget;
import com.melsaro.table.ViewMode;
import com.game.actions.LoaderContext;
import com.app.audio.SoundPlayer;
import com.app.scene.DataContainer;
import com.app.scene.SceneActor;
import com.app.scene.TextLayout;
import com.a.i.widget.TouchListener;
import com.app.scene.TreeNode;

import java.lang.reflect.Array;

/**
 * Seat players (getSeatPlayer), tableState and the placement calls reached through the wrappers at
 * the end of the class come from TableScene or its parents, not from this class.
 */
public class PokerTable extends TableScene {
	/**
	 * Shows the hand name from the latest card_hint once hintDelay runs out; updateShowdown and
	 * resetRound hide it again.
	 */
	LabelWidget cardHintLabel;
	/**
	 * Shows "nick : amount" after a fold win, or "nick : amount : hand" for each showdown winner;
	 * resetRound hides it.
	 */
	LabelWidget resultLabel;
	/**
	 * isEnabled puts three ResultCallbacks into it under player_seat, new_player and player_leave.
	 * onMessage passes every request name to it and calls onResult on any non-null handler it gets
	 * back, before its own branches run.
	 */
	aq messageHandlers;
	/**
	 * The two card actors inside the chooseOpenCard panel, bound to its card1 and card2 children
	 * in initChooseOpen; initial_bet puts the player's own two card ids on them.
	 */
	CardActor[] holeCardActors;
	/**
	 * Own seat index, -1 after resetState; choose_seat writes the seat from the reply even when
	 * can_seat is not 1.
	 */
	int mySeat;
	int matchCount;
	/**
	 * Gates the own-seat paths: own card faces, the chooseOpen panel, check boxes and the
	 * auto-bets in startTurn act only while this is true; resetState sets it false.
	 */
	boolean playing;
	int dealCount;
	/**
	 * Raise bounds from the latest bet_turn. setRaiseVisible shows them, updateRaiseSlider maps
	 * the slider onto them into raiseValue, and startTurn compares them to pick the raise labels.
	 */
	long raiseMax;
	long raiseMin;
	long raiseValue;
	/**
	 * Set to 1.2 s by new_card_open and new_round; updateRoundBets collects chips during its last
	 * 0.2 s and ends the round change when it reaches 0.
	 */
	float cardRevealTimer;
	/**
	 * Set to 1.2 s together with cardRevealTimer; updateTurnTimer holds startTurn back until it
	 * runs out, so the turn starts when that delay has passed.
	 */
	float roundStartTimer;
	/**
	 * 1.5 s wait after finish_match before updateShowdown collects the chips and turns the result
	 * cards face up.
	 */
	float showdownTimer;
	boolean showdownPending;
	boolean roundPending;
	boolean betsPending;
	/**
	 * Card id per seat and card slot, mirroring betCells. Slot 0 is the card kept face down, slot
	 * 1 the first open card, and slots 2 to 4 the cards added by new_card_open at nextCardIndex.
	 * 52 is stored where no id was sent.
	 */
	int[][] cardValues;
	/**
	 * Per finish_match result row, the significant card ids of that hand, with -1 in unused
	 * places; updateShowdown marks the cards whose id matches.
	 */
	int[][] highCardValues;
	/**
	 * Per result row, the hand type passed to getHandName; significantCounts holds how many
	 * highCardValues entries updateShowdown reads for that row.
	 */
	int[] handTypes;
	int[] significantCounts;
	boolean resultPending;
	float resultTimer;
	/**
	 * Seat of each finish_match result row, written beside winnerSeatIds.
	 */
	int[] winnerSeats;
	boolean isPlaying;
	int pendingDeals;
	int pendingBets;
	int pendingRounds;
	/**
	 * Turn length in milliseconds. It is 20000 from resetState until deal_card's bet_time replaces
	 * it, and the seat timers get it divided by 1000.
	 */
	int turnTimeMs;
	/**
	 * Pot amount shown on the centre label. Server messages set it, and updateShowdown lowers it
	 * by each winner's finish money as the pot is paid out.
	 */
	long totalBet;
	/**
	 * Pot before the latest new_round; dealHoleCards resets it to 0.
	 */
	long prevTotalBet;
	long sidePotTotal;
	long sidePotPrev;
	long sidePotExtra;
	/**
	 * Chip unit: every splitChips call divides its amount by this, so chips count multiples of the
	 * fee. For example, a fee of 100 and a bet of 3750 give splitChips(37). It starts at 1 and
	 * table_info replaces it.
	 */
	int tableFee;
	/**
	 * Comes from bet_turn. The value 0, 1 or 2 picks which button set startTurn lays out and how
	 * the pre-chosen check boxes resolve; it is -1 after resetState.
	 */
	int betOption;
	/**
	 * Seat whose turn it is, -1 when none. The finish messages and resetRound set -1 so that
	 * updateTurnTimer stops watching a seat.
	 */
	int betTurnSeat;
	/**
	 * Seat of the latest player_bet; updateTurnTimer sends no timeout while it equals betTurnSeat.
	 */
	int betPlayerSeat;
	/**
	 * Set on every frame while updateTurnTimer waits out roundStartTimer; startTurn then gives the
	 * turn widget 1.2 s less and clears it.
	 */
	boolean turnAnnounced;
	/**
	 * 1 s wait after game.turn_time_out is sent before updateTurnTimer moves on.
	 */
	float turnTimeOutTimer;
	long betMoney;
	boolean turnActive;
	boolean winnersPending;
	/**
	 * Countdown before the card_hint result is shown: 6 s right after the deal (nextCardIndex 2),
	 * otherwise 1 s. hintPending makes updateCardHints show the result only once.
	 */
	float hintDelay;
	boolean hintPending;
	int handType;
	int significantCardCount;
	/**
	 * Drives updateFoldWin downward from 3.0; the exact values 3.0 and 1.0 start its two one-shot
	 * phases.
	 */
	float winnerTimer;
	boolean finishPending;
	/**
	 * finish_by_fold results: the winning seat, the chip amount moved from the pot, the amount
	 * shown as won, and the seat's money afterwards.
	 */
	int finishSeat;
	long finishMoney;
	long winMoney;
	long updatedMoney;
	/**
	 * These arrays are indexed by finish_match result row, not by seat; winnerSeatIds maps each
	 * row to its seat.
	 */
	long[] winMoneys;
	long[] finishMoneys;
	long[] updatedMoneys;
	long[] updatedTotals;
	/**
	 * Per result row, true until that winner's effects have played once in updateShowdown.
	 */
	boolean[] showWinnerFlags;
	/**
	 * Five card ids per result row; the reveal in updateShowdown reads indices 0, 1 and 4.
	 */
	int[][] resultCards;
	/**
	 * Pre-chosen actions that startTurn reads on the player's own turn; afterwards it clears all
	 * five flags and their check boxes.
	 */
	boolean pendingCall;
	boolean pendingRaise;
	boolean pendingCallAny;
	/**
	 * When true, the next player_bet first closes the raise board.
	 */
	boolean hidePendingBet;
	/**
	 * Join limits and the player's total money from choose_seat, shown by showJoinLimits.
	 */
	long minJoinMoney;
	long maxJoinMoney;
	long totalMoney;
	/**
	 * Amount picked on the join slider, recomputed on each frame while the join board is open.
	 */
	long raiseAmount;
	boolean wasSeated;
	boolean wasPlaying;
	boolean wasViewing;
	/**
	 * Card slot that the next new_card_open writes. It starts at 2 and is capped at 5 after each
	 * use; table_info sets it from the cards already open.
	 */
	int nextCardIndex;
	long moneyToCall;
	/**
	 * bet_choice of the last game.player_bet sent by startTurn: 1 check, 2 call, 3 fold. These are
	 * the codes player_bet replies use, where 4 is raise.
	 */
	int pendingChoice;
	/**
	 * Betting round from table_info or new_round; new_round stores the pot for rounds 1 to 4 in
	 * betRoundMoney[round - 1].
	 */
	int betRound;
	boolean delayFlag;
	float seatDelay;
	float seatDelayCur;
	float bonusDelay;
	/**
	 * Y of the action row, read from the fold button in initTableButtons before any control is
	 * parked at -1000.
	 */
	int buttonY;
	boolean pendingFold;
	boolean pendingCheck;
	/**
	 * Chip values from largest (index 0, 100000) to smallest (index 14, 1), in tableFee units;
	 * chipCounts holds how many of each value splitChips picked.
	 */
	int[] chipDenominations;
	int[] chipCounts;
	/**
	 * Significant card ids from the latest card_hint, -1 beyond significantCardCount.
	 */
	int[] highestCardIds;
	/**
	 * Per result row, the seconds left in that winner's showdown sequence; updateShowdown
	 * describes its phases.
	 */
	float[] winDelays;
	boolean[] winAnimating;
	/**
	 * Seat of each result row; resetRound sets -1 so that unfilled rows are skipped.
	 */
	int[] winnerSeatIds;
	/**
	 * Visible chip count per seat, counted when a fold win starts.
	 */
	int[] seatCardCounts;
	/**
	 * Pot total for each of bet rounds 1 to 4, taken from new_round.
	 */
	long[] betRoundMoney;
	/**
	 * The player's own two card ids, which updateCardHints compares with highestCardIds.
	 */
	int[] holeCards; 
	/**
	 * X of each action-button slot, recorded in initTableButtons; buttons return to these x values
	 * when they are parked or laid out.
	 */
	int[] buttonXBet;
	int[] buttonXAll;
	/**
	 * Shared board. cells[0..5][0..14] are chip widgets, with row 5 the pot; betCells[0..4][0..4]
	 * are card actors; seats[0..5] are bet labels, with 5 the pot label. initTableButtons fills it
	 * once.
	 */
	BoardState tableLayout;
	/**
	 * Panel holding the player's two cards; it slides between its home position (chooseOpenX,
	 * chooseOpenY) and y -1000.
	 */
	Actor chooseOpenCard;
	float chooseOpenX;
	float chooseOpenY;
	Actor exchangeButton;
	CheckBoxItem foldButton;
	CheckBoxItem checkButton;
	CheckBoxItem checkOrFoldButton;
	CheckBoxItem callButton;
	CheckBoxItem raiseButton;
	CheckBoxItem allInButton;
	CheckBoxItem raiseMinButton;
	CheckBoxItem foldCheckBox;
	CheckBoxItem checkOrFoldCheckBox;
	CheckBoxItem checkCheckBox;
	CheckBoxItem callCheckBox;
	CheckBoxItem callAnyCheckBox;
	Actor joinBoard;
	Actor moneyJoinLabel;
	Actor minJoinLabel;
	Actor currentJoinLabel;
	Actor maxJoinLabel;
	SliderWidget joinSlider;
	Actor raiseBoard;
	SliderWidget raiseSlider;
	Actor minRaiseLabel;
	Actor currentRaiseLabel;
	Actor maxRaiseLabel;
	/**
	 * Exchange limits and total from request_exchange_money; exchangeCurrent follows the slider.
	 */
	long exchangeTotal;
	long exchangeMin;
	long exchangeMax;
	long exchangeCurrent;
	Actor exchangeBoard;
	SliderWidget exchangeSlider;
	Actor moneyExchangeLabel;
	Actor minExchangeLabel;
	Actor currentExchangeLabel;
	Actor maxExchangeLabel;
	/**
	 * Touch listeners, each holding this table; isEnabled binds them to scene nodes by name.
	 */
	private TouchListener exchangeClickListener = new RequestExchangeListener(this);
	private TouchListener raiseTouchListener = new DragBetListener(this);
	private TouchListener joinTouchListener = new TouchDragListener(this);
	private TouchListener okJoinListener = new JoinSeatListener(this);
	private TouchListener noJoinListener = new PanelFadeListener(this);
	private TouchListener touchCard1Listener = new ShowFirstCardListener(this);
	private TouchListener touchCard2Listener = new ShowSecondCardListener(this);
	private TouchListener exchangeTouchListener = new DragCardListener(this);
	private TouchListener okExchangeListener = new ExchangeMoneyListener(this);
	private TouchListener noExchangeListener = new BoardFadeListener(this);
	private TouchListener seatTouchListener = new ChooseSeatListener(this);
	private TouchListener foldClickListener = new BetChoiceThreeListener(this);
	private TouchListener checkClickListener = new BetChoiceOneListener(this);
	private TouchListener callClickListener = new BetChoiceTwoAListener(this);
	private TouchListener raiseClickListener = new ToggleBetListener(this);
	private TouchListener raiseMinClickListener = new BetChoiceFourListener(this);
	private TouchListener allInClickListener = new BetChoiceTwoBListener(this);
	private TouchListener foldCheckListener = new ToggleOptionOneListener(this);
	private TouchListener checkOrFoldCheckListener = new ToggleOptionTwoListener(this);
	private TouchListener checkCheckListener = new ToggleOptionThreeListener(this);
	private TouchListener callCheckListener = new ToggleOptionFourListener(this);
	private TouchListener callAnyCheckListener = new ToggleOptionFiveListener(this);
	/**
	 * Seat message handlers, which isEnabled registers in messageHandlers.
	 */
	private ResultCallback playerSeatHandler = new SeatSyncHandler(this);
	private ResultCallback newPlayerHandler = new SeatBetHandler(this);
	private ResultCallback playerLeaveHandler = new SeatLeaveHandler(this);


/**
 * Allocates the fixed buffers. The chip arrays hold 15 entries to match the 15 denominations, and
 * the five-entry arrays hold one entry per seat or result row; resetState later replaces several
 * of them.
 */
public PokerTable() {
	messageHandlers = new aq();
	holeCardActors = new CardActor[2];
	chipDenominations = new int[0xf];
	chipCounts = new int[0xf];
	highestCardIds = new int[5];
	winDelays = new float[5];
	winAnimating = new boolean[5];
	winnerSeatIds = new int[5];
	seatCardCounts = new int[5];
	betRoundMoney = new long[4];
	holeCards = new int[2];
	buttonXBet = new int[5];
	buttonXAll = new int[5];
}


/**
 * Places the seat_1 to seat_5 actors of the loaded scene at seats 0 to 4 with key 3, immediately,
 * and adds them to this table.
 */
private void initSeatActors() {
	LoaderContext seatLoader = (LoaderContext)((DataContainer)getGroup()).getProperty(0, LoaderContext.class);
	String[] seatKeys = new String[] {"seat_1", "seat_2", "seat_3", "seat_4", "seat_5"};
	int seatIndex = 0;
	for (int i = 0; i < seatKeys.length; i++) {
		String key = seatKeys[i];
		Actor seatActor = (Actor)seatLoader.getRoot().a(key);
		if (seatActor != null){
			moveActor(seatActor, seatIndex, 3, true);
			addActor(seatActor);
		}
		// Advances even when a key is missing, so seat_n always maps to seat n-1.
		seatIndex++;
	}
}


/**
 * Finds the join board and its labels, and wraps the sliderJoin actor in a SliderWidget added as a
 * child of this table.
 */
private void initJoinControls() {
	LoaderContext joinLoader = (LoaderContext)((DataContainer)getGroup()).getProperty(0, LoaderContext.class);
	joinBoard = (Actor)joinLoader.getRoot().a("joinBoard");
	moneyJoinLabel = (Actor)joinLoader.getRoot().a("moneyJoin");
	Actor joinSliderActor = (Actor)joinLoader.getRoot().a("sliderJoin");
	joinSlider = SliderWidget.create();
	addChild(joinSlider);
	joinSlider.bind(joinSliderActor);
	joinSlider.layoutParts();
	minJoinLabel = (Actor)joinLoader.getRoot().a("minJoin");
	maxJoinLabel = (Actor)joinLoader.getRoot().a("maxJoin");
	currentJoinLabel = (Actor)joinLoader.getRoot().a("currentJoin");
	// Starts at scale 0. updateJoinSlider treats any scale above 0 as open, and showJoinLimits
	// scales the board to 1.
	joinBoard.setScale(0.0F);
}


/**
 * Builds the raise board and slider, and sets the board's Y to the layoutButton node's bottom
 * margin minus half of the stage's bottom margin: margins of 120 and 40 give 100.
 */
private void initRaiseControls() {
	LoaderContext raiseLoader = (LoaderContext)((DataContainer)getGroup()).getProperty(0, LoaderContext.class);
	raiseBoard = (Actor)raiseLoader.getRoot().a("raiseBoard");
	Margin buttonMargin = ((SceneActor)raiseLoader.getRoot().a("layoutButton")).getLayoutData().getMargin();
	float baseMargin = GameApp.getStage().getMargin().marginBottom;
	raiseBoard.setY(buttonMargin.marginBottom - baseMargin / 2.0F);
	raiseSlider = SliderWidget.create();
	Actor raiseSliderActor = (Actor)raiseLoader.getRoot().a("sliderRaise");
	raiseSlider.bind(raiseSliderActor);
	raiseSlider.layoutParts();
	addChild(raiseSlider);
	minRaiseLabel = (Actor)raiseLoader.getRoot().a("minRaise");
	maxRaiseLabel = (Actor)raiseLoader.getRoot().a("maxRaise");
	currentRaiseLabel = (Actor)raiseLoader.getRoot().a("currentRaise");
	// Only Y is zeroed, because setRaiseVisible opens and closes the board by its Y scale and
	// updateRaiseSlider reads only while the Y scale is exactly 1.
	raiseBoard.setScaleY(0.0F);
}


/**
 * Builds the money-exchange board with the same pattern as the join controls.
 */
private void initExchangeControls() {
	LoaderContext exchangeLoader = (LoaderContext)((DataContainer)getGroup()).getProperty(0, LoaderContext.class);
	exchangeBoard = (Actor)exchangeLoader.getRoot().a("exchangeBoard");
	moneyExchangeLabel = (Actor)exchangeLoader.getRoot().a("moneyexchange");
	exchangeSlider = SliderWidget.create();
	addChild(exchangeSlider);
	exchangeSlider.bind((Actor)exchangeLoader.getRoot().a("sliderExchange"));
	exchangeSlider.layoutParts();
	minExchangeLabel = (Actor)exchangeLoader.getRoot().a("minexchange");
	maxExchangeLabel = (Actor)exchangeLoader.getRoot().a("maxexchange");
	currentExchangeLabel = (Actor)exchangeLoader.getRoot().a("currentexchange");
	// Starts closed; updateExchangeSlider waits for an X scale of 1, which request_exchange_money
	// sets over 0.2 s.
	exchangeBoard.setScale(0.0F);
}


/**
 * Buttons and check boxes share one row, so the buttons are parked first and then the five check
 * boxes are put back at buttonY.
 */
final void showCheckBoxes() {
	hideActionButtons();
	checkCheckBox.getActor().setY(buttonY);
	callCheckBox.getActor().setY(buttonY);
	checkOrFoldCheckBox.getActor().setY(buttonY);
	callAnyCheckBox.getActor().setY(buttonY);
	foldCheckBox.getActor().setY(buttonY);
}


/**
 * Sets the timer of each seated player panel to -1.
 */
final void clearCardHints() {
	for (int i = 0; i < 5; i++) {
		if (getSeatPlayer(i) != null) {
			ButtonWidget widget = ((ButtonWidget)getSeatPlayer(i).player);
			widget.setTimer(-1.0F);
		}
	}
}


/**
 * Parks all seven action buttons at y -1000 at their recorded x; call shares raiseMin's x and
 * all-in shares raise's.
 */
final void hideActionButtons() {
	((Actor)this.foldButton.getActor()).setPosition((float)this.buttonXBet[0], -1000.0F);
	((Actor)this.checkOrFoldButton.getActor()).setPosition((float)this.buttonXBet[1], -1000.0F);
	((Actor)this.checkButton.getActor()).setPosition((float)this.buttonXBet[2], -1000.0F);
	((Actor)this.raiseMinButton.getActor()).setPosition((float)this.buttonXBet[3], -1000.0F);
	((Actor)this.raiseButton.getActor()).setPosition((float)this.buttonXBet[4], -1000.0F);
	((Actor)this.callButton.getActor()).setPosition((float)this.buttonXBet[3], -1000.0F);
	((Actor)this.allInButton.getActor()).setPosition((float)this.buttonXBet[4], -1000.0F);
}


/**
 * Parks the five pre-choice check boxes at y -1000, keeping their x.
 */
private void hideCheckBoxes() {
	((Actor)this.foldCheckBox.getActor()).setY(-1000.0F);
	((Actor)this.checkOrFoldCheckBox.getActor()).setY(-1000.0F);
	((Actor)this.checkCheckBox.getActor()).setY(-1000.0F);
	((Actor)this.callCheckBox.getActor()).setY(-1000.0F);
	((Actor)this.callAnyCheckBox.getActor()).setY(-1000.0F);
}


/**
 * Static entry points that let other classes holding a PokerTable reach the private
 * setRaiseVisible, setButtonsEnabled and updateActionButtons.
 */
static void access$100(PokerTable me, boolean show) {
	me.setRaiseVisible(show);
}


static void access$300(PokerTable me, boolean enabled) {
	me.setButtonsEnabled(enabled);
}


static void access$500(PokerTable me, boolean canRaise) {
	me.updateActionButtons(canRaise);
}


/**
 * Opens the raise board, with the min and max labels as plain numbers, the slider at 50 and the
 * middle amount shown, or closes it. Both directions use a 0.2 s Y-scale action.
 */
private void setRaiseVisible(boolean show) {
	if (show) {
		((TextLayout)this.maxRaiseLabel).setText(0, Long.toString(this.raiseMax));
		((TextLayout)this.maxRaiseLabel).updateLayout(true);
		((TextLayout)this.minRaiseLabel).setText(0, Long.toString(this.raiseMin));
		((TextLayout)this.minRaiseLabel).updateLayout(true);
		this.raiseSlider.setValue(50.0F);
		long max = this.raiseMax;
		// Middle of the range, written as max plus half of (min - max): min 100 and max 500 give
		// 500 + (-200) = 300, which is the value the slider's 50 maps to in updateRaiseSlider.
		long halfRange = (this.raiseMin - this.raiseMax) / 2L;
		((TextLayout)this.currentRaiseLabel).setText(0, Long.toString(max + halfRange));
		((TextLayout)this.currentRaiseLabel).updateLayout(true);
		this.raiseBoard.addAction(ScaleToAction.scaleTo(0.2F, 1.0F, 1.0F));
	} else {
		this.raiseBoard.addAction(ScaleToAction.scaleTo(0.2F, 1.0F, 0.0F));
	}
}


/**
 * Brings fold, check, check-or-fold and call (at callCheckBox's x) onto the row. It then adds
 * raise when the player can still raise, or all-in otherwise, and parks the check boxes.
 */
private void updateActionButtons(boolean canRaise) {
	((Actor)this.foldButton.getActor()).setY((float)this.buttonY);
	((Actor)this.checkButton.getActor()).setY((float)this.buttonY);
	((Actor)this.checkOrFoldButton.getActor()).setY((float)this.buttonY);
	((Actor)this.callButton.getActor()).setPosition(this.callCheckBox.getActor().getPosition().x, (float)this.buttonY);
	// canRaise is false when player_bet finds the bettor's money at 0, and when startTurn handles
	// bet option 2.
	if (canRaise) {
		((Actor)this.raiseButton.getActor()).setY((float)this.buttonY);
	} else {
		((Actor)this.allInButton.getActor()).setY((float)this.buttonY);
	}

	// Parks the check boxes, since they share the row with the buttons.
	foldCheckBox.getActor().setY(-1000.0F);
	checkOrFoldCheckBox.getActor().setY(-1000.0F);
	checkCheckBox.getActor().setY(-1000.0F);
	callCheckBox.getActor().setY(-1000.0F);
	callAnyCheckBox.getActor().setY(-1000.0F);
}


/**
 * Shows or hides the six action buttons and five check boxes listed below together.
 */
private void setButtonsEnabled(boolean enabled) {
	foldButton.getActor().setVisible(enabled);
	callButton.getActor().setVisible(enabled);
	checkButton.getActor().setVisible(enabled);
	raiseButton.getActor().setVisible(enabled);
	raiseMinButton.getActor().setVisible(enabled);
	allInButton.getActor().setVisible(enabled);
	foldCheckBox.getActor().setVisible(enabled);
	checkOrFoldCheckBox.getActor().setVisible(enabled);
	checkCheckBox.getActor().setVisible(enabled);
	callCheckBox.getActor().setVisible(enabled);
	callAnyCheckBox.getActor().setVisible(enabled);
}


/**
 * Factory method: isEnabled builds the whole scene, and its boolean result is ignored here.
 */
public static PokerTable create() {
	PokerTable instance = new PokerTable();
	instance.isEnabled();
	return instance;
}


/**
 * Wraps each player_1 to player_5 actor in a PlayerPanel child and hands it to addSeat. Panels are
 * passed in key order with no seat index, and missing keys are skipped.
 */
private void initPlayerSeats() {
	LoaderContext playerLoader = (LoaderContext)((DataContainer)getGroup()).getProperty(0, LoaderContext.class);
	String[] playerKeys = new String[] {"player_1", "player_2", "player_3", "player_4", "player_5"};
	for (int i = 0; i < playerKeys.length; i++) {
		String key = playerKeys[i];
		Actor playerActor = (Actor)playerLoader.getRoot().a(key);
		if (playerActor != null){
			PlayerPanel playerPanel = ButtonWidget.createPanel();
			addChild(playerPanel);
			playerPanel.bind(playerActor);
			addSeat(new ContextHolder(playerPanel));
		}
	}
}


/**
 * Maps a server hand_type from 0 to 9 to its translated name, from HIGH_CARD to ROYAL_FLUSH; any
 * other value gives null.
 */
String getHandName(int handType) {
	switch(handType) {
		case 0: {
			return this.translate("HIGH_CARD");
		}
		case 1: {
			return this.translate("ONE_PAIR");
		}
		case 2: {
			return this.translate("TWO_PAIR");
		}
		case 3: {
			return this.translate("THREE_OF_KIND");
		}
		case 4: {
			return this.translate("STRAIGHT");
		}
		case 5: {
			return this.translate("FLUSH");
		}
		case 6: {
			return this.translate("FULL_HOUSE");
		}
		case 7: {
			return this.translate("FOUR_OF_KIND");
		}
		case 8: {
			return this.translate("STRAIGHT_FLUSH");
		}
		case 9: {
			return this.translate("ROYAL_FLUSH");
		}
		default: {
			return null;
		}
	}
}


/**
 * Looks the key up in strings/xito.plist through AssetLoader.
 */
public String translate(String key) {
	return AssetLoader.loadPlistFile("strings/xito.plist").getString(key);
}


/**
 * Builds the scene; create() calls this once. tableLayout must exist before initTableButtons fills
 * it, and onLoaded runs last so that the per-frame updates never see boards or buttons that are
 * not built yet.
 */
@Override
public boolean isEnabled() {
	super.isEnabled();
	this.tableLayout = new BoardState();
	this.messageHandlers.a("player_seat", this.playerSeatHandler);
	this.messageHandlers.a("new_player", this.newPlayerHandler);
	this.messageHandlers.a("player_leave", this.playerLeaveHandler);
	// Identity pairs (0,0) to (4,4), plus (5,5) for the pot; registerSeatTouches replaces them
	// with a list rotated to the player's own seat.
	com.badlogic.gdx.utils.Array seats = new com.badlogic.gdx.utils.Array<Size>();
	seats.add(new Size(0, 0));
	seats.add(new Size(1, 1));
	seats.add(new Size(2, 2));
	seats.add(new Size(3, 3));
	seats.add(new Size(4, 4));
	seats.add(new Size(5, 5));
	this.setSeatSizes(seats);
	// Loads xitoScene.xml, passing this table, and adds its root; the lookups below read node
	// names from the LoaderContext stored on the group.
	Actor root = LoaderContext.load("xml/game/xito/xitoScene.xml", null, this);
	this.addChild(root);
	LoaderContext loaderCtx = (LoaderContext)((DataContainer)getGroup()).getProperty(0, LoaderContext.class);
	// Binds each named scene node to its listener; a name missing from the scene gives null and
	// fails at setListener.
	TreeNode panel = (TreeNode)loaderCtx.getTree().a("seat_touch");
	panel.setListener(seatTouchListener);
	panel = (TreeNode)loaderCtx.getTree().a("foldClick");
	panel.setListener(foldClickListener);
	panel = (TreeNode)loaderCtx.getTree().a("callClick");
	panel.setListener(callClickListener);
	panel = (TreeNode)loaderCtx.getTree().a("checkClick");
	panel.setListener(checkClickListener);
	panel = (TreeNode)loaderCtx.getTree().a("raiseClick");
	panel.setListener(raiseClickListener);
	panel = (TreeNode)loaderCtx.getTree().a("raiseminClick");
	panel.setListener(raiseMinClickListener);
	panel = (TreeNode)loaderCtx.getTree().a("allinClick");
	panel.setListener(allInClickListener);
	panel = (TreeNode)loaderCtx.getTree().a("foldCheck");
	panel.setListener(foldCheckListener);
	panel = (TreeNode)loaderCtx.getTree().a("checkorfoldCheck");
	panel.setListener(checkOrFoldCheckListener);
	panel = (TreeNode)loaderCtx.getTree().a("checkCheck");
	panel.setListener(checkCheckListener);
	panel = (TreeNode)loaderCtx.getTree().a("callCheck");
	panel.setListener(callCheckListener);
	panel = (TreeNode)loaderCtx.getTree().a("callanyCheck");
	panel.setListener(callAnyCheckListener);
	panel = (TreeNode)loaderCtx.getTree().a("exchange");
	panel.setListener(exchangeClickListener);
	panel = (TreeNode)loaderCtx.getTree().a("ok_join");
	panel.setListener(okJoinListener);
	panel = (TreeNode)loaderCtx.getTree().a("no_join");
	panel.setListener(noJoinListener);
	panel = (TreeNode)loaderCtx.getTree().a("ok_exchange");
	panel.setListener(okExchangeListener);
	panel = (TreeNode)loaderCtx.getTree().a("no_exchange");
	panel.setListener(noExchangeListener);
	panel = (TreeNode)loaderCtx.getTree().a("raisetouch");
	panel.setListener(raiseTouchListener);
	panel = (TreeNode)loaderCtx.getTree().a("jointouch");
	panel.setListener(joinTouchListener);
	panel = (TreeNode)loaderCtx.getTree().a("exchangetouch");
	panel.setListener(exchangeTouchListener);
	panel = (TreeNode)loaderCtx.getTree().a("touchcard1");
	panel.setListener(touchCard1Listener);
	panel = (TreeNode)loaderCtx.getTree().a("touchcard2");
	panel.setListener(touchCard2Listener);
	// Seats first, then state, then the chip, card and button widgets, then the join, raise,
	// exchange and chooseOpen controls; onLoaded starts the per-frame updates last.
	this.initPlayerSeats();
	this.initSeatActors();
	this.resetState();
	this.initTableButtons();
	this.initJoinControls();
	this.initRaiseControls();
	this.initExchangeControls();
	this.initChooseOpen();
	this.onLoaded();
	return true;
}


/**
 * Sliders come first so the amounts are current, then the turn timer, round change, hints,
 * showdown and fold win, each driven by flags and timers that onMessage sets.
 */
@Override
public void onUpdate(float delta) {
	super.onUpdate(delta);
	updateJoinSlider();
	updateRaiseSlider();
	updateExchangeSlider();
	updateTurnTimer(delta);
	updateRoundBets(delta);
	updateCardHints(delta);
	updateShowdown(delta);
	updateFoldWin(delta);
}


/**
 * Handles every server request: the handler found for the name runs first, then one branch below
 * chosen by name. Names with no branch only reach the handler lookup. Most branches store values
 * and arm timers for onUpdate instead of animating everything at once.
 */
@Override
public void onMessage(ActionMessage msg, Object data) {
	super.onMessage(msg, data);
	// Data that does not cast to RoomInfoRequest is ignored after the base class has seen it.
	RoomInfoRequest request = (RoomInfoRequest)TypeCaster.cast(RoomInfoRequest.class, data);
	if (request == null) {
		return;
	}

	ResultCallback handler = (ResultCallback)this.messageHandlers.a(request.name);
	if (handler != null) {
		handler.onResult(request.info);
	}

	// table_info is the full table snapshot sent on entry, including the match in progress when
	// is_playing is true.
	if (request.name.compareTo("table_info") == 0) {
		this.isPlaying = request.info.getBool("is_playing");
		this.tableFee = request.info.getInt("table_fee");
		// moneyToCall starts at the fee, as resetRound also sets it.
		this.moneyToCall = (long)this.tableFee;
		DataObject playerInfo = request.info.getObject("player_info");
		// The own nick, the optional avatar, the VIP flag (is_vip equal to 1) and the user id go
		// to UserCache.current.
		UserCache.current.nickName = new String(playerInfo.getString("nick_name"));
		if (playerInfo.hasKey("avatar_img")) {
			UserCache.current.avatar = new String(playerInfo.getString("avatar_img"));
		}
		UserCache.current.vip = playerInfo.getInt("is_vip") == 1;
		UserCache.current.userId = new String(playerInfo.getString("user_id"));
		if (request.info.hasKey("list_players")) {
			DataArray players = request.info.getArray("list_players");
			this.loadPlayers(players);
			for (int i = 0; i < players.size(); i++) {
				DataObject player = players.getObject(i);
				int seat = player.getInt("seat");
				// Server state is one-based: state 1 selects ViewMode.values()[0].
				int state = player.getInt("state");
				((ButtonWidget)this.getSeatPlayer(seat).player).mode = ViewMode.values()[state - 1];
			}

			// Fewer than five listed players shows the seat prompt; five or more shows the
			// full-table toast.
			if (players.size() < 5) {
				ToastPopup.getInstance().showText(this.translate("SEAT_START_GAME"), 2.0F);
			} else {
				ToastPopup.getInstance().showText(this.translate("FULL_TABLE"), 2.0F);
			}
		}

		if (this.isPlaying) {
			DataObject matchInfo = request.info.getObject("match_info");
			this.betRound = matchInfo.getInt("bet_round");
			this.totalBet = matchInfo.getLong("total_bet");
			// Rebuilds the pot stack. A totalBet of 3750 with fee 1 fills pot cells 0 to 4 with
			// chips of 50, 200, 500, 1000 and 2000, smallest first, because the loop runs down
			// from index 14.
			if (this.totalBet > 0L) {
				this.splitChips((int)(this.totalBet / (long)this.tableFee));
				int chip = 0;

				for (int denom = 14; denom >= 0; --denom) {
					if (this.chipCounts[denom] != 0) {
						for (int n = 0; n < this.chipCounts[denom]; ++n) {
							// splitChips keeps the total at 15 chips or fewer, so chip never runs
							// past pot cell 14.
							this.tableLayout.cells[5][chip].getActor().setVisible(true);
							this.tableLayout.cells[5][chip].setChipImage(this.chipDenominations[denom]);
							this.moveActor(this.tableLayout.cells[5][chip].getActor(), 5, 5, true);
							++chip;
						}
					}
				}

				this.tableLayout.seats[5].getActor().setVisible(true);
				this.tableLayout.seats[5].setText(NumberFormatter.formatShort(this.totalBet));
			}

			// A fight_turn of 0 or more names the seat whose timer is running; that seat gets
			// turnTimeMs / 1000 in whole seconds (20000 gives 20).
			int fightTurn = matchInfo.getInt("fight_turn");
			if (fightTurn >= 0) {
				((ButtonWidget)this.getSeatPlayer(fightTurn).player).setTimer(this.turnTimeMs / 1000);
			}

			// For each seat: the play state, then the cards (slot 0 face down, open cards from
			// slot 1), then the seat's current bet as chips.
			DataArray playerStates = matchInfo.getArray("list_player_state");
			for (int i = 0; i < playerStates.size(); ++i) {
				DataObject playerState = playerStates.getObject(i);
				int seat = playerState.getInt("seat");
				int playState = playerState.getInt("play_state");
				ButtonWidget seatWidget = (ButtonWidget)this.getSeatPlayer(seat).player;
				if (seatWidget != null) {
					// play_state 0 resets the panel to the nick, 1 shows fold and 2 shows all-in;
					// other values leave the panel as it is.
					if (playState == 0) {
						seatWidget.setState(ActionType.__DEFAULT__, "");
						seatWidget.setNick(this.getSeatPlayer(seat).info.getString("nick"));
					} else if (playState == 1) {
						seatWidget.setState(ActionType.__FOLD__, this.translate("FOLD"));
					} else if (playState == 2) {
						seatWidget.setState(ActionType.__ALL_IN__, this.translate("ALL_IN"));
					}
				}

				com.badlogic.gdx.utils.Array cards = new com.badlogic.gdx.utils.Array(playerState.getIntArray("list_cards"));
				// nextCardIndex follows the open-card count: 0 or 1 open cards give 2, and three
				// give 4. Each player overwrites it, so the last listed player's count is kept.
				if (cards.size <= 1) {
					this.nextCardIndex = 2;
				} else {
					this.nextCardIndex = cards.size + 1;
				}

				// With no open cards, both slots hold 52 face down; otherwise only slot 0 is face
				// down. Each card is placed at the pot's key-4 slot and then at its seat's, both
				// immediately.
				if (cards.size == 0) {
					this.cardValues[seat][0] = 52;
					this.cardValues[seat][1] = 52;

					for (int card = 0; card < 2; ++card) {
						this.tableLayout.betCells[seat][card].setFlipped(true);
						this.tableLayout.betCells[seat][card].getActor().setVisible(true);
						this.moveActor(this.tableLayout.betCells[seat][card].getActor(), 5, 4, true);
						this.moveActor(this.tableLayout.betCells[seat][card].getActor(), seat, 4, true);
					}
				} else {
					this.cardValues[seat][0] = 52;
					this.tableLayout.betCells[seat][0].setFlipped(true);
					this.tableLayout.betCells[seat][0].getActor().setVisible(true);
					this.moveActor(this.tableLayout.betCells[seat][0].getActor(), 5, 4, true);
					this.moveActor(this.tableLayout.betCells[seat][0].getActor(), seat, 4, true);
				}

				// Open card k goes to slot k + 1, face up; a folded seat's open cards and its
				// hidden card lose their highlight.
				for (int card = 0; card < cards.size; ++card) {
					this.cardValues[seat][card + 1] = ((Number)cards.get(card)).intValue();
					this.tableLayout.betCells[seat][card + 1].setFlipped(false);
					this.tableLayout.betCells[seat][card + 1].setFrame(((Number)cards.get(card)).intValue());
					this.tableLayout.betCells[seat][card + 1].getActor().setVisible(true);
					this.moveActor(this.tableLayout.betCells[seat][card + 1].getActor(), 5, 4, true);
					this.moveActor(this.tableLayout.betCells[seat][card + 1].getActor(), seat, 4, true);
					if (seatWidget.state == ActionType.__FOLD__) {
						this.tableLayout.betCells[seat][card + 1].setHighlight(false);
						this.tableLayout.betCells[seat][0].setHighlight(false);
					}
				}

				// Shows the seat's bet for this round as chips in its own cells, together with its
				// label.
				long seatBet = playerState.getLong("bet_money");
				if (seatBet > 0L) {
					this.splitChips((int)seatBet / this.tableFee);
					int chip = 0;

					for (int denom = 14; denom >= 0; --denom) {
						if (this.chipCounts[denom] != 0) {
							for (int n = 0; n < this.chipCounts[denom]; ++n) {
								this.tableLayout.cells[seat][chip].getActor().setVisible(true);
								this.tableLayout.cells[seat][chip].setChipImage(this.chipDenominations[denom]);
								this.moveActor(this.tableLayout.cells[seat][chip].getActor(), seat, 5, true);
								++chip;
							}
						}
					}

					this.tableLayout.seats[seat].getActor().setVisible(true);
					this.tableLayout.seats[seat].setText(NumberFormatter.formatShort(seatBet));
				}
			}
		}
	} else if (request.name.compareTo("deal_card") == 0) {
		com.badlogic.gdx.utils.Array cards = new com.badlogic.gdx.utils.Array(request.info.getIntArray("cards"));
		if (cards.size == 0) {
			if (this.mySeat >= 0) {
				this.cardValues[this.mySeat][0] = 52;
				this.cardValues[this.mySeat][1] = 52;
			}
		} else {
			this.cardValues[this.mySeat][0] = ((Number)cards.get(0)).intValue();
			this.cardValues[this.mySeat][1] = ((Number)cards.get(1)).intValue();
		}

		// The turn length for this hand comes with the deal, in milliseconds.
		this.turnTimeMs = request.info.getInt("bet_time");
		this.dealHoleCards();
	} else if (request.name.compareTo("initial_bet") == 0) {
		DataArray betInfos = request.info.getArray("bet_info");
		for (int i = 0; i < betInfos.size(); ++i) {
			DataObject betInfo = betInfos.getObject(i);
			int seat = betInfo.getInt("seat");
			long money = betInfo.getLong("update_money");
			this.getSeatPlayer(seat).info.putLong("money", Long.valueOf(money));
			this.getSeatPlayer(seat).player.setMoney(money);
			this.tableLayout.cells[seat][0].getActor().setVisible(true);
			this.tableLayout.cells[seat][0].setChipImage(1);
			this.moveActor(this.tableLayout.cells[seat][0].getActor(), seat, 11, true);
			this.moveActor(this.tableLayout.cells[seat][0].getActor(), seat, 5, false);
			this.tableLayout.seats[seat].getActor().setVisible(true);
			this.tableLayout.seats[seat].setText(NumberFormatter.formatShort(this.tableFee));
		}

		// When playing, the player's own two cards are put face up on the chooseOpen panel, which
		// then slides in.
		if (this.playing) {
			for (int card = 0; card < 2; ++card) {
				this.holeCardActors[card].setFlipped(false);
				this.holeCardActors[card].setFrame(this.cardValues[this.mySeat][card]);
			}

			this.animateChooseOpen(true);
		}
	} else if (request.name.compareTo("show_one_card") == 0) {
		this.animateChooseOpen(false);
		if (!this.playing) {
			this.hideCheckBoxes();
			this.hideActionButtons();
		} else {
			// Only the pass where i equals mySeat can act, so this shows the check boxes when the
			// player's own panel is in PLAYING mode.
			for (int i = 0; i < 5; ++i) {
				if (i == this.mySeat && ((ButtonWidget)this.getSeatPlayer(i).player).mode == ViewMode.__PLAYING__) {
					this.showCheckBoxes();
				}
			}
		}

		DataArray cardInfos = request.info.getArray("card_info_arr");
		for (int i = 0; i < cardInfos.size(); ++i) {
			DataObject cardInfo = cardInfos.getObject(i);
			int seat = cardInfo.getInt("seat");
			int openCard = cardInfo.getInt("card_open");
			if (seat == this.mySeat && this.playing) {
				// The player's opened card moves to slot 1 and the other card to slot 0: cards
				// [12, 30] with 12 opened become [30, 12]. If 30 was opened, slot 1 already holds
				// it and the assignment keeps it.
				if (this.cardValues[seat][0] == openCard) {
					int swap = this.cardValues[seat][0];
					this.cardValues[seat][0] = this.cardValues[seat][1];
					this.cardValues[seat][1] = swap;
				} else {
					this.cardValues[seat][1] = openCard;
				}
			} else {
				this.cardValues[seat][0] = 52;
				this.cardValues[seat][1] = openCard;
			}

			// At the own seat while playing, both cards are removed from their placement if
			// showing, given a quick X-scale flip, set face up from cardValues and placed again,
			// and slot 0 loses its highlight. Other seats only show slot 1.
			if (seat == this.mySeat) {
				if (this.playing) {
					for (int card = 0; card < 2; ++card) {
						if (this.tableLayout.betCells[seat][card].getActor().isVisible()) {
							this.removeItem(this.tableLayout.betCells[seat][card].getActor());
						}

						this.tableLayout.betCells[seat][card].getActor().addAction(SequenceAction.sequence(new Callback[] {ScaleToAction.scaleTo(0.2F, 0.0F, 1.0F), ScaleToAction.scaleTo(0.2F, 1.0F, 1.0F)}));
						this.tableLayout.betCells[seat][card].setFrame(this.cardValues[seat][card]);
						this.tableLayout.betCells[seat][card].setFlipped(false);
						this.tableLayout.betCells[seat][card].getActor().setVisible(true);
						this.moveActor(this.tableLayout.betCells[seat][card].getActor(), seat, 4, true);
					}

					this.tableLayout.betCells[seat][0].setHighlight(false);
					continue;
				}

				if (this.tableLayout.betCells[seat][1].getActor().isVisible()) {
					this.removeItem(this.tableLayout.betCells[seat][1].getActor());
				}

				this.tableLayout.betCells[seat][1].setFrame(this.cardValues[seat][1]);
				this.tableLayout.betCells[seat][1].setFlipped(false);
				this.tableLayout.betCells[seat][1].getActor().setVisible(true);
				this.moveActor(this.tableLayout.betCells[seat][1].getActor(), seat, 4, true);
			} else {
				if (this.tableLayout.betCells[seat][1].getActor().isVisible()) {
					this.removeItem(this.tableLayout.betCells[seat][1].getActor());
				}

				this.tableLayout.betCells[seat][1].setFrame(this.cardValues[seat][1]);
				this.tableLayout.betCells[seat][1].setFlipped(false);
				this.tableLayout.betCells[seat][1].getActor().setVisible(true);
				this.moveActor(this.tableLayout.betCells[seat][1].getActor(), seat, 4, true);
			}
		}
	} else if (request.name.compareTo("new_card_open") == 0) {
		SoundPlayer.playSound("strings/sound.plist", "NEW_CARD", false);
		DataObject info = request.info;
		DataArray newCards = info.getArray("new_card_info");
		this.totalBet = info.getLong("total_bet");

		for (int i = 0; i < newCards.size(); ++i) {
			DataObject newCard = newCards.getObject(i);
			int seat = newCard.getInt("seat");
			int cardId = newCard.getInt("card_id");
			this.cardValues[seat][this.nextCardIndex] = cardId;
			this.tableLayout.betCells[seat][this.nextCardIndex].getActor().setVisible(true);
			this.tableLayout.betCells[seat][this.nextCardIndex].setFlipped(false);
			if (this.nextCardIndex == 4) {
				if (seat == this.mySeat && this.playing) {
					this.tableLayout.betCells[seat][this.nextCardIndex].setFrame(cardId);
					this.tableLayout.betCells[seat][this.nextCardIndex].setHighlight(false);
				} else {
					this.tableLayout.betCells[seat][this.nextCardIndex].setFrame(52);
				}
			} else {
				this.tableLayout.betCells[seat][this.nextCardIndex].setFrame(cardId);
			}

			this.moveActor(this.tableLayout.betCells[seat][this.nextCardIndex].getActor(), seat, 4, true);
		}

		// Arms the 1.2 s round change in updateRoundBets; chips are collected only if some seat
		// cell is showing.
		this.roundStartTimer = 1.2F;
		this.cardRevealTimer = 1.2F;
		this.roundPending = true;
		this.betsPending = false;

		// betsPending turns true at the first visible chip in seats 0 to 4; the break leaves only
		// the inner loop.
		for (int seat = 0; seat < 5; ++seat) {
			for (int cell = 0; cell < 15; ++cell) {
				if (this.tableLayout.cells[seat][cell].getActor().isVisible()) {
					this.betsPending = true;
					break;
				}
			}
		}

		// The next card goes one slot further, up to at most 5.
		++this.nextCardIndex;
		this.nextCardIndex = Math.min(this.nextCardIndex, 5);
	} else if (request.name.compareTo("choose_seat") == 0) {
		DataObject info = request.info;
		this.mySeat = request.info.getInt("seat");
		if (request.info.getInt("can_seat") == 1) {
			this.totalMoney = info.getLong("total_money");
			this.maxJoinMoney = info.getLong("money_join_max");
			this.minJoinMoney = info.getLong("money_join_min");
			this.showJoinLimits();
		} else if (request.info.hasKey("des")) {
			String description = info.getString("des");
			ToastPopup.getInstance().showText(description, 1.0F);
		}
	} else if (request.name.compareTo("bet_turn") == 0) {
		DataObject info = request.info;
		this.turnActive = true;
		this.betTurnSeat = info.getInt("bet_turn");
		this.moneyToCall = info.getLong("money_for_call");
		this.betOption = info.getInt("bet_option");
		this.raiseMax = info.getLong("raise_max");
		this.raiseMin = info.getLong("raise_min");
		if (this.getSeatPlayer(this.betTurnSeat) != null) {
			ButtonWidget turnWidget = (ButtonWidget)this.getSeatPlayer(this.betTurnSeat).player;
			turnWidget.setState(ActionType.__DEFAULT__, "");
			turnWidget.setNick(this.getSeatPlayer(this.betTurnSeat).info.getString("nick"));
			turnWidget.startTimer(100.0F, (float)this.turnTimeMs * 1.0F / 1000.0F);
		}
	} else if (request.name.compareTo("card_hint") == 0) {
		DataObject info = request.info;
		this.handType = info.getInt("hand_type");

		for (int i = 0; i < 5; ++i) {
			this.highestCardIds[i] = -1;
		}

		if (this.nextCardIndex == 2) {
			this.hintDelay = 6.0F;
		} else {
			this.hintDelay = 1.0F;
		}

		this.hintPending = true;
		// The first significantCardCount ids of highest_card are copied; the rest stay -1.
		this.significantCardCount = info.getInt("number_signicant_cards");
		com.badlogic.gdx.utils.Array highestCards = new com.badlogic.gdx.utils.Array(info.getIntArray("highest_card"));

		for (int i = 0; i < this.significantCardCount; ++i) {
			this.highestCardIds[i] = ((Number)highestCards.get(i)).intValue();
		}
	} else if (request.name.compareTo("new_round") == 0) {
		DataObject info = request.info;
		this.turnActive = true;
		this.roundStartTimer = 1.2F;
		this.cardRevealTimer = 1.2F;
		this.roundPending = true;
		this.betsPending = true;
		this.betRound = info.getInt("bet_round");
		this.prevTotalBet = this.totalBet;
		if (this.betRound == 1) {
			this.betRoundMoney[0] = info.getLong("total_bet");
			this.totalBet = this.betRoundMoney[0];
		} else if (this.betRound == 2) {
			this.betRoundMoney[1] = info.getLong("total_bet");
			this.totalBet = this.betRoundMoney[1];
		} else if (this.betRound == 3) {
			this.betRoundMoney[2] = info.getLong("total_bet");
			this.totalBet = this.betRoundMoney[2];
		} else if (this.betRound == 4) {
			this.betRoundMoney[3] = info.getLong("total_bet");
			this.totalBet = this.betRoundMoney[3];
		}
	} else if (request.name.compareTo("player_bet") == 0) {
		for (int i = 0; i < 5; ++i) {
			if (this.getSeatPlayer(i) != null) {
				ButtonWidget seatWidget = (ButtonWidget)this.getSeatPlayer(i).player;
				if (seatWidget != null) {
					seatWidget.setTimer(0.0F);
				}
			}
		}

		// Closes the raise board once if hidePendingBet is set.
		if (this.hidePendingBet) {
			this.hidePendingBet = false;
			this.setRaiseVisible(false);
		}

		DataObject info = request.info;
		this.betPlayerSeat = info.getInt("player_bet");
		int betChoice = info.getInt("bet_choice");
		this.betMoney = info.getLong("bet_money");
		long playerTotalBet = info.getLong("player_total_bet_money");
		long playerMoney = info.getLong("player_bet_money");
		boolean canRaise = true;
		if (this.getSeatPlayer(this.betPlayerSeat) != null) {
			ButtonWidget betWidget = (ButtonWidget)this.getSeatPlayer(this.betPlayerSeat).player;
			if (betWidget != null) {
				betWidget.setTimer(0.0F);
				// bet_choice 1 is check, 2 call, 3 fold and 4 raise; other codes leave the panel
				// state as it is.
				if (betChoice == 1) {
					betWidget.setState(ActionType.__CHECK__, this.translate("CHECK"));
				} else if (betChoice == 2) {
					betWidget.setState(ActionType.__CALL__, this.translate("CALL"));
				} else if (betChoice == 3) {
					betWidget.setState(ActionType.__FOLD__, this.translate("FOLD"));
				} else if (betChoice == 4) {
					betWidget.setState(ActionType.__RAISE__, this.translate("RAISE"));
				}

				this.getSeatPlayer(this.betPlayerSeat).info.putLong("money", Long.valueOf(playerMoney));
				this.getSeatPlayer(this.betPlayerSeat).player.setMoney(playerMoney);
				// Money of 0 after the bet means all-in: the panel says so and canRaise turns
				// false for updateActionButtons.
				if (this.getSeatPlayer(this.betPlayerSeat).info.getLong("money") == 0L) {
					betWidget.setState(ActionType.__ALL_IN__, this.translate("ALL_IN"));
					canRaise = false;
				} else {
					canRaise = true;
				}

				if (playerTotalBet > 0L) {
					this.tableLayout.seats[this.betPlayerSeat].getActor().setVisible(true);
					this.tableLayout.seats[this.betPlayerSeat].setText(NumberFormatter.formatShort(playerTotalBet));
				}

				// Check and fold move no chips. Otherwise betMoney is split into fee units and
				// each chip takes the seat's first hidden cell, rising from key 11 to key 5 in 0.2
				// s with ReleaseCellTask for that cell. When all 15 cells are showing, the chip is
				// skipped.
				if (betWidget.state != ActionType.__CHECK__ && betWidget.state != ActionType.__FOLD__) {
					SoundPlayer.playSound("strings/sound.plist", "POST_BET", false);
					this.splitChips((int)(this.betMoney / (long)this.tableFee));

					for (int denom = 14; denom >= 0; --denom) {
						if (this.chipCounts[denom] != 0) {
							for (int n = 0; n < this.chipCounts[denom]; ++n) {
								int cell = 0;
								while (cell < 15) {
									if (this.tableLayout.cells[this.betPlayerSeat][cell].getActor().isVisible()) {
										++cell;
										continue;
									}

									this.tableLayout.cells[this.betPlayerSeat][cell].getActor().setVisible(true);
									this.tableLayout.cells[this.betPlayerSeat][cell].setChipImage(this.chipDenominations[denom]);
									this.moveActor(this.tableLayout.cells[this.betPlayerSeat][cell].getActor(), this.betPlayerSeat, 11, true);
									this.moveActorAnimated(this.tableLayout.cells[this.betPlayerSeat][cell].getActor(), this.betPlayerSeat, 5, false, (Callback)null, 0.2F, new ReleaseCellTask(this, cell));
									break;
								}
							}
						}
					}

					// ShowCellsTask runs through a zero-delay sequence on the group, so it runs
					// from the group's actions rather than inside this handler.
					this.getGroup().addAction(SequenceAction.sequence(new Callback[] {DelayAction.delay(0.0F), RunAction.run(new ShowCellsTask(this, playerTotalBet))}));
				} else if (betWidget.state == ActionType.__FOLD__) {
					for (int card = 0; card < 5; ++card) {
						this.tableLayout.betCells[this.betPlayerSeat][card].setHighlight(false);
					}

					SoundPlayer.playSound("strings/sound.plist", "PLAYER_FOLD", false);
				}
			}
		}

		// Own controls after a bet: check boxes while the own seat is playing and has not folded;
		// otherwise, or when not playing, the row is emptied.
		if (this.playing) {
			for (int i = 0; i < 5; ++i) {
				if (i == this.mySeat && this.tableState.mySeat >= 0) {
					ButtonWidget myWidget = (ButtonWidget)this.getSeatPlayer(i).player;
					if (myWidget.mode == ViewMode.__PLAYING__) {
						if (myWidget != null) {
							if (myWidget.state != ActionType.__FOLD__) {
								this.showCheckBoxes();
							} else {
								// The two hides that follow undo updateActionButtons, leaving
								// nothing on the row.
								this.updateActionButtons(canRaise);
								this.hideActionButtons();
								this.hideCheckBoxes();
							}
						}
					} else {
						this.hideCheckBoxes();
						this.hideActionButtons();
					}
				}
			}
		} else {
			this.hideActionButtons();
			this.hideCheckBoxes();
		}
	} else if (request.name.compareTo("finish_by_fold") == 0) {
		this.animateChooseOpen(false);
		this.clearCardHints();
		this.betTurnSeat = -1;
		this.hideActionButtons();
		this.hideCheckBoxes();
		DataObject info = request.info;
		this.finishSeat = info.getInt("seat");
		this.finishMoney = info.getLong("money_finish");
		this.winMoney = info.getLong("money_win");
		this.updatedMoney = info.getLong("update_money");
		this.finishPending = true;
		this.winnerTimer = 3.0F;
	} else if (request.name.compareTo("finish_match") == 0) {
		this.betTurnSeat = -1;
		this.hideActionButtons();
		this.hideCheckBoxes();

		for (int i = 0; i < 5; ++i) {
			if (this.getSeatPlayer(i) != null) {
				((ButtonWidget)this.getSeatPlayer(i).player).setTimer(0.0F);
			}
		}

		this.showdownTimer = 1.5F;
		this.showdownPending = true;
		this.winnersPending = true;
		DataObject info = request.info;
		this.totalBet = info.getLong("total_bet");
		DataArray results = info.getArray("game_result");
		this.resultPending = true;
		this.resultTimer = 3.0F;

		// Every row, winner or not, stores its five cards and its seat so that the reveal can show
		// every listed hand.
		for (int i = 0; i < results.size(); ++i) {
			DataObject result = results.getObject(i);
			com.badlogic.gdx.utils.Array cards = new com.badlogic.gdx.utils.Array(result.getIntArray("cards"));
			this.resultCards[i][0] = ((Number)cards.get(0)).intValue();
			this.resultCards[i][1] = ((Number)cards.get(1)).intValue();
			this.resultCards[i][2] = ((Number)cards.get(2)).intValue();
			this.resultCards[i][3] = ((Number)cards.get(3)).intValue();
			this.resultCards[i][4] = ((Number)cards.get(4)).intValue();
			this.winnerSeats[i] = result.getInt("seat");
			this.winnerSeatIds[i] = result.getInt("seat");
		}

		int winnerCount = 0;

		for (int i = 0; i < results.size(); ++i) {
			DataObject result = results.getObject(i);
			if (result.getLong("money_finish") > 0L) {
				++winnerCount;
				this.finishMoneys[i] = result.getLong("money_finish");
				this.winMoneys[i] = result.getLong("money_win");
				this.updatedMoneys[i] = result.getLong("update_money");
				this.updatedTotals[i] = result.getLong("update_total_money");
				this.handTypes[i] = result.getInt("hand_type");
				// Winners play one after another. The first gets 4 + 3.5 = 7.5 s and the second
				// 11.5 s, so each starts its 4 s display 4 s after the one before.
				this.winDelays[i] = (float)(winnerCount * 4) + 3.5F;
				this.winAnimating[i] = true;
				this.showWinnerFlags[i] = true;
				this.significantCounts[i] = result.getInt("number_significant_cards");

				for (int card = 0; card < 5; ++card) {
					this.highCardValues[i][card] = -1;
				}

				com.badlogic.gdx.utils.Array highestCards = new com.badlogic.gdx.utils.Array(result.getIntArray("highest_card"));

				for (int card = 0; card < highestCards.size; ++card) {
					this.highCardValues[i][card] = ((Number)highestCards.get(card)).intValue();
				}
			}
		}
	} else if (request.name.compareTo("new_match") == 0) {
		this.resetRound();
		if (!this.playing) {
			this.hideCheckBoxes();
			this.hideActionButtons();
		}

		for (int i = 0; i < 4; ++i) {
			ContextHolder holder = this.getSeatPlayer(i);
			if (holder != null) {
				this.moveActor(holder.player.getActor(), i, 0, false);
			}
		}
	} else if (request.name.compareTo("reset_match") == 0) {
		this.resetRound();
		if (this.playing) {
			int seatedCount = 0;

			for (int i = 0; i < 5; ++i) {
				if (this.getSeatPlayer(i) != null) {
					++seatedCount;
				}
			}

			if (seatedCount > 1) {
				this.showCheckBoxes();
			}
		} else {
			this.hideCheckBoxes();
			this.hideActionButtons();
		}
	} else if (request.name.compareTo("request_exchange_money") == 0) {
		DataObject info = request.info;
		if (info.getInt("can_exchange") == 1) {
			this.exchangeTotal = info.getLong("total_money");
			this.exchangeMin = info.getLong("exchange_min");
			this.exchangeMax = info.getLong("exchange_max");
			((TextLayout)this.maxExchangeLabel).setText(0, NumberFormatter.formatShort(this.exchangeMax));
			((TextLayout)this.maxExchangeLabel).updateLayout(true);
			((TextLayout)this.minExchangeLabel).setText(0, NumberFormatter.formatShort(this.exchangeMin));
			((TextLayout)this.minExchangeLabel).updateLayout(true);
			this.exchangeSlider.setValue(50.0F);
			// Midpoint as (min + max) / 2, matching a slider value of 50 in updateExchangeSlider:
			// min 1000 and max 9000 give 5000.
			long middle = this.exchangeCurrent = (this.exchangeMin + this.exchangeMax) / 2L;
			((TextLayout)this.currentExchangeLabel).setText(0, NumberFormatter.formatShort(middle));
			((TextLayout)this.currentExchangeLabel).updateLayout(true);
			((TextLayout)this.moneyExchangeLabel).setText(0, NumberFormatter.formatShort(this.exchangeTotal));
			((TextLayout)this.moneyExchangeLabel).updateLayout(true);
			this.exchangeBoard.addAction(ScaleToAction.scaleTo(0.2F, 1.0F));
		} else {
			ToastPopup.getInstance().showText(this.translate("NOT_ENOUGHT_MONEY_EXCHANGE"), 1.0F);
		}
	} else if (request.name.compareTo("update_state") == 0) {
		DataArray playerStates = request.info.getArray("update_player_state");

		for (int i = 0; i < playerStates.size(); ++i) {
			DataObject playerState = playerStates.getObject(i);
			int state = playerState.getInt("state");
			int seat = playerState.getInt("seat");
			long money = playerState.getLong("money");
			if (this.getSeatPlayer(seat) != null) {
				ButtonWidget seatWidget = (ButtonWidget)this.getSeatPlayer(seat).player;
				if (state == 1) {
					seatWidget.mode = ViewMode.__PLAYING__;
				} else if (state == 2) {
					seatWidget.mode = ViewMode.__VIEWING__;
				}

				this.getSeatPlayer(seat).info.putLong("money", Long.valueOf(money));
				this.getSeatPlayer(seat).player.setMoney(money);
			}
		}
	}
}


/**
 * Plays the showdown armed by finish_match in three parts: a one-time panel reset, the delayed
 * chip collection and card reveal, then each winner's timed payout.
 */
void updateShowdown(float delta) {
	int i;
	int seat;
	int card;
	// One-shot step: panels that have not folded go back to their nick with the timer at 0.
	if (this.winnersPending) {
		this.winnersPending = false;

		for(i = 0; i < 5; ++i) {
			if (this.getSeatPlayer(i) != null) {
				ButtonWidget seatWidget = (ButtonWidget)this.getSeatPlayer(i).player;
				if (seatWidget.state != ActionType.__FOLD__) {
					seatWidget.setState(ActionType.__DEFAULT__, "");
					seatWidget.setNick(this.getSeatPlayer(i).info.getString("nick"));
					seatWidget.setTimer(0.0F);
				}
			}
		}
	}

	// Fires on the first frame where showdownTimer is no longer above 0; until then it only counts
	// down.
	if (this.showdownPending) {
		if (!(this.showdownTimer > 0.0F)) {
			this.showdownPending = false;
			this.tableLayout.seats[5].getActor().setVisible(true);
			this.tableLayout.seats[5].setText(NumberFormatter.formatShort(this.totalBet));
			this.collectChips();
			this.cardHintLabel.getActor().setVisible(false);

			for(i = 0; i < 5; ++i) {
				for(int cell = 0; cell < 5; ++cell) {
					if (this.tableLayout.betCells[i][cell].getActor().isVisible()) {
						this.tableLayout.betCells[i][cell].setMark(false);
					}
				}
			}

			this.cardHintLabel.getActor().setVisible(false);

			// Turns up the hidden cards of every result seat except the player's own seat while
			// playing, whose cards show_one_card already turned face up.
			for(i = 0; i < 5; ++i) {
				if (this.winnerSeatIds[i] >= 0) {
					seat = this.winnerSeatIds[i];
					if (seat != this.mySeat || !this.playing) {
						// Slot 0 gets whichever of the first two result cards is not the open card
						// in slot 1: slot 1 holding 17 with result cards [17, 40, ...] gives 40.
						// Slot 4, which other seats saw as frame 52, gets result card 4.
						if (this.cardValues[seat][1] == this.resultCards[i][0]) {
							this.cardValues[seat][0] = this.resultCards[i][1];
						} else {
							this.cardValues[seat][0] = this.resultCards[i][0];
						}

						this.cardValues[seat][4] = this.resultCards[i][4];
						this.tableLayout.betCells[seat][0].setFrame(this.cardValues[seat][0]);
						this.tableLayout.betCells[seat][0].setFlipped(false);
						this.tableLayout.betCells[seat][4].setFrame(this.cardValues[seat][4]);
						this.tableLayout.betCells[seat][4].setFlipped(false);
					}
				}
			}
		} else {
			this.showdownTimer -= delta;
		}
	}

	// Reads the scene through context, the group stored by setGroup.
	LoaderContext context = (LoaderContext)((DataContainer)this.context).getProperty(0, LoaderContext.class);
	Actor gameCenter = (Actor)context.getRoot().a("game_center");

	for(i = 0; i < 5; ++i) {
		if (this.winAnimating[i]) {
			seat = this.winnerSeatIds[i];
			// Phases per winner: above 4 s it only waits; from 4 s down to 0 it plays its effects
			// once and updates the money; at 0 it ends. With a 7.5 s start, the wait is 3.5 s.
			if (this.winDelays[i] > 4.0F) {
				this.winDelays[i] -= delta;
			} else if (this.winDelays[i] > 0.0F) {
				this.winDelays[i] -= delta;
				// Runs once per winner: the result text, chips moving from pot to seat, the pot
				// rebuilt from what remains, the spinning light and win amount, and the winning
				// cards marked.
				if (this.showWinnerFlags[i]) {
					this.showWinnerFlags[i] = false;
					SoundPlayer.playSound("strings/sound.plist", "MOVE_CHIPS", false);
					String handName = this.getHandName(this.handTypes[i]);
					String winText = NumberFormatter.formatShort(this.winMoneys[i]);
					String nick = "";
					if (this.getSeatPlayer(this.winnerSeatIds[i]) != null) {
						nick = this.getSeatPlayer(this.winnerSeatIds[i]).info.getString("nick");
					}

					String resultText = nick + " : " + winText + " : " + handName;
					this.resultLabel.setText(resultText);
					this.resultLabel.getActor().setVisible(true);
					// Chips for this winner's share: a fee of 100 and 3750 give splitChips(37),
					// which is chips of 2, 5, 10 and 20. Each chip is placed on the pot, then
					// moved to the winner's key-11 slot in 0.2 s with CardHideTaskOne for its
					// cell.
					this.splitChips((int)(this.finishMoneys[i] / (long)this.tableFee));

					for(card = 14; card >= 0; --card) {
						if (this.chipCounts[card] != 0) {
							for(int n = 0; n < this.chipCounts[card]; ++n) {
								int cell = 0;

								while(true) {
									if (cell >= 15) {
										break;
									}

									if (!this.tableLayout.cells[seat][cell].getActor().isVisible()) {
										this.tableLayout.cells[seat][cell].getActor().setVisible(true);
										this.tableLayout.cells[seat][cell].setChipImage(this.chipDenominations[card]);
										this.moveActor(this.tableLayout.cells[seat][cell].getActor(), 5, 5, true);
										this.moveActorAnimated(this.tableLayout.cells[seat][cell].getActor(), seat, 11, false, (Callback)null, 0.2F, new CardHideTaskOne(this, seat, cell));
										break;
									}

									++cell;
								}
							}
						}
					}

					// The pot shrinks by what was paid; its cells are cleared and rebuilt from the
					// remainder so that later winners take from what is left.
					this.totalBet -= this.finishMoneys[i];

					for(card = 0; card < 15; ++card) {
						this.tableLayout.cells[5][card].getActor().setVisible(false);
						this.removeItem(this.tableLayout.cells[5][card].getActor());
					}

					if (this.totalBet > 0L) {
						this.splitChips((int)(this.totalBet / (long)this.tableFee));
						int chip = 0;

						for(int denom = 14; denom >= 0; --denom) {
							if (this.chipCounts[denom] != 0) {
								for(card = 0; card < this.chipCounts[denom]; ++chip) {
									this.tableLayout.cells[5][chip].getActor().setVisible(true);
									this.tableLayout.cells[5][chip].setChipImage(this.chipDenominations[denom]);
									this.moveActor(this.tableLayout.cells[5][chip].getActor(), 5, 5, true);
									++card;
								}
							}
						}
					}

					if (this.totalBet > 0L) {
						this.tableLayout.seats[5].getActor().setVisible(true);
						this.tableLayout.seats[5].setText(NumberFormatter.formatShort(this.totalBet));
					} else {
						this.tableLayout.seats[5].getActor().setVisible(false);
					}

					// lightwin spins 360 degrees per second, three times, then removes itself;
					// wineffect shows the win amount for 3 s. Both are scaled like the seat's
					// key-0 slot.
					Actor lightWin = LoaderContext.createActor((ca)context.getTemplates().a("lightwin"), null, null);
					gameCenter.addActor(lightWin);
					com.badlogic.gdx.utils.Array seatCells = this.getSeatCells(seat, 0);
					lightWin.setScale(((ViewState)seatCells.get(0)).transform.scale);
					lightWin.setVisible(true);
					Callback spinAction = SequenceAction.sequence(new Callback[] {RepeatAction.repeat(RotateBy.rotateBy(1.0F, 360.0F), 3), RemoveSelf.removeSelf()});
					lightWin.addAction(spinAction);
					Actor winEffect = LoaderContext.createActor((ca)context.getTemplates().a("wineffect"), null, null);
					gameCenter.addActor(winEffect);
					winEffect.setScale(((ViewState)seatCells.get(0)).transform.scale);
					winEffect.setVisible(true);
					TextLayout winMoneyLabel = (TextLayout)winEffect.findActor("winMoney");
					winMoneyLabel.setText(0, NumberFormatter.formatShort(this.winMoneys[i]));
					winMoneyLabel.updateLayout(true);
					Callback effectAction = SequenceAction.sequence(new Callback[] {DelayAction.delay(3.0F), RemoveSelf.removeSelf()});
					winEffect.addAction(effectAction);

					// All visible cards lose their highlight and the winner's marks are cleared.
					// Then each of the winner's cards whose id is among the first
					// significantCounts[i] high cards is marked and highlighted.
					for(int other = 0; other < 5; ++other) {
						for(card = 0; card < 5; ++card) {
							if (this.tableLayout.betCells[other][card].getActor().isVisible()) {
								this.tableLayout.betCells[other][card].setHighlight(false);
							}
						}
					}

					for(card = 0; card < 5; ++card) {
						if (this.tableLayout.betCells[seat][card].getActor().isVisible()) {
							this.tableLayout.betCells[seat][card].setHighlight(false);
						}
					}

					for(card = 0; card < 5; ++card) {
						if (this.tableLayout.betCells[seat][card].getActor().isVisible()) {
							this.tableLayout.betCells[seat][card].setMark(false);
						}
					}

					for(card = 0; card < this.significantCounts[i]; ++card) {
						for(int slot = 0; slot < 5; ++slot) {
							if (this.cardValues[seat][slot] == this.highCardValues[i][card] && this.tableLayout.betCells[seat][slot].getActor().isVisible()) {
								this.tableLayout.betCells[seat][slot].setMark(true);
								this.tableLayout.betCells[seat][slot].setHighlight(true);
							}
						}
					}
				}

				// The money updates once the timer falls below 3 s, which is 1 s into the display;
				// the inequality check means it is written only once.
				if (this.winDelays[i] < 3.0F && this.getSeatPlayer(this.winnerSeatIds[i]) != null) {
					DataObject winnerInfo = this.getSeatPlayer(this.winnerSeatIds[i]).info;
					if (winnerInfo.getLong("money") != this.updatedMoneys[i]) {
						winnerInfo.putLong("money", Long.valueOf(this.updatedMoneys[i]));
						this.getSeatPlayer(this.winnerSeatIds[i]).player.setMoney(this.updatedMoneys[i]);
					}
				}
			} else {
				// The sequence is over: the pot label shows the remainder, or hides when it is 0.
				this.winAnimating[i] = false;
				if (this.totalBet > 0L) {
					this.tableLayout.seats[5].getActor().setVisible(true);
					this.tableLayout.seats[5].setText(NumberFormatter.formatShort(this.totalBet));
				} else {
					this.tableLayout.seats[5].getActor().setVisible(false);
				}
			}
		}
	}
}


/**
 * Slides the chooseOpen panel to its home over 0.5 s with ease-out, or down to y -1000 with
 * ease-in.
 */
void animateChooseOpen(boolean show) {
	if (show) {
		Actor target = this.chooseOpenCard;
		Callback moveIn = EaseOutAction.wrap(MoveToAction.moveTo(0.5F, new com.badlogic.gdx.math.Vector2(this.chooseOpenX, this.chooseOpenY)));
		target.addAction(moveIn);
	} else {
		Actor target = this.chooseOpenCard;
		Callback moveOut = EaseInAction.wrap(MoveToAction.moveTo(0.5F, new com.badlogic.gdx.math.Vector2(this.chooseOpenX, -1000.0F)));
		target.addAction(moveOut);
	}
}


/**
 * Records the panel's home position, binds card1 and card2 to holeCardActors, then parks the panel
 * at y -1000 until initial_bet.
 */
void initChooseOpen() {
	LoaderContext loader = (LoaderContext)((DataContainer)this.context).getProperty(0, LoaderContext.class);
	Actor chooseOpenSlot = (Actor)loader.getRoot().a("chooseOpenCard");
	this.chooseOpenCard = chooseOpenSlot;
	this.chooseOpenX = chooseOpenSlot.getPosition().x;
	this.chooseOpenY = chooseOpenSlot.getPosition().y;

	for(int i = 0; i < 2; ++i) {
		this.holeCardActors[i] = CardActor.create();
		this.holeCardActors[i].setPlayerInfo(new SeatInfo());
		this.addChild(this.holeCardActors[i]);
		Actor cardView = chooseOpenSlot.findActor("card" + (i + 1));
		this.holeCardActors[i].bind(cardView);
	}

	chooseOpenSlot.setY(-1000.0F);
}


/**
 * Once the player's seat is known, rotates the seat pairs so that it comes first: mySeat 3 gives
 * (3,0), (4,1), (0,2), (1,3), (2,4), then (5,5) for the pot.
 */
public void registerSeatTouches() {
	if (this.tableState.mySeat >= 0) {
		com.badlogic.gdx.utils.Array seats = new com.badlogic.gdx.utils.Array<Size>();
		long seatCount = 5;
		int index = this.tableState.mySeat;

		for(int i = 0; (long)i < seatCount; ++i) {
			seats.add(new Size(index, i));
			++index;
			if ((long)index == seatCount) {
				index = 0;
			}
		}

		seats.add(new Size(5, 5));
		this.setSeatSizes(seats);
	}
}


/**
 * Cancels a pending hint, hides the hint label and parks the action buttons and check boxes.
 */
public void resetHints() {
	this.hintPending = false;
	this.cardHintLabel.getActor().setVisible(false);
	this.hideActionButtons();
	this.hideCheckBoxes();
}


/**
 * Registers this table with the ClientHolder instance and adds that instance as a child; onDispose
 * undoes both.
 */
@Override
public void onAttach() {
	super.onAttach();
	ClientHolder.getInstance().register(this);
	this.addChild(ClientHolder.getInstance());
}


/**
 * Counts hintDelay down, then shows the hand name once and marks each of the player's cards whose
 * id is one of the significant cards. Marks are cleared first so that an older hint leaves none
 * behind.
 */
void updateCardHints(float delta) {
	if (this.hintDelay > 0.0F) {
		this.hintDelay -= delta;
	} else if (this.hintPending) {
		this.hintPending = false;
		this.tableLayout.betCells[this.mySeat][0].setMark(false);
		this.tableLayout.betCells[this.mySeat][1].setMark(false);
		this.cardHintLabel.getActor().setVisible(true);
		this.cardHintLabel.setText(this.getHandName(this.handType));

		for(int i = 0; i < this.significantCardCount; ++i) {
			if (this.holeCards[0] == this.highestCardIds[i]) {
				this.tableLayout.betCells[this.mySeat][0].setMark(true);
			}

			if (this.holeCards[1] == this.highestCardIds[i]) {
				this.tableLayout.betCells[this.mySeat][1].setMark(true);
			}
		}
	}
}


/**
 * Unregisters and detaches the ClientHolder, unloads and removes the scene group, then clears
 * context. Code that reads context, such as updateShowdown, cannot run after this.
 */
@Override
public void onDispose() {
	super.onDispose();
	ClientHolder.getInstance().unregister(this);
	this.removeChild(ClientHolder.getInstance());
	SceneManager.unload(this.context);
	this.context.remove();
	this.context = null;
}


/**
 * Creates the reusable widgets in game_center: 90 chips, 25 cards, the action buttons and check
 * boxes, six bet labels, and the hint, result and exchange actors. Later code only shows, hides
 * and places them.
 */
public void initTableButtons() {
	LoaderContext tableLoader = (LoaderContext)((DataContainer)this.getGroup()).getProperty(0, LoaderContext.class);
	LoaderContext buttonLoader = (LoaderContext)((DataContainer)this.getGroup()).getProperty(0, LoaderContext.class);
	Actor group = (Actor)tableLoader.getRoot().a("game_center");

	int cell;
	int seat;
	// Rows 0 to 4 are seats and row 5 is the pot, with 15 hidden chip widgets in each row.
	for(int i = 0; i < 6; ++i) {
		for(cell = 0; cell < 15; ++cell) {
			ChipWidget chip = ChipWidget.create();
			this.addChild(chip);
			Actor actor = LoaderContext.createActor((ca)tableLoader.getTemplates().a("coin"), null, null);
			chip.bind(actor);
			actor.setVisible(false);
			group.addActor(actor);
			this.tableLayout.cells[i][cell] = chip;
		}
	}

	// Five card actors per seat, face down at half scale and hidden.
	for(seat = 0; seat < 5; ++seat) {
		for(cell = 0; cell < 5; ++cell) {
			CardActor cardActor = CardActor.create();
			this.addChild(cardActor);
			cardActor.setPlayerInfo(new SeatInfo());
			Actor cardView = LoaderContext.createActor((ca)tableLoader.getTemplates().a("card"), null, null);
			cardActor.bind(cardView);
			cardActor.setFlipped(true);
			cardView.setScale(0.5F);
			cardView.setVisible(false);
			group.addActor(cardView);
			this.tableLayout.betCells[seat][cell] = cardActor;
		}
	}

	this.foldButton = CheckBoxItem.create();
	this.foldButton.bind((Actor)buttonLoader.getRoot().a("foldbutton"));
	this.addChild(this.foldButton);
	this.foldButton.setLabel(this.translate("FOLD"));
	this.callButton = CheckBoxItem.create();
	this.callButton.bind((Actor)buttonLoader.getRoot().a("callbutton"));
	this.addChild(this.callButton);
	this.callButton.setLabel(this.translate("CALL"));
	this.checkButton = CheckBoxItem.create();
	this.checkButton.bind((Actor)buttonLoader.getRoot().a("checkbutton"));
	this.addChild(this.checkButton);
	this.checkButton.setLabel(this.translate("CHECK"));
	this.checkOrFoldButton = CheckBoxItem.create();
	this.checkOrFoldButton.bind((Actor)buttonLoader.getRoot().a("checkorfoldbutton"));
	this.addChild(this.checkOrFoldButton);
	this.checkOrFoldButton.setLabel(this.translate("FOLDCHECK"));
	this.raiseButton = CheckBoxItem.create();
	this.raiseButton.bind((Actor)buttonLoader.getRoot().a("raisebutton"));
	this.addChild(this.raiseButton);
	this.raiseButton.setLabel(this.translate("RAISE"));
	this.raiseMinButton = CheckBoxItem.create();
	this.raiseMinButton.bind((Actor)buttonLoader.getRoot().a("raiseminbutton"));
	// raiseMinButton gets no label here; startTurn sets it using raiseMin.
	this.addChild(this.raiseMinButton);
	this.allInButton = CheckBoxItem.create();
	this.allInButton.bind((Actor)buttonLoader.getRoot().a("allinbutton"));
	this.addChild(this.allInButton);
	this.allInButton.setLabel(this.translate("ALL_IN"));
	this.foldCheckBox = CheckBoxItem.create();
	this.foldCheckBox.bind((Actor)buttonLoader.getRoot().a("foldcheckbox"));
	this.foldCheckBox.setLabel(this.translate("FOLD"));
	this.addChild(this.foldCheckBox);
	this.checkOrFoldCheckBox = CheckBoxItem.create();
	this.checkOrFoldCheckBox.bind((Actor)buttonLoader.getRoot().a("checkorfoldcheckbox"));
	this.addChild(this.checkOrFoldCheckBox);
	this.checkOrFoldCheckBox.setLabel(this.translate("FOLDCHECK"));
	// The check-or-fold, check, call and call-any check boxes get showChecked(true); the fold
	// check box is left as created.
	this.checkOrFoldCheckBox.showChecked(true);
	this.checkCheckBox = CheckBoxItem.create();
	this.checkCheckBox.bind((Actor)buttonLoader.getRoot().a("checkcheckbox"));
	this.addChild(this.checkCheckBox);
	this.checkCheckBox.setLabel(this.translate("CHECK"));
	this.checkCheckBox.showChecked(true);
	this.callCheckBox = CheckBoxItem.create();
	this.callCheckBox.bind((Actor)buttonLoader.getRoot().a("callcheckbox"));
	this.addChild(this.callCheckBox);
	this.callCheckBox.setLabel(this.translate("CALL"));
	this.callCheckBox.showChecked(true);
	this.callAnyCheckBox = CheckBoxItem.create();
	this.callAnyCheckBox.bind((Actor)buttonLoader.getRoot().a("callanycheckbox"));
	this.addChild(this.callAnyCheckBox);
	this.callAnyCheckBox.setLabel(this.translate("CALL_ANY"));
	this.callAnyCheckBox.showChecked(true);
	((LayoutGroup)TypeCaster.cast(LayoutGroup.class, this.foldButton.getActor())).setLayoutEnabled(true);
	((LayoutGroup)TypeCaster.cast(LayoutGroup.class, this.callButton.getActor())).setLayoutEnabled(true);
	((LayoutGroup)TypeCaster.cast(LayoutGroup.class, this.checkButton.getActor())).setLayoutEnabled(true);
	((LayoutGroup)TypeCaster.cast(LayoutGroup.class, this.checkOrFoldButton.getActor())).setLayoutEnabled(true);
	((LayoutGroup)TypeCaster.cast(LayoutGroup.class, this.raiseButton.getActor())).setLayoutEnabled(true);
	((LayoutGroup)TypeCaster.cast(LayoutGroup.class, this.raiseMinButton.getActor())).setLayoutEnabled(true);
	((LayoutGroup)TypeCaster.cast(LayoutGroup.class, this.allInButton.getActor())).setLayoutEnabled(true);
	((LayoutGroup)TypeCaster.cast(LayoutGroup.class, this.foldCheckBox.getActor())).setLayoutEnabled(true);
	((LayoutGroup)TypeCaster.cast(LayoutGroup.class, this.checkOrFoldCheckBox.getActor())).setLayoutEnabled(true);
	((LayoutGroup)TypeCaster.cast(LayoutGroup.class, this.checkCheckBox.getActor())).setLayoutEnabled(true);
	((LayoutGroup)TypeCaster.cast(LayoutGroup.class, this.callCheckBox.getActor())).setLayoutEnabled(true);
	((LayoutGroup)TypeCaster.cast(LayoutGroup.class, this.callAnyCheckBox.getActor())).setLayoutEnabled(true);
	// Both x arrays get the same values. Index 1 holds callButton's x, which is where
	// checkOrFoldButton is later put.
	this.buttonXAll[0] = (int)((Actor)this.foldButton.getActor()).getPosition().x;
	this.buttonXAll[1] = (int)((Actor)this.callButton.getActor()).getPosition().x;
	this.buttonXAll[2] = (int)((Actor)this.checkButton.getActor()).getPosition().x;
	this.buttonXAll[3] = (int)((Actor)this.raiseButton.getActor()).getPosition().x;
	this.buttonXAll[4] = (int)((Actor)this.allInButton.getActor()).getPosition().x;
	this.buttonXBet[0] = (int)((Actor)this.foldButton.getActor()).getPosition().x;
	this.buttonXBet[1] = (int)((Actor)this.callButton.getActor()).getPosition().x;
	this.buttonXBet[2] = (int)((Actor)this.checkButton.getActor()).getPosition().x;
	this.buttonXBet[3] = (int)((Actor)this.raiseButton.getActor()).getPosition().x;
	this.buttonXBet[4] = (int)((Actor)this.allInButton.getActor()).getPosition().x;
	// Read before hideActionButtons and hideCheckBoxes, which overwrite y with -1000.
	this.buttonY = (int)((Actor)this.foldButton.getActor()).getPosition().y;
	this.hideActionButtons();
	this.hideCheckBoxes();

	// Six bet labels, placed at each seat's and the pot's key-6 slot and hidden until a bet is
	// shown.
	for(cell = 0; cell < 6; ++cell) {
		Actor labelActor = LoaderContext.createActor((ca)tableLoader.getTemplates().a("labelbet"), null, null);
		group.addActor(labelActor);
		this.moveActor(labelActor, cell, 6, true);
		labelActor.setVisible(false);
		LabelWidget betLabel = LabelWidget.create();
		this.addChild(betLabel);
		betLabel.bind(labelActor);
		this.tableLayout.seats[cell] = betLabel;
	}

	Actor label = (Actor)tableLoader.getRoot().a("lbCardHint");
	label.setVisible(false);
	this.cardHintLabel = LabelWidget.create();
	this.cardHintLabel.bind(label);
	this.addChild(this.cardHintLabel);
	this.resultLabel = LabelWidget.create();
	this.resultLabel.bind((Actor)tableLoader.getRoot().a("lbResult"));
	this.resultLabel.getActor().setVisible(false);
	this.addChild(this.resultLabel);
	this.exchangeButton = (Actor)tableLoader.getRoot().a("exchange");
	this.exchangeButton.setVisible(false);
}


/**
 * Puts all match state back to its start values and allocates fresh per-result arrays; isEnabled
 * calls it while building the scene.
 */
public void resetState() {
	this.playing = false;
	this.isPlaying = false;
	this.mySeat = -1;
	this.matchCount = 0;
	this.dealCount = 0;
	this.raiseMax = 0L;
	this.raiseMin = 0L;
	this.raiseValue = 0L;
	this.cardRevealTimer = 0.0F;
	this.roundStartTimer = 0.0F;
	this.showdownTimer = 0.0F;
	this.showdownPending = false;
	this.roundPending = false;
	this.betsPending = false;
	this.turnActive = false;
	this.winnersPending = false;
	this.hintDelay = 0.0F;
	this.hintPending = false;
	this.handType = 0;
	this.significantCardCount = 0;
	this.winnerTimer = 0.0F;
	this.finishPending = false;
	this.finishSeat = 0;
	this.finishMoney = 0L;
	this.winMoney = 0L;
	this.updatedMoney = 0L;
	this.winDelays = new float[5];
	this.winAnimating = new boolean[5];
	this.winnerSeatIds = new int[5];
	this.winMoneys = new long[5];
	this.finishMoneys = new long[5];
	this.updatedMoneys = new long[5];
	this.updatedTotals = new long[5];
	this.showWinnerFlags = new boolean[5];
	int[] resultDims = new int[] {5, 5};
	// Array.newInstance with dimensions {5, 5} builds a 5-by-5 int array, the same as new
	// int[5][5].
	this.resultCards = (int[][])Array.newInstance(Integer.TYPE, resultDims);
	int[] cardDims = new int[] {5, 5};
	this.cardValues = (int[][])Array.newInstance(Integer.TYPE, cardDims);
	int[] highDims = new int[] {5, 5};
	this.highCardValues = (int[][])Array.newInstance(Integer.TYPE, highDims);
	this.handTypes = new int[5];
	this.significantCounts = new int[5];
	this.winnerSeats = new int[5];
	this.seatCardCounts = new int[5];
	this.resultPending = false;
	this.resultTimer = 0;

	int i;
	for(int j = 0; j < 5; ++j) {
		this.winnerSeats[j] = 0;
		this.showWinnerFlags[j] = false;
		this.winDelays[j] = 0.0F;
		this.winAnimating[j] = false;
		this.winnerSeatIds[j] = 0;
		this.winMoneys[j] = 0L;
		this.finishMoneys[j] = 0L;
		this.updatedMoneys[j] = 0L;
		this.updatedTotals[j] = 0L;
		this.significantCounts[j] = 0;
		this.handTypes[j] = 0;

		for(i = 0; i < 5; ++i) {
			this.resultCards[j][i] = 0;
			this.cardValues[j][i] = 0;
		}

		for(i = 0; i < 5; ++i) {
			this.highCardValues[j][i] = 0;
		}
	}

	this.isPlaying = false;
	this.pendingDeals = 0;
	this.pendingBets = 0;
	this.pendingRounds = 0;
	// Default 20 s turn until deal_card sends bet_time.
	this.turnTimeMs = 20000;
	this.totalBet = 0L;
	this.prevTotalBet = 0L;
	this.sidePotTotal = 0L;
	this.sidePotPrev = 0L;
	this.sidePotExtra = 0L;
	// A fee of 1 keeps chip splits defined until table_info sets the real fee.
	this.tableFee = 1;
	this.betOption = -1;
	this.betTurnSeat = -1;
	this.betPlayerSeat = -1;
	this.turnAnnounced = false;
	this.turnTimeOutTimer = 0.0F;
	this.betMoney = 0L;
	this.moneyToCall = 0L;
	this.pendingChoice = 0;
	this.betRound = 0;
	this.delayFlag = false;
	this.seatDelay = 0.0F;
	this.seatDelayCur = 0.0F;
	this.bonusDelay = 0.0F;
	this.pendingFold = false;
	this.pendingCheck = false;
	this.pendingCall = false;
	this.pendingRaise = false;
	this.pendingCallAny = false;
	this.hidePendingBet = false;
	this.wasSeated = false;
	this.wasPlaying = false;
	this.wasViewing = false;
	// The values are in descending order, index 0 largest and 14 smallest, which the greedy split
	// in splitChips relies on.
	this.chipDenominations[0] = 100000;
	this.chipDenominations[1] = 50000;
	this.chipDenominations[2] = 10000;
	this.chipDenominations[3] = 5000;
	this.chipDenominations[4] = 2000;
	this.chipDenominations[5] = 1000;
	this.chipDenominations[6] = 500;
	this.chipDenominations[7] = 200;
	this.chipDenominations[8] = 100;
	this.chipDenominations[9] = 50;
	this.chipDenominations[10] = 20;
	this.chipDenominations[11] = 10;
	this.chipDenominations[12] = 5;
	this.chipDenominations[13] = 2;
	this.chipDenominations[14] = 1;
	// The first new_card_open of a hand writes slot 2.
	this.nextCardIndex = 2;
}


/**
 * Deals two cards to each seated player from the pot, staggered by 0.2 s per seat, and queues the
 * deal-sound steps on the group.
 */
void dealHoleCards() {
	int dealIndex = 0;
	// A deal starts a new hand, so both pot totals restart at 0.
	this.prevTotalBet = 0L;
	this.totalBet = 0L;
	this.delayFlag = true;
	this.seatDelay = 0.8F;
	this.seatDelayCur = this.seatDelay;
	this.bonusDelay = 0.3F;
	this.delayFlag = true;
	float delay = 0.0F;

	// Deal around the table starting from the first dealt seat
	for(int turn = this.pendingDeals; turn < this.pendingDeals + 5; ++turn) {
		int seat = turn % 5;

		// Every seated player is set to PLAYING as cards are dealt.
		if (this.getSeatPlayer(seat) != null) {
			((ButtonWidget)this.getSeatPlayer(seat).player).mode = ViewMode.__PLAYING__;
			// For the own seat while playing, both cards start on the pot slot and fly to the seat
			// hidden until their delay ends (the second card 0.05 s later), then flip.
			if (seat == this.mySeat && this.playing) {
				this.tableLayout.betCells[seat][0].setFlipped(true);
				this.tableLayout.betCells[seat][0].getActor().setVisible(true);
				this.tableLayout.betCells[seat][1].setFlipped(true);
				this.tableLayout.betCells[seat][1].getActor().setVisible(true);
				this.moveActor(this.tableLayout.betCells[seat][0].getActor(), 5, 4, true);
				this.moveActor(this.tableLayout.betCells[seat][1].getActor(), 5, 4, true);
				this.moveActorAnimated(this.tableLayout.betCells[seat][0].getActor(), seat, 4, false, SequenceAction.sequence(new Callback[] {HideAction.hide(), DelayAction.delay(delay), ShowAction.show()}), -1.0F, null);
				this.moveActorAnimated(this.tableLayout.betCells[seat][1].getActor(), seat, 4, false, SequenceAction.sequence(new Callback[] {HideAction.hide(), DelayAction.delay(0.05F + delay), ShowAction.show()}), -1.0F, null);

				for(int card = 0; card < 2; ++card) {
					Actor cardView = this.tableLayout.betCells[seat][card].getActor();
					// Card n flips at delay + n * 0.5 s: X scale goes to 0 in 0.15 s, GridCellTask
					// runs for that seat and card, then X scale goes back in 0.15 s. At a delay of
					// 0.4, the flips start at 0.4 s and 0.9 s.
					Callback flipAction = SequenceAction.sequence(new Callback[] {DelayAction.delay((float)card * 0.5F + delay), ScaleToAction.scaleTo(0.15F, 0.0F, 1.0F), RunAction.run(new GridCellTask(this, seat, card)), ScaleToAction.scaleTo(0.15F, 1.0F, 1.0F)});
					cardView.addAction(flipAction);
				}
			} else {
				this.tableLayout.betCells[seat][0].setFlipped(true);
				this.tableLayout.betCells[seat][0].getActor().setVisible(true);
				this.tableLayout.betCells[seat][1].setFlipped(true);
				this.tableLayout.betCells[seat][1].getActor().setVisible(true);
				this.moveActor(this.tableLayout.betCells[seat][0].getActor(), 5, 4, true);
				this.moveActor(this.tableLayout.betCells[seat][1].getActor(), 5, 4, true);
				this.moveActor(this.tableLayout.betCells[seat][0].getActor(), seat, 4, false);
				this.moveActor(this.tableLayout.betCells[seat][1].getActor(), seat, 4, false);
			}

			// Each seated player adds 0.2 s, so three players get delays of 0, 0.2 and 0.4 and the
			// loop ends with 0.6.
			delay = (float)((double)delay + 0.2D);
		}
	}

	com.badlogic.gdx.utils.Array dealActions = new com.badlogic.gdx.utils.Array<Callback>();

	// Adds a DealSoundTask step while dealIndex is below delay / 0.2, with a 0.2 s delay between
	// steps.
	while((double)dealIndex < (double)delay / 0.2D) {
		if (dealIndex > 0) {
			dealActions.add(DelayAction.delay(0.2F));
		}

		dealActions.add(RunAction.run(new DealSoundTask(this)));
		++dealIndex;
	}

	SequenceAction dealSequence = SequenceAction.sequence(dealActions);
	this.getGroup().addAction(dealSequence);
}


/**
 * While the join board is open, maps the slider value as a percentage onto the join range: min
 * 1000, max 5000 and 50 give 50 * 4000 / 100 + 1000 = 3000. When the board is back at scale 0 it
 * is hidden.
 */
void updateJoinSlider() {
	if (this.joinBoard.getScale() > 0.0F) {
		this.joinBoard.setVisible(true);
		int sliderValue = this.joinSlider.getIntValue();
		long joinMoney = (long)sliderValue * (this.maxJoinMoney - this.minJoinMoney) / 100L + this.minJoinMoney;
		this.raiseAmount = joinMoney;
		((TextLayout)this.currentJoinLabel).setText(0, NumberFormatter.formatShort(joinMoney));
		((TextLayout)this.currentJoinLabel).updateLayout(true);
	} else {
		this.joinBoard.setVisible(false);
	}
}


/**
 * Only while the raise board is fully open (Y scale exactly 1), maps the slider percentage onto
 * raiseMin..raiseMax into raiseValue: min 100, max 500 and 25 give 200.
 */
void updateRaiseSlider() {
	if (this.raiseBoard.getScaleY() == 1.0F) {
		int sliderValue = this.raiseSlider.getIntValue();
		long raise;
		this.raiseValue = raise = (long)sliderValue * (this.raiseMax - this.raiseMin) / 100L + this.raiseMin;
		((TextLayout)this.currentRaiseLabel).setText(0, NumberFormatter.formatShort(raise));
		((TextLayout)this.currentRaiseLabel).updateLayout(true);
	}
}


/**
 * Same mapping for the exchange board while its X scale is 1: min 0, max 30 and 50 give 15.
 */
void updateExchangeSlider() {
	if (this.exchangeBoard.getScaleX() == 1.0F) {
		int sliderValue = this.exchangeSlider.getIntValue();
		this.exchangeCurrent = this.exchangeMin + (this.exchangeMax - this.exchangeMin) * (long)sliderValue / 100L;
		((TextLayout)this.currentExchangeLabel).setText(0, NumberFormatter.formatShort(this.exchangeCurrent));
		((TextLayout)this.currentExchangeLabel).updateLayout(true);
	}
}


/**
 * Moves every visible seat chip into the pot: each chip hides at its seat while a pot cell takes
 * its image, starting at the seat's key-5 slot and sliding to the pot's in 0.2 s. Then the seat
 * labels hide, the pot label shows totalBet, and DealCardsNoPotTask runs after 0.25 s.
 */
void collectChips() {
	// First clears every action queued on the group, such as pending ShowCellsTask or deal-sound
	// steps.
	this.getGroup().clearActions();
	SoundPlayer.playSound("strings/sound.plist", "MOVE_CHIPS", false);

	for(int seat = 0; seat < 5; ++seat) {
		for(int cell = 0; cell < 15; ++cell) {
			if (this.tableLayout.cells[seat][cell].getActor().isVisible()) {
				this.tableLayout.cells[seat][cell].getActor().setVisible(false);
				this.removeItem(this.tableLayout.cells[seat][cell].getActor());

				// Each chip takes the first hidden pot cell; when all 15 are showing, the chip is
				// dropped.
				for(int potCell = 0; potCell < 15; ++potCell) {
					if (!this.tableLayout.cells[5][potCell].getActor().isVisible()) {
						this.tableLayout.cells[5][potCell].getActor().setVisible(true);
						this.tableLayout.cells[5][potCell].setChipImage(this.tableLayout.cells[seat][cell].chipValue);
						this.moveActor(this.tableLayout.cells[5][potCell].getActor(), seat, 5, true);
						this.moveActorAnimated(this.tableLayout.cells[5][potCell].getActor(), 5, 5, false, (Callback)null, 0.2F, null);
						break;
					}
				}
			}
		}

		this.tableLayout.seats[seat].getActor().setVisible(false);
	}

	// Leaves chipCounts holding the pot's split; this method places no chips from it.
	this.splitChips((int)(this.totalBet / (long)this.tableFee));
	Callback collectAction = SequenceAction.sequence(new Callback[] {DelayAction.delay(0.25F), RunAction.run(new DealCardsNoPotTask(this))});
	this.getGroup().addAction(collectAction);
	this.tableLayout.seats[5].getActor().setVisible(true);
	this.tableLayout.seats[5].setText(NumberFormatter.formatShort(this.totalBet));
}


/**
 * Starts the turn armed by bet_turn. It resets every panel's alpha, gives the turn seat its time
 * and plays the turn sound. On the player's own turn it either lays out the buttons for betOption
 * or acts on a pre-chosen check box.
 */
void startTurn() {
	if (this.betTurnSeat >= 0) {
		// Sets alpha to 0 on every seated panel, then gives only the turn seat's panel the turn
		// length in seconds: 20.0 for 20000 ms, or 18.8 when turnAnnounced shows that the 1.2 s
		// round-start wait already ran.
		for(int i = 0; i < 5; ++i) {
			if (this.getSeatPlayer(i) != null) {
				PlayerPanel panel = this.getSeatPlayer(i).player;
				if (panel != null) {
					((ButtonWidget)panel).alpha = 0.0F;
				}
			}
		}

		if (this.getSeatPlayer(this.betTurnSeat) != null) {
			ButtonWidget turnWidget = (ButtonWidget)this.getSeatPlayer(this.betTurnSeat).player;
			if (this.betTurnSeat >= 0 && turnWidget != null) {
				if (this.turnAnnounced) {
					this.turnAnnounced = false;
					turnWidget.alpha = (float)this.turnTimeMs * 1.0F / 1000.0F - 1.2F;
				} else {
					turnWidget.alpha = (float)this.turnTimeMs * 1.0F / 1000.0F;
				}
			}

			if (this.betTurnSeat >= 0 && this.getSeatPlayer(this.betTurnSeat) != null) {
				SoundPlayer.playSound("strings/sound.plist", "PLAYER_TURN", false);
				if (this.betTurnSeat == this.mySeat && this.playing) {
					// All buttons go grey and inactive; each layout below brightens and activates
					// only the buttons it offers.
					this.disableActionButtons();
					// With no pre-choice, the buttons are laid out by betOption. Option 0 puts up
					// check, raise-min and raise; option 1 puts call in check's place, with
					// raise-min and raise; option 2 puts up check, call and all-in and parks the
					// raise buttons. Fold and check-or-fold are up in every option.
					if (!this.pendingFold && !this.pendingCheck && !this.pendingCall && !this.pendingRaise && !this.pendingCallAny) {
						this.hideActionButtons();
						if (this.betOption == 0) {
							this.updateActionButtons(true);
							this.foldButton.getActor().setPosition((float)this.buttonXBet[0], (float)this.buttonY);
							this.checkOrFoldButton.getActor().setPosition((float)this.buttonXBet[1], (float)this.buttonY);
							this.checkButton.getActor().setPosition((float)this.buttonXBet[2], (float)this.buttonY);
							this.raiseMinButton.getActor().setPosition((float)this.buttonXBet[3], (float)this.buttonY);
							this.raiseButton.getActor().setPosition((float)this.buttonXBet[4], (float)this.buttonY);
							this.callButton.getActor().setPosition((float)this.buttonXBet[3], -1000.0F);
							this.allInButton.getActor().setPosition((float)this.buttonXBet[4], -1000.0F);
							this.callButton.setLabel(this.translate("CALL"));
							this.raiseMinButton.setLabel(this.translate("RAISE") + " " + NumberFormatter.formatShort(this.raiseMin));
							this.foldButton.getActor().setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.WHITE);
							this.foldButton.setActive(true);
							this.checkButton.getActor().setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.WHITE);
							this.checkButton.setActive(true);
							this.raiseMinButton.getActor().setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.WHITE);
							this.raiseMinButton.setActive(true);
							this.raiseButton.getActor().setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.WHITE);
							this.raiseButton.setActive(true);
						} else if (this.betOption == 1) {
							this.updateActionButtons(true);
							this.foldButton.getActor().setPosition((float)this.buttonXBet[0], (float)this.buttonY);
							this.checkOrFoldButton.getActor().setPosition((float)this.buttonXBet[1], (float)this.buttonY);
							this.checkButton.getActor().setPosition((float)this.buttonXBet[2], -1000.0F);
							this.raiseMinButton.getActor().setPosition((float)this.buttonXBet[3], (float)this.buttonY);
							this.callButton.getActor().setPosition((float)this.buttonXBet[2], (float)this.buttonY);
							this.allInButton.getActor().setPosition((float)this.buttonXBet[4], -1000.0F);
							this.raiseButton.getActor().setPosition((float)this.buttonXBet[4], (float)this.buttonY);
							this.foldButton.getActor().setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.WHITE);
							this.foldButton.setActive(true);
							this.callButton.getActor().setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.WHITE);
							this.callButton.setActive(true);
							this.raiseMinButton.getActor().setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.WHITE);
							this.raiseMinButton.setActive(true);
							this.callButton.setLabel(this.translate("CALL") + " " + NumberFormatter.formatShort(this.moneyToCall));
							// When raiseMin equals raiseMax there is no range to slide, so the
							// raise button is not activated. Raise-min then reads ALL_IN if that
							// amount covers all of the seat's money, and RAISE with the amount
							// otherwise.
							if (this.raiseMin != this.raiseMax) {
								this.raiseMinButton.setLabel(this.translate("RAISE") + " " + NumberFormatter.formatShort(this.raiseMin));
								this.raiseButton.getActor().setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.WHITE);
								this.raiseButton.setActive(true);
							} else {
								String raiseLabel;
								if (this.raiseMin >= this.getSeatPlayer(this.betTurnSeat).info.getLong("money")) {
									raiseLabel = this.translate("ALL_IN");
								} else {
									raiseLabel = this.translate("RAISE") + " " + NumberFormatter.formatShort(this.raiseMin);
								}

								this.raiseMinButton.setLabel(raiseLabel);
							}
						} else if (this.betOption == 2) {
							this.updateActionButtons(false);
							this.foldButton.getActor().setPosition((float)this.buttonXBet[0], (float)this.buttonY);
							this.checkOrFoldButton.getActor().setPosition((float)this.buttonXBet[1], (float)this.buttonY);
							this.checkButton.getActor().setPosition((float)this.buttonXBet[2], (float)this.buttonY);
							this.raiseMinButton.getActor().setPosition((float)this.buttonXBet[3], -1000.0F);
							this.raiseButton.getActor().setPosition((float)this.buttonXBet[4], -1000.0F);
							this.callButton.getActor().setPosition((float)this.buttonXBet[3], (float)this.buttonY);
							this.allInButton.getActor().setPosition((float)this.buttonXBet[4], (float)this.buttonY);
							this.callButton.setLabel(this.translate("CALL"));
							this.foldButton.getActor().setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.WHITE);
							this.foldButton.setActive(true);
							this.allInButton.getActor().setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.WHITE);
							this.allInButton.setActive(true);
						}
					} else {
						// Pre-chosen actions are each sent as game.player_bet with bet_money 0 and
						// their bet_choice. The blocks are independent, so each flag that is set
						// acts.
						RoomInfoRequest betRequest;
						if (this.pendingFold) {
							this.pendingChoice = 3;
							this.hideActionButtons();
							this.hideCheckBoxes();
							betRequest = new RoomInfoRequest();
							betRequest.info.putInt("bet_money", Integer.valueOf(0));
							betRequest.info.putInt("bet_choice", Integer.valueOf(this.pendingChoice));
							betRequest.name = "game.player_bet";
							betRequest.isReady = true;
							this.dispatchMessage(betRequest);
							this.clearCardHints();
						}

						// Check pre-choice: checks when betOption is 0, and folds (choice 3)
						// otherwise.
						if (this.pendingCheck) {
							if (this.betOption == 0) {
								this.pendingChoice = 1;
								this.hideActionButtons();
								betRequest = new RoomInfoRequest();
								betRequest.info.putInt("bet_money", Integer.valueOf(0));
								betRequest.info.putInt("bet_choice", Integer.valueOf(this.pendingChoice));
								betRequest.name = "game.player_bet";
								betRequest.isReady = true;
								this.dispatchMessage(betRequest);
								this.clearCardHints();
								this.showCheckBoxes();
							} else {
								this.pendingChoice = 3;
								this.hideActionButtons();
								this.hideCheckBoxes();
								betRequest = new RoomInfoRequest();
								betRequest.info.putInt("bet_money", Integer.valueOf(0));
								betRequest.info.putInt("bet_choice", Integer.valueOf(this.pendingChoice));
								betRequest.name = "game.player_bet";
								betRequest.isReady = true;
								this.dispatchMessage(betRequest);
								this.clearCardHints();
							}
						}

						// Call pre-choice: checks at option 0; at options 1 and 2 nothing is sent
						// and the buttons are shown for a manual choice.
						if (this.pendingCall) {
							if (this.betOption == 0) {
								this.pendingChoice = 1;
								this.hideActionButtons();
								betRequest = new RoomInfoRequest();
								betRequest.info.putInt("bet_money", Integer.valueOf(0));
								betRequest.info.putInt("bet_choice", Integer.valueOf(this.pendingChoice));
								betRequest.name = "game.player_bet";
								betRequest.isReady = true;
								this.dispatchMessage(betRequest);
								this.showCheckBoxes();
								this.clearCardHints();
							} else if (this.betOption == 1) {
								this.updateActionButtons(true);
								this.foldButton.getActor().setPosition((float)this.buttonXBet[0], (float)this.buttonY);
								this.checkOrFoldButton.getActor().setPosition((float)this.buttonXBet[1], (float)this.buttonY);
								this.checkButton.getActor().setPosition((float)this.buttonXBet[2], -1000.0F);
								this.raiseMinButton.getActor().setPosition((float)this.buttonXBet[3], (float)this.buttonY);
								this.raiseButton.getActor().setPosition((float)this.buttonXBet[4], (float)this.buttonY);
								this.callButton.getActor().setPosition((float)this.buttonXBet[2], (float)this.buttonY);
								this.allInButton.getActor().setPosition((float)this.buttonXBet[4], -1000.0F);
								this.foldButton.getActor().setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.WHITE);
								this.foldButton.setActive(true);
								this.raiseMinButton.getActor().setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.WHITE);
								this.raiseMinButton.setActive(true);
								this.callButton.getActor().setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.WHITE);
								this.callButton.setActive(true);
								this.callButton.setLabel(this.translate("CALL") + " " + NumberFormatter.formatShort(this.moneyToCall));
								if (this.raiseMin != this.raiseMax) {
									this.raiseMinButton.setLabel(this.translate("RAISE") + " " + NumberFormatter.formatShort(this.raiseMin));
									this.raiseButton.getActor().setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.WHITE);
									this.raiseButton.setActive(true);
								} else {
									String raiseLabel;
									if (this.raiseMin >= this.getSeatPlayer(this.betTurnSeat).info.getLong("money")) {
										raiseLabel = this.translate("ALL_IN");
									} else {
										raiseLabel = this.translate("RAISE") + " " + NumberFormatter.formatShort(this.raiseMin);
									}

									this.raiseMinButton.setLabel(raiseLabel);
								}
							} else if (this.betOption == 2) {
								this.updateActionButtons(false);
								this.foldButton.getActor().setPosition((float)this.buttonXBet[0], (float)this.buttonY);
								this.checkOrFoldButton.getActor().setPosition((float)this.buttonXBet[1], (float)this.buttonY);
								this.checkButton.getActor().setPosition((float)this.buttonXBet[2], (float)this.buttonY);
								this.raiseMinButton.getActor().setPosition((float)this.buttonXBet[3], -1000.0F);
								this.raiseButton.getActor().setPosition((float)this.buttonXBet[4], -1000.0F);
								this.callButton.getActor().setPosition((float)this.buttonXBet[3], (float)this.buttonY);
								this.allInButton.getActor().setPosition((float)this.buttonXBet[4], (float)this.buttonY);
								this.foldButton.getActor().setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.WHITE);
								this.foldButton.setActive(true);
								this.allInButton.getActor().setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.WHITE);
								this.allInButton.setActive(true);
								this.callButton.setLabel(this.translate("CALL"));
							}
						}

						// Raise pre-choice at option 1 calls automatically only when moneyToCall
						// is twice the fee (fee 100, call 200); otherwise, and at options 0 and 2,
						// the buttons are shown.
						if (this.pendingRaise) {
							if (this.betOption == 1) {
								if (this.moneyToCall == (long)(this.tableFee * 2)) {
									this.pendingChoice = 2;
									this.hideActionButtons();
									betRequest = new RoomInfoRequest();
									betRequest.info.putInt("bet_money", Integer.valueOf(0));
									betRequest.info.putInt("bet_choice", Integer.valueOf(this.pendingChoice));
									betRequest.name = "game.player_bet";
									betRequest.isReady = true;
									this.dispatchMessage(betRequest);
									this.showCheckBoxes();
									this.clearCardHints();
								} else {
									this.updateActionButtons(true);
									this.foldButton.getActor().setPosition((float)this.buttonXBet[0], (float)this.buttonY);
									this.checkOrFoldButton.getActor().setPosition((float)this.buttonXBet[1], (float)this.buttonY);
									this.checkButton.getActor().setPosition((float)this.buttonXBet[2], -1000.0F);
									this.raiseMinButton.getActor().setPosition((float)this.buttonXBet[3], (float)this.buttonY);
									this.raiseButton.getActor().setPosition((float)this.buttonXBet[4], (float)this.buttonY);
									this.callButton.getActor().setPosition((float)this.buttonXBet[2], (float)this.buttonY);
									this.allInButton.getActor().setPosition((float)this.buttonXBet[4], -1000.0F);
									this.callButton.setLabel(this.translate("CALL") + " " + NumberFormatter.formatShort(this.moneyToCall));
									if (this.raiseMin != this.raiseMax) {
										this.raiseMinButton.setLabel(this.translate("RAISE") + " " + NumberFormatter.formatShort(this.raiseMin));
										this.raiseButton.getActor().setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.WHITE);
										this.raiseButton.setActive(true);
									} else {
										String raiseLabel;
										if (this.raiseMin >= this.getSeatPlayer(this.betTurnSeat).info.getLong("money")) {
											raiseLabel = this.translate("ALL_IN");
										} else {
											raiseLabel = this.translate("RAISE") + " " + NumberFormatter.formatShort(this.raiseMin);
										}

										this.raiseMinButton.setLabel(raiseLabel);
									}

									this.foldButton.getActor().setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.WHITE);
									this.foldButton.setActive(true);
									this.raiseMinButton.getActor().setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.WHITE);
									this.raiseMinButton.setActive(true);
									this.callButton.getActor().setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.WHITE);
									this.callButton.setActive(true);
								}
							} else if (this.betOption == 0) {
								this.updateActionButtons(true);
								this.foldButton.getActor().setPosition((float)this.buttonXBet[0], (float)this.buttonY);
								this.checkOrFoldButton.getActor().setPosition((float)this.buttonXBet[1], (float)this.buttonY);
								this.checkButton.getActor().setPosition((float)this.buttonXBet[2], (float)this.buttonY);
								this.raiseMinButton.getActor().setPosition((float)this.buttonXBet[3], (float)this.buttonY);
								this.raiseButton.getActor().setPosition((float)this.buttonXBet[4], (float)this.buttonY);
								this.callButton.getActor().setPosition((float)this.buttonXBet[3], -1000.0F);
								this.allInButton.getActor().setPosition((float)this.buttonXBet[4], -1000.0F);
								this.callButton.setLabel(this.translate("CALL"));
								this.raiseMinButton.setLabel(this.translate("RAISE") + " " + NumberFormatter.formatShort(this.raiseMin));
								this.foldButton.getActor().setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.WHITE);
								this.foldButton.setActive(true);
								this.checkButton.getActor().setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.WHITE);
								this.checkButton.setActive(true);
								this.raiseMinButton.getActor().setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.WHITE);
								this.raiseMinButton.setActive(true);
								this.raiseButton.getActor().setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.WHITE);
								this.raiseButton.setActive(true);
							} else if (this.betOption == 2) {
								this.updateActionButtons(false);
								this.foldButton.getActor().setPosition((float)this.buttonXBet[0], (float)this.buttonY);
								this.checkOrFoldButton.getActor().setPosition((float)this.buttonXBet[1], (float)this.buttonY);
								this.checkButton.getActor().setPosition((float)this.buttonXBet[2], (float)this.buttonY);
								this.raiseMinButton.getActor().setPosition((float)this.buttonXBet[3], -1000.0F);
								this.raiseButton.getActor().setPosition((float)this.buttonXBet[4], -1000.0F);
								this.callButton.getActor().setPosition((float)this.buttonXBet[3], (float)this.buttonY);
								this.allInButton.getActor().setPosition((float)this.buttonXBet[4], (float)this.buttonY);
								this.foldButton.getActor().setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.WHITE);
								this.foldButton.setActive(true);
								this.allInButton.getActor().setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.WHITE);
								this.allInButton.setActive(true);
								this.callButton.setLabel(this.translate("CALL"));
							}
						}

						// Call-any pre-choice: checks at option 0, and calls (choice 2) otherwise.
						if (this.pendingCallAny) {
							if (this.betOption == 0) {
								this.pendingChoice = 1;
								this.hideActionButtons();
								betRequest = new RoomInfoRequest();
								betRequest.info.putInt("bet_money", Integer.valueOf(0));
								betRequest.info.putInt("bet_choice", Integer.valueOf(this.pendingChoice));
								betRequest.name = "game.player_bet";
								betRequest.isReady = true;
								this.dispatchMessage(betRequest);
								this.showCheckBoxes();
								this.clearCardHints();
							} else {
								this.pendingChoice = 2;
								this.hideActionButtons();
								betRequest = new RoomInfoRequest();
								betRequest.info.putInt("bet_money", Integer.valueOf(0));
								betRequest.info.putInt("bet_choice", Integer.valueOf(this.pendingChoice));
								betRequest.name = "game.player_bet";
								betRequest.isReady = true;
								this.dispatchMessage(betRequest);
								this.showCheckBoxes();
								this.clearCardHints();
							}
						}
					}

					// Pre-choices last one turn: all flags and check boxes are cleared whether or
					// not one of them acted.
					this.pendingFold = false;
					this.pendingCheck = false;
					this.pendingCall = false;
					this.pendingRaise = false;
					this.pendingCallAny = false;
					this.foldCheckBox.setChecked(false);
					this.checkOrFoldCheckBox.setChecked(false);
					this.checkCheckBox.setChecked(false);
					this.callCheckBox.setChecked(false);
					this.callAnyCheckBox.setChecked(false);
				}
			}
		}
	}
}


/**
 * Works in two modes: while turnActive, it waits out roundStartTimer and then runs startTurn once;
 * otherwise it watches the turn seat for a timeout.
 */
void updateTurnTimer(float delta) {
	if (this.turnActive) {
		if (this.roundStartTimer > 0.0F) {
			this.roundStartTimer -= delta;
			this.turnAnnounced = true;
		} else {
			this.turnActive = false;
			this.startTurn();
		}
	} else if (this.betTurnSeat >= 0 && this.getSeatPlayer(this.betTurnSeat) != null) {
		ButtonWidget turnWidget = (ButtonWidget)this.getSeatPlayer(this.betTurnSeat).player;
		if (turnWidget != null) {
			// Nothing to do while the turn seat is the last bettor, or while its panel's alpha is
			// not 0.
			if (this.betTurnSeat == this.betPlayerSeat || turnWidget.alpha != 0.0F) {
				return;
			}

			// On the first such frame, scale is zeroed so the timeout is sent only once, a 1 s
			// wait starts, and game.turn_time_out is dispatched; after that the wait counts down.
			if (turnWidget.scale != 0.0F) {
				turnWidget.scale = 0.0F;
				this.turnTimeOutTimer = 1.0F;
				RoomInfoRequest timeOutRequest = new RoomInfoRequest();
				timeOutRequest.name = "game.turn_time_out";
				timeOutRequest.isReady = true;
				this.dispatchMessage(timeOutRequest);
			} else if (this.turnTimeOutTimer > 0.0F) {
				this.turnTimeOutTimer -= delta;
			} else {
				turnWidget.alpha = 0.0F;
			}
		}
	}
}


/**
 * Runs the round change armed by new_card_open and new_round, driven by cardRevealTimer.
 */
void updateRoundBets(float delta) {
	if (this.roundPending) {
		for(int seat = 0; seat < 5; ++seat) {
			if (this.getSeatPlayer(seat) != null) {
				ButtonWidget seatWidget = (ButtonWidget)this.getSeatPlayer(seat).player;
				if (seatWidget != null) {
					// On each frame, panels that have not folded are reset to their nick, which
					// clears the last round's action text.
					if (seatWidget.state == ActionType.__FOLD__) {
						continue;
					}

					seatWidget.setState(ActionType.__DEFAULT__, "");
					seatWidget.setNick(this.getSeatPlayer(seat).info.getString("nick"));
				}
			}
		}

		// From 1.2, about 1.0 s passes above 0.2; chips are then collected once, between 0.2 s and
		// 0 s left, and at 0 the seat labels hide and the pot label shows a positive pot.
		if (this.cardRevealTimer > 0.2F) {
			this.cardRevealTimer -= delta;
		} else if (this.cardRevealTimer > 0.0F) {
			this.cardRevealTimer -= delta;
			if (this.betsPending) {
				this.collectChips();
				this.betsPending = false;
			}
		} else {
			this.roundPending = false;

			for(int seat = 0; seat < 5; ++seat) {
				this.tableLayout.seats[seat].getActor().setVisible(false);
			}

			if (this.totalBet > 0L) {
				this.tableLayout.seats[5].getActor().setVisible(true);
				this.tableLayout.seats[5].setText(NumberFormatter.formatShort(this.totalBet));
			}
		}
	}
}


/**
 * Plays a fold win starting from winnerTimer 3.0. The first frame gathers all seat chips into the
 * pot; about 1.9 s later the pot pays the winner; when the timer reaches 0, the seat's money is
 * updated.
 */
void updateFoldWin(float delta) {
	if (this.finishPending) {
		LoaderContext context = (LoaderContext)((DataContainer)this.context).getProperty(0, LoaderContext.class);
		Actor gameCenter = (Actor)context.getRoot().a("game_center");
		int winnerSeat = this.finishSeat;
		// The value is exactly 3.0 only on the first frame, since finish_by_fold sets it and this
		// branch subtracts delta straight away.
		if (this.winnerTimer == 3.0F) {
			this.winnerTimer -= delta;
			Actor lightWin = LoaderContext.createActor((ca)context.getTemplates().a("lightwin"), null, null);
			gameCenter.addActor(lightWin);
			lightWin.setScale(((ViewState)this.getSeatCells(winnerSeat, 0).get(0)).transform.scale);
			lightWin.setVisible(true);
			// The light spins six 1 s turns, then removes itself.
			lightWin.addAction(SequenceAction.sequence(new Callback[] {RepeatAction.repeat(RotateBy.rotateBy(1.0F, 360.0F), 6), RemoveSelf.removeSelf()}));

			for(int seat = 0; seat < 5; ++seat) {
				if (this.getSeatPlayer(seat) != null) {
					ButtonWidget seatWidget = (ButtonWidget)this.getSeatPlayer(seat).player;
					if (seatWidget.state != ActionType.__FOLD__) {
						seatWidget.setProgress(0.0F);
						seatWidget.setState(ActionType.__DEFAULT__, "");
						seatWidget.setNick(this.getSeatPlayer(seat).info.getString("nick"));
						seatWidget.setTimer(0.0F);
					}
				}
			}

			// Counts each seat's visible chips. maxChips is the largest count and minChips the
			// smallest non-zero count, which stays 15 when no seat has chips.
			for(int seat = 0; seat < 5; ++seat) {
				this.seatCardCounts[seat] = 0;
			}

			for(int seat = 0; seat < 5; ++seat) {
				for(int cell = 0; cell < 15; ++cell) {
					if (this.tableLayout.cells[seat][cell].getActor().isVisible()) {
						this.seatCardCounts[seat]++;
					}
				}
			}

			int maxChips = 0;
			for(int seat = 0; seat < 5; ++seat) {
				maxChips = Math.max(maxChips, this.seatCardCounts[seat]);
			}

			int minChips = 15;
			for(int seat = 0; seat < 5; ++seat) {
				if (this.seatCardCounts[seat] != 0) {
					minChips = Math.min(minChips, this.seatCardCounts[seat]);
				}
			}

			// Every visible seat chip slides to the pot slot in 0.2 s with CardHideTaskTwo for its
			// cell, and DealCardsTask runs 0.25 s later.
			for(int seat = 0; seat < 5; ++seat) {
				for(int cell = 0; cell < 15; ++cell) {
					if (this.tableLayout.cells[seat][cell].getActor().isVisible()) {
						this.moveActorAnimated(this.tableLayout.cells[seat][cell].getActor(), 5, 5, false, (Callback)null, 0.2F, new CardHideTaskTwo(this, seat, cell));
					}
				}

				this.tableLayout.seats[seat].getActor().setVisible(false);
			}

			this.getGroup().addAction(SequenceAction.sequence(new Callback[] {DelayAction.delay(0.25F), RunAction.run(new DealCardsTask(this))}));
			return;
		}

		// Counts down to 1.1, then snaps to exactly 1.0 so that the next frame's equality check
		// can start the payout; subtracting delta alone would rarely land on 1.0.
		if (this.winnerTimer > 1.1F) {
			this.winnerTimer -= delta;
		} else if (this.winnerTimer > 1.0F) {
			this.winnerTimer = 1.0F;
		} else {
			// One-shot payout: the pot cells are cleared, the result text shows the nick and the
			// win, chips for finishMoney fly from the pot to the winner's key-11 slot in 0.25 s,
			// and the win effect shows for 3 s.
			if (this.winnerTimer == 1.0F) {
				this.winnerTimer -= delta;
				SoundPlayer.playSound("strings/sound.plist", "MOVE_CHIPS", false);

				for(int cell = 0; cell < 15; ++cell) {
					if (this.tableLayout.cells[5][cell].getActor().isVisible()) {
						this.tableLayout.cells[5][cell].getActor().setVisible(false);
						this.removeItem(this.tableLayout.cells[5][cell].getActor());
					}
				}

				String nick = "";
				if (this.getSeatPlayer(this.finishSeat) != null) {
					nick = this.getSeatPlayer(this.finishSeat).info.getString("nick");
				}
				this.resultLabel.getActor().setVisible(true);
				this.resultLabel.setText(nick + " : " + NumberFormatter.formatShort(this.winMoney));
				this.splitChips((int)(this.finishMoney / (long)this.tableFee));
				int chip = 0;

				for(int denom = 14; denom >= 0; --denom) {
					if (this.chipCounts[denom] != 0) {
						int n = 0;
						while(n < this.chipCounts[denom]) {
							// splitChips keeps the total at 15 chips or fewer, so chip stays
							// within the seat's 15 cells.
							this.tableLayout.cells[winnerSeat][chip].getActor().setVisible(true);
							this.tableLayout.cells[winnerSeat][chip].setChipImage(this.chipDenominations[denom]);
							this.moveActor(this.tableLayout.cells[winnerSeat][chip].getActor(), 5, 5, true);
							this.moveActorAnimated(this.tableLayout.cells[winnerSeat][chip].getActor(), winnerSeat, 11, false, (Callback)null, 0.25F, new CardHideTaskThree(this, winnerSeat, 0));
							++n;
							++chip;
						}
					}
				}

				Actor winEffect = LoaderContext.createActor((ca)context.getTemplates().a("wineffect"), null, null);
				gameCenter.addActor(winEffect);
				winEffect.setScale(((ViewState)this.getSeatCells(winnerSeat, 0).get(0)).transform.scale);
				winEffect.setVisible(true);
				TextLayout winMoneyLabel = (TextLayout)winEffect.findActor("winMoney");
				winMoneyLabel.setText(0, NumberFormatter.formatShort(this.winMoney));
				winMoneyLabel.updateLayout(true);
				winEffect.addAction(SequenceAction.sequence(new Callback[] {DelayAction.delay(3.0F), RemoveSelf.removeSelf()}));
				this.tableLayout.seats[5].getActor().setVisible(false);
				return;
			}

			// Counts down the final second; at 0 the winner's money is set to update_money and the
			// fold win ends.
			if (this.winnerTimer > 0.0F) {
				this.winnerTimer -= delta;
			} else {
				this.finishPending = false;
				if (this.getSeatPlayer(this.finishSeat) != null) {
					this.getSeatPlayer(this.finishSeat).info.putLong("money", Long.valueOf(this.updatedMoney));
					this.getSeatPlayer(this.finishSeat).player.setMoney(this.updatedMoney);
				}
			}
		}
	}
}


// Splits an amount into chip counts per denomination, at most 15 chips in total
void splitChips(int amount) {
	// Greedy split from the largest value: 3750 becomes one chip each of 2000, 1000, 500, 200 and
	// 50, and 0 gives no chips at all.
	for (int i = 0; i < 15; i++) {
		this.chipCounts[i] = 0;
	}

	// First pass, with no cap: each count is what remains after all larger values, divided by this
	// value.
	this.chipCounts[0] = amount / this.chipDenominations[0];
	for (int i = 1; i < 15; i++) {
		long rest = amount;
		for (int j = 0; j < i; j++) {
			rest -= (long)(this.chipCounts[j] * this.chipDenominations[j]);
		}
		this.chipCounts[i] = (int)(rest / this.chipDenominations[i]);
	}

	// Cap pass: chips are kept from the largest value down until 15 are used. 199999 needs 18
	// chips, so the 5 and the two 2s are dropped and 199990 is shown; 1600000 gives 16 at index 0,
	// which is cut to 15.
	if (this.chipCounts[0] > 15) {
		this.chipCounts[0] = 15;
	}

	for (int i = 1; i < 15; i++) {
		int used = 0;
		for (int j = 0; j < i; j++) {
			used += this.chipCounts[j];
		}
		this.chipCounts[i] = Math.min(15 - used, this.chipCounts[i]);
		if (this.chipCounts[i] < 0) {
			this.chipCounts[i] = 0;
		}
	}
}


/**
 * Clears the board for a new match. Chips and cards are hidden and removed from their placements,
 * card highlights restored and marks cleared, and panels reset. Labels are hidden, timers, flags
 * and check boxes go back to their start values, and card ids are zeroed.
 */
void resetRound() {
	for (int seat = 0; seat < 6; seat++) {
		for (int cell = 0; cell < 15; cell++) {
			this.removeItem(this.tableLayout.cells[seat][cell].getActor());
			this.tableLayout.cells[seat][cell].getActor().setVisible(false);
		}
	}

	for (int seat = 0; seat < 5; seat++) {
		for (int card = 0; card < 5; card++) {
			this.removeItem(this.tableLayout.betCells[seat][card].getActor());
			this.tableLayout.betCells[seat][card].getActor().setVisible(false);
			// Highlight true is the normal look; folds and the showdown turn it off card by card.
			this.tableLayout.betCells[seat][card].setHighlight(true);
			this.tableLayout.betCells[seat][card].setMark(false);
		}
	}

	// Hides everything in each seat's key-6 slots, where initTableButtons placed the bet labels.
	for (int seat = 0; seat < 6; seat++) {
		com.badlogic.gdx.utils.Array seatCells = this.getSeatCells(seat, 6);
		for (int i = 0; i < seatCells.size; i++) {
			((ViewState)seatCells.get(i)).stage.setVisible(false);
		}

		if (this.getSeatPlayer(seat) != null) {
			ButtonWidget seatWidget = (ButtonWidget)this.getSeatPlayer(seat).player;
			seatWidget.setTimer(0.0F);
			seatWidget.setState(ActionType.__DEFAULT__, "");
			seatWidget.setNick(this.getSeatPlayer(seat).info.getString("nick"));
		}
	}

	for (int seat = 0; seat < 6; seat++) {
		this.tableLayout.seats[seat].getActor().setVisible(false);
	}

	this.showdownTimer = 0.0F;
	this.showdownPending = false;
	this.winnersPending = false;
	this.resultPending = false;
	this.resultTimer = 0.0F;
	for (int i = 0; i < 5; i++) {
		this.winAnimating[i] = false;
		this.winDelays[i] = 0.0F;
	}

	this.finishPending = false;
	this.winnerTimer = 0.0F;
	this.betRound = 0;
	this.roundPending = false;
	// The amount to call goes back to the fee, as table_info sets it.
	this.moneyToCall = this.tableFee;
	this.hintDelay = 0.0F;
	this.hintPending = false;
	this.cardHintLabel.getActor().setVisible(false);
	this.resultLabel.getActor().setVisible(false);
	this.totalBet = 0L;
	this.betTurnSeat = -1;
	this.betPlayerSeat = -1;
	this.turnAnnounced = false;
	this.pendingFold = false;
	this.pendingCall = false;
	this.pendingCheck = false;
	this.pendingRaise = false;
	this.pendingCallAny = false;
	this.hidePendingBet = false;
	this.foldCheckBox.setChecked(false);
	this.checkOrFoldCheckBox.setChecked(false);
	this.checkCheckBox.setChecked(false);
	this.callCheckBox.setChecked(false);
	this.callAnyCheckBox.setChecked(false);
	this.nextCardIndex = 2;
	for (int seat = 0; seat < 5; seat++) {
		// -1 marks result rows that updateShowdown's reveal skips until finish_match fills them.
		this.winnerSeatIds[seat] = -1;
		for (int card = 0; card < 5; card++) {
			this.cardValues[seat][card] = 0;
		}
	}
}


/**
 * Greys the seven action buttons with one fixed colour, keeping their alpha, and deactivates them;
 * startTurn restores white on the buttons it offers.
 */
void disableActionButtons() {
	this.foldButton.getActor().setColorPreservingAlpha(new com.badlogic.gdx.graphics.Color(0.19607843F, 0.19607843F, 0.19607843F, 1.0F));
	this.checkButton.getActor().setColorPreservingAlpha(new com.badlogic.gdx.graphics.Color(0.19607843F, 0.19607843F, 0.19607843F, 1.0F));
	this.callButton.getActor().setColorPreservingAlpha(new com.badlogic.gdx.graphics.Color(0.19607843F, 0.19607843F, 0.19607843F, 1.0F));
	this.checkOrFoldButton.getActor().setColorPreservingAlpha(new com.badlogic.gdx.graphics.Color(0.19607843F, 0.19607843F, 0.19607843F, 1.0F));
	this.raiseButton.getActor().setColorPreservingAlpha(new com.badlogic.gdx.graphics.Color(0.19607843F, 0.19607843F, 0.19607843F, 1.0F));
	this.raiseMinButton.getActor().setColorPreservingAlpha(new com.badlogic.gdx.graphics.Color(0.19607843F, 0.19607843F, 0.19607843F, 1.0F));
	this.allInButton.getActor().setColorPreservingAlpha(new com.badlogic.gdx.graphics.Color(0.19607843F, 0.19607843F, 0.19607843F, 1.0F));
	this.foldButton.setActive(false);
	this.checkButton.setActive(false);
	this.checkOrFoldButton.setActive(false);
	this.callButton.setActive(false);
	this.raiseButton.setActive(false);
	this.raiseMinButton.setActive(false);
	this.allInButton.setActive(false);
}


/**
 * Shows the join limits and the player's total money, sets the slider to 50 and opens the board
 * over 0.2 s.
 */
void showJoinLimits() {
	((TextLayout)this.maxJoinLabel).setText(0, NumberFormatter.formatShort(this.maxJoinMoney));
	((TextLayout)this.maxJoinLabel).updateLayout(true);
	((TextLayout)this.minJoinLabel).setText(0, NumberFormatter.formatShort(this.minJoinMoney));
	((TextLayout)this.minJoinLabel).updateLayout(true);
	this.joinSlider.setValue(50.0F);
	long max = this.maxJoinMoney;
	// Middle of the range as max plus half of (min - max): 1000 and 5000 give 5000 - 2000 = 3000,
	// which is what updateJoinSlider computes for a slider value of 50.
	long middle = (this.minJoinMoney - this.maxJoinMoney) / 2L + max;
	((TextLayout)this.currentJoinLabel).setText(0, NumberFormatter.formatShort(middle));
	((TextLayout)this.currentJoinLabel).updateLayout(true);
	((TextLayout)this.moneyJoinLabel).setText(0, NumberFormatter.formatShort(this.totalMoney));
	((TextLayout)this.moneyJoinLabel).updateLayout(true);
	this.joinBoard.addAction(ScaleToAction.scaleTo(0.2F, 1.0F));
}


/** the table layer's members under the names this table calls them by */
Actor context;
/**
 * Keeps context pointing at the group, so code reading context and code calling getGroup reach the
 * same actor; onDispose clears it.
 */
@Override
public void setGroup(Actor group) { super.setGroup(group); context = group; }
/**
 * Wrappers under the names this class uses; moveActor and placeCard both call placeItem.
 */
void moveActor(Actor item, int seat, int key, boolean immediately) { placeItem(item, seat, key, immediately); }
void placeCard(Actor item, int seat, int key, boolean immediately) { placeItem(item, seat, key, immediately); }
/**
 * The cast needs sequence to be null or a SequenceAction; callers here pass null or the result of
 * SequenceAction.sequence.
 */
void moveActorAnimated(Actor item, int seat, int key, boolean immediately, Callback sequence, float duration, Runnable onEnd) { placeItemAnimated(item, seat, key, immediately, (SequenceAction) sequence, duration, onEnd); }
void resetCell(Actor item) { removeItem(item); }
/**
 * Copies the slots into a new Array on each call.
 */
com.badlogic.gdx.utils.Array getSeatCells(int seat, int key) { return new com.badlogic.gdx.utils.Array(getSlots(seat, key)); }
void setSeatSizes(com.badlogic.gdx.utils.a_2 seats) { applyLayout(seats); }
void dispatchMessage(Object message) { dispatch(message); }
void loadPlayers(DataArray players) { updatePlayers(players); }
void addSeat(ContextHolder holder) { updateSeatFrame(holder); }
Size findSeatSlot(Actor item) { return findLink(item); }
void applySeatLeave(DataObject data) { removePlayer(data); }
void applySeatBet(DataObject data) { applyTransform(data); }
void showPendingBet(boolean show) { setRaiseVisible(show); }
void showCanvasControls(boolean enabled) { setButtonsEnabled(enabled); }
void displayRaiseButtons(boolean canRaise) { updateActionButtons(canRaise); }
/** called once the scene is built: starts the table's per-frame update (onUpdate), which nothing else schedules */
void onLoaded() { scheduleUpdate(); }

}
