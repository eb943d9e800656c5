/*
 * Runs the client side of a three-card betting table. It loads a nine-seat or six-seat scene and
 * wraps its nodes in player panels, chips, cards, buttons, sliders and labels. It then turns
 * server messages into table state and animation. onMessage is the entry point for server data: it
 * stores seats, money and turn data in fields and arms timers. onUpdate runs those timers each
 * frame to deal cards, count down turns, gather bets into the pot and pay winners. Chip stacks
 * come from splitChips, which breaks an amount, counted in table-fee units, into at most fifteen
 * chips, and the seat index equal to the seat count stands for the pot in the center. Requests
 * built here leave through handleRequest; initTable must run first, and resetRound clears a
 * finished hand between matches.
 */
package com.game.screens.lieng;

import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.HideAction;
import com.engine.actions.interval.RemoveSelf;
import com.engine.actions.interval.RepeatAction;
import com.engine.actions.interval.RotateBy;
import com.engine.actions.interval.RunAction;
import com.engine.actions.interval.ScaleToAction;
import com.engine.actions.interval.SequenceAction;
import com.engine.actions.interval.ShowAction;
import com.app.core.GameApp;
import com.app.ui.Actor;
import com.widget.layout.LayoutGroup;
import com.widget.layout.Margin;
import com.engine.util.ActionMessage;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.b.callback.ResultCallback;
import com.b.model.AssetLoader;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.b.model.NumberFormatter;
import com.b.model.RoomInfoRequest;
import com.game.view.layout.placer.TableScene;
import com.game.ui.board.data.ContextHolder;
import com.game.ui.board.data.ViewState;
import com.game.ui.board.data.Size;
import com.game.choiceroom.ToastPopup;
import com.game.screens.choiceroom.table.CardActor;
import com.game.screens.choiceroom.table.PlayerPanel;
import com.game.screens.data.SeatInfo;
import com.game.screens.data.UserCache;
import com.game.play.lieng.layout.SeatGrid;
import com.melsaro.table.ActionType;
import com.melsaro.table.ButtonWidget;
import com.melsaro.table.CheckBoxItem;
import com.melsaro.table.ChipWidget;
import com.melsaro.table.LabelWidget;
import com.melsaro.table.SliderWidget;
import com.melsaro.table.ViewMode;
import com.game.client.ClientHolder;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.aq;
import com.badlogic.gdx.utils.ca;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.SceneActor;
import com.app.scene.TextLayout;
import com.a.i.widget.TouchListener;
import com.app.scene.TreeNode;
import com.app.audio.SoundPlayer;

/**
 * Table scene built on TableScene. Past its own fields it keeps package-level aliases and one-line
 * wrappers near the end. The listener, handler and runnable objects created with this table use
 * those names to read and change its state.
 */
public class LiengTable extends TableScene{
	
	/**
	 * Bet-choice codes carried in a player_bet message's bet_choice field and mapped to a panel
	 * state there. startTurn sends the same numbers in its automatic bets: 1 to check, 2 to call
	 * and 3 to fold.
	 */
	public static final int FOLD = 3;
	public static final int CALL = 2;
	public static final int CHECK = 1;
	public static final int RAISE = 4;
	
	/**
	 * Keys looked up in strings/lieng.plist through localize, for button labels, panel state
	 * captions, toasts and the hand-type hint.
	 */
	protected static final String FOLD_KEY = "FOLD";
	protected static final String CALL_KEY = "CALL";
	protected static final String CHECK_KEY = "CHECK";
	protected static final String FOLDCHECK_KEY = "FOLDCHECK";
	protected static final String RAISE_KEY = "RAISE";
	protected static final String ALL_IN_KEY = "ALL_IN";
	protected static final String NOT_ENOUGH_MONEY_EXCHANGE = "NOT_ENOUGHT_MONEY_EXCHANGE";
	protected static final String CALL_ANY_KEY = "CALL_ANY";
	protected static final String START_GAME_KEY = "SEAT_START_GAME";
	protected static final String FULL_TABLE = "FULL_TABLE";
	/**
	 * Hand-type captions. A cardType or resultType of 1, 2 or 3 selects SAP, LIENG or ANH. A value
	 * of 4 selects a points count followed by the POINT caption.
	 */
	protected static final String SAP = "SAP";
	protected static final String ANH = "ANH";
	protected static final String LIENG = "LIENG";
	protected static final String POINT = "POINT";
	
	/**
	 * Maps a message name to a ResultCallback. initTable fills it, and onMessage hands a message's
	 * info to the callback found under its name before running its own branches.
	 */
	aq handlers = new aq();
	/**
	 * Chip denominations, written by resetState from largest at index 0 down to 1 at index 14. The
	 * greedy split in splitChips depends on this descending order.
	 */
	int[] chipValues = new int[15];
	/**
	 * Chip count per denomination, written by splitChips. Callers walk it from index 14 down, so
	 * the smallest chips take the first cells of a stack.
	 */
	int[] chipCounts = new int[15];
	int[] spareInts = new int[5];
	long[] spareLongs = new long[4];
	/**
	 * Values of the local player's three cards from the last deal_card message. The alias
	 * cardValues points at this same array.
	 */
	int[] dealtCards = new int[3];
	/**
	 * X position of each of the five button slots, recorded by initButtons from the scene layout.
	 * hideActionButtons and startTurn place buttons by slot index, and several buttons share a
	 * slot. Only the one moved to buttonY is on screen.
	 */
	int[] bgPositions = new int[5];
	int[] hidePositions = new int[5];
	Actor maxExchange;
	Actor exchangeBoard;
	/**
	 * Per-seat visuals, all indexed by seat: cards[seat][0..2], chip cells[row][0..14] and bet
	 * labels players[row]. The row numbered currentSeat, one past the last seat, holds the pot
	 * stack and the pot label.
	 */
	SeatGrid seatGrid;
	LabelWidget cardHint;
	LabelWidget resultLabel;
	/**
	 * Server seat of the local player, set by choose_seat and -1 after resetState. startTurn and
	 * the player_bet branch compare seats with it to find the player's own turn and panel.
	 */
	int mySeat;
	int roundCount;
	/**
	 * Whether the local player takes part in the hand. resetState clears it and setSeated sets it.
	 * startTurn, dealCards and the player_bet and reset_match branches show the player's buttons
	 * and face-up cards only when it is true.
	 */
	boolean gameStarted;
	int joinState;
	/**
	 * Raise bounds from bet_turn. The raise slider maps its 0..100 range onto them. startTurn
	 * enables the free raise button only when the two differ.
	 */
	long raiseMax;
	long raiseMin;
	/**
	 * Raise amount under the slider, recomputed by updateRaiseSlider on each frame.
	 */
	long raiseAmount;
	/**
	 * Clock for updateSettling. Above 0.2 s it only waits, between 0.2 s and 0 it gathers bets
	 * once, and at 0 the settling phase ends.
	 */
	float settlingTimer;
	/**
	 * Delay between a bet_turn message and startTurn. While it is still positive, updateTurnTimer
	 * sets timeBonus, so the countdown shown is 1.2 s shorter.
	 */
	float turnDelay;
	/**
	 * Wait after finish_match before bets are gathered and other hands are turned face up.
	 * finish_match sets it to 1.5 s.
	 */
	float resultDelay;
	boolean resultPending;
	boolean settling;
	boolean settleCollect;
	/**
	 * Set by bet_turn. updateTurnTimer clears it and calls startTurn once turnDelay has run out,
	 * so each bet_turn message leads to one startTurn call.
	 */
	boolean betTurnActive;
	/**
	 * One-frame flag from finish_match. On the next frame updateMatchResult resets every panel
	 * that did not fold.
	 */
	boolean winPending;
	float idleTimer;
	boolean joinPending;
	int[] seatBetCounts;
	boolean tablePlaying;
	int seatOffset;
	int spareD;
	/**
	 * Turn length in milliseconds, sent with deal_card, 20000 by default. Countdowns shown on
	 * panels use betTime / 1000 seconds.
	 */
	int betTime;
	/**
	 * Pot size from finish_match. updateMatchResult subtracts each winner's share as it pays out
	 * and redraws the pot from what remains.
	 */
	long totalBet;
	long spareG;
	int[] seatCardCounts;
	long spareJ;
	long spareK;
	long spareL;
	/**
	 * Table fee from table_info, 1 by default so every division by it has a non-zero divisor. Chip
	 * stacks are drawn from amounts divided by it. For example, a fee of 100 and a bet of 37200
	 * give splitChips(372).
	 */
	int tableFee;
	/**
	 * Button layout for the current turn, from bet_turn. 0 shows check and raise, 1 shows call and
	 * raise, and 2 shows call and all-in with only fold and all-in made active. It is -1 before
	 * any turn.
	 */
	int betOption;
	/**
	 * Seat whose turn it is, from bet_turn. finish_by_fold, finish_match and resetRound set it to
	 * -1, which stops updateTurnTimer from watching any panel.
	 */
	int betTurn;
	/**
	 * Seat named by the last player_bet message. updateTurnTimer never sends a timeout for this
	 * seat.
	 */
	int playerBet;
	/**
	 * Set while turnDelay is still running. startTurn clears it and takes 1.2 s off the countdown
	 * it loads.
	 */
	boolean timeBonus;
	/**
	 * One-second wait that follows a game.turn_time_out request sent by updateTurnTimer.
	 */
	float timeoutDelay;
	long betMoney;
	/**
	 * Amount needed to call, from bet_turn. table_info and resetRound reset it to tableFee. It is
	 * shown on the call button. For a ticked callCheckBox, startTurn compares it with twice the
	 * fee.
	 */
	long callMoney;
	/**
	 * Choice code of the last automatic bet sent by startTurn, using the same numbers as FOLD,
	 * CALL and CHECK.
	 */
	int betChoice;
	int resultIndex;
	boolean dealing;
	float dealDelay;
	/**
	 * With messageTimer, holds back the hand-type hint until the deal animation has played.
	 * deal_card arms both, and updateDealTimer shows the hint when the timer runs out.
	 */
	boolean messageActive;
	int pendingCount;
	int spareInt;
	/**
	 * Phase clock for updateWinAnimation after finish_by_fold. It starts at exactly 3.0, and the
	 * exact values 3.0 and 1.0 each trigger a one-frame step.
	 */
	float winTimer;
	boolean winActive;
	/**
	 * Winner data from finish_by_fold. finishMoney is the pot drawn as chips, winMoney the gain
	 * shown on screen, and updateMoney the winner's new balance.
	 */
	int winSeat;
	long finishMoney;
	long winMoney;
	long updateMoney;
	/**
	 * Payout clock for each finish_match result entry, indexed by entry order and read by
	 * updateMatchResult. cardActive marks entries whose payout is still running.
	 */
	float[] cardDelays;
	boolean[] cardActive;
	/**
	 * Seat of each finish_match result entry, indexed by entry order. finish_match writes -1 to
	 * entries it does not fill, so later loops skip them.
	 */
	int[] resultSeats;
	/**
	 * Per-entry amounts, set only for entries with a money_finish above zero: pot share, win shown
	 * on screen, new balance, and the update_total_money value.
	 */
	long[] resultFinish;
	long[] resultWin;
	long[] resultUpdate;
	long[] resultTotal;
	boolean[] resultPlaying;
	/**
	 * Three card values per result entry. updateMatchResult turns them face up on the seats of the
	 * other players.
	 */
	int[][] resultCards;
	/**
	 * Hand type per result entry. It selects the caption appended to the winner's result line.
	 */
	int[] resultType;
	boolean idleFlag;
	float idleDelay;
	boolean[] seatFlags;
	boolean pendingRaiseReset;
	/**
	 * Join limits and the player's total money from choose_seat. The join slider maps 0..100
	 * between the two limits.
	 */
	long moneyJoinMin;
	long moneyJoinMax;
	long totalMoney;
	/**
	 * Amount under the join slider, recomputed on each frame while the join board is open.
	 */
	long joinAmount;
	boolean spareF;
	boolean spareG2;
	boolean spareH;
	/**
	 * Overlay the size of the stage. showMarquee raises it to alpha 150 when the join board opens,
	 * and hideMarquee makes it transparent and unregistered.
	 */
	LayoutGroup marquee;
	float messageTimer;
	/**
	 * Local hand type and points from deal_card. updateDealTimer turns them into the hint text.
	 */
	int cardType;
	int points;
	/**
	 * Seat, from finish_match, whose result line also shows the hand type.
	 */
	int winnerId;
	int[] totalPoints;
	Actor exchangeRoot;
	/**
	 * On-screen y of the button row, taken from foldButton. A y of -1000 moves a button or check
	 * box off screen.
	 */
	int buttonY;
	/**
	 * Action buttons pressed on the player's own turn. They are inactive and grey until startTurn
	 * lights the ones the current betOption offers.
	 */
	CheckBoxItem foldButton;
	CheckBoxItem checkButton;
	CheckBoxItem checkOrFoldButton;
	CheckBoxItem callButton;
	CheckBoxItem raiseButton;
	CheckBoxItem allInButton;
	CheckBoxItem raiseMinButton;
	/**
	 * Check boxes ticked ahead of the player's turn. syncToggles copies their state into the
	 * pending flags on each frame.
	 */
	CheckBoxItem foldCheckBox;
	CheckBoxItem checkOrFoldCheckBox;
	CheckBoxItem checkCheckBox;
	CheckBoxItem callCheckBox;
	CheckBoxItem callAnyCheckBox;
	/**
	 * Mirror foldCheckBox, checkOrFoldCheckBox, checkCheckBox, callCheckBox and callAnyCheckBox in
	 * that order. startTurn reads them to send a bet without waiting for a press.
	 */
	boolean pendingFold;
	boolean pendingCheck;
	boolean pendingCall;
	boolean pendingRaise;
	boolean pendingAllIn;
	Actor moneyJoin;
	Actor minJoin;
	Actor currentJoin;
	Actor maxJoin;
	Actor joinBoard;
	SliderWidget joinSlider;
	SliderWidget raiseSlider;
	Actor minRaise;
	Actor currentRaise;
	Actor maxRaise;
	Actor raiseBoard;
	/**
	 * Exchange limits from request_exchange_money. exchangeValue is the amount under the slider
	 * and starts at the midpoint.
	 */
	long exchangeTotal;
	long exchangeMin;
	long exchangeMax;
	long exchangeValue;
	SliderWidget exchangeSlider;
	Actor moneyExchange;
	Actor minExchange;
	Actor currentExchange;
	/**
	 * initTable binds each listener to the scene node named by the matching EVENT_ constant. Each
	 * listener is built with this table so it can act on it.
	 */
	private TouchListener exchangeListener = new RequestExchangeListener(this);
	private TouchListener raiseTouchListener = new SeatDragListener(this);
	private TouchListener joinTouchListener = new ExchangeDragListener(this);
	private TouchListener okJoinListener = new SeatJoinListener(this);
	private TouchListener noJoinListener = new PanelSlideListener(this);
	private TouchListener exchangeTouchListener = new ExchangeTouchListener(this);
	private TouchListener okExchangeListener = new ExchangeMoneyListener(this);
	private TouchListener noExchangeListener = new ExchangeSlideListener(this);
	private TouchListener seatTouchListener = new ChooseSeatListener(this);
	private TouchListener foldListener = new BetChoiceThreeListener(this);
	private TouchListener checkListener = new BetChoiceOneListener(this);
	private TouchListener callListener = new BetChoiceTwoListener(this);
	private TouchListener raiseListener = new ToggleListener(this);
	private TouchListener raiseMinListener = new AllInBetListener(this);
	private TouchListener allInListener = new CallBetListener(this);
	private TouchListener foldCheckListener = new ToggleOneListener(this);
	private TouchListener checkOrFoldListener = new ToggleTwoListener(this);
	private TouchListener checkCheckListener = new ToggleThreeListener(this);
	private TouchListener callCheckListener = new ToggleFourListener(this);
	private TouchListener callAnyListener = new TableStateToggle(this);
	/**
	 * Callbacks for player_seat, new_player and player_leave. initTable registers them in handlers
	 * under those names.
	 */
	private ResultCallback playerSeatHandler = new SeatJoinHandler(this);
	private ResultCallback newPlayerHandler = new SeatUpdateHandler(this);
	private ResultCallback playerLeaveHandler = new SeatLeaveHandler(this);
	
