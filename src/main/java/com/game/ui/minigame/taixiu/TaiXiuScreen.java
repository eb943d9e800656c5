/*
 * Runs the dice table screen. isEnabled loads the xml layout, wires touch listeners and
 * server-message handlers, and builds 20 history slots and 3 dice views. onMessage routes each
 * RoomInfoRequest by name to a ResultCallback held in messageHandlers; the chip listeners add
 * directly to the package-private betTotal field. onUpdate ticks a whole-second countdown and, in
 * FINISH_MATCH, waits resultDelay seconds before calling showResult exactly once. Every view
 * method reads taiXiuDialog, so isEnabled, which create already calls, must run before onAttach or
 * any message.
 */
package com.game.ui.minigame.taixiu;

import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.FadeOutAction;
import com.engine.actions.interval.MoveByAction;
import com.engine.actions.interval.MoveToAction;
import com.engine.actions.interval.RemoveSelf;
import com.engine.actions.interval.RunAction;
import com.engine.actions.interval.ScaleToAction;
import com.engine.actions.interval.SequenceAction;
import com.app.ui.Actor;
import com.engine.util.ActionMessage;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.b.callback.ResultCallback;
import com.game.client.ClientHolder;
import com.b.model.NumberFormatter;
import com.b.model.RoomInfoRequest;
import com.game.screens.nodes.NodeView;
import com.game.scene.SceneNode;
import com.game.view.layout.placer.TableOverlay;
import com.b.f.g.events.CountdownLayer;
import com.game.net.Alignment;
import com.game.actions.LoaderContext;
import com.game.actions.NodeTag;
import com.app.scene.DataActor;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.scene.TextListener;
import com.a.i.widget.TouchListener;
import com.app.scene.TreeNode;
import com.badlogic.gdx.utils.aq;
import com.badlogic.gdx.utils.ca;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;

public class TaiXiuScreen extends NodeView{
	/**
	 * Countdown layer placed inside game_center at the elip actor's position; onUpdate stops it on
	 * every frame whose phase is not MATCH_PLAYING.
	 */
	CountdownLayer gameCenter;
	/**
	 * Overlay inside game_effect that plays the floating bet, win and lose animations.
	 */
	TableOverlay gameEffect;
	LoaderContext taiXiuDialog;
	/**
	 * Read each frame by onUpdate to decide whether to stop the countdown and whether a result is
	 * due.
	 */
	GamePhase matchState;
	int selectedBet;
	int dice1;
	int dice2;
	int dice3;
	/**
	 * showWinLoseEffect checks winAmount first, so the lose effect plays only when winAmount is
	 * not positive.
	 */
	long winAmount;
	/**
	 * showPlayerBet animates this amount only when it is positive.
	 */
	long tuongBetAmount;
	long loseAmount;
	/**
	 * Set by showResult so that onUpdate reveals a finished match only once.
	 */
	boolean resultShown;
	/**
	 * Result key passed to addHistoryChip. A value of 0 matches any empty slot there and is
	 * therefore never recorded.
	 */
	long im;
	int playerSide;
	long playerMoney;
	/**
	 * Stake being assembled: the chip listeners raise it and updateDatLabels displays it;
	 * isEnabled starts it at 0.
	 */
	long betTotal;
	/**
	 * Chooses which label updateDatLabels writes, datTai when true and datXiu otherwise; isEnabled
	 * starts it as true.
	 */
	boolean isTaiBet;
	/**
	 * Lowered by one for each whole second of frame time accumulated in onUpdate.
	 */
	int countdown;
	/**
	 * Holds the sub-second remainder between frames so that no time is lost when decrementing
	 * countdown.
	 */
	private float countdownFraction = 0f;
	boolean inputActive;
	final int historyLimit = 4;
	/**
	 * Maps a server message name to its ResultCallback; filled in isEnabled and read by onMessage.
	 */
	aq messageHandlers = new aq();
	/**
	 * Seconds onUpdate waits in FINISH_MATCH before showResult; at 0 the result appears on the
	 * first finished frame.
	 */
	float resultDelay = 0f;
	/**
	 * Twenty IconScreen history slots built in isEnabled; a slot whose index is 0 counts as empty.
	 */
	Array historyChips = new Array();
	/**
	 * Three DiceScreen views; showResult uses entries 0, 1 and 2 for dice1, dice2 and dice3.
	 */
	Array diceViews = new Array();
	LoaderContext notifyView; // taiXiuDialog under the name the bet listeners read
	int matchFlag; // set by the table-info handler when the match is over