	/**
	 * Message field keys and scene node names. Each string must match what the server sends or
	 * what the loaded scene file names, since lookups here go by these exact strings.
	 */
	protected static final String MONEY_FINISH = "money_finish";
	protected static final String CARD_TYPE = "card_type";
	protected static final String LABEL_HINT = "lbCardHint";
	protected static final String LABEL_RESULT = "lbResult";
	protected static final String EXCHANGE_NODE = "exchange";
	protected static final String EVENT_TOUCHLAYER = "jointouch";
	protected static final String EVENT_OKJOIN = "ok_join";
	protected static final String EVENT_CANCELJOIN = "no_join";
	protected static final String EVENT_OKEXCHANGE = "ok_exchange";
	protected static final String EVENT_CANCELEXCHANGE = "no_exchange";
	protected static final String EVENT_EXCHANGETOUCHLAYER = "exchangetouch";
	protected static final String EVENT_SEATTOUCH = "seat_touch";
	protected static final String EVENT_FOLD = "foldClick";
	protected static final String EVENT_CHECK = "checkClick";
	protected static final String EVENT_CALL = "callClick";
	protected static final String EVENT_RAISE = "raiseClick";
	protected static final String EVENT_RAISEMIN = "raiseminClick";
	protected static final String EVENT_ALLIN = "allinClick";
	protected static final String EVENT_FOLDCHECK = "foldCheck";
	protected static final String EVENT_CHECKORFOLDCHECK = "checkorfoldCheck";
	protected static final String EVENT_CHECKCHECK = "checkCheck";
	protected static final String EVENT_CALLCHECK = "callCheck";
	protected static final String EVENT_CALLANYCHECK = "callanyCheck";
	protected static final String EVENT_REQUEST_EXCHANGE = "exchange";
	protected static final String EVENT_RAISETOUCHLAYER = "raisetouch";
	protected static final String SEAT_JOIN = "player_seat";
	protected static final String NEW_PLAYER = "new_player";
	protected static final String PLAYER_LEAVE = "player_leave";
	protected static final String JOIN_INFO = "table_info";
	protected static final String IS_PLAYING = "is_playing";
	protected static final String TABLE_FEE = "table_fee";
	protected static final String PLAYER_INFO = "player_info";
	protected static final String NICK_NAME = "nick_name";
	protected static final String PLAYER_NAME = "avatar_img";
	protected static final String IS_VIP = "is_vip";
	protected static final String PLAYER_ID = "user_id";
	protected static final String PLAYER_LIST = "list_players";
	protected static final String GAME_CENTER = "game_center";
	protected static final String PLAY_PLAYER_LIST = "list_player_state";
	protected static final String FIGHT_TURN = "fight_turn";
	protected static final String SEAT = "seat";
	protected static final String CAN_SEAT = "can_seat";
	protected static final String DESC = "des";
	protected static final String TOTAL_MONEY = "total_money";
	protected static final String MONEY_JOIN_MAX = "money_join_max";
	protected static final String MONEY_JOIN_MIN = "money_join_min";
	protected static final String BET_TIME = "bet_time";
	protected static final String CHIA_BAI = "deal_card";
	protected static final String BET = "player_bet";
	protected static final String BET_CHOICE = "bet_choice";
	protected static final String BET_MONEY = "bet_money";
	protected static final String TOTAL_BET_MONEY = "player_total_bet_money";
	protected static final String RAISE_MAX = "raise_max";
	protected static final String RAISE_MIN = "raise_min";
	protected static final String BET_TURN = "bet_turn";
	protected static final String PLAYER_MONEY = "player_money";
	protected static final String MONEY_FOR_CALL = "money_for_call";
	protected static final String BET_OPTION = "bet_option";
	protected static final String ISEXCHANGE = "can_exchange";
	protected static final String EXCHANGE_MIN = "exchange_min";
	protected static final String EXCHANGE_MAX = "exchange_max";
	/**
	 * Node names for seat views and player panels. The nine-name arrays serve the nine-seat scene
	 * and the six-name arrays serve the other one.
	 */
	protected static final String[] SEATS = { 
	    "seat_1", "seat_2", "seat_3", "seat_4", "seat_5", "seat_6", "seat_7", "seat_8", "seat_9" };
	protected static final String[] SEATS_6 = { 
	    "seat_1", "seat_2", "seat_3", "seat_4", "seat_5", "seat_6" };
	protected static final String[] PLAYERS = { 
	    "player_1", "player_2", "player_3", "player_4", "player_5", "player_6", "player_7", "player_8", "player_9" };
	protected static final String[] PLAYERS_6 = { 
	    "player_1", "player_2", "player_3", "player_4", "player_5", "player_6" };
	protected static final String JOIN_BOARD = "joinBoard";
	protected static final String JOIN_MONEY = "moneyJoin";
	protected static final String JOIN_SLIDER = "sliderJoin";
	protected static final String JOIN_MIN = "minJoin";
	protected static final String JOIN_MAX = "maxJoin";
	protected static final String JOIN_CURRENT = "currentJoin";
	protected static final String RAISE_BOARD = "raiseBoard";
	protected static final String RAISE_BUTTON = "layoutButton";
	protected static final String RAISE_SLIDER = "sliderRaise";
	protected static final String RAISE_MIN_LABEL = "minRaise";
	protected static final String RAISE_MAX_LABEL = "maxRaise";
	protected static final String RAISE_CURRENT = "currentRaise";
	protected static final String WIN_TOTAL = "update_total_money";
	
	/**
	 * Creates the table scene and initializes all values.
	 */
	public boolean initTable( int maxSeat){
		// super.init must run before anything touches the scene. The seat count then sets the size
		// of the per-seat arrays, the number of layout pairs and which scene file is loaded.
		super.init();	
		this.seatGrid = new SeatGrid();
		this.seatGrid.currentSeat = maxSeat;
		this.cardDelays = new float[this.seatGrid.currentSeat];
		this.cardActive = new boolean[this.seatGrid.currentSeat];
		this.resultSeats = new int[this.seatGrid.currentSeat];
		this.seatCardCounts = new int[this.seatGrid.currentSeat];
		this.totalPoints = new int[this.seatGrid.currentSeat];
        // Registered before the scene exists, so seat messages find their callbacks as soon as the
        // client delivers them.
        this.handlers.a(SEAT_JOIN, this.playerSeatHandler);
        this.handlers.a(NEW_PLAYER, this.newPlayerHandler);
        this.handlers.a(PLAYER_LEAVE, this.playerLeaveHandler);
        // Identity pairs for view slots 0..6, or 0..9 on a nine-seat table. That is one pair per
        // seat plus one for the pot index. requestSeats later replaces them with a rotation around
        // the local seat.
        final Array tmpList = new Array();
        tmpList.add(new Size(0, 0));
        tmpList.add(new Size(1, 1));
        tmpList.add(new Size(2, 2));
        tmpList.add(new Size(3, 3));
        tmpList.add(new Size(4, 4));
        tmpList.add(new Size(5, 5));
        tmpList.add(new Size(6, 6));
        if (this.seatGrid.currentSeat == 9) {
            tmpList.add(new Size(7, 7));
            tmpList.add(new Size(8, 8));
            tmpList.add(new Size(9, 9));
        }
        this.setSizes(tmpList);
        // Nine seats load the nine-seat scene; any other count loads the six-seat file.
        if (this.seatGrid.currentSeat == 9) {
        	this.addScene(LoaderContext.loadScene("xml/game/lieng/liengScene.xml", null, this));
        }
        else {
        	this.addScene(LoaderContext.loadScene("xml/game/lieng/liengScene_6.xml", null, this));	
        }
        
        // Every EVENT_ node must exist in the loaded scene, because each one is cast and given its
        // listener directly.
        final LoaderContext tmpLoader = (LoaderContext)((DataContainer)this.getGroup()).findChild(0, LoaderContext.class);
        ((TreeNode)tmpLoader.getTree().named(EVENT_SEATTOUCH)).setListener(this.seatTouchListener);
        ((TreeNode)tmpLoader.getTree().named(EVENT_FOLD)).setListener(this.foldListener);
        ((TreeNode)tmpLoader.getTree().named(EVENT_CALL)).setListener(this.callListener);
        ((TreeNode)tmpLoader.getTree().named(EVENT_CHECK)).setListener(this.checkListener);
        ((TreeNode)tmpLoader.getTree().named(EVENT_RAISE)).setListener(this.raiseListener);
        ((TreeNode)tmpLoader.getTree().named(EVENT_RAISEMIN)).setListener(this.raiseMinListener);
        ((TreeNode)tmpLoader.getTree().named(EVENT_ALLIN)).setListener(this.allInListener);
        ((TreeNode)tmpLoader.getTree().named(EVENT_FOLDCHECK)).setListener(this.foldCheckListener);
        ((TreeNode)tmpLoader.getTree().named(EVENT_CHECKORFOLDCHECK)).setListener(this.checkOrFoldListener);
        ((TreeNode)tmpLoader.getTree().named(EVENT_CHECKCHECK)).setListener(this.checkCheckListener);
        ((TreeNode)tmpLoader.getTree().named(EVENT_CALLCHECK)).setListener(this.callCheckListener);
        ((TreeNode)tmpLoader.getTree().named(EVENT_CALLANYCHECK)).setListener(this.callAnyListener);
        ((TreeNode)tmpLoader.getTree().named(EVENT_REQUEST_EXCHANGE)).setListener(this.exchangeListener);
        ((TreeNode)tmpLoader.getTree().named(EVENT_OKJOIN)).setListener(this.okJoinListener);
        ((TreeNode)tmpLoader.getTree().named(EVENT_CANCELJOIN)).setListener(this.noJoinListener);
        ((TreeNode)tmpLoader.getTree().named(EVENT_OKEXCHANGE)).setListener(this.okExchangeListener);
        ((TreeNode)tmpLoader.getTree().named(EVENT_CANCELEXCHANGE)).setListener(this.noExchangeListener);
        ((TreeNode)tmpLoader.getTree().named(EVENT_RAISETOUCHLAYER)).setListener(this.raiseTouchListener);
        ((TreeNode)tmpLoader.getTree().named(EVENT_TOUCHLAYER)).setListener(this.joinTouchListener);
        ((TreeNode)tmpLoader.getTree().named(EVENT_EXCHANGETOUCHLAYER)).setListener(this.exchangeTouchListener);
        // Order matters. Seats and seat views come first. resetState then sizes the arrays the
        // handlers write. initButtons creates the check boxes that bindHandlerNames aliases. The
        // three sliders must exist before updates are scheduled, because onUpdate reads all of
        // their boards.
        this.addPlayerSeats();
        this.addSeatViews();
        this.resetState();
        this.initButtons();
        this.bindHandlerNames(tmpLoader);
        this.initJoinSlider();
        this.initRaiseSlider();
        this.initExchangeSlider();
        // Scheduling updates comes last, so onUpdate never runs against a table that is half
        // built.
        this.finishInit();
		return true;
	}
	
	/**
	 * Looks the key up in strings/lieng.plist, calling AssetLoader.loadPlistFile on every lookup.
	 */
	public String localize(String key) {
        return AssetLoader.loadPlistFile("strings/lieng.plist").getString(key);
    }
	
	/**
	 * Wraps each player_N node found in the scene in a panel, adds it as a child and registers it
	 * as a seat, in array order. A name that is missing from the scene produces no seat.
	 */
	private void addPlayerSeats() {
        final LoaderContext loader = (LoaderContext)((DataContainer)this.getGroup()).findChild(0, LoaderContext.class);
        if (this.seatGrid.currentSeat == 9) {
            for (int i = 0; i < LiengTable.PLAYERS.length; ++i) {
                final String tmpItem = LiengTable.PLAYERS[i];
                final Actor tmpActor = (Actor)loader.getRoot().named(tmpItem);
                if (tmpActor != null) {
                    final PlayerPanel panel = ButtonWidget.create();
                    this.addChild(panel);
                    panel.attachActor(tmpActor);
                    this.addSeat(new ContextHolder(panel));
                }
            }
            return;
        }
        for (int i = 0; i < LiengTable.PLAYERS_6.length; ++i) {
            final String tmpItem = LiengTable.PLAYERS_6[i];
            final Actor tmpActor = (Actor)loader.getRoot().named(tmpItem);
            if (tmpActor != null) {
                final PlayerPanel panel = ButtonWidget.create();
                this.addChild(panel);
                panel.attachActor(tmpActor);
                this.addSeat(new ContextHolder(panel));
            }
        }
    }
	
	/**
	 * Places each seat_N node at view slot N-1 with key 3 and adds it to the table. tmpInt
	 * advances even for a missing node, so a slot number always matches the name's place in the
	 * array.
	 */
	private void addSeatViews() {
        final LoaderContext loader = (LoaderContext)((DataContainer)this.getGroup()).findChild(0, LoaderContext.class);
        if (this.seatGrid.currentSeat == 9) {
            int tmpInt = 0;
            for (int i = 0; i < LiengTable.SEATS.length; ++i, ++tmpInt) {
                final String tmpItem = LiengTable.SEATS[i];
                final Actor tmpActor = (Actor)loader.getRoot().named(tmpItem);
                if (tmpActor != null) {
                    this.placeItem(tmpActor, tmpInt, 3, true);
                    this.addActor(tmpActor);
                }
            }
            return;
        }
        int tmpInt = 0;
        for (int i = 0; i < LiengTable.SEATS_6.length; ++i, ++tmpInt) {
            String tmpItem = LiengTable.SEATS_6[i];
            final Actor tmpActor = (Actor)loader.getRoot().named(tmpItem);
            if (tmpActor != null) {
                this.placeItem(tmpActor, tmpInt, 3, true);
                this.addActor(tmpActor);
            }
        }
    }
	
	/**
	 * Finds the join board nodes and wraps the slider. The board starts at scale 0, which
	 * updateJoinSlider treats as closed.
	 */
	private void initJoinSlider() {
        final LoaderContext tmpLoader = (LoaderContext)((DataContainer)this.getGroup()).findChild(0, LoaderContext.class);
        this.joinBoard = (Actor)tmpLoader.getRoot().named(LiengTable.JOIN_BOARD);
        this.moneyJoin = (Actor)tmpLoader.getRoot().named(LiengTable.JOIN_MONEY);
        final Actor tmpActor = (Actor)tmpLoader.getRoot().named(LiengTable.JOIN_SLIDER);
        this.joinSlider = SliderWidget.create();
        this.addChild(this.joinSlider);
        this.joinSlider.setTarget(tmpActor);
        this.joinSlider.layoutParts();
        this.minJoin = (Actor)tmpLoader.getRoot().named(LiengTable.JOIN_MIN);
        this.maxJoin = (Actor)tmpLoader.getRoot().named(LiengTable.JOIN_MAX);
        this.currentJoin = (Actor)tmpLoader.getRoot().named(LiengTable.JOIN_CURRENT);
        this.joinBoard.setScale(0.0f);
    }
	
	/**
	 * The raise board's y is the raise button row's bottom margin minus half the stage's bottom
	 * margin. For example, 40 and 20 give 40 - 10 = 30. The board starts flattened to scaleY 0,
	 * and showRaiseLabels opens and closes it by scaling Y.
	 */
	private void initRaiseSlider() {
        final LoaderContext tmpLoader = (LoaderContext)((DataContainer)this.getGroup()).findChild(0, LoaderContext.class);
        this.raiseBoard = (Actor)tmpLoader.getRoot().named(LiengTable.RAISE_BOARD);
        final Margin tmpMargin = ((SceneActor)tmpLoader.getRoot().named(LiengTable.RAISE_BUTTON)).getLayoutData().getMargin();
        this.raiseBoard.setY(tmpMargin.marginBottom - GameApp.getStage().getMargin().marginBottom / 2.0f);
        (this.raiseSlider = SliderWidget.create()).setTarget((Actor)tmpLoader.getRoot().named(LiengTable.RAISE_SLIDER));
        this.raiseSlider.layoutParts();
        this.addChild(this.raiseSlider);
        this.minRaise = (Actor)tmpLoader.getRoot().named(LiengTable.RAISE_MIN_LABEL);
        this.maxRaise = (Actor)tmpLoader.getRoot().named(LiengTable.RAISE_MAX_LABEL);
        this.currentRaise = (Actor)tmpLoader.getRoot().named(LiengTable.RAISE_CURRENT);
        this.raiseBoard.setScaleY(0.0f);
    }
	
	/**
	 * The exchange board starts at scale 0 on both axes. request_exchange_money scales it to 1
	 * over 0.2 s, and updateExchangeSlider only runs once scaleY has reached exactly 1.
	 */
	private void initExchangeSlider() {
        final LoaderContext tmpLoader = (LoaderContext)((DataContainer)this.getGroup()).findChild(0, LoaderContext.class);
        this.exchangeBoard = (Actor)tmpLoader.getRoot().named("exchangeBoard");
        this.moneyExchange = (Actor)tmpLoader.getRoot().named("moneyexchange");
        this.exchangeSlider = SliderWidget.create();
        this.addChild(this.exchangeSlider);
        this.exchangeSlider.setTarget((Actor)tmpLoader.getRoot().named("sliderExchange"));
        this.exchangeSlider.layoutParts();
        this.minExchange = (Actor)tmpLoader.getRoot().named("minexchange");
        this.maxExchange = (Actor)tmpLoader.getRoot().named("maxexchange");
        this.currentExchange = (Actor)tmpLoader.getRoot().named("currentexchange");
        this.exchangeBoard.setScale(0.0f);
    }
	
	/**
	 * Hides the action buttons and puts the pre-turn check box row back at buttonY, so the two
	 * rows are never both on screen.
	 */
	final void resetCheckboxes() {
        this.hideActionButtons();
        this.foldCheckBox.getGroup().setY(this.buttonY);
        this.checkOrFoldCheckBox.getGroup().setY(this.buttonY);
        this.checkCheckBox.getGroup().setY(this.buttonY);
        this.callCheckBox.getGroup().setY(this.buttonY);
        this.callAnyCheckBox.getGroup().setY(this.buttonY);
    }
	
	/**
	 * Calls setAlpha(-1.0f) on the panel of every occupied seat. finish_by_fold calls it first,
	 * and startTurn calls it after sending an automatic bet.
	 */
	final void clearBetChips() {
        for (int i = 0; i < this.seatGrid.currentSeat; ++i) {
            if (this.getSeatPlayer(i) != null) {
                ((ButtonWidget)this.getSeatPlayer(i).panel).setAlpha(-1.0f);
            }
        }
    }
	
	/**
	 * Moves all seven buttons to their slot x at y -1000. Call shares slot 3 with raise-min and
	 * all-in shares slot 4 with raise, which are the slots startTurn uses for bet option 2.
	 */
	final void hideActionButtons() {
        this.foldButton.getGroup().setPosition((float)this.bgPositions[0], -1000.0f);
        this.checkOrFoldButton.getGroup().setPosition((float)this.bgPositions[1], -1000.0f);
        this.checkButton.getGroup().setPosition((float)this.bgPositions[2], -1000.0f);
        this.raiseMinButton.getGroup().setPosition((float)this.bgPositions[3], -1000.0f);
        this.raiseButton.getGroup().setPosition((float)this.bgPositions[4], -1000.0f);
        this.callButton.getGroup().setPosition((float)this.bgPositions[3], -1000.0f);
        this.allInButton.getGroup().setPosition((float)this.bgPositions[4], -1000.0f);
    }
	
	/**
	 * Moves the five check boxes off screen, keeping their x positions.
	 */
	private void hideCheckboxes() {
        this.foldCheckBox.getGroup().setY(-1000.0f);
        this.checkOrFoldCheckBox.getGroup().setY(-1000.0f);
        this.checkCheckBox.getGroup().setY(-1000.0f);
        this.callCheckBox.getGroup().setY(-1000.0f);
        this.callAnyCheckBox.getGroup().setY(-1000.0f);
    }
	
	/**
	 * Builds the table and runs initTable with the seat count. 9 selects the nine-seat scene;
	 * other values select the six-seat one.
	 */
	public static LiengTable create(final int n) {
        final LiengTable result = new LiengTable();
        result.initTable(n);
        return result;
    }
	
	/**
	 * true writes min and max as plain numbers, centers the slider and opens the board in 0.2 s;
	 * false collapses it. The midpoint is computed as (min - max) / 2 + max. For example, min 100
	 * and max 500 give -200 + 500 = 300.
	 */
	private void showRaiseLabels(final boolean b) {
        if (b) {
            ((TextLayout)this.maxRaise).setText(0, "" + this.raiseMax);
            ((TextLayout)this.maxRaise).setSingleLine(true);
            ((TextLayout)this.minRaise).setText(0, "" + this.raiseMin);
            ((TextLayout)this.minRaise).setSingleLine(true);
            this.raiseSlider.setValue(50.0f);
            final long tmpLong = this.raiseMax;
            final long middle = (this.raiseMin - this.raiseMax) / 2L + tmpLong;
            ((TextLayout)this.currentRaise).setText(0, "" + middle);
            ((TextLayout)this.currentRaise).setSingleLine(true);
            this.raiseBoard.addAction(ScaleToAction.scaleTo(0.2f, 1.0f, 1.0f));
        }
        else {
            this.raiseBoard.addAction(ScaleToAction.scaleTo(0.2f, 1.0f, 0.0f));
        }
    }
	
	/**
	 * Raises fold, check, check-or-fold and call to buttonY, with call at callCheckBox's x. It
	 * then raises the raise button when b is true or all-in when b is false, and drops every check
	 * box off screen. Callers then set exact slot positions themselves.
	 */
	private void updateActionButtons(final boolean b) {
        this.foldButton.getGroup().setY((float)this.buttonY);
        this.checkButton.getGroup().setY((float)this.buttonY);
        this.checkOrFoldButton.getGroup().setY((float)this.buttonY);
        this.callButton.getGroup().setPosition(this.callCheckBox.getGroup().getPosition().x, (float)this.buttonY);
        if (b) {
            this.raiseButton.getGroup().setY((float)this.buttonY);
        }
        else {
            this.allInButton.getGroup().setY((float)this.buttonY);
        }
        this.foldCheckBox.getGroup().setY(-1000.0f);
        this.checkOrFoldCheckBox.getGroup().setY(-1000.0f);
        this.checkCheckBox.getGroup().setY(-1000.0f);
        this.callCheckBox.getGroup().setY(-1000.0f);
        this.callAnyCheckBox.getGroup().setY(-1000.0f);
    }
	
	private void setActionButtonsEnabled(final boolean b) {
        this.foldButton.getGroup().setVisible(b);
        this.callButton.getGroup().setVisible(b);
        this.checkButton.getGroup().setVisible(b);
        this.raiseButton.getGroup().setVisible(b);
        this.raiseMinButton.getGroup().setVisible(b);
        this.allInButton.getGroup().setVisible(b);
        this.foldCheckBox.getGroup().setVisible(b);
        this.checkOrFoldCheckBox.getGroup().setVisible(b);
        this.checkCheckBox.getGroup().setVisible(b);
        this.callCheckBox.getGroup().setVisible(b);
        this.callAnyCheckBox.getGroup().setVisible(b);
    }
	
	/**
	 * Per-frame order: syncToggles runs first so the pending flags match the boxes before
	 * updateTurnTimer may call startTurn. The slider readouts and the phase timers follow, and
	 * each timer does nothing while its flag is off.
	 */
	@Override
	public void onUpdate( final float n) {
        super.onUpdate(n);
        this.syncToggles();
        this.updateJoinSlider();
        this.updateRaiseSlider();
        this.updateExchangeSlider();
        this.updateTurnTimer(n);
        this.updateSettling(n);
        this.updateDealTimer(n);
        this.updateMatchResult(n);
        this.updateWinAnimation(n);
    }
	