	private NodeTag viewportListener = new ViewportListener(this);

	private TextListener closeListener;
	private TextListener datTaiListener;
	private TouchListener datXiuListener;

	private TouchListener infoListener;

	private TouchListener questionListener;

	private TouchListener numberDifferentListener;

	private TouchListener okListener;

	private TouchListener cancelListener;

	private TextListener bet5Listener;

	private TextListener bet1000Listener;

	private TextListener bet5000Listener;

	private TextListener bet10000Listener;

	private TextListener bet50000Listener;

	private TextListener bet100000Listener;

	private TextListener bet500000Listener;

	private TextListener bet1000000Listener;
	private ResultCallback leaveRoomHandler;
	private ResultCallback matchStateHandler;
	private ResultCallback updateMatchHandler;
	private ResultCallback betHandler;
	private ResultCallback finishMatchHandler;
	private ResultCallback newMatchHandler;
	
	
	/**
	 * Creates every listener and handler once, each bound to this screen; they are attached to
	 * touch nodes and the handler map only later, in isEnabled.
	 */
	public TaiXiuScreen(){
		this.closeListener = new LeaveRoomListener(this);
		this.datTaiListener = new  MatchEndListener(this);
		this.datXiuListener = new  BetPhaseEndListener(this);
		
		this.infoListener = new LogRequestListener(this);
		this.questionListener = new RefreshHistoryListener(this);
		
		this.numberDifferentListener = new BetResultListener(this);
		this.okListener = new BetSubmitListener(this);
		this.cancelListener = new ResetBetFieldsListener(this);

		this.bet5Listener = new Bet5Listener(this);
		this.bet1000Listener = new  Bet1000Listener(this);
		this.bet5000Listener = new  Bet5000Listener(this);
		this.bet10000Listener = new  Bet10000Listener(this);
		
		this.bet50000Listener = new  Bet50000Listener(this);
		this.bet100000Listener = new  Bet100000Listener(this);
		this.bet500000Listener = new  Bet500000Listener(this);
		this.bet1000000Listener = new  Bet1000000Listener(this);
		this.leaveRoomHandler = new LeaveRoomHandler(this);
		this.matchStateHandler = new MatchStateHandler(this);
		
		this.updateMatchHandler = new PlayerCountHandler(this);
		this.betHandler = new BetUpdateHandler(this);
		this.finishMatchHandler = new MatchResultHandler(this);
		this.newMatchHandler = new MatchStartHandler(this);
		
	}
	
	// Records a result unless it is already shown: fills the first empty slot,
	// or shifts the history left and appends when every slot is used.
	private void addHistoryChip(long index, boolean left) {
		// bubble stays true while no slot holds this index; the second pass reuses it to mean that
		// no empty slot was found.
		boolean bubble = true;
		int i = 0;
		while (i < historyChips.size) {
			if (((IconScreen) historyChips.get(i)).getIndex() == index) {
				bubble = false;
				break;
			} else {
				++i;
			}
		}
		if (bubble) {
			bubble = true;
			i = 0;
			while (i < historyChips.size) {
				// The first slot with index 0 takes the result, so the used slots fill from slot 0
				// upward.
				if (((IconScreen) historyChips.get(i)).getIndex() == 0) {
					((IconScreen) historyChips.get(i)).setIcon((int) index, left ? 1 : 0);
					((IconScreen) historyChips.get(i)).getGroup().setVisible(true);
					bubble = false;
					break;
				}
				i++;
			}
			// Example with all 20 slots used: slot 0 takes slot 1's icon, and so on up to slot 18
			// taking slot 19's, then slot 19 gets the new result, so the oldest entry drops off.
			if (bubble) {
				i = 0;
				while (i < historyChips.size - 1) {
					((IconScreen) historyChips.get(i)).setIcon(((IconScreen) historyChips.get(i + 1)).getIndex(),
							((IconScreen) historyChips.get(i + 1)).getFrame());
					i++;
				}
				((IconScreen) historyChips.get(historyChips.size - 1)).setIcon((int) index, left ? 1 : 0);
			}
		}
	}

	/**
	 * Floats tuongBetAmount from the Tai or Xiu player-bet marker (chosen by left) toward
	 * PlayerMoney. The steps are scale 0.1 s, fade in 0.2 s, hold 1 s, move 1 s and fade out 1 s,
	 * so MoneyLabelTask runs with i after about 3.3 s, and then the effect removes itself.
	 */
	private void showPlayerBet(boolean left, long i) {
		if (tuongBetAmount > 0) {
			Vector2 scene = left ? ((Actor) taiXiuDialog.getActors().a("PlayerBetTai_TaiXiu")).getPosition()
					: ((Actor) taiXiuDialog.getActors().a("PlayerBetXiu_TaiXiu")).getPosition();
			Vector2 position = ((Actor) taiXiuDialog.getActors().a("PlayerMoney")).getPosition();
			gameEffect.showDelta((int) tuongBetAmount, scene, Alignment.CENTER, 0,
					SequenceAction.sequence(ScaleToAction.scaleTo(0.1f, 1.5f), FadeInAction.fadeIn(0.2f), DelayAction.delay(1f), 
							MoveToAction.moveTo(1f, position), FadeOutAction.fadeOut(1f), RunAction.run(new MoneyLabelTask(this, i)), RemoveSelf.removeSelf()));
		}
		
	}

	/**
	 * Only visibility changes: the eight chip buttons buttonBet_0 to buttonBet_7, plus the
	 * numberDifferent, Ok and Cancel buttons.
	 */
	void setBetButtonsEnabled(boolean b) {
		int k = 0;
		while (k < 8) {
			((Actor) taiXiuDialog.getActors().a("buttonBet_" + k)).setVisible(b);
			k++;
		}
		((Actor) taiXiuDialog.getActors().a("numberDifferent_button")).setVisible(b);
		((Actor) taiXiuDialog.getActors().a("Ok_button")).setVisible(b);
		((Actor) taiXiuDialog.getActors().a("Cancel_button")).setVisible(b);
		
	}

	public static TaiXiuScreen create() {
		TaiXiuScreen taiXiuScreen = new TaiXiuScreen();
		// isEnabled loads the layout and wires all listeners, so the returned screen is ready to
		// attach.
		taiXiuScreen.isEnabled();
		return taiXiuScreen;
	}