	/**
	 * Reads the payload as a RoomInfoRequest. A callback registered under its name runs first,
	 * then the branch for that name. A name with no branch changes nothing here.
	 */
	@Override
	public void onMessage( final ActionMessage tmpMessage,  final Object tmpRequest) {
        super.onMessage(tmpMessage, tmpRequest);
        RoomInfoRequest tmpRequest2 = (RoomInfoRequest)TypeCaster.cast(RoomInfoRequest.class, tmpRequest);
        if (tmpRequest2 != null) {
            if (tmpRequest2 != null) {
                final ResultCallback tmpCallback = (ResultCallback)this.handlers.a(tmpRequest2.name);
                if (tmpCallback != null) {
                    tmpCallback.onResult(tmpRequest2.info);
                }
            }
            // table_info restores the table on entry: fee, call amount, the local profile in
            // UserCache, and seat modes. While a hand is running, it also restores the acting
            // seat, each player's state, face-down cards and bet stacks.
            if (tmpRequest2 != null && tmpRequest2.name.compareTo(LiengTable.JOIN_INFO) == 0) {
                this.tablePlaying = tmpRequest2.info.getBool(LiengTable.IS_PLAYING);
                this.tableFee = tmpRequest2.info.getInt(LiengTable.TABLE_FEE);
                this.callMoney = this.tableFee;
                final DataObject tmpObj = tmpRequest2.info.getObject(LiengTable.PLAYER_INFO);
                UserCache.current.nickName = new String(tmpObj.getString(LiengTable.NICK_NAME));
                if (tmpObj.hasKey(LiengTable.PLAYER_NAME)) {
                    UserCache.current.avatar = new String(tmpObj.getString(LiengTable.PLAYER_NAME));
                }
                UserCache.current.vip = (tmpObj.getInt(LiengTable.IS_VIP) == 1);
                UserCache.current.userId = new String(tmpObj.getString(LiengTable.PLAYER_ID));
                if (tmpRequest2.info.hasKey(LiengTable.PLAYER_LIST)) {
                    final DataArray tmpArray = tmpRequest2.info.getArray(LiengTable.PLAYER_LIST);
                    this.setupPlayers(tmpArray);
                    for (int i = 0; i < tmpArray.size(); ++i) {
                        final DataObject tmpItem = tmpArray.getObject(i);
                        final int seat = tmpItem.getInt(LiengTable.SEAT);
                        final int state = tmpItem.getInt("state");
                        ((ButtonWidget)this.getSeatPlayer(seat).panel).mode = ViewMode.values()[state - 1];
                    }
                    // Fewer listed players than seats toasts the start-game hint; a full table
                    // toasts the full-table message.
                    if (tmpArray.size() < this.seatGrid.currentSeat) {
                        ToastPopup.getInstance().showText(this.localize(LiengTable.START_GAME_KEY), 2.0f);
                    }
                    else {
                        ToastPopup.getInstance().showText(this.localize(LiengTable.FULL_TABLE), 2.0f);
                    }
                }
                if (this.tablePlaying) {
                    final DataObject tmpObj2 = tmpRequest2.info.getObject("match_info");
                    // fight_turn is the seat to act and is negative when none is acting. Its panel
                    // gets betTime / 1000 in integer division, so 20000 gives 20.
                    int tmpInt5 = tmpObj2.getInt(LiengTable.FIGHT_TURN);
                    if (tmpInt5 >= 0) {
                        ((ButtonWidget)this.getSeatPlayer(tmpInt5).panel).setAlpha(this.betTime / 1000);
                    }
                    DataArray tmpArray = tmpObj2.getArray(LiengTable.PLAY_PLAYER_LIST);
					for (int k = 0; k < tmpArray.size(); ++k) {
						DataObject tmpObject = tmpArray.getObject(k);
						int tmpInt6 = tmpObject.getInt(LiengTable.SEAT);
						int tmpInt7 = tmpObject.getInt("play_state");
						ButtonWidget tmpButton = (ButtonWidget)this.getSeatPlayer(tmpInt6).panel;
						if (tmpButton != null) {
							// play_state 0 resets the caption to the nick, 1 shows fold and 2
							// shows all-in.
							if (tmpInt7 == 0) {
								tmpButton.setState(ActionType.__DEFAULT__, "");
								tmpButton.setNick(this.getSeatPlayer(tmpInt6).data.getString("nick"));
							}
							else if (tmpInt7 == 1) {
								tmpButton.setState(ActionType.__FOLD__, this.localize(LiengTable.FOLD_KEY));
							}
							else if (tmpInt7 == 2) {
								tmpButton.setState(ActionType.__ALL_IN__, this.localize(LiengTable.ALL_IN_KEY));
							}
						}
						
						// Each of the three cards is set at the pot position and then at the seat,
						// both at once. A folded seat's cards have their highlight turned off.
						for (int m = 0; m < 3; ++m) {
							this.seatGrid.cards[tmpInt6][m].setFlipped(true);
							this.seatGrid.cards[tmpInt6][m].getGroup().setVisible(true);
							this.placeItem(this.seatGrid.cards[tmpInt6][m].getGroup(), this.seatGrid.currentSeat, 4, true);
							this.placeItem(this.seatGrid.cards[tmpInt6][m].getGroup(), tmpInt6, 4, true);
							if (tmpButton.state == ActionType.__FOLD__) {
								this.seatGrid.cards[tmpInt6][m].setHighlight(false);
							}
						}
						// The bet stack is rebuilt from bet_money in fee units, filling cells from
						// index 0 with the smallest chips first. For example, fee 100 and bet 1500
						// give 15 units, one 10 and one 5; the 5 lands in cell 0.
						long tmpBetMoney = tmpObject.getLong(LiengTable.BET_MONEY);
						if (tmpBetMoney > 0L) {
							this.splitChips((int)tmpBetMoney / this.tableFee);
							int index = 0;
							for (int n = 14; n >= 0; --n) {
								if (this.chipCounts[n] != 0) {
									for (int p = 0; p < this.chipCounts[n]; ++p, ++index) {
										this.seatGrid.cells[tmpInt6][index].getGroup().setVisible(true);
										this.seatGrid.cells[tmpInt6][index].setChipImage(this.chipValues[n]);
										this.placeItem(this.seatGrid.cells[tmpInt6][index].getGroup(), tmpInt6, 5, true);
									}
								}
							}
							this.seatGrid.players[tmpInt6].getGroup().setVisible(true);
							this.seatGrid.players[tmpInt6].setText(NumberFormatter.formatShort(tmpBetMoney));
						}
					}
                }
            }
            else if (tmpRequest2.name.compareTo(LiengTable.CHIA_BAI) == 0) {
                this.betTime = tmpRequest2.info.getInt(LiengTable.BET_TIME);
                final Array intArray = new Array(tmpRequest2.info.getIntArray("cards"));
                if (intArray.size > 0) {
                    this.dealtCards[0] = ((Number)intArray.get(0)).intValue();
                    this.dealtCards[1] = ((Number)intArray.get(1)).intValue();
                    this.dealtCards[2] = ((Number)intArray.get(2)).intValue();
                    this.cardType = tmpRequest2.info.getInt(LiengTable.CARD_TYPE);
                    this.points = tmpRequest2.info.getInt("points");
                    int n2 = 0;
                    for (int j = 0; j < this.seatGrid.currentSeat; ++j) {
                        if (this.getSeatPlayer(j) != null) {
                            final ButtonWidget tmpButton2 = (ButtonWidget)this.getSeatPlayer(j).panel;
                            if (tmpButton2 != null && tmpButton2.mode == ViewMode.__PLAYING__) {
                                ++n2;
                            }
                        }
                    }
                    this.messageTimer = 0.5f + n2 * 0.15f * 2.0f + 0.2f;
                    this.messageActive = true;
                }
                // Cards are animated for every occupied seat even when no values came. A player
                // not taking part has the action buttons hidden.
                this.dealCards();
                if (!this.gameStarted) {
                    this.hideActionButtons();
                }
            }
            else if (tmpRequest2.name.compareTo("choose_seat") == 0) {
                final DataObject tmpObj = tmpRequest2.info;
                this.mySeat = tmpRequest2.info.getInt(LiengTable.SEAT);
                if (tmpRequest2.info.getInt(LiengTable.CAN_SEAT) == 1) {
                    this.totalMoney = tmpObj.getLong(LiengTable.TOTAL_MONEY);
                    this.moneyJoinMax = tmpObj.getLong(LiengTable.MONEY_JOIN_MAX);
                    this.moneyJoinMin = tmpObj.getLong(LiengTable.MONEY_JOIN_MIN);
                    this.showJoinOptions();
                }
                else if (tmpRequest2.info.hasKey(LiengTable.DESC)) {
                    final String str = tmpObj.getString(LiengTable.DESC);
                    ToastPopup.getInstance().showText(str, 1.0f);
                }
            }
            else if (tmpRequest2.name.compareTo("initial_bet") == 0) {
                final DataArray tmpArray = tmpRequest2.info.getArray("bet_info");
                for (int i = 0; i < tmpArray.size(); ++i) {
                    final DataObject tmpObj = tmpArray.getObject(i);
                    final int seat = tmpObj.getInt(LiengTable.SEAT);
                    final long tmpMoney = tmpObj.getLong("update_money");
                    this.getSeatPlayer(seat).data.set("money", Long.valueOf(tmpMoney));
                    this.getSeatPlayer(seat).panel.setMoney(tmpMoney);
                    this.seatGrid.cells[seat][0].getGroup().setVisible(true);
                    this.seatGrid.cells[seat][0].setChipImage(1);
                    this.placeItem(this.seatGrid.cells[seat][0].getGroup(), seat, 11, true);
                    this.placeItem(this.seatGrid.cells[seat][0].getGroup(), seat, 5, false);
                    this.seatGrid.players[seat].getGroup().setVisible(true);
                    this.seatGrid.players[seat].setText(NumberFormatter.formatShort(this.tableFee));
                }
            }
            else if (tmpRequest2.name.compareTo("bet_turn") == 0) {
                final DataObject tmpObj = tmpRequest2.info;
                this.betTurnActive = true;
                this.betTurn = tmpObj.getInt(LiengTable.BET_TURN);
                this.callMoney = tmpObj.getLong(LiengTable.MONEY_FOR_CALL);
                this.betOption = tmpObj.getInt(LiengTable.BET_OPTION);
                this.raiseMax = tmpObj.getLong(LiengTable.RAISE_MAX);
                this.raiseMin = tmpObj.getLong(LiengTable.RAISE_MIN);
                if (this.getSeatPlayer(this.betTurn) != null) {
                    final ButtonWidget tmpButton3 = (ButtonWidget)this.getSeatPlayer(this.betTurn).panel;
                    tmpButton3.setState(ActionType.__DEFAULT__, "");
                    tmpButton3.setNick(this.getSeatPlayer(this.betTurn).data.getString("nick"));
                    tmpButton3.startCountdown(100.0f, this.betTime * 1.0f / 1000.0f);
                }
            }
            else if (tmpRequest2.name.compareTo("player_bet") == 0) {
                for (int i = 0; i < this.seatGrid.currentSeat; ++i) {
                    if (this.getSeatPlayer(i) != null) {
                        final ButtonWidget tmpButton4 = (ButtonWidget)this.getSeatPlayer(i).panel;
                        if (tmpButton4 != null) {
                            tmpButton4.setAlpha(0.0f);
                        }
                    }
                }
                if (this.pendingRaiseReset) {
                    this.pendingRaiseReset = false;
                    this.showRaiseLabels(false);
                }
                final DataObject tmpObj = tmpRequest2.info;
                this.playerBet = tmpObj.getInt(LiengTable.BET);
                final int choice = tmpObj.getInt(LiengTable.BET_CHOICE);
                this.betMoney = tmpObj.getLong(LiengTable.BET_MONEY);
                final long tmpLong = tmpObj.getLong(LiengTable.TOTAL_BET_MONEY);
                final long tmpLong2 = tmpObj.getLong(LiengTable.PLAYER_MONEY);
                boolean b = true;
                if (this.getSeatPlayer(this.playerBet) != null) {
                    final ButtonWidget tmpButton2 = (ButtonWidget)this.getSeatPlayer(this.playerBet).panel;
                    if (tmpButton2 != null) {
                        tmpButton2.setAlpha(0.0f);
                        if (choice == LiengTable.CHECK) {
                            tmpButton2.setState(ActionType.__CHECK__, this.localize(LiengTable.CHECK_KEY));
                        }
                        else if (choice == LiengTable.CALL) {
                            tmpButton2.setState(ActionType.__CALL__, this.localize(LiengTable.CALL_KEY));
                        }
                        else if (choice == LiengTable.FOLD) {
                            tmpButton2.setState(ActionType.__FOLD__, this.localize(LiengTable.FOLD_KEY));
                        }
                        else if (choice == LiengTable.RAISE) {
                            tmpButton2.setState(ActionType.__RAISE__, this.localize(LiengTable.RAISE_KEY));
                        }
                        this.getSeatPlayer(this.playerBet).data.set("money", Long.valueOf(tmpLong2));
                        this.getSeatPlayer(this.playerBet).panel.setMoney(tmpLong2);
                        // A balance of zero after the bet overrides the caption with ALL_IN. b
                        // then tells updateActionButtons to raise all-in instead of raise.
                        if (this.getSeatPlayer(this.playerBet).data.getLong("money") == 0L) {
                            tmpButton2.setState(ActionType.__ALL_IN__, this.localize(LiengTable.ALL_IN_KEY));
                            b = false;
                        }
                        else {
                            b = true;
                        }
                        if (tmpLong > 0L) {
                            this.seatGrid.players[this.playerBet].getGroup().setVisible(true);
                            this.seatGrid.players[this.playerBet].setText(NumberFormatter.formatShort(tmpLong));
                        }
                        // Check and fold move no chips. Fold also turns off highlight on the
                        // seat's three cards and plays the fold sound.
                        if (tmpButton2.state == ActionType.__CHECK__ || tmpButton2.state == ActionType.__FOLD__) {
                            if (tmpButton2.state == ActionType.__FOLD__) {
                                this.seatGrid.cards[this.playerBet][0].setHighlight(false);
                                this.seatGrid.cards[this.playerBet][1].setHighlight(false);
                                this.seatGrid.cards[this.playerBet][2].setHighlight(false);
                                SoundPlayer.playSound("strings/sound.plist", "PLAYER_FOLD", false);
                            }
                        }
                        else {
                            SoundPlayer.playSound("strings/sound.plist", "POST_BET", false);
                            // Each chip of betMoney / tableFee goes into the first hidden cell of
                            // the seat's 15, so new chips add to the stack already there. It
                            // starts at key 11 and moves to key 5 over 0.2 s. Once all 15 cells
                            // are visible, further chips find no cell.
                            this.splitChips((int)(this.betMoney / this.tableFee));
                            for (int n3 = 14; n3 >= 0; --n3) {
                                if (this.chipCounts[n3] != 0) {
                                    for (int n4 = 0; n4 < this.chipCounts[n3]; ++n4) {
                                        for (int n5 = 0; n5 < 15; ++n5) {
                                            if (!this.seatGrid.cells[this.playerBet][n5].getGroup().isVisible()) {
                                                this.seatGrid.cells[this.playerBet][n5].getGroup().setVisible(true);
                                                this.seatGrid.cells[this.playerBet][n5].setChipImage(this.chipValues[n3]);
                                                this.placeItem(this.seatGrid.cells[this.playerBet][n5].getGroup(), this.playerBet, 11, true);
                                                this.placeItemAnimated(this.seatGrid.cells[this.playerBet][n5].getGroup(), this.playerBet, 5, false, null, 0.2f, new HideSeatCardRunnable(this, n5));
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // RedistributeCardsRunnable gets the player's total bet through the
                            // group's action queue with a zero delay, after the chip animations
                            // have been queued.
                            this.getGroup().addAction(SequenceAction.sequence(new Callback[] { DelayAction.delay(0.0f), RunAction.run(new RedistributeCardsRunnable(this, tmpLong)) }));
                        }
                    }
                }
                // For the local seat, a playing player who has not folded gets the check box row
                // back. A folded or non-playing player has both rows hidden.
                if (this.gameStarted) {
                    for (int i = 0; i < this.seatGrid.currentSeat; ++i) {
                        if (i == this.mySeat && this.tableState.mySeat >= 0) {
                            final ButtonWidget tmpButton2 = (ButtonWidget)this.getSeatPlayer(i).panel;
                            if (tmpButton2.mode == ViewMode.__PLAYING__) {
                                if (tmpButton2 != null) {
                                    if (tmpButton2.state != ActionType.__FOLD__) {
                                        this.resetCheckboxes();
                                    }
                                    else {
                                    	this.updateActionButtons(b);
                                        this.hideActionButtons();
                                        this.hideCheckboxes();
                                    }
                                }
                            }
                            else {
                                this.hideCheckboxes();
                                this.hideActionButtons();
                            }
                        }
                    }
                }
                else {
                    this.hideActionButtons();
                    this.hideCheckboxes();
                }
            }
            else if (tmpRequest2.name.compareTo("finish_by_fold") == 0) {
                this.clearBetChips();
                this.betTurn = -1;
                this.hideActionButtons();
                this.hideCheckboxes();
                final DataObject tmpObj = tmpRequest2.info;
                this.winSeat = tmpObj.getInt(LiengTable.SEAT);
                this.finishMoney = tmpObj.getLong(LiengTable.MONEY_FINISH);
                this.winMoney = tmpObj.getLong("money_win");
                this.updateMoney = tmpObj.getLong("update_money");
                this.winActive = true;
                this.winTimer = 3.0f;
            }
            else if (tmpRequest2.name.compareTo("finish_match") == 0) {
                this.betTurn = -1;
                this.hideActionButtons();
                this.hideCheckboxes();
                for (int i = 0; i < this.seatGrid.currentSeat; ++i) {
                    if (this.getSeatPlayer(i) != null) {
                        ((ButtonWidget)this.getSeatPlayer(i).panel).setAlpha(0.0f);
                    }
                }
                this.resultDelay = 1.5f;
                this.resultPending = true;
                this.winPending = true;
                final DataObject tmpObj = tmpRequest2.info;
                this.totalBet = tmpObj.getLong("total_bet");
                this.winnerId = tmpObj.getInt("winner_id");
                final DataArray tmpArray = tmpObj.getArray("game_result");
                // Entries not filled stay -1, so updateMatchResult skips them. The server's list
                // must not be longer than the seat count, since every result array is sized by it.
                for (int i = 0; i < this.seatGrid.currentSeat; ++i) {
                    this.resultSeats[i] = -1;
                }
                int winners = 0;
                for (int j = 0; j < tmpArray.size(); ++j) {
                    final DataObject tmpItem = tmpArray.getObject(j);
                    this.resultSeats[j] = tmpItem.getInt(LiengTable.SEAT);
                    this.resultType[j] = tmpItem.getInt(LiengTable.CARD_TYPE);
                    this.totalPoints[j] = tmpItem.getInt("total_points");
                    final Array intArray2 = new Array(tmpItem.getIntArray("cards"));
                    this.resultCards[j][0] = ((Number)intArray2.get(0)).intValue();
                    this.resultCards[j][1] = ((Number)intArray2.get(1)).intValue();
                    this.resultCards[j][2] = ((Number)intArray2.get(2)).intValue();
                    if (tmpItem.getLong(LiengTable.MONEY_FINISH) > 0L) {
                        ++winners;
                        this.resultFinish[j] = tmpItem.getLong(LiengTable.MONEY_FINISH);
                        this.resultWin[j] = tmpItem.getLong("money_win");
                        this.resultUpdate[j] = tmpItem.getLong("update_money");
                        this.resultTotal[j] = tmpItem.getLong(LiengTable.WIN_TOTAL);
                        // Winners are paid 4 s apart. The first winner's clock starts at 1 * 4 +
                        // 3.5 = 7.5 s and the second at 11.5 s.
                        this.cardDelays[j] = winners * 4 + 3.5f;
                        this.cardActive[j] = true;
                        this.resultPlaying[j] = true;
                    }
                }
            }
            else if (tmpRequest2.name.compareTo("new_match") == 0) {
                this.resetRound();
            }
            else if (tmpRequest2.name.compareTo("reset_match") == 0) {
                this.resetRound();
                if (this.gameStarted) {
                    int n9 = 0;
                    for (int j = 0; j < this.seatGrid.currentSeat; ++j) {
                        if (this.getSeatPlayer(j) != null) {
                            ++n9;
                        }
                    }
                    if (n9 > 1) {
                        this.resetCheckboxes();
                    }
                    return;
                }
                this.hideCheckboxes();
                this.hideActionButtons();
            }
            else if (tmpRequest2.name.compareTo("request_exchange_money") == 0) {
                final DataObject tmpObj = tmpRequest2.info;
                if (tmpObj.getInt(LiengTable.ISEXCHANGE) == 1) {
                    this.exchangeTotal = tmpObj.getLong(LiengTable.TOTAL_MONEY);
                    this.exchangeMin = tmpObj.getLong(LiengTable.EXCHANGE_MIN);
                    this.exchangeMax = tmpObj.getLong(LiengTable.EXCHANGE_MAX);
                    ((TextLayout)this.maxExchange).setText(0, NumberFormatter.formatShort(this.exchangeMax));
                    ((TextLayout)this.maxExchange).setSingleLine(true);
                    ((TextLayout)this.minExchange).setText(0, NumberFormatter.formatShort(this.exchangeMin));
                    ((TextLayout)this.minExchange).setSingleLine(true);
                    this.exchangeSlider.setValue(50.0f);
                    final long middle = this.exchangeValue = (this.exchangeMin + this.exchangeMax) / 2L;
                    ((TextLayout)this.currentExchange).setText(0, NumberFormatter.formatShort(middle));
                    ((TextLayout)this.currentExchange).setSingleLine(true);
                    ((TextLayout)this.moneyExchange).setText(0, NumberFormatter.formatShort(this.exchangeTotal));
                    ((TextLayout)this.moneyExchange).setSingleLine(true);
                    this.exchangeBoard.addAction(ScaleToAction.scaleTo(0.2f, 1.0f));
                }
                else {
                    ToastPopup.getInstance().showText(this.localize(LiengTable.NOT_ENOUGH_MONEY_EXCHANGE), 1.0f);
                }
            }
            else if (tmpRequest2.name.compareTo("update_state") == 0) {
                final DataArray tmpArray = tmpRequest2.info.getArray("update_player_state");
                for (int i = 0; i < tmpArray.size(); ++i) {
                    final DataObject tmpObj = tmpArray.getObject(i);
                    final int state = tmpObj.getInt("state");
                    final int tmpInt8 = tmpObj.getInt(LiengTable.SEAT);
                    final long tmpMoney2 = tmpObj.getLong("money");
                    if (this.getSeatPlayer(tmpInt8) != null) {
                        final ButtonWidget tmpButton5 = (ButtonWidget)this.getSeatPlayer(tmpInt8).panel;
                        if (state == 1) {
                            tmpButton5.mode = ViewMode.__PLAYING__;
                        }
                        else if (state == 2) {
                            tmpButton5.mode = ViewMode.__VIEWING__;
                        }
                        this.getSeatPlayer(tmpInt8).data.set("money", Long.valueOf(tmpMoney2));
                        this.getSeatPlayer(tmpInt8).panel.setMoney(tmpMoney2);
                    }
                }
            }
        }
    }
	
	/**
	 * Two jobs. While betTurnActive is set, it waits out turnDelay and then calls startTurn once.
	 * Otherwise it watches the acting panel for a turn that has run out.
	 */
	void updateTurnTimer(final float n) {
        if (this.betTurnActive) {
            if (this.turnDelay > 0.0f) {
                this.turnDelay -= n;
                this.timeBonus = true;
            }
            else {
                this.betTurnActive = false;
                this.startTurn();
            }
        }
        else if (this.betTurn >= 0 && this.getSeatPlayer(this.betTurn) != null) {
            final ButtonWidget tmpButton = (ButtonWidget)this.getSeatPlayer(this.betTurn).panel;
            if (tmpButton != null && this.betTurn != this.playerBet && tmpButton.alpha == 0.0f) {
                if (tmpButton.scale != 0.0f) {
                    tmpButton.scale = 0.0f;
                    this.timeoutDelay = 1.0f;
                    final RoomInfoRequest tmpRequest = new RoomInfoRequest();
                    tmpRequest.name = "game.turn_time_out";
                    tmpRequest.isReady = true;
                    this.handleRequest(tmpRequest);
                }
                else if (this.timeoutDelay > 0.0f) {
                    this.timeoutDelay -= n;
                }
                else {
                    tmpButton.alpha = 0.0f;
                }
            }
        }
    }
	
	/**
	 * Settling phase. While it lasts, every panel that has not folded is reset to its nick on each
	 * frame. A settlingTimer of 0.5 first waits about 0.3 s, then gathers bets once, and ends when
	 * it reaches 0.
	 */
	void updateSettling(final float n) {
        if (this.settling) {
            for (int i = 0; i < this.seatGrid.currentSeat; ++i) {
                if (this.getSeatPlayer(i) != null) {
                    final ButtonWidget tmpButton = (ButtonWidget)this.getSeatPlayer(i).panel;
                    if (tmpButton != null && tmpButton.state != ActionType.__FOLD__) {
                        tmpButton.setState(ActionType.__DEFAULT__, "");
                        tmpButton.setNick(this.getSeatPlayer(i).data.getString("nick"));
                    }
                }
            }
            if (this.settlingTimer > 0.2f) {
                this.settlingTimer -= n;
                return;
            }
            if (this.settlingTimer > 0.0f) {
                this.settlingTimer -= n;
                // settleCollect makes the gathering happen on the first frame under 0.2 s and on
                // no later frame.
                if (this.settleCollect) {
                    this.collectBets();
                    this.settleCollect = false;
                }
                return;
            }
            // The end of the phase hides the seat labels; the pot label at index currentSeat is
            // outside this loop. The pot label then shows the total when it is positive.
            this.settling = false;
            for (int i = 0; i < this.seatGrid.currentSeat; ++i) {
                this.seatGrid.players[i].getGroup().setVisible(false);
            }
            if (this.totalBet > 0L) {
                this.seatGrid.players[this.seatGrid.currentSeat].getGroup().setVisible(true);
                this.seatGrid.players[this.seatGrid.currentSeat].setText(NumberFormatter.formatShort(this.totalBet));
            }
        }
    }
	
	/**
	 * Counts down the deal delay set by deal_card, then writes the hand-type hint and shows it. A
	 * cardType of 4 with 7 points reads "7 " followed by the POINT caption.
	 */
	void updateDealTimer(final float n) {
        if (this.messageActive) {
            if (this.messageTimer > 0.0f) {
                this.messageTimer -= n;
            }
            else {
                this.messageTimer = 0.0f;
                this.messageActive = false;
                if (this.cardType == 1) {
                    this.cardHint.setText(this.localize(LiengTable.SAP));
                }
                else if (this.cardType == 2) {
                    this.cardHint.setText(this.localize(LiengTable.LIENG));
                }
                else if (this.cardType == 3) {
                    this.cardHint.setText(this.localize(LiengTable.ANH));
                }
                else if (this.cardType == 4) {
                    this.cardHint.setText(new StringBuilder(String.valueOf(this.points)).append(" ").append(this.localize(LiengTable.POINT)).toString());
                }
                this.cardHint.getGroup().setVisible(true);
            }
        }
    }
	
	/**
	 * Splits an amount into chip counts per denomination, using at most 15 chips.
	 */
	void splitChips(final int n) {
        // Greedy split: each denomination takes as many chips as fit in what the larger ones left.
        // The counts are then capped so the running total from the largest down stays within 15.
        // 372 gives one each of 200, 100, 50, 20 and 2. 2,000,000 gives twenty 100000 chips capped
        // to 15, so only 1,500,000 is drawn.
        for (int i = 0; i < 15; ++i) {
            this.chipCounts[i] = 0;
        }
        this.chipCounts[0] = n / this.chipValues[0];
        for (int i = 1; i < 15; ++i) {
            long n2 = n;
            for (int j = 0; j < i; ++j) {
                n2 -= this.chipCounts[j] * this.chipValues[j];
            }
            this.chipCounts[i] = (int)(n2 / this.chipValues[i]);
        }
        // The overflow is dropped, not carried into smaller chips. The loop below then limits each
        // later count to the room left, and never below zero.
        if (this.chipCounts[0] > 15) {
            this.chipCounts[0] = 15;
        }
        for (int i = 1; i < 15; ++i) {
            int n3 = 0;
            for (int k = 0; k < i; ++k) {
                n3 += this.chipCounts[k];
            }
            this.chipCounts[i] = Math.min(15 - n3, this.chipCounts[i]);
            if (this.chipCounts[i] < 0) {
                this.chipCounts[i] = 0;
            }
        }
    }
	
	/**
	 * Fold-win sequence driven by winTimer. The first frame moves the table's chips to the pot. At
	 * 1.0 the pot flies to the winner with effects, and at 0 the winner's balance is written.
	 */
	void updateWinAnimation(final float n) {
        if (this.winActive) {
            final LoaderContext tmpLoader = (LoaderContext)((DataContainer)this.group).findChild(0, LoaderContext.class);
            final Actor tmpActor = (Actor)tmpLoader.getRoot().named(LiengTable.GAME_CENTER);
            final int winSeat = this.winSeat;
            // This step runs on the first frame only. The exact 3.0 set by finish_by_fold passes
            // the test once, because the timer is decremented right away.
            if (this.winTimer == 3.0f) {
                this.winTimer -= n;
                // Light effect at the winner's seat, turning 360° once a second six times and then
                // removed.
                final Actor loadActor = LoaderContext.loadActor((ca)tmpLoader.getTemplates().find("lightwin"), null, null);
                tmpActor.addActor(loadActor);
                loadActor.setScale(((ViewState)this.getAnchors(winSeat, 0).get(0)).transform.scale);
                loadActor.setVisible(true);
                loadActor.addAction(SequenceAction.sequence(new Callback[] { RepeatAction.repeat(RotateBy.rotateBy(1.0f, 360.0f), 6), RemoveSelf.removeSelf() }));
                for (int i = 0; i < this.seatGrid.currentSeat; ++i) {
                    if (this.getSeatPlayer(i) != null) {
                        final ButtonWidget tmpButton = (ButtonWidget)this.getSeatPlayer(i).panel;
                        if (tmpButton.state != ActionType.__FOLD__) {
                            tmpButton.setScale(0.0f);
                            tmpButton.setState(ActionType.__DEFAULT__, "");
                            tmpButton.setNick(this.getSeatPlayer(i).data.getString("nick"));
                            tmpButton.setAlpha(0.0f);
                        }
                    }
                }
                // Counts the visible chip cells of each seat. n3, the largest count, decides below
                // whether the pot stack is redrawn.
                for (int i = 0; i < this.seatGrid.currentSeat; ++i) {
                    this.seatCardCounts[i] = 0;
                }
                for (int i = 0; i < this.seatGrid.currentSeat; ++i) {
                    for (int j = 0; j < 15; ++j) {
                        if (this.seatGrid.cells[i][j].getGroup().isVisible()) {
                            ++this.seatCardCounts[i];
                        }
                    }
                }
                int n3 = 0;
                for (int k = 0; k < this.seatGrid.currentSeat; ++k) {
                    n3 = Math.max(n3, this.seatCardCounts[k]);
                }
                int n4 = this.seatGrid.currentSeat;
                for (int l = 0; l < this.seatGrid.currentSeat; ++l) {
                    if (this.seatCardCounts[l] != 0) {
                        n4 = Math.min(n4, this.seatCardCounts[l]);
                    }
                }
                // Every visible seat chip moves to the pot over 0.2 s and is hidden by
                // HideCellRunnable. The seat bet labels are hidden.
                for (int i = 0; i < this.seatGrid.currentSeat; ++i) {
                    for (int j = 0; j < 15; ++j) {
                        if (this.seatGrid.cells[i][j].getGroup().isVisible()) {
                            this.placeItemAnimated(this.seatGrid.cells[i][j].getGroup(), this.seatGrid.currentSeat, 5, false, null, 0.2f, new HideCellRunnable(this, i, j));
                        }
                    }
                    this.seatGrid.players[i].getGroup().setVisible(false);
                }
                // When any chips were on the table, the pot row is cleared and redrawn from
                // finishMoney in fee units.
                if (n3 != 0) {
                    for (int i = 0; i < 15; ++i) {
                        this.seatGrid.cells[this.seatGrid.currentSeat][i].getGroup().setVisible(false);
                        this.removeItem(this.seatGrid.cells[this.seatGrid.currentSeat][i].getGroup());
                    }
                    this.splitChips((int)(this.finishMoney / this.tableFee));
                    int n5 = 0;
                    for (int i = 14; i >= 0; --i) {
                        if (this.chipCounts[i] != 0) {
                            for (int j = 0; j < this.chipCounts[i]; ++j, ++n5) {
                                this.seatGrid.cells[this.seatGrid.currentSeat][n5].getGroup().setVisible(true);
                                this.seatGrid.cells[this.seatGrid.currentSeat][n5].setChipImage(this.chipValues[i]);
                                this.placeItem(this.seatGrid.cells[this.seatGrid.currentSeat][n5].getGroup(), this.seatGrid.currentSeat, 5, true);
                            }
                        }
                    }
                }
                this.seatGrid.players[this.seatGrid.currentSeat].getGroup().setVisible(true);
                this.seatGrid.players[this.seatGrid.currentSeat].setText(NumberFormatter.formatShort(this.finishMoney));
                return;
            }
            // Counts down to 1.1, then snaps to exactly 1.0 so the equality test below fires on
            // the next frame; 1.05, for example, becomes 1.0.
            if (this.winTimer > 1.1f) {
                this.winTimer -= n;
            }
            else if (this.winTimer > 1.0f) {
                this.winTimer = 1.0f;
            }
            else {
                // Second one-frame step. It clears the pot stack and shows "nick : win". It then
                // rebuilds finishMoney as chips at the pot, each flying to the winner's seat over
                // 0.25 s, and adds a win effect reading +winMoney for 3 s.
                if (this.winTimer == 1.0f) {
                    this.winTimer -= n;
                    SoundPlayer.playSound("strings/sound.plist", "MOVE_CHIPS", false);
                    for (int i = 0; i < 15; ++i) {
                        if (this.seatGrid.cells[this.seatGrid.currentSeat][i].getGroup().isVisible()) {
                            this.seatGrid.cells[this.seatGrid.currentSeat][i].getGroup().setVisible(false);
                            this.removeItem(this.seatGrid.cells[this.seatGrid.currentSeat][i].getGroup());
                        }
                    }
                    final String string = this.getSeatPlayer(this.winSeat).data.getString("nick");
                    this.resultLabel.getGroup().setVisible(true);
                    this.resultLabel.setText(new StringBuilder(String.valueOf(string)).append(" : ").append(NumberFormatter.formatShort(this.winMoney)).toString());
                    this.splitChips((int)(this.finishMoney / this.tableFee));
                    int n6 = 0;
                    for (int i = 14; i >= 0; --i) {
                        if (this.chipCounts[i] != 0) {
                            for (int k = 0; k < this.chipCounts[i]; ++k, ++n6) {
                                this.seatGrid.cells[winSeat][n6].getGroup().setVisible(true);
                                this.seatGrid.cells[winSeat][n6].setChipImage(this.chipValues[i]);
                                this.placeItem(this.seatGrid.cells[winSeat][n6].getGroup(), this.seatGrid.currentSeat, 5, true);
                                this.placeItemAnimated(this.seatGrid.cells[winSeat][n6].getGroup(), winSeat, 11, false, null, 0.25f, new HideSeatTask(this, winSeat, 0));
                            }
                        }
                    }
                    final Actor loadActor2 = LoaderContext.loadActor((ca)tmpLoader.getTemplates().find("wineffect"), null, null);
                    tmpActor.addActor(loadActor2);
                    loadActor2.setScale(((ViewState)this.getAnchors(winSeat, 0).get(0)).transform.scale);
                    loadActor2.setVisible(true);
                    final TextLayout winLabel = (TextLayout)loadActor2.getChild("winMoney");
                    winLabel.setText(0, "+" + NumberFormatter.formatShort(this.winMoney));
                    winLabel.setSingleLine(true);
                    loadActor2.addAction(SequenceAction.sequence(new Callback[] { DelayAction.delay(3.0f), RemoveSelf.removeSelf() }));
                    this.seatGrid.players[this.seatGrid.currentSeat].getGroup().setVisible(false);
                    return;
                }
                // When the clock runs out, the animation ends and the winner's balance becomes
                // updateMoney.
                if (this.winTimer > 0.0f) {
                    this.winTimer -= n;
                }
                else {
                    this.winActive = false;
                    if (this.getSeatPlayer(this.winSeat) != null) {
                        this.getSeatPlayer(this.winSeat).data.set("money", Long.valueOf(this.updateMoney));
                        this.getSeatPlayer(this.winSeat).panel.setMoney(this.updateMoney);
                    }
                }
            }
        }
    }
	
	/**
	 * Registers with ClientHolder and takes it as the client, so server messages start arriving in
	 * onMessage.
	 */
	@Override
	public void onAttach() {
		super.onAttach();
        ClientHolder.getInstance().register(this);
        this.setClient(ClientHolder.getInstance());
	}
	
	/**
	 * Showdown after finish_match. It resets panels once, then after resultDelay gathers bets and
	 * turns hands face up. It then runs each winner's payout clock.
	 */
	void updateMatchResult(final float n){
        if (this.winPending) {
            this.winPending = false;
            for (int i = 0; i < this.seatGrid.currentSeat; ++i) {
                if (this.getSeatPlayer(i) != null) {
                    final ButtonWidget tmpButton = (ButtonWidget)this.getSeatPlayer(i).panel;
                    if (tmpButton.state != ActionType.__FOLD__) {
                        tmpButton.setState(ActionType.__DEFAULT__, "");
                        tmpButton.setNick(this.getSeatPlayer(i).data.getString("nick"));
                        tmpButton.setAlpha(0.0f);
                    }
                }
            }
        }
        // After the 1.5 s delay, the pot total is shown and bets are gathered. Every result seat
        // other than the local one has its cards turned face up with the result values and moved
        // to key 9.
        if (this.resultPending) {
            if (this.resultDelay > 0.0f) {
                this.resultDelay -= n;
            }
            else {
                this.resultPending = false;
                this.seatGrid.players[this.seatGrid.currentSeat].getGroup().setVisible(true);
                this.seatGrid.players[this.seatGrid.currentSeat].setText(NumberFormatter.formatShort(this.totalBet));
                this.cardHint.getGroup().setVisible(false);
                this.collectBets();
                for (int i = 0; i < this.seatGrid.currentSeat; ++i) {
                    if (this.resultSeats[i] >= 0 && this.resultSeats[i] != this.mySeat) {
                        final int n2 = this.resultSeats[i];
                        for (int j = 0; j < 3; ++j) {
                            this.seatGrid.cards[n2][j].getGroup().setVisible(true);
                            this.seatGrid.cards[n2][j].setFrame(this.resultCards[i][j]);
                            this.seatGrid.cards[n2][j].setFlipped(false);
                            this.removeItem(this.seatGrid.cards[n2][j].getGroup());
                            this.placeItem(this.seatGrid.cards[n2][j].getGroup(), n2, 9, true);
                        }
                    }
                }
            }
        }
        final LoaderContext tmpLoader = (LoaderContext)((DataContainer)this.group).findChild(0, LoaderContext.class);
        final Actor tmpActor = (Actor)tmpLoader.getRoot().named(LiengTable.GAME_CENTER);
        // Payout clock per winner entry. Above 4 s it waits. The first frame at or below 4 s pays
        // out, the balance is synced below 3 s, and at 0 the entry ends. The first winner
        // therefore waits 3.5 s and sees the balance one second after payout.
        for (int i = 0; i < this.seatGrid.currentSeat; ++i) {
            if (this.cardActive[i] && this.resultSeats[i] >= 0) {
                final int n3 = this.resultSeats[i];
                if (this.cardDelays[i] > 4.0f) {
                    this.cardDelays[i] -= n;
                }
                else if (this.cardDelays[i] > 0.0f) {
                    this.cardDelays[i] -= n;
                    if (this.resultPlaying[i]) {
                        this.resultPlaying[i] = false;
                        SoundPlayer.playSound("strings/sound.plist", "MOVE_CHIPS", false);
                        this.splitChips((int)(this.resultFinish[i] / this.tableFee));
                        // Chips of the winner's share move from the pot to the winner's seat over
                        // 0.2 s, each into the first hidden cell.
                        for (int k = 14; k > 0; --k) {
                            if (this.chipCounts[k] != 0) {
                                for (int j = 0; j < this.chipCounts[k]; ++j) {
                                    for (int l = 0; l < 15; ++l) {
                                        if (!this.seatGrid.cells[n3][l].getGroup().isVisible()) {
                                            this.seatGrid.cells[n3][l].getGroup().setVisible(true);
                                            this.seatGrid.cells[n3][l].setChipImage(this.chipValues[k]);
                                            this.placeItem(this.seatGrid.cells[n3][l].getGroup(), this.seatGrid.currentSeat, 5, true);
                                            this.placeItemAnimated(this.seatGrid.cells[n3][l].getGroup(), n3, 11, false, null, 0.2f, new HideOtherSeatTask(this, n3, l));
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // The share leaves the pot, which is redrawn from what remains. A pot of
                        // 3000, a share of 2000 and a fee of 100 give splitChips(10), a single 10
                        // chip.
                        this.totalBet -= this.resultFinish[i];
                        for (int j = 0; j < 15; ++j) {
                            this.seatGrid.cells[this.seatGrid.currentSeat][j].getGroup().setVisible(false);
                            this.removeItem(this.seatGrid.cells[this.seatGrid.currentSeat][j].getGroup());
                        }
                        if (this.totalBet > 0L) {
                            this.splitChips((int)(this.totalBet / this.tableFee));
                            int tmpInt9 = 0;
                            for (int m = 14; m >= 0; --m) {
                                if (this.chipCounts[m] != 0) {
                                    for (int n4 = 0; n4 < this.chipCounts[m]; ++n4) {
                                        this.seatGrid.cells[this.seatGrid.currentSeat][tmpInt9].getGroup().setVisible(true);
                                        this.seatGrid.cells[this.seatGrid.currentSeat][tmpInt9].setChipImage(this.chipValues[m]);
                                        this.placeItem(this.seatGrid.cells[this.seatGrid.currentSeat][tmpInt9].getGroup(), this.seatGrid.currentSeat, 5, true);
                                        ++tmpInt9;
                                    }
                                }
                            }
                        }
                        // The caption for the hand type, chosen the same way as in updateDealTimer
                        // but with this entry's total points.
                        String tmpString = "";
                        if (this.resultType[i] == 1) {
                            tmpString = this.localize(LiengTable.SAP);
                        }
                        else if (this.resultType[i] == 2) {
                            tmpString = this.localize(LiengTable.LIENG);
                        }
                        else if (this.resultType[i] == 3) {
                            tmpString = this.localize(LiengTable.ANH);
                        }
                        else if (this.resultType[i] == 4) {
                            tmpString = new StringBuilder(String.valueOf(this.totalPoints[i])).append(" ").append(this.localize(LiengTable.POINT)).toString();
                        }
                        final String formatShort = NumberFormatter.formatShort(this.resultWin[i]);
                        String string = "";
                        if (this.getSeatPlayer(this.resultSeats[i]) != null) {
                            string = this.getSeatPlayer(this.resultSeats[i]).data.getString("nick");
                        }
                        String tmpString2;
                        // Only the seat matching winnerId gets the hand-type caption; other
                        // winners show "nick : amount".
                        if (this.winnerId == this.resultSeats[i]) {
                            tmpString2 = new StringBuilder(String.valueOf(string)).append(" : ").append(formatShort).append(" : ").append(tmpString).toString();
                        }
                        else {
                            tmpString2 = new StringBuilder(String.valueOf(string)).append(" : ").append(formatShort).toString();
                        }
                        this.resultLabel.setText(tmpString2);
                        this.resultLabel.getGroup().setVisible(true);
                        if (this.totalBet > 0L) {
                            this.seatGrid.players[this.seatGrid.currentSeat].getGroup().setVisible(true);
                            this.seatGrid.players[this.seatGrid.currentSeat].setText(NumberFormatter.formatShort(this.totalBet));
                        }
                        else {
                            this.seatGrid.players[this.seatGrid.currentSeat].getGroup().setVisible(false);
                        }
                        // Light effect turning three times and a win effect reading +amount for 3
                        // s, both scaled to the seat's first anchor.
                        Actor loadActor = LoaderContext.loadActor((ca)tmpLoader.getTemplates().find("lightwin"), null, null);
                        tmpActor.addActor(loadActor);
                        Array tmpList = this.getAnchors(n3, 0);
                        loadActor.setScale(((ViewState)tmpList.get(0)).transform.scale);
                        loadActor.setVisible(true);
                        loadActor.addAction(SequenceAction.sequence(new Callback[] { RepeatAction.repeat(RotateBy.rotateBy(1.0f, 360.0f), 3), RemoveSelf.removeSelf() }));
                        Actor tmpActor2 = LoaderContext.loadActor((ca)tmpLoader.getTemplates().find("wineffect"), null, null);
                        tmpActor.addActor(tmpActor2);
                        tmpActor2.setScale(((ViewState)tmpList.get(0)).transform.scale);
                        tmpActor2.setVisible(true);
                        final TextLayout winLabel = (TextLayout)tmpActor2.getChild("winMoney");
                        winLabel.setText(0, "+" + NumberFormatter.formatShort(this.resultWin[i]));
                        winLabel.setSingleLine(true);
                        tmpActor2.addAction(SequenceAction.sequence(new Callback[] { DelayAction.delay(3.0f), RemoveSelf.removeSelf() }));
                    }
                    // Once the clock has fallen below 3 s, the seat's balance is written from
                    // resultUpdate if it differs.
                    if (this.cardDelays[i] < 3.0f && this.getSeatPlayer(this.resultSeats[i]) != null) {
                        final DataObject tmpObject = this.getSeatPlayer(this.resultSeats[i]).data;
                        if (tmpObject.getLong("money") != this.resultUpdate[i]) {
                            tmpObject.set("money", Long.valueOf(this.resultUpdate[i]));
                            this.getSeatPlayer(this.resultSeats[i]).panel.setMoney(this.resultUpdate[i]);
                        }
                    }
                }
                else {
                    // The entry is finished. The pot label shows the remaining total or is hidden
                    // when nothing is left.
                    this.cardActive[i] = false;
                    if (this.totalBet > 0L) {
                        this.seatGrid.players[this.seatGrid.currentSeat].getGroup().setVisible(true);
                        this.seatGrid.players[this.seatGrid.currentSeat].setText(NumberFormatter.formatShort(this.totalBet));
                    }
                    else {
                        this.seatGrid.players[this.seatGrid.currentSeat].getGroup().setVisible(false);
                    }
                }
            }
        }
	}
	
	/**
	 * Unregisters from ClientHolder, then releases and stops the group and sets it to null. No
	 * method that reaches the group may run after this.
	 */
	@Override
	public void onDispose() {
        super.onDispose();
        ClientHolder.getInstance().unregister(this);
        this.clearClient(ClientHolder.getInstance());
        SceneManager.release(this.group);
        this.group.stopAllActions();
        this.group = null;
    }

	/**
	 * Maps the server seats to view positions so that the local player's seat comes first.
	 */
	public void requestSeats() {
        // Only once the local seat is known, pairs seats with view positions by rotating from the
        // local seat. mySeat 2 of 6 gives (2,0), (3,1), (4,2), (5,3), (0,4), (1,5). The pot pair
        // (6,6) is appended at the end.
        if (this.tableState.mySeat >= 0) {
            final Array tmpList = new Array();
            final long count = this.tableState.entries.size;
            int index = this.tableState.mySeat;
            for (int i = 0; i < count; ++i) {
                tmpList.add(new Size(index, i));
                ++index;
                if (index == count) {
                    index = 0;
                }
            }
            tmpList.add(new Size(this.seatGrid.currentSeat, this.seatGrid.currentSeat));
            this.setSizes(tmpList);
        }
	}
	
	/**
	 * Hides the hint, the result label and both button rows and clears joinPending. Chips and
	 * cards are left as they are.
	 */
	public void reset(){
        this.joinPending = false;
        this.cardHint.getGroup().setVisible(false);
        this.resultLabel.getGroup().setVisible(false);
        this.hideActionButtons();
        this.hideCheckboxes();
	}
	
	/**
	 * Turns all seven action buttons dim grey and inactive. startTurn then makes white and active
	 * only those the current turn offers.
	 */
	void resetButtonColors() {
        this.foldButton.getGroup().setColor(new Color(0.19607843f, 0.19607843f, 0.19607843f, 1.0f));
        this.checkButton.getGroup().setColor(new Color(0.19607843f, 0.19607843f, 0.19607843f, 1.0f));
        this.callButton.getGroup().setColor(new Color(0.19607843f, 0.19607843f, 0.19607843f, 1.0f));
        this.checkOrFoldButton.getGroup().setColor(new Color(0.19607843f, 0.19607843f, 0.19607843f, 1.0f));
        this.raiseButton.getGroup().setColor(new Color(0.19607843f, 0.19607843f, 0.19607843f, 1.0f));
        this.raiseMinButton.getGroup().setColor(new Color(0.19607843f, 0.19607843f, 0.19607843f, 1.0f));
        this.allInButton.getGroup().setColor(new Color(0.19607843f, 0.19607843f, 0.19607843f, 1.0f));
        this.foldButton.setActive(false);
        this.checkButton.setActive(false);
        this.checkOrFoldButton.setActive(false);
        this.callButton.setActive(false);
        this.raiseButton.setActive(false);
        this.raiseMinButton.setActive(false);
        this.allInButton.setActive(false);
	}
	
	/**
	 * Defaults for a fresh table. It resizes every per-seat array to the seat count and fills the
	 * chip denominations. It must run before any message handler writes the result arrays.
	 */
	public void resetState(){
        this.gameStarted = false;
        this.tablePlaying = false;
        this.mySeat = -1;
        this.roundCount = 0;
        this.joinState = 0;
        this.raiseMax = 0L;
        this.raiseMin = 0L;
        this.raiseAmount = 0L;
        this.settlingTimer = 0.0f;
        this.turnDelay = 0.0f;
        this.resultDelay = 0.0f;
        this.resultPending = false;
        this.settling = false;
        this.settleCollect = false;
        this.betTurnActive = false;
        this.winPending = false;
        this.idleTimer = 0.0f;
        this.joinPending = false;
        this.pendingCount = 0;
        this.spareInt = 0;
        this.winTimer = 0.0f;
        this.winActive = false;
        this.winSeat = 0;
        this.finishMoney = 0L;
        this.winMoney = 0L;
        this.updateMoney = 0L;
        this.cardDelays = new float[this.seatGrid.currentSeat];
        this.cardActive = new boolean[this.seatGrid.currentSeat];
        this.resultSeats = new int[this.seatGrid.currentSeat];
        this.resultFinish = new long[this.seatGrid.currentSeat];
        this.resultWin = new long[this.seatGrid.currentSeat];
        this.resultUpdate = new long[this.seatGrid.currentSeat];
        this.resultTotal = new long[this.seatGrid.currentSeat];
        this.resultPlaying = new boolean[this.seatGrid.currentSeat];
        this.resultCards = new int[this.seatGrid.currentSeat][3];
        this.resultType = new int[this.seatGrid.currentSeat];
        this.seatFlags = new boolean[this.seatGrid.currentSeat];
        this.seatBetCounts = new int[this.seatGrid.currentSeat];
        this.seatCardCounts = new int[this.seatGrid.currentSeat];
        this.idleFlag = false;
        this.idleDelay = 0.0f;
        for (int i = 0; i < this.seatGrid.currentSeat; ++i) {
            this.seatFlags[i] = false;
            this.seatBetCounts[i] = 0;
            this.resultPlaying[i] = false;
            this.cardDelays[i] = 0.0f;
            this.cardActive[i] = false;
            this.resultSeats[i] = 0;
            this.resultUpdate[i] = 0L;
            this.resultTotal[i] = 0L;
            this.resultType[i] = 0;
            for (int j = 0; j < 2; ++j) {
                this.resultCards[i][j] = 0;
            }
        }
        this.tablePlaying = false;
        this.seatOffset = 0;
        this.spareD = 0;
        // 20000 ms, giving a 20 s turn until deal_card sends a value.
        this.betTime = 20000;
        this.totalBet = 0L;
        this.spareG = 0L;
        this.spareJ = 0L;
        this.spareK = 0L;
        this.spareL = 0L;
        this.tableFee = 1;
        this.betOption = -1;
        this.betTurn = -1;
        this.playerBet = -1;
        this.timeBonus = false;
        this.timeoutDelay = 0.0f;
        this.betMoney = 0L;
        this.callMoney = 0L;
        this.betChoice = 0;
        this.resultIndex = 0;
        this.dealing = false;
        this.dealDelay = 0.0f;
        this.pendingFold = false;
        this.pendingCheck = false;
        this.pendingCall = false;
        this.pendingRaise = false;
        this.pendingAllIn = false;
        this.pendingRaiseReset = false;
        this.spareF = false;
        this.spareG2 = false;
        this.spareH = false;
        // Denominations in descending order, which the greedy loop in splitChips depends on.
        this.chipValues[0] = 100000;
        this.chipValues[1] = 50000;
        this.chipValues[2] = 10000;
        this.chipValues[3] = 5000;
        this.chipValues[4] = 2000;
        this.chipValues[5] = 1000;
        this.chipValues[6] = 500;
        this.chipValues[7] = 200;
        this.chipValues[8] = 100;
        this.chipValues[9] = 50;
        this.chipValues[10] = 20;
        this.chipValues[11] = 10;
        this.chipValues[12] = 5;
        this.chipValues[13] = 2;
        this.chipValues[14] = 1;
        this.messageActive = false;
        this.messageTimer = 0.0f;
        this.cardType = 0;
        this.points = 0;
        this.winnerId = 0;
        this.totalPoints = new int[this.seatGrid.currentSeat];
        for (int i = 0; i < this.seatGrid.currentSeat; ++i) {
            this.totalPoints[i] = 0;
        }
	}
	
	/**
	 * Builds the chip cells, cards, buttons, check boxes, bet labels, hint, result label and
	 * overlay from scene nodes and templates. It records the button slots and row height before
	 * hiding both rows.
	 */
	public void initButtons() {
        final LoaderContext tmpLoader = (LoaderContext)((DataContainer)this.getGroup()).findChild(0, LoaderContext.class);
        final LoaderContext tmpLoader2 = (LoaderContext)((DataContainer)this.getGroup()).findChild(0, LoaderContext.class);
        final Actor tmpActor = (Actor)tmpLoader.getRoot().named(LiengTable.GAME_CENTER);
        // Ten rows of fifteen coin cells: enough for nine seats plus the pot row at index
        // currentSeat on either table size.
        for (int i = 0; i < 10; ++i) {
            for (int j = 0; j < 15; ++j) {
                final ChipWidget create = ChipWidget.create();
                this.addChild(create);
                final Actor loadActor = LoaderContext.loadActor((ca)tmpLoader.getTemplates().find("coin"), null, null);
                create.attachActor(loadActor);
                loadActor.setVisible(false);
                tmpActor.addActor(loadActor);
                this.seatGrid.cells[i][j] = create;
            }
        }
        // Three face-down cards per seat at half scale, hidden until they are dealt.
        for (int i = 0; i < this.seatGrid.currentSeat; ++i) {
            for (int j = 0; j < 3; ++j) {
                final CardActor create2 = CardActor.create();
                this.addChild(create2);
                create2.setSeatInfo(new SeatInfo());
                final Actor loadActor = LoaderContext.loadActor((ca)tmpLoader.getTemplates().find("card"), null, null);
                create2.attachActor(loadActor);
                create2.setFlipped(true);
                loadActor.setScale(0.5f);
                loadActor.setVisible(false);
                tmpActor.addActor(loadActor);
                this.seatGrid.cards[i][j] = create2;
            }
        }
        (this.foldButton = CheckBoxItem.create()).setLabel2((Actor)tmpLoader2.getRoot().named("foldbutton"));
        this.addChild(this.foldButton);
        this.foldButton.setLabel(this.localize(LiengTable.FOLD_KEY));
        (this.callButton = CheckBoxItem.create()).setLabel2((Actor)tmpLoader2.getRoot().named("callbutton"));
        this.addChild(this.callButton);
        this.callButton.setLabel(this.localize(LiengTable.CALL_KEY));
        (this.checkButton = CheckBoxItem.create()).setLabel2((Actor)tmpLoader2.getRoot().named("checkbutton"));
        this.addChild(this.checkButton);
        this.checkButton.setLabel(this.localize(LiengTable.CHECK_KEY));
        (this.checkOrFoldButton = CheckBoxItem.create()).setLabel2((Actor)tmpLoader2.getRoot().named("checkorfoldbutton"));
        this.addChild(this.checkOrFoldButton);
        this.checkOrFoldButton.setLabel(this.localize(LiengTable.FOLDCHECK_KEY));
        (this.raiseButton = CheckBoxItem.create()).setLabel2((Actor)tmpLoader2.getRoot().named("raisebutton"));
        this.addChild(this.raiseButton);
        this.raiseButton.setLabel(this.localize(LiengTable.RAISE_KEY));
        (this.raiseMinButton = CheckBoxItem.create()).setLabel2((Actor)tmpLoader2.getRoot().named("raiseminbutton"));
        this.addChild(this.raiseMinButton);
        (this.allInButton = CheckBoxItem.create()).setLabel2((Actor)tmpLoader2.getRoot().named("allinbutton"));
        this.addChild(this.allInButton);
        this.allInButton.setLabel(this.localize(LiengTable.ALL_IN_KEY));
        (this.foldCheckBox = CheckBoxItem.create()).setLabel2((Actor)tmpLoader2.getRoot().named("foldcheckbox"));
        this.foldCheckBox.setLabel(this.localize(LiengTable.FOLD_KEY));
        this.addChild(this.foldCheckBox);
        (this.checkOrFoldCheckBox = CheckBoxItem.create()).setLabel2((Actor)tmpLoader2.getRoot().named("checkorfoldcheckbox"));
        this.addChild(this.checkOrFoldCheckBox);
        this.checkOrFoldCheckBox.setLabel(this.localize(LiengTable.FOLDCHECK_KEY));
        this.checkOrFoldCheckBox.showChecked(true);
        (this.checkCheckBox = CheckBoxItem.create()).setLabel2((Actor)tmpLoader2.getRoot().named("checkcheckbox"));
        this.addChild(this.checkCheckBox);
        this.checkCheckBox.setLabel(this.localize(LiengTable.CHECK_KEY));
        this.checkCheckBox.showChecked(true);
        (this.callCheckBox = CheckBoxItem.create()).setLabel2((Actor)tmpLoader2.getRoot().named("callcheckbox"));
        this.addChild(this.callCheckBox);
        this.callCheckBox.setLabel(this.localize(LiengTable.CALL_KEY));
        this.callCheckBox.showChecked(true);
        (this.callAnyCheckBox = CheckBoxItem.create()).setLabel2((Actor)tmpLoader2.getRoot().named("callanycheckbox"));
        this.addChild(this.callAnyCheckBox);
        this.callAnyCheckBox.setLabel(this.localize(LiengTable.CALL_ANY_KEY));
        this.callAnyCheckBox.showChecked(true);
        // Slots are read from where the scene lays out fold, call, check, raise and all-in, in
        // that order. They must be read before hideActionButtons moves the buttons off screen.
        this.hidePositions[0] = (int)this.foldButton.getGroup().getPosition().x;
        this.hidePositions[1] = (int)this.callButton.getGroup().getPosition().x;
        this.hidePositions[2] = (int)this.checkButton.getGroup().getPosition().x;
        this.hidePositions[3] = (int)this.raiseButton.getGroup().getPosition().x;
        this.hidePositions[4] = (int)this.allInButton.getGroup().getPosition().x;
        this.bgPositions[0] = (int)this.foldButton.getGroup().getPosition().x;
        this.bgPositions[1] = (int)this.callButton.getGroup().getPosition().x;
        this.bgPositions[2] = (int)this.checkButton.getGroup().getPosition().x;
        this.bgPositions[3] = (int)this.raiseButton.getGroup().getPosition().x;
        this.bgPositions[4] = (int)this.allInButton.getGroup().getPosition().x;
        // Row height for every later move onto the screen, taken while fold still sits at its
        // scene position.
        this.buttonY = (int)this.foldButton.getGroup().getPosition().y;
        ((LayoutGroup)TypeCaster.cast(LayoutGroup.class, this.foldButton.getGroup())).setClipChild(true);
        ((LayoutGroup)TypeCaster.cast(LayoutGroup.class, this.callButton.getGroup())).setClipChild(true);
        ((LayoutGroup)TypeCaster.cast(LayoutGroup.class, this.checkButton.getGroup())).setClipChild(true);
        ((LayoutGroup)TypeCaster.cast(LayoutGroup.class, this.checkOrFoldButton.getGroup())).setClipChild(true);
        ((LayoutGroup)TypeCaster.cast(LayoutGroup.class, this.raiseButton.getGroup())).setClipChild(true);
        ((LayoutGroup)TypeCaster.cast(LayoutGroup.class, this.raiseMinButton.getGroup())).setClipChild(true);
        ((LayoutGroup)TypeCaster.cast(LayoutGroup.class, this.allInButton.getGroup())).setClipChild(true);
        ((LayoutGroup)TypeCaster.cast(LayoutGroup.class, this.foldCheckBox.getGroup())).setClipChild(true);
        ((LayoutGroup)TypeCaster.cast(LayoutGroup.class, this.checkOrFoldCheckBox.getGroup())).setClipChild(true);
        ((LayoutGroup)TypeCaster.cast(LayoutGroup.class, this.checkCheckBox.getGroup())).setClipChild(true);
        ((LayoutGroup)TypeCaster.cast(LayoutGroup.class, this.callCheckBox.getGroup())).setClipChild(true);
        ((LayoutGroup)TypeCaster.cast(LayoutGroup.class, this.callAnyCheckBox.getGroup())).setClipChild(true);
        // Both rows start hidden; they appear only through startTurn and resetCheckboxes.
        this.hideActionButtons();
        this.hideCheckboxes();
        // One bet label per seat plus the pot label at index currentSeat, each placed with key 6
        // and hidden.
        for (int i = 0; i < this.seatGrid.currentSeat + 1; ++i) {
            final Actor loadActor2 = LoaderContext.loadActor((ca)tmpLoader.getTemplates().find("labelbet"), null, null);
            tmpActor.addActor(loadActor2);
            this.placeItem(loadActor2, i, 6, true);
            loadActor2.setVisible(false);
            final LabelWidget create3 = LabelWidget.create();
            this.addChild(create3);
            create3.attachActor(loadActor2);
            this.seatGrid.players[i] = create3;
        }
        final Actor tmpActor2 = (Actor)tmpLoader.getRoot().named(LiengTable.LABEL_HINT);
        tmpActor2.setVisible(false);
        this.cardHint = LabelWidget.create();
        this.cardHint.attachActor(tmpActor2);
        this.addChild(this.cardHint);
        (this.resultLabel = LabelWidget.create()).attachActor((Actor)tmpLoader.getRoot().named(LiengTable.LABEL_RESULT));
        this.resultLabel.getGroup().setVisible(false);
        this.addChild(this.resultLabel);
        this.exchangeRoot = (Actor)tmpLoader.getRoot().named(LiengTable.EXCHANGE_NODE);
        this.exchangeRoot.setVisible(false);
        // The overlay is sized to the stage root, so when shown it covers the whole table behind
        // the join board.
        this.marquee = (LayoutGroup)TypeCaster.cast(LayoutGroup.class, tmpLoader.getRoot().named("marquee"));
        this.marquee.setSizeVector(GameApp.getStage().getRoot().getSize());
        this.hideMarquee();
	}
	
	/**
	 * Shows the overlay at alpha 150 and registers it; hideMarquee sets it back to alpha 0 and
	 * unregisters it.
	 */
	void showMarquee() {
        this.marquee.setVisible(true);
        this.marquee.setColorAlpha(150);
        this.marquee.setRegistered(true);
	}
	
	void hideMarquee() {
        this.marquee.setVisible(false);
        this.marquee.setColorAlpha(0);
        this.marquee.setRegistered(false);
	}
	
	/**
	 * Deals three face-down cards to each occupied seat, starting at seatOffset and wrapping;
	 * offset 2 on six seats visits 2, 3, 4, 5, 0, 1. Each card starts at the pot and flies to its
	 * seat, seats 0.3 s apart and cards 0.1 s apart. Each occupied seat is marked playing. The
	 * local player's cards go to key 9 with a DealCardsRunnable on the first card; others go to
	 * key 4.
	 */
	public void dealCards() {
        this.dealing = true;
        int seat = this.seatOffset;
        float n3 = 0.0f;
        for (; seat < this.seatGrid.currentSeat + this.seatOffset; ++seat) {
            final int n4 = seat % this.seatGrid.currentSeat;
            if (this.getSeatPlayer(n4) != null) {
                ((ButtonWidget)this.getSeatPlayer(n4).panel).mode = ViewMode.__PLAYING__;
                this.seatGrid.cards[n4][0].setFlipped(true);
                this.seatGrid.cards[n4][0].getGroup().setVisible(true);
                this.seatGrid.cards[n4][1].setFlipped(true);
                this.seatGrid.cards[n4][1].getGroup().setVisible(true);
                this.seatGrid.cards[n4][2].setFlipped(true);
                this.seatGrid.cards[n4][2].getGroup().setVisible(true);
                this.placeItem(this.seatGrid.cards[n4][0].getGroup(), this.seatGrid.currentSeat, 4, true);
                this.placeItem(this.seatGrid.cards[n4][1].getGroup(), this.seatGrid.currentSeat, 4, true);
                this.placeItem(this.seatGrid.cards[n4][2].getGroup(), this.seatGrid.currentSeat, 4, true);
                if (n4 == this.mySeat && this.gameStarted) {
                    this.placeItemAnimated(this.seatGrid.cards[n4][0].getGroup(), n4, 9, false, SequenceAction.sequence(HideAction.hide(), DelayAction.delay(n3), ShowAction.show()), 0.15f, new DealCardsRunnable(this, n4));
                    this.placeItemAnimated(this.seatGrid.cards[n4][1].getGroup(), n4, 9, false, SequenceAction.sequence(HideAction.hide(), DelayAction.delay(0.1f + n3), ShowAction.show()), -1.0f, null);
                    this.placeItemAnimated(this.seatGrid.cards[n4][2].getGroup(), n4, 9, false, SequenceAction.sequence(HideAction.hide(), DelayAction.delay(0.2f + n3), ShowAction.show()), -1.0f, null);
                }
                else {
                    this.placeItemAnimated(this.seatGrid.cards[n4][0].getGroup(), n4, 4, false, SequenceAction.sequence(HideAction.hide(), DelayAction.delay(n3), ShowAction.show()), -1.0f, null);
                    this.placeItemAnimated(this.seatGrid.cards[n4][1].getGroup(), n4, 4, false, SequenceAction.sequence(HideAction.hide(), DelayAction.delay(0.1f + n3), ShowAction.show()), -1.0f, null);
                    this.placeItemAnimated(this.seatGrid.cards[n4][2].getGroup(), n4, 4, false, SequenceAction.sequence(HideAction.hide(), DelayAction.delay(0.2f + n3), ShowAction.show()), -1.0f, null);
                }
                n3 = (float)(n3 + 0.3);
            }
        }
        // Deal sound played every 0.2 s for as long as the total stagger n3 lasts: n3 / 0.2 plays,
        // rounded up.
        final Array tmpList = new Array();
        for (int i = 0; i < n3 / 0.2; ++i) {
            if (i > 0) {
                tmpList.add(DelayAction.delay(0.2f));
            }
            tmpList.add(RunAction.run(new PlayChiaBaiSoundRunnable(this)));
        }
        final SequenceAction a2 = SequenceAction.sequence(tmpList);
        this.getGroup().addAction(a2);
    }
	
	/**
	 * Opens the join board over the overlay with formatted limits and the total money. The slider
	 * is centered and the midpoint is preselected; 1000 and 5000 give -2000 + 5000 = 3000.
	 */
	void showJoinOptions() {
        this.showMarquee();
        ((TextLayout)this.maxJoin).setText(0, NumberFormatter.formatShort(this.moneyJoinMax));
        ((TextLayout)this.maxJoin).setSingleLine(true);
        ((TextLayout)this.minJoin).setText(0, NumberFormatter.formatShort(this.moneyJoinMin));
        ((TextLayout)this.minJoin).setSingleLine(true);
        this.joinSlider.setValue(50.0f);
        final long moneyJoinMax = this.moneyJoinMax;
        final long middle = (this.moneyJoinMin - this.moneyJoinMax) / 2L + moneyJoinMax;
        ((TextLayout)this.currentJoin).setText(0, NumberFormatter.formatShort(middle));
        ((TextLayout)this.currentJoin).setSingleLine(true);
        ((TextLayout)this.moneyJoin).setText(0, NumberFormatter.formatShort(this.totalMoney));
        ((TextLayout)this.moneyJoin).setSingleLine(true);
        this.joinBoard.addAction(ScaleToAction.scaleTo(0.2f, 1.0f));
    }
	
	/**
	 * While the board's scaleX is above 0, shows it and maps the slider onto the limits: value *
	 * (max - min) / 100 + min. Value 50 with 1000 and 5000 gives 3000. At scale 0 the board is
	 * hidden.
	 */
	void updateJoinSlider() {
        if (this.joinBoard.getScaleX() > 0.0f) {
            this.joinBoard.setVisible(true);
            final long joinAmount = this.joinSlider.getIntValue() * (this.moneyJoinMax - this.moneyJoinMin) / 100L + this.moneyJoinMin;
            this.joinAmount = joinAmount;
            ((TextLayout)this.currentJoin).setText(0, NumberFormatter.formatShort(joinAmount));
            ((TextLayout)this.currentJoin).setSingleLine(true);
        }
        else {
            this.joinBoard.setVisible(false);
        }
    }
	
	/**
	 * Moves every visible seat chip into the first free pot cell, animating it from the seat to
	 * the pot over 0.2 s, and hides the seat labels. Pending group actions are cleared first.
	 * chipCounts is refilled from totalBet before DealPotRunnable is scheduled 0.25 s later.
	 */
	void collectBets() {
        this.getGroup().clearActions();
        SoundPlayer.playSound("strings/sound.plist", "MOVE_CHIPS", false);
        for (int i = 0; i < this.seatGrid.currentSeat; ++i) {
            for (int j = 0; j < 15; ++j) {
                if (this.seatGrid.cells[i][j].getGroup().isVisible()) {
                    this.seatGrid.cells[i][j].getGroup().setVisible(false);
                    this.removeItem(this.seatGrid.cells[i][j].getGroup());
                    for (int k = 0; k < 15; ++k) {
                        if (!this.seatGrid.cells[this.seatGrid.currentSeat][k].getGroup().isVisible()) {
                            this.seatGrid.cells[this.seatGrid.currentSeat][k].getGroup().setVisible(true);
                            this.seatGrid.cells[this.seatGrid.currentSeat][k].setChipImage(this.seatGrid.cells[i][j].chipValue);
                            this.placeItem(this.seatGrid.cells[this.seatGrid.currentSeat][k].getGroup(), i, 5, true);
                            this.placeItemAnimated(this.seatGrid.cells[this.seatGrid.currentSeat][k].getGroup(), this.seatGrid.currentSeat, 5, false, null, 0.2f, null);
                            break;
                        }
                    }
                }
            }
            this.seatGrid.players[i].getGroup().setVisible(false);
        }
        this.splitChips((int)(this.totalBet / this.tableFee));
        this.getGroup().addAction(SequenceAction.sequence(new Callback[] { DelayAction.delay(0.25f), RunAction.run(new DealPotRunnable(this)) }));
        this.seatGrid.players[this.seatGrid.currentSeat].getGroup().setVisible(true);
        this.seatGrid.players[this.seatGrid.currentSeat].setText(NumberFormatter.formatShort(this.totalBet));
    }
	
	/**
	 * Starts the countdown for the current turn and, on the local player's turn, either shows
	 * the bet buttons or sends the bet chosen beforehand with the check boxes.
	 */
	void startTurn(){
        // Zeroes the countdown on every occupied panel, then loads the acting panel's countdown in
        // seconds. It is 20 s for betTime 20000, or 18.8 s when timeBonus is set.
        if (this.betTurn >= 0) {
            for (int i = 0; i < this.seatGrid.currentSeat; ++i) {
                if (this.getSeatPlayer(i) != null) {
                    final PlayerPanel tmpPanel = this.getSeatPlayer(i).panel;
                    if (tmpPanel != null) {
                        ((ButtonWidget)tmpPanel).alpha = 0.0f;
                    }
                }
            }
            if (this.getSeatPlayer(this.betTurn) != null) {
                final ButtonWidget tmpButton = (ButtonWidget)this.getSeatPlayer(this.betTurn).panel;
                if (this.betTurn >= 0 && tmpButton != null) {
                    if (this.timeBonus) {
                        this.timeBonus = false;
                        tmpButton.alpha = this.betTime * 1.0f / 1000.0f - 1.2f;
                    }
                    else {
                        tmpButton.alpha = this.betTime * 1.0f / 1000.0f;
                    }
                }
                if (this.betTurn >= 0 && this.getSeatPlayer(this.betTurn) != null) {
                	SoundPlayer.playSound("strings/sound.plist", "PLAYER_TURN", false);
                    // The local player's turn. With nothing preselected, the buttons for betOption
                    // are shown. Otherwise the pending flags choose an automatic bet or a button
                    // layout.
                    if (this.betTurn == this.mySeat && this.gameStarted) {
                    	this.resetButtonColors();
                        // No check box ticked: lay out the buttons for betOption and make white
                        // and active only the ones that option allows.
                        if (!this.pendingFold && !this.pendingCheck && !this.pendingCall && !this.pendingRaise && !this.pendingAllIn) {
                            this.hideActionButtons();
                            if (this.betOption == 0) {
                            	this.updateActionButtons(true);
                                this.foldButton.getGroup().setPosition((float)this.bgPositions[0], (float)this.buttonY);
                                this.checkOrFoldButton.getGroup().setPosition((float)this.bgPositions[1], (float)this.buttonY);
                                this.checkButton.getGroup().setPosition((float)this.bgPositions[2], (float)this.buttonY);
                                this.raiseMinButton.getGroup().setPosition((float)this.bgPositions[3], (float)this.buttonY);
                                this.raiseButton.getGroup().setPosition((float)this.bgPositions[4], (float)this.buttonY);
                                this.callButton.getGroup().setPosition((float)this.bgPositions[3], -1000.0f);
                                this.allInButton.getGroup().setPosition((float)this.bgPositions[4], -1000.0f);
                                this.callButton.setLabel(this.localize(LiengTable.CALL_KEY));
                                this.raiseMinButton.setLabel(new StringBuilder(String.valueOf(this.localize(LiengTable.RAISE_KEY))).append(" ").append(NumberFormatter.formatShort(this.raiseMin)).toString());
                                this.foldButton.getGroup().setColor(Color.WHITE);
                                this.foldButton.setActive(true);
                                this.checkButton.getGroup().setColor(Color.WHITE);
                                this.checkButton.setActive(true);
                                this.raiseMinButton.getGroup().setColor(Color.WHITE);
                                this.raiseMinButton.setActive(true);
                                this.raiseButton.getGroup().setColor(Color.WHITE);
                                this.raiseButton.setActive(true);
                            }
                            else if (this.betOption == 1) {
                            	this.updateActionButtons(true);
                                this.foldButton.getGroup().setPosition((float)this.bgPositions[0], (float)this.buttonY);
                                this.checkOrFoldButton.getGroup().setPosition((float)this.bgPositions[1], (float)this.buttonY);
                                this.checkButton.getGroup().setPosition((float)this.bgPositions[2], -1000.0f);
                                this.raiseMinButton.getGroup().setPosition((float)this.bgPositions[3], (float)this.buttonY);
                                this.callButton.getGroup().setPosition((float)this.bgPositions[2], (float)this.buttonY);
                                this.allInButton.getGroup().setPosition((float)this.bgPositions[4], -1000.0f);
                                this.raiseButton.getGroup().setPosition((float)this.bgPositions[4], (float)this.buttonY);
                                this.foldButton.getGroup().setColor(Color.WHITE);
                                this.foldButton.setActive(true);
                                this.callButton.getGroup().setColor(Color.WHITE);
                                this.callButton.setActive(true);
                                this.raiseMinButton.getGroup().setColor(Color.WHITE);
                                this.raiseMinButton.setActive(true);
                                final String callText = new StringBuilder(String.valueOf(this.localize(LiengTable.CALL_KEY))).append(" ").append(NumberFormatter.formatShort(this.callMoney)).toString();
                                this.callButton.setLabel(callText);
                                // With raiseMin equal to raiseMax, only the fixed raise stays
                                // active. Its label reads ALL_IN when raiseMin is at least the
                                // player's balance.
                                if (this.raiseMin != this.raiseMax) {
                                    final String raiseText = new StringBuilder(String.valueOf(this.localize(LiengTable.RAISE_KEY))).append(" ").append(NumberFormatter.formatShort(this.raiseMin)).toString();
                                    this.raiseMinButton.setLabel(raiseText);
                                    this.raiseButton.getGroup().setColor(Color.WHITE);
                                    this.raiseButton.setActive(true);
                                }
                                else {
                                    final String raiseText = (this.raiseMin >= this.getSeatPlayer(this.betTurn).data.getLong("money")) ? this.localize(LiengTable.ALL_IN_KEY) : new StringBuilder(String.valueOf(this.localize(LiengTable.RAISE_KEY))).append(" ").append(NumberFormatter.formatShort(this.raiseMin)).toString();
                                    this.raiseMinButton.setLabel(raiseText);
                                }
                            }
                            else if (this.betOption == 2) {
                            	this.updateActionButtons(false);
                                this.foldButton.getGroup().setPosition((float)this.bgPositions[0], (float)this.buttonY);
                                this.checkOrFoldButton.getGroup().setPosition((float)this.bgPositions[1], (float)this.buttonY);
                                this.checkButton.getGroup().setPosition((float)this.bgPositions[2], (float)this.buttonY);
                                this.raiseMinButton.getGroup().setPosition((float)this.bgPositions[3], -1000.0f);
                                this.raiseButton.getGroup().setPosition((float)this.bgPositions[4], -1000.0f);
                                this.callButton.getGroup().setPosition((float)this.bgPositions[3], (float)this.buttonY);
                                this.allInButton.getGroup().setPosition((float)this.bgPositions[4], (float)this.buttonY);
                                this.callButton.setLabel(this.localize(LiengTable.CALL_KEY));
                                this.foldButton.getGroup().setColor(Color.WHITE);
                                this.foldButton.setActive(true);
                                this.allInButton.getGroup().setColor(Color.WHITE);
                                this.allInButton.setActive(true);
                            }
                        }
                        else {
                            // checkOrFoldCheckBox feeds pendingCheck, and each branch below sends
                            // game.player_bet with bet money 0 and the choice shown. A ticked fold
                            // box sends choice 3 right away.
                            if (this.pendingFold) {
                                this.betChoice = 3;
                                this.hideActionButtons();
                                this.hideCheckboxes();
                                final RoomInfoRequest request = new RoomInfoRequest();
                                request.info.put(LiengTable.BET_MONEY, Integer.valueOf(0));
                                request.info.put(LiengTable.BET_CHOICE, Integer.valueOf(this.betChoice));
                                request.name = "game.player_bet";
                                request.isReady = true;
                                this.handleRequest(request);
                                this.clearBetChips();
                            }
                            // Check if checking is allowed (option 0, choice 1), otherwise fold
                            // (choice 3).
                            if (this.pendingCheck) {
                                if (this.betOption == 0) {
                                    this.betChoice = 1;
                                    this.hideActionButtons();
                                    final RoomInfoRequest request = new RoomInfoRequest();
                                    request.info.put(LiengTable.BET_MONEY, Integer.valueOf(0));
                                    request.info.put(LiengTable.BET_CHOICE, Integer.valueOf(this.betChoice));
                                    request.name = "game.player_bet";
                                    request.isReady = true;
                                    this.handleRequest(request);
                                    this.clearBetChips();
                                    this.resetCheckboxes();
                                }
                                else {
                                    this.betChoice = 3;
                                    this.hideActionButtons();
                                    this.hideCheckboxes();
                                    final RoomInfoRequest request = new RoomInfoRequest();
                                    request.info.put(LiengTable.BET_MONEY, Integer.valueOf(0));
                                    request.info.put(LiengTable.BET_CHOICE, Integer.valueOf(this.betChoice));
                                    request.name = "game.player_bet";
                                    request.isReady = true;
                                    this.handleRequest(request);
                                    this.clearBetChips();
                                }
                            }
                            // checkCheckBox: with option 0 it checks (choice 1). With options 1
                            // and 2 it sends nothing and shows the buttons so the player decides.
                            if (this.pendingCall) {
                                if (this.betOption == 0) {
                                    this.betChoice = 1;
                                    this.hideActionButtons();
                                    final RoomInfoRequest request = new RoomInfoRequest();
                                    request.info.put(LiengTable.BET_MONEY, Integer.valueOf(0));
                                    request.info.put(LiengTable.BET_CHOICE, Integer.valueOf(this.betChoice));
                                    request.name = "game.player_bet";
                                    request.isReady = true;
                                    this.handleRequest(request);
                                    this.resetCheckboxes();
                                    this.clearBetChips();
                                }
                                else if (this.betOption == 1) {
                                	this.updateActionButtons(true);
                                    this.foldButton.getGroup().setPosition((float)this.bgPositions[0], (float)this.buttonY);
                                    this.checkOrFoldButton.getGroup().setPosition((float)this.bgPositions[1], (float)this.buttonY);
                                    this.checkButton.getGroup().setPosition((float)this.bgPositions[2], -1000.0f);
                                    this.raiseMinButton.getGroup().setPosition((float)this.bgPositions[3], (float)this.buttonY);
                                    this.raiseButton.getGroup().setPosition((float)this.bgPositions[4], (float)this.buttonY);
                                    this.callButton.getGroup().setPosition((float)this.bgPositions[2], (float)this.buttonY);
                                    this.allInButton.getGroup().setPosition((float)this.bgPositions[4], -1000.0f);
                                    this.foldButton.getGroup().setColor(Color.WHITE);
                                    this.foldButton.setActive(true);
                                    this.raiseMinButton.getGroup().setColor(Color.WHITE);
                                    this.raiseMinButton.setActive(true);
                                    this.callButton.getGroup().setColor(Color.WHITE);
                                    this.callButton.setActive(true);
                                    final String callText = new StringBuilder(String.valueOf(this.localize(LiengTable.CALL_KEY))).append(" ").append(NumberFormatter.formatShort(this.callMoney)).toString();
                                    this.callButton.setLabel(callText);
                                    if (this.raiseMin != this.raiseMax) {
                                        final String raiseText = new StringBuilder(String.valueOf(this.localize(LiengTable.RAISE_KEY))).append(" ").append(NumberFormatter.formatShort(this.raiseMin)).toString();
                                        this.raiseMinButton.setLabel(raiseText);
                                        this.raiseButton.getGroup().setColor(Color.WHITE);
                                        this.raiseButton.setActive(true);
                                    }
                                    else {
                                        final String raiseText = (this.raiseMin >= this.getSeatPlayer(this.betTurn).data.getLong("money")) ? this.localize(LiengTable.ALL_IN_KEY) : new StringBuilder(String.valueOf(this.localize(LiengTable.RAISE_KEY))).append(" ").append(NumberFormatter.formatShort(this.raiseMin)).toString();
                                        this.raiseMinButton.setLabel(raiseText);
                                    }
                                }
                                else if (this.betOption == 2) {
                                	this.updateActionButtons(false);
                                    this.foldButton.getGroup().setPosition((float)this.bgPositions[0], (float)this.buttonY);
                                    this.checkOrFoldButton.getGroup().setPosition((float)this.bgPositions[1], (float)this.buttonY);
                                    this.checkButton.getGroup().setPosition((float)this.bgPositions[2], (float)this.buttonY);
                                    this.raiseMinButton.getGroup().setPosition((float)this.bgPositions[3], -1000.0f);
                                    this.raiseButton.getGroup().setPosition((float)this.bgPositions[4], -1000.0f);
                                    this.callButton.getGroup().setPosition((float)this.bgPositions[3], (float)this.buttonY);
                                    this.allInButton.getGroup().setPosition((float)this.bgPositions[4], (float)this.buttonY);
                                    this.foldButton.getGroup().setColor(Color.WHITE);
                                    this.foldButton.setActive(true);
                                    this.allInButton.getGroup().setColor(Color.WHITE);
                                    this.allInButton.setActive(true);
                                    this.callButton.setLabel(this.localize(LiengTable.CALL_KEY));
                                }
                            }
                            // callCheckBox: with option 1 it calls (choice 2) only while callMoney
                            // equals twice the fee; for fee 100 that is 200. Otherwise, and for
                            // options 0 and 2, it shows the buttons.
                            if (this.pendingRaise) {
                                if (this.betOption == 1) {
                                    if (this.callMoney == this.tableFee * 2) {
                                        this.betChoice = 2;
                                        this.hideActionButtons();
                                        final RoomInfoRequest request = new RoomInfoRequest();
                                        request.info.put(LiengTable.BET_MONEY, Integer.valueOf(0));
                                        request.info.put(LiengTable.BET_CHOICE, Integer.valueOf(this.betChoice));
                                        request.name = "game.player_bet";
                                        request.isReady = true;
                                        this.handleRequest(request);
                                        this.resetCheckboxes();
                                        this.clearBetChips();
                                    }
                                    else {
                                    	this.updateActionButtons(true);
                                        this.foldButton.getGroup().setPosition((float)this.bgPositions[0], (float)this.buttonY);
                                        this.checkOrFoldButton.getGroup().setPosition((float)this.bgPositions[1], (float)this.buttonY);
                                        this.checkButton.getGroup().setPosition((float)this.bgPositions[2], -1000.0f);
                                        this.raiseMinButton.getGroup().setPosition((float)this.bgPositions[3], (float)this.buttonY);
                                        this.raiseButton.getGroup().setPosition((float)this.bgPositions[4], (float)this.buttonY);
                                        this.callButton.getGroup().setPosition((float)this.bgPositions[2], (float)this.buttonY);
                                        this.allInButton.getGroup().setPosition((float)this.bgPositions[4], -1000.0f);
                                        final String callText = new StringBuilder(String.valueOf(this.localize(LiengTable.CALL_KEY))).append(" ").append(NumberFormatter.formatShort(this.callMoney)).toString();
                                        this.callButton.setLabel(callText);
                                        if (this.raiseMin != this.raiseMax) {
                                            final String raiseText = new StringBuilder(String.valueOf(this.localize(LiengTable.RAISE_KEY))).append(" ").append(NumberFormatter.formatShort(this.raiseMin)).toString();
                                            this.raiseMinButton.setLabel(raiseText);
                                            this.raiseButton.getGroup().setColor(Color.WHITE);
                                            this.raiseButton.setActive(true);
                                        }
                                        else {
                                            final String raiseText = (this.raiseMin >= this.getSeatPlayer(this.betTurn).data.getLong("money")) ? this.localize(LiengTable.ALL_IN_KEY) : new StringBuilder(String.valueOf(this.localize(LiengTable.RAISE_KEY))).append(" ").append(NumberFormatter.formatShort(this.raiseMin)).toString();
                                            this.raiseMinButton.setLabel(raiseText);
                                        }
                                        this.foldButton.getGroup().setColor(Color.WHITE);
                                        this.foldButton.setActive(true);
                                        this.raiseMinButton.getGroup().setColor(Color.WHITE);
                                        this.raiseMinButton.setActive(true);
                                        this.callButton.getGroup().setColor(Color.WHITE);
                                        this.callButton.setActive(true);
                                    }
                                }
                                else if (this.betOption == 0) {
                                	this.updateActionButtons(true);
                                    this.foldButton.getGroup().setPosition((float)this.bgPositions[0], (float)this.buttonY);
                                    this.checkOrFoldButton.getGroup().setPosition((float)this.bgPositions[1], (float)this.buttonY);
                                    this.checkButton.getGroup().setPosition((float)this.bgPositions[2], (float)this.buttonY);
                                    this.raiseMinButton.getGroup().setPosition((float)this.bgPositions[3], (float)this.buttonY);
                                    this.raiseButton.getGroup().setPosition((float)this.bgPositions[4], (float)this.buttonY);
                                    this.callButton.getGroup().setPosition((float)this.bgPositions[3], -1000.0f);
                                    this.allInButton.getGroup().setPosition((float)this.bgPositions[4], -1000.0f);
                                    this.callButton.setLabel(this.localize(LiengTable.CALL_KEY));
                                    this.raiseMinButton.setLabel(new StringBuilder(String.valueOf(this.localize(LiengTable.RAISE_KEY))).append(" ").append(NumberFormatter.formatShort(this.raiseMin)).toString());
                                    this.foldButton.getGroup().setColor(Color.WHITE);
                                    this.foldButton.setActive(true);
                                    this.checkButton.getGroup().setColor(Color.WHITE);
                                    this.checkButton.setActive(true);
                                    this.raiseMinButton.getGroup().setColor(Color.WHITE);
                                    this.raiseMinButton.setActive(true);
                                    this.raiseButton.getGroup().setColor(Color.WHITE);
                                    this.raiseButton.setActive(true);
                                }
                                else if (this.betOption == 2) {
                                	this.updateActionButtons(false);
                                    this.foldButton.getGroup().setPosition((float)this.bgPositions[0], (float)this.buttonY);
                                    this.checkOrFoldButton.getGroup().setPosition((float)this.bgPositions[1], (float)this.buttonY);
                                    this.checkButton.getGroup().setPosition((float)this.bgPositions[2], (float)this.buttonY);
                                    this.raiseMinButton.getGroup().setPosition((float)this.bgPositions[3], -1000.0f);
                                    this.raiseButton.getGroup().setPosition((float)this.bgPositions[4], -1000.0f);
                                    this.callButton.getGroup().setPosition((float)this.bgPositions[3], (float)this.buttonY);
                                    this.allInButton.getGroup().setPosition((float)this.bgPositions[4], (float)this.buttonY);
                                    this.foldButton.getGroup().setColor(Color.WHITE);
                                    this.foldButton.setActive(true);
                                    this.allInButton.getGroup().setColor(Color.WHITE);
                                    this.allInButton.setActive(true);
                                    this.callButton.setLabel(this.localize(LiengTable.CALL_KEY));
                                }
                            }
                            // callAnyCheckBox: with option 0 it checks (choice 1), and with any
                            // other option it calls (choice 2).
                            if (this.pendingAllIn) {
                                if (this.betOption == 0) {
                                    this.betChoice = 1;
                                    this.hideActionButtons();
                                    final RoomInfoRequest request = new RoomInfoRequest();
                                    request.info.put(LiengTable.BET_MONEY, Integer.valueOf(0));
                                    request.info.put(LiengTable.BET_CHOICE, Integer.valueOf(this.betChoice));
                                    request.name = "game.player_bet";
                                    request.isReady = true;
                                    this.handleRequest(request);
                                    this.resetCheckboxes();
                                    this.clearBetChips();
                                }
                                else {
                                    this.betChoice = 2;
                                    this.hideActionButtons();
                                    final RoomInfoRequest request = new RoomInfoRequest();
                                    request.info.put(LiengTable.BET_MONEY, Integer.valueOf(0));
                                    request.info.put(LiengTable.BET_CHOICE, Integer.valueOf(this.betChoice));
                                    request.name = "game.player_bet";
                                    request.isReady = true;
                                    this.handleRequest(request);
                                    this.resetCheckboxes();
                                    this.clearBetChips();
                                }
                            }
                        }
                        // A preselection lasts one turn. syncToggles rewrites the pending flags
                        // from the boxes on each frame, so unticking the boxes here is what keeps
                        // them cleared.
                        this.pendingFold = false;
                        this.pendingCheck = false;
                        this.pendingCall = false;
                        this.pendingRaise = false;
                        this.pendingAllIn = false;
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
	 * While the board's scaleX is exactly 1, maps the slider onto the raise bounds: value * (max -
	 * min) / 100 + min. Value 25 with 100 and 500 gives 200.
	 */
	void updateRaiseSlider(){
        if (this.raiseBoard.getScaleX() == 1.0f) {
            final long raiseAmount = this.raiseSlider.getIntValue() * (this.raiseMax - this.raiseMin) / 100L + this.raiseMin;
            this.raiseAmount = raiseAmount;
            ((TextLayout)this.currentRaise).setText(0, NumberFormatter.formatShort(raiseAmount));
            ((TextLayout)this.currentRaise).setSingleLine(true);
        }
	}
	
	/**
	 * Once the board's scaleY has reached 1, the amount is min + (max - min) * value / 100. Value
	 * 75 with 2000 and 10000 gives 8000.
	 */
	void updateExchangeSlider(){
        if (this.exchangeBoard.getScaleY() == 1.0f) {
            this.exchangeValue = this.exchangeMin + (this.exchangeMax - this.exchangeMin) * this.exchangeSlider.getIntValue() / 100L;
            ((TextLayout)this.currentExchange).setText(0, NumberFormatter.formatShort(this.exchangeValue));
            ((TextLayout)this.currentExchange).setSingleLine(true);
        }
	}
	
	/**
	 * Clears a hand. It hides and unplaces every chip, including the pot row, and hides and
	 * re-highlights all cards. It resets panels and labels, stops every phase timer, and returns
	 * callMoney to the fee. It unticks all check boxes so no preselection carries over.
	 */
	void resetRound(){
        for (int i = 0; i < this.seatGrid.currentSeat + 1; ++i) {
            for (int j = 0; j < 15; ++j) {
                this.removeItem(this.seatGrid.cells[i][j].getGroup());
                this.seatGrid.cells[i][j].getGroup().setVisible(false);
            }
        }
        for (int i = 0; i < this.seatGrid.currentSeat; ++i) {
            for (int j = 0; j < 3; ++j) {
                this.removeItem(this.seatGrid.cards[i][j].getGroup());
                this.seatGrid.cards[i][j].getGroup().setVisible(false);
                this.seatGrid.cards[i][j].setHighlight(true);
            }
        }
        for (int i = 0; i < this.seatGrid.currentSeat + 1; ++i) {
            if (this.getSeatPlayer(i) != null) {
                final ButtonWidget tmpButton = (ButtonWidget)this.getSeatPlayer(i).panel;
                tmpButton.setAlpha(0.0f);
                tmpButton.setState(ActionType.__DEFAULT__, "");
                tmpButton.setNick(this.getSeatPlayer(i).data.getString("nick"));
            }
        }
        for (int i = 0; i < this.seatGrid.currentSeat + 1; ++i) {
            this.seatGrid.players[i].getGroup().setVisible(false);
        }
        this.resultDelay = 0.0f;
        this.resultPending = false;
        this.winPending = false;
        this.idleFlag = false;
        this.idleDelay = 0.0f;
        for (int i = 0; i < this.seatGrid.currentSeat; ++i) {
            this.seatFlags[i] = false;
            this.cardActive[i] = false;
            this.cardDelays[i] = 0.0f;
        }
        this.winActive = false;
        this.winTimer = 0.0f;
        this.resultIndex = 0;
        this.settling = false;
        this.callMoney = this.tableFee;
        this.idleTimer = 0.0f;
        this.joinPending = false;
        this.cardHint.getGroup().setVisible(false);
        this.resultLabel.getGroup().setVisible(false);
        this.totalBet = 0L;
        this.betTurn = -1;
        this.playerBet = -1;
        this.timeBonus = false;
        this.pendingFold = false;
        this.pendingCall = false;
        this.pendingCheck = false;
        this.pendingRaise = false;
        this.pendingAllIn = false;
        this.pendingRaiseReset = false;
        this.foldCheckBox.setChecked(false);
        this.checkOrFoldCheckBox.setChecked(false);
        this.checkCheckBox.setChecked(false);
        this.callCheckBox.setChecked(false);
        this.callAnyCheckBox.setChecked(false);
        this.messageActive = false;
        this.messageTimer = 0.0f;
        this.cardType = 0;
        this.points = 0;
        this.winnerId = 0;
        for (int i = 0; i < this.seatGrid.currentSeat; ++i) {
            this.totalPoints[i] = 0;
        }
	}

	/*
	 * What the table keeps, under the names its handlers, listeners and tasks use.
	 */
	SeatGrid seats;
	/**
	 * Set by bindHandlerNames in initTable, after the buttons exist.
	 */
	int currentSeat;
	/**
	 * These initializers run after the fields declared above them, so each alias refers to the
	 * same array. Those arrays are only written element by element, so the aliases stay valid.
	 */
	int[] cardValues = this.dealtCards;
	int[] stackCounts = this.chipCounts;
	int[] stackValues = this.chipValues;
	boolean seated;
	Actor joinLabel;
	int roundState;
	int joinSeat;
	boolean touchEnabled;
	Actor raiseArea;
	boolean oneOn, twoOn, threeOn, fourOn, fiveOn;
	boolean optionA, optionB, optionC, optionD, stateOn;
	CheckBoxItem toggleOne, toggleTwo, toggleThree, toggleFour, toggleFive;
	CheckBoxItem optionABox, optionBBox, optionCBox, optionDBox, stateBox;

	/**
	 * Points the alias fields at the live objects. It must follow initButtons, because the boxes
	 * are null before it runs, and joinLabel starts hidden. Each toggle and option name refers to
	 * the same check box as its pending flag.
	 */
	private void bindHandlerNames(LoaderContext loader) {
		this.seats = this.seatGrid;
		this.currentSeat = this.seatGrid.currentSeat;
		this.joinLabel = (Actor) loader.getRoot().named("joinLabel");
		this.joinLabel.setVisible(false);
		this.toggleOne = this.optionABox = this.foldCheckBox;
		this.toggleTwo = this.optionBBox = this.checkOrFoldCheckBox;
		this.toggleThree = this.optionCBox = this.checkCheckBox;
		this.toggleFour = this.optionDBox = this.callCheckBox;
		this.toggleFive = this.stateBox = this.callAnyCheckBox;
	}

	/** the check boxes hold the bet chosen beforehand; each name of it follows them */
	void syncToggles() {
		// Since this overwrites the pending flags on each frame, a flag set directly lasts only
		// until the next frame unless its box is ticked as well.
		this.pendingFold = this.oneOn = this.optionA = this.foldCheckBox.isChecked();
		this.pendingCheck = this.twoOn = this.optionB = this.checkOrFoldCheckBox.isChecked();
		this.pendingCall = this.threeOn = this.optionC = this.checkCheckBox.isChecked();
		this.pendingRaise = this.fourOn = this.optionD = this.callCheckBox.isChecked();
		this.pendingAllIn = this.fiveOn = this.stateOn = this.callAnyCheckBox.isChecked();
	}

	/**
	 * One-line wrappers giving the helper classes these names over TableScene's methods.
	 * attachChild calls removeItem, so it takes an item out of placement.
	 */
	void setSizes(com.badlogic.gdx.utils.a_2 lookup) { this.applyLayout(lookup); }
	void addScene(Actor scene) { this.setGroup(scene); }
	void finishInit() { this.scheduleUpdate(); }
	void addSeat(ContextHolder holder) { this.updateSeatFrame(holder); }
	Array getAnchors(int seat, int key) { return new Array(this.getSlots(seat, key)); }
	void setupPlayers(DataArray players) { this.updatePlayers(players); }
	void handleRequest(Object request) { this.dispatch(request); }
	ContextHolder getSeatContext(int seat) { return this.getSeatPlayer(seat); }
	void applySeatUpdate(DataObject player) { this.applyTransform(player); }
	Size findSeat(Actor seat) { return this.findLink(seat); }
	void moveToSeat(Actor item, int seat, int key, boolean immediately) { this.placeItem(item, seat, key, immediately); }
	void moveToSeatAnimated(Actor item, int seat, int key, boolean immediately, SequenceAction sequence, float duration, Runnable onEnd) { this.placeItemAnimated(item, seat, key, immediately, sequence, duration, onEnd); }
	void attachChild(Actor item) { this.removeItem(item); }
	void hideOverlay() { this.hideMarquee(); }
	void setRaiseVisible(boolean visible) { this.showRaiseLabels(visible); }
	/**
	 * Let listener and handler objects flip gameStarted and tablePlaying on a given table.
	 */
	static void setSeated(LiengTable table, boolean seated) { table.gameStarted = seated; }
	static void setRoundActive(LiengTable table, boolean active) { table.tablePlaying = active; }
}