	private void showResult() {
		// Set before anything else so that later onUpdate frames do not call showResult again.
		resultShown = true;
		showWinLoseEffect();
		TextLayout money = (TextLayout) ((Actor) taiXiuDialog.getActors().a("PlayerMoney")).findActor("PlayerMoneyLabel");
		money.setText(0, NumberFormatter.formatWithSeparators(playerMoney));
		money.updateLayout(true);
		int sum = dice1 + dice2;
		sum += dice3;
		((Actor) taiXiuDialog.getActors().a("YellowElip")).setVisible(true);
		TextLayout total = (TextLayout) ((Actor) taiXiuDialog.getActors().a("YellowElip")).findActor("totalThreeDice");
		total.setText(0, "" + sum);
		total.updateLayout(true);
		// Sums above 10 count as Tai and the rest as Xiu. For example, dice 4, 5 and 2 sum to 11,
		// which is Tai; dice 3, 3 and 4 sum to 10, which is Xiu.
		boolean isTai = (sum > 10);
		addHistoryChip(im, isTai);
		layoutHistoryChips();
		Array actions = new Array();
		int i = 0;
		// Forty fade-out/fade-in pairs of 0.1 s each make the winning side's area blink for 8
		// seconds.
		while (i < 40) {
			actions.add(FadeOutAction.fadeOut(0.1f));
			actions.add(FadeInAction.fadeIn(0.1f));
			i++;
		}
		if (isTai) {
			((Actor) taiXiuDialog.getActors().a("cuaTai"))
					.addAction(SequenceAction.sequence(actions));
		} else {
			((Actor) taiXiuDialog.getActors().a("cuaXiu"))
					.addAction(SequenceAction.sequence(actions));
		}
		i = 0;
		while (i < diceViews.size) {
			((DiceScreen) diceViews.get(i)).getGroup().setVisible(true);
			i++;
		}
		// Place the three dice 120 degrees apart around the plate, with a little jitter.
		Vector2 position = ((Actor) taiXiuDialog.getActors().a("plate")).getPosition();
		float radius = 55f;
		float angle = MathUtils.random() * 360f;
		// Degrees are turned into radians by multiplying by 3.14/180. With angle 0 the dice land
		// near (x+55, y), (x-27.5, y+47.6) and (x-27.5, y-47.6). Each die is then moved by up to 5
		// px on both axes and given a random rotation.
		float x1 = position.x + MathUtils.cos(angle * 3.14f / 180f) * radius;
		float x2 = position.x + MathUtils.cos((120f + angle) * 3.14f / 180f) * radius;
		float x3 = position.x + MathUtils.cos((240f + angle) * 3.14f / 180f) * radius;
		float y1 = position.y + MathUtils.sin(angle * 3.14f / 180f) * radius;
		float y2 = position.y + MathUtils.sin((120f + angle) * 3.14f / 180f) * radius;
		float y3 = position.y + MathUtils.sin((240f + angle) * 3.14f / 180f) * radius;
		((DiceScreen) diceViews.get(0)).setValue(dice1);
		((DiceScreen) diceViews.get(1)).setValue(dice2);
		((DiceScreen) diceViews.get(2)).setValue(dice3);
		((DiceScreen) diceViews.get(0)).getGroup().setPosition(
				x1 + MathUtils.random() * 10f - 5f,
				y1 + MathUtils.random() * 10f - 5f);
		((DiceScreen) diceViews.get(0)).getGroup().setRotation(
				MathUtils.random() * 360f);
		((DiceScreen) diceViews.get(1)).getGroup().setPosition(
				x2 + MathUtils.random() * 10f - 5f,
				y2 + MathUtils.random() * 10f - 5f);
		((DiceScreen) diceViews.get(1)).getGroup().setRotation(
				MathUtils.random() * 360f);
		((DiceScreen) diceViews.get(2)).getGroup().setPosition(
				x3 + MathUtils.random() * 10f - 5f,
				y3 + MathUtils.random() * 10f - 5f);
		((DiceScreen) diceViews.get(2)).getGroup().setRotation(
				MathUtils.random() * 360f);
	}

	/**
	 * Plays the win image with +winAmount, or else the lose image with -loseAmount, and nothing
	 * when neither amount is positive. Both pieces scale, wait 2 s, fade in, hold 1.5 s, rise 60
	 * px over 0.5 s and fade out over 1 s. Because the number starts 60 px below the plate, it
	 * ends at the plate's centre.
	 */
	private void showWinLoseEffect() {
		if (winAmount > 0) {
			gameEffect.showAnimation("atlas/animation.plist", "thang.png",
					((Actor) taiXiuDialog.getActors().a("plate")).getPosition(),
					Alignment.CENTER, 0,
					SequenceAction.sequence(ScaleToAction.scaleTo(0.1f, 0.7f),
							DelayAction.delay(2f),
							FadeInAction.fadeIn(0.2f),
							DelayAction.delay(1.5f),
							MoveByAction.moveBy(0.5f,
									new Vector2(0, 60)), FadeOutAction
									.fadeOut(1f),
							RemoveSelf.removeSelf()));
			gameEffect.showDelta((int) winAmount, new Vector2(
					((Actor) taiXiuDialog.getActors().a("plate")).getPosition().x,
					((Actor) taiXiuDialog.getActors().a("plate")).getPosition().y - 60),
					Alignment.CENTER, 0, SequenceAction.sequence(
							ScaleToAction.scaleTo(0.1f,
									1.5f),
							DelayAction.delay(2f),
							FadeInAction.fadeIn(0.2f),
							DelayAction.delay(1.5f),
							MoveByAction.moveBy(0.5f,
									new Vector2(0, 60)),
							FadeOutAction.fadeOut(1f), RemoveSelf.removeSelf()));
		} else if (loseAmount > 0) {
			gameEffect.showAnimation("atlas/animation.plist", "thua.png",
					((Actor) taiXiuDialog.getActors().a("plate")).getPosition(),
					Alignment.CENTER, 0,
					SequenceAction.sequence(ScaleToAction.scaleTo(0.1f, 0.7f),
							DelayAction.delay(2f),
							FadeInAction.fadeIn(0.2f),
							DelayAction.delay(1.5f),
							MoveByAction.moveBy(0.5f,
									new Vector2(0, 60)), FadeOutAction
									.fadeOut(1f),
							RemoveSelf.removeSelf()));
			gameEffect.showDelta(-(int) loseAmount, new Vector2(
					((Actor) taiXiuDialog.getActors().a("plate")).getPosition().x,
					((Actor) taiXiuDialog.getActors().a("plate")).getPosition().y - 60),
					Alignment.CENTER, 0,
					SequenceAction.sequence(ScaleToAction.scaleTo(0.1f,
							1.5f), DelayAction
							.delay(2f), FadeInAction
							.fadeIn(0.2f), DelayAction
							.delay(1.5f), MoveByAction
							.moveBy(0.5f, new Vector2(0,
									60)), FadeOutAction
							.fadeOut(1f),
							RemoveSelf.removeSelf()));
		}
	}
	/**
	 * Only the label for the chosen side is rewritten, and the other keeps its last text. For
	 * example, a 1,000 chip and then a 5,000 chip with isTaiBet true shows 6000, formatted with
	 * separators, on datTai.
	 */
	final void updateDatLabels() {
		if (isTaiBet) {
			((DataActor) taiXiuDialog.getActors().a("datTai")).setLabel(NumberFormatter.formatWithSeparators(betTotal));
		} else {
			((DataActor) taiXiuDialog.getActors().a("datXiu")).setLabel(NumberFormatter.formatWithSeparators(betTotal));
		}
	}

	final void showHistoryEffects() {
		Actor history = (Actor) taiXiuDialog.getActors().a("history");
		// Running actions are cleared first so that a repeated call does not stack a second shake
		// on top of the first.
		history.stopAllActions();
		Vector2 pos = new Vector2(0, 0);
		// pos is the origin, so the history strip slides to the absolute point (0, -19.5) over 0.5
		// s.
		history.addAction(MoveToAction.moveTo(0.5f, new Vector2(pos.x, pos.y - 19.5f)));
		Actor plate = (Actor) taiXiuDialog.getActors().a("plate");
		plate.stopAllActions();
		Actor bowl = (Actor) taiXiuDialog.getActors().a("bowl");
		bowl.stopAllActions();
		Vector2 p = new Vector2(0f, 78f);
		Vector2 pa = new Vector2(8f, 73f);
		// Plate and bowl are reset to their rest points; (0, 78) is also where isEnabled places
		// the dice.
		plate.setPositionVector(p);
		bowl.setPositionVector(pa);
		// Shake plate and bowl together with the same random offsets.
		Array plateMoves = new Array();
		Array bowlMoves = new Array();
		int i = 0;
		// Thirty 0.02 s steps shake the plate and bowl for 0.6 s. Both use the same offsets in
		// [-10, 10), so they move as one, and a final step returns them to rest.
		while (i < 30) {
			float offsetX = -10f + MathUtils.random() * 20f;
			float offsetY = -10f + MathUtils.random() * 20f;
			plateMoves.add(MoveToAction.moveTo(0.02f, new Vector2(
					p.x + offsetX, p.y + offsetY)));
			bowlMoves.add(MoveToAction.moveTo(0.02f, new Vector2(pa.x + offsetX,
					pa.y + offsetY)));
			i++;
		}
		plateMoves.add(MoveToAction.moveTo(0.02f, p));
		bowlMoves.add(MoveToAction.moveTo(0.02f, pa));
		// Plate sequence: open task, fade in 0.3 s, wait 0.5 s, shake, wait 2 s, fade out 0.5 s,
		// close task.
		plate.addAction(SequenceAction.sequence(
				RunAction.run(new OpenTaiDoorTask(this, plate)),
				FadeInAction.fadeIn(0.3f), DelayAction.delay(0.5f),
				SequenceAction.sequence(plateMoves), DelayAction.delay(2f),
				FadeOutAction.fadeOut(0.5f),
				RunAction.run(new CloseTaiDoorTask(this, plate))));
		// The bowl adds a 0.5 s move to the origin, so ScaleDoorTask receives the history actor
		// and a copy of pos about 4.4 s after the start.
		bowl.addAction(SequenceAction.sequence(RunAction.run(new OpenXiuDoorTask(this, bowl)),
				FadeInAction.fadeIn(0.3f), DelayAction.delay(0.5f),
				SequenceAction.sequence(bowlMoves),
				DelayAction.delay(2f),
				FadeOutAction.fadeOut(0.5f),
				RunAction.run(new CloseXiuDoorTask(this, bowl)),
				MoveToAction.moveTo(0.5f, new Vector2(0, 0)),
				RunAction.run(new ScaleDoorTask(this, history, new Vector2(pos)))));
		plateMoves.add(MoveByAction.moveBy(0f, new Vector2(0, 0)));
	}

	/**
	 * Reverses the reveal step of showResult by hiding the total ellipse and all dice views.
	 */
	final void hideResult() {
		((Actor) taiXiuDialog.getActors().a("YellowElip")).setVisible(false);
		int i = 0;
		while (i < diceViews.size) {
			((DiceScreen) diceViews.get(i)).getGroup().setVisible(false);
			i++;
		}
	}

	// Shows the used history slots and centres them horizontally.
	final void layoutHistoryChips() {
		int k = 0;
		int i = 0;
		while (i < historyChips.size) {
			if (((IconScreen) historyChips.get(i)).getIndex() != 0) {
				k++;
				((IconScreen) historyChips.get(i)).getGroup().setVisible(true);
			} else {
				((IconScreen) historyChips.get(i)).getGroup().setVisible(false);
			}
			i++;
		}
		// The slot step is 30 × 1.5 = 45 px. For even k = 4 the used slots sit at -67.5, -22.5,
		// 22.5 and 67.5; for odd k = 3 they sit at -45, 0 and 45. The centring uses slot index i,
		// so it holds because addHistoryChip fills slots from index 0.
		if (k % 2 == 0) {
			i = 0;
			while (i < historyChips.size) {
				if (((IconScreen) historyChips.get(i)).getIndex() != 0) {
					((IconScreen) historyChips.get(i)).getGroup().setVisible(true);
					((IconScreen) historyChips.get(i)).getGroup()
							.setX(i * 30 * 1.5f - k * 45f / 2f + 0.5f * 45f);
				}
				i++;
			}
		} else {
			i = 0;
			while (i < historyChips.size) {
				if (((IconScreen) historyChips.get(i)).getIndex() != 0) {
					((IconScreen) historyChips.get(i)).getGroup().setVisible(true);
					((IconScreen) historyChips.get(i)).getGroup()
							.setX(i * 30 * 1.5f - ((k - k % 2) / 2) * 45f);
				}
				i++;
			}
		}
	}
	
	@Override
	public void onUpdate(float delta) {
		// Example: three frames of 0.4 s add up to 1.2 s, so countdown drops once and 0.2 s
		// carries over; a single 2.5 s frame drops it twice.
		countdownFraction += delta;
		while (countdownFraction >= 1f) {
			countdown = countdown - 1;
			countdownFraction -= 1f;
		}
		if (matchState != GamePhase.MATCH_PLAYING) {
			gameCenter.stopCountdown();
		}
		// resultDelay runs down only while the match is finished and its result is not yet shown.
		if (matchState == GamePhase.FINISH_MATCH && !resultShown) {
			resultDelay -= delta;
			if (resultDelay <= 0) {
				showResult();
			}
		}
	}

	@Override
	public void onMessage(ActionMessage msg, Object o) {
		// Objects that are not RoomInfoRequest, and names with no entry in messageHandlers, are
		// ignored; a known name gets message.info. For example, finish_match goes to
		// MatchResultHandler.
		RoomInfoRequest message = TypeCaster.cast(RoomInfoRequest.class, o);
		if (message != null) {
			ResultCallback handler = (ResultCallback) messageHandlers.a(message.name);
			if (handler != null) {
				handler.onResult(message.info);
			}
		}
	}

	@Override
	public boolean isEnabled() {
		super.isEnabled();
		// The xml layout must be loaded and added first, because every lookup below goes through
		// the dialog taken back from the group.
		addChild(LoaderContext.load("xml/game/taixiu/taixiu.xml", null, null));
		taiXiuDialog = (LoaderContext)
		TypeCaster.cast(DataContainer.class, group).getChild(0,LoaderContext.class);
		notifyView = taiXiuDialog;
		
		((TreeNode)taiXiuDialog.getTouchNodes().a("close_taixiu")).setListener(
				closeListener);
		((TreeNode)taiXiuDialog.getTouchNodes().a("datTai_Touch")).setListener(
				datTaiListener);
		((TreeNode)taiXiuDialog.getTouchNodes().a("datXiu_Touch")).setListener(
				datXiuListener);
		((TreeNode)taiXiuDialog.getTouchNodes().a("info_touch")).setListener(
				infoListener);
		((TreeNode)taiXiuDialog.getTouchNodes().a("question_touch")).setListener(
				questionListener);
		((TreeNode)taiXiuDialog.getTouchNodes().a("numberDifferent_touch")).setListener(
				numberDifferentListener);
		((TreeNode)taiXiuDialog.getTouchNodes().a("Ok_touch")).setListener(
				okListener);
		((TreeNode)taiXiuDialog.getTouchNodes().a("Cancel_touch")).setListener(
				cancelListener);
		((TreeNode)taiXiuDialog.getTouchNodes().a("Green5_touch")).setListener(
				bet5Listener);
		((TreeNode)taiXiuDialog.getTouchNodes().a("Green1K_touch")).setListener(
				bet1000Listener);
		((TreeNode)taiXiuDialog.getTouchNodes().a("Green5K_touch")).setListener(
				bet5000Listener);
		((TreeNode)taiXiuDialog.getTouchNodes().a("Green10K_touch")).setListener(
				bet10000Listener);
		((TreeNode)taiXiuDialog.getTouchNodes().a("Blue50K_touch")).setListener(
				bet50000Listener);
		((TreeNode)taiXiuDialog.getTouchNodes().a("Blue100K_touch")).setListener(
				bet100000Listener);
		((TreeNode)taiXiuDialog.getTouchNodes().a("Blue500K_touch")).setListener(
				bet500000Listener);
		((TreeNode)taiXiuDialog.getTouchNodes().a("Blue1M_touch")).setListener(
				bet1000000Listener);
		// These keys must match the server's message names exactly for onMessage to find a
		// handler.
		messageHandlers.a("get_table_info", matchStateHandler);
		messageHandlers.a("leave_room", leaveRoomHandler);
		messageHandlers.a("update_match", updateMatchHandler);
		messageHandlers.a("bet", betHandler);
		messageHandlers.a("finish_match", finishMatchHandler);
		messageHandlers.a("new_match", newMatchHandler);
		// The countdown layer is added as a child node, and its group is placed inside the
		// game_center actor at the elip actor's position.
		gameCenter = CountdownLayer.create();
		addChild(gameCenter);
		((Actor) taiXiuDialog.getActors().a("game_center")).addActor(gameCenter
				.getGroup());
		gameCenter.getGroup().setPositionVector(
				((Actor) taiXiuDialog.getActors().a("elip"))
						.getPosition());
		// Twenty slots come from the icon template at x = -427.5 + 45i, so slot 0 sits at -427.5
		// and slot 19 at 427.5, centred on 0. Each starts hidden with index 0, meaning empty.
		historyChips = new Array();
		historyChips.clear();
		Actor parent = (Actor) taiXiuDialog.getActors().a("history");
		int i = 0;
		while (i < 20) {
			Actor chip = LoaderContext.inflate(
					(ca) taiXiuDialog.getTemplates().a(
							"icon"), taiXiuDialog, null);
			chip.setPositionVector(new Vector2(-427.5f + i
					* 30 * 1.5f, -50.0f));
			chip.setVisible(false);
			parent.addActor(chip);
			IconScreen actor = IconScreen.create();
			addChild(actor);
			actor.setGroup(chip);
			actor.setIcon(0, 0);
			historyChips.add(actor);
			i++;
		}
		Array dice = diceViews;
		int i2 = 0;
		// Three dice come from the dice template inside game_center at (0, 78), each showing 1 and
		// hidden until showResult.
		while (i2 < 3) {
			Actor diceEnt = LoaderContext.inflate((ca) taiXiuDialog
					.getTemplates().a("dice"), taiXiuDialog, null);
			diceEnt.setPositionVector(new Vector2(0f, 78f));
			diceEnt.setVisible(false);
			((Actor) taiXiuDialog.getActors()
					.a("game_center"))
					.addActor(diceEnt);
			DiceScreen diceActor = DiceScreen.create();
			addChild(diceActor);
			diceActor.setGroup(diceEnt);
			diceActor.setValue(1);
			dice.add(diceActor);
			i2++;
		}
		// Starting state: no side chosen, zero stake, bets labelled on Tai, and all bet buttons
		// hidden.
		playerSide = -1;
		betTotal = 0;
		isTaiBet = true;
		setBetButtonsEnabled(false);
		gameEffect = TableOverlay.create();
		addChild(gameEffect);
		((Actor) taiXiuDialog.getActors().a("game_effect")).addActor(gameEffect
				.getGroup());
		taiXiuDialog.getViewListeners().a(viewportListener);
		// Input starts inactive.
		inputActive = false;
		return true;
	}

	@Override
	public void onAttach() {
		// Schedules the per-frame onUpdate and registers with the shared client so server messages
		// reach onMessage.
		super.onAttach();
		scheduleUpdate();
		ClientHolder.getInstance().addListener(this);
		attachClient(ClientHolder.getInstance());
	}

	@Override
	public void dispose() {
		// Undoes the registrations from onAttach and releases the view group; group is null
		// afterwards, so no view method can run on this screen again.
		super.dispose();
		ClientHolder.getInstance().removeListener(this);
		detachClient(ClientHolder.getInstance());
		SceneManager.release(group);
		group.remove();
		group = null;
	}



	// the table's own methods in the static form that its handlers call
	static void setBetButtonsEnabled(TaiXiuScreen s, boolean b) { s.setBetButtonsEnabled(b); }
	static void showPlayerBet(TaiXiuScreen s, boolean left, long money) { s.showPlayerBet(left, money); }
	static void addHistoryChip(TaiXiuScreen s, long index, boolean left) { s.addHistoryChip(index, left); }
	/**
	 * Exposes the scene parent so that LeaveRoomHandler can attach the lobby beside this table.
	 */
	SceneNode getParentView() { return getParent(); }
}
