/*
 * Runs a card table scene. startGame, reached through create, loads the sam.xml layout, builds
 * card actors, player panels and seats, and registers one ResultCallback per server command name;
 * onMessage later picks among these by the request's name. Those callbacks reach the private
 * drawing and hint methods through the static bridges at the end of the class. Hint finders search
 * handCards by rank (card % 13), and markHints and unselectCards raise and lower card actors
 * around baseY while tracking them in highlightedCards. startGame must run first, because it
 * creates the arrays, scene, state and board that every other method reads.
 */
package com.cyleto.table;

import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.MoveToAction;
import com.engine.actions.interval.RemoveSelf;
import com.engine.actions.interval.RunAction;
import com.engine.actions.interval.ScaleToAction;
import com.engine.actions.interval.SequenceAction;
import com.engine.actions.interval.ShowAction;
import com.app.ui.Actor;
import com.engine.util.ActionMessage;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.aq;
import com.badlogic.gdx.utils.ca;
import com.b.callback.ResultCallback;
import com.game.client.ClientHolder;
import com.b.model.AssetLoader;
import com.b.model.RoomInfoRequest;
import com.game.net.Alignment;
import com.game.ui.board.data.ContextHolder;
import com.game.ui.board.data.RoomState;
import com.game.ui.board.data.ItemList;
import com.game.ui.board.data.Size;
import com.game.ui.board.data.ViewState;
import com.game.view.layout.placer.TableOverlay;
import com.game.view.layout.placer.TableScene;
import com.b.f.l.tienlen.model.CardState;
import com.b.f.l.tienlen.model.SeatModel;
import com.b.f.l.tienlen.model.TableModel;
import com.game.screens.choiceroom.table.TableStatusView;
import com.game.screens.data.SeatInfo;
import com.game.screens.data.UserCache;
import com.game.choiceroom.PanelListener;
import com.game.screens.choiceroom.table.CardActor;
import com.game.screens.choiceroom.table.PlayerPanel;
import com.b.f.g.events.CountdownLayer;
import com.game.actions.LoaderContext;
import com.app.audio.SoundPlayer;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;

/**
 * Serves as both the drawn table and the PanelListener. Every callback and touch listener made in
 * the constructor is given this instance.
 */
public class SamTable extends TableScene implements PanelListener{

    /**
     * Created in startGame and added under game_center. Delta numbers, count labels and result
     * frames are all drawn through it, so those methods need startGame to have run.
     */
    TableOverlay board;
    /**
     * Created and hung under game_center in startGame, right after board.
     */
    CountdownLayer  infoPanel;
    /**
     * Created last in startGame and attached under game_center, like infoPanel.
     */
    CountdownPanel opponentPanel;
    /**
     * Made fresh in startGame with currentTurn. buildCards then fills its cardGrid and the ten
     * cards slots that showHandCards reuses.
     */
    TableModel state;
    /**
     * Assigned from tableState in startGame. Its seats, mySeat and cards are what every seat
     * lookup and card lookup here goes through.
     */
    RoomState room; // the table layer's tableState, as this table reads it
    /**
     * Set in startGame from the loaded sam.xml. Named actors, touch nodes and the card and
     * fakecard templates are all fetched through it.
     */
    LoaderContext scene;
    /**
     * Filled in startGame with each callback under its command name, such as fight or deal_card.
     * onMessage passes request.name to it to find the callback.
     */
    aq commandHandlers = new aq();

	final int MODE_IDLE, MODE_PLAY, MODE_END;
	
	/**
	 * Only builds the callbacks and touch listeners, each given this table. Nothing is registered
	 * or wired to a touch node until startGame runs, so create is the path that yields a working
	 * table.
	 */
	public SamTable() {
		MODE_IDLE = 0;
		MODE_PLAY = 1;
		MODE_END = 2;
		dealCardHandler = new DealCardsHandler(this);
		fightTurnHandler = new FightTurnHandler(this);
		newMatchHandler = new StartRoundListener(this);
		newRoundHandler = new ResetTableHandler(this);
		finishMatchHandler = new ApplyResultHandler(this);
		finishSpecialHandler = new ApplyFinishHandler(this);
		resetMatchHandler = new NewGameHandler(this);
		requestLeaveHandler = new LeaveHandler(this);
		skipHandler = new SkipHandler(this);
		updateMoneyHandler = new UpdateMoneyHandler(this);
		fightHandler = new PlayCardsHandler(this);
		seatTouchListener = new ChooseSeatHandler(this);
		cardTouchListener = new CardSelectHandler(this);
		danhTouchListener = new FightButtonListener(this);
		baoSamTouchListener = new SamButtonListener(this);
		huyBaoTouchListener = new CancelSamListener(this);
		boLuotTouchListener = new SkipButtonListener(this);
		tableInfoHandler = new JoinRoomHandler(this);
		newPlayerHandler = new HostInfoHandler(this);
		playerSeatHandler = new SeatAssignedHandler(this);
		playerLeaveHandler = new PlayerLeftHandler(this);
		chooseSeatHandler = new SeatRequestHandler(this);
		updateHostHandler = new HostChangeHandler(this);
		levelUpdateHandler = new LevelUpdateHandler(this);
		updateStateHandler = new PlayerStateUpdateHandler(this);
		finishSamHandler = new SamNotifyHandler(this);
		finishPenaltySamHandler = new GameResultListener(this);
		samHandler = new BaoSamListener(this);
	}
	
	/**
	 * currentTurn ends up in state.currentTurn. setupSeats reads 4 there as the four-seat layout
	 * and any other value as the two-seat one.
	 */
	public static SamTable create(int currentTurn) {
		SamTable table = new SamTable();
		table.startGame(currentTurn);
		return table;
	}

	/**
	 * Looks in handCards for n cards of rising consecutive rank (card % 13) whose first card ranks
	 * above lowestRank. Each start card i gets one pass over the hand, appending a card whose rank
	 * is one above the last appended, or rank 0 right after rank 12. So the next rank must sit
	 * later in handCards than the previous one: ranks held in order 5, 6, 7 give a straight for n
	 * 3 and lowestRank 4, while the order 7, 6, 5 gives none. Returns the first run reaching n,
	 * else null.
	 */
	private Array<Integer> findStraight(int n, int lowestRank, int lowestSuit) {
		Array<Integer> combo = new Array<Integer>();
		if (handCards.size >= n) {
			for (int i = 0; i < handCards.size; i++) {
				if (combo != null && combo.size > 0) {
					combo.clear();
				}

				// Only the start card is tested against lowestRank; later cards qualify by
				// adjacency alone.
				if (handCards.get(i) % 13 > lowestRank) {
					combo.add(handCards.get(i));

					for (int j = 0; j < handCards.size; j++) {
						// Rank-1 cards are skipped in the extension pass, so they can only open a
						// run, never continue one.
						if (handCards.get(j) % 13 != 1) {
							if (i != j && combo.size > 0) {
								// Rank 0 continues a run that ends on rank 12, so the rank order
								// wraps from 12 to 0 here.
								if (handCards.get(j) % 13 == 0 && combo.size > 0 && combo.get(combo.size - 1) % 13 == 12) {
									combo.add(handCards.get(j));
								} else if (combo.size > 0
										&& combo.get(combo.size - 1) % 13 + 1 == handCards.get(j)
												% 13) {
									combo.add(handCards.get(j));
								}

							}

							// Checked for every non-rank-1 j, so a run is returned the moment its
							// n-th card is added.
							if (combo.size == n) {
								return combo;
							}
						}
					}
				}
			}

		}
		return null;

	}

	/**
	 * Finds four cards of one rank in handCards. For each i it counts the later cards sharing its
	 * rank, and only the first of the four in hand order reaches a count of 4. greaterThanRank -1
	 * takes the first full set found. Otherwise, isGreat false takes a set of rank 0, 1 or above
	 * greaterThanRank, and isGreat true takes only a set of exactly that rank. With four rank-9
	 * cards and greaterThanRank 9, isGreat true returns them and isGreat false returns null.
	 */
	private Array<Integer> findFourOfKind(int greaterThanRank, Boolean isGreat) {
		Array<Integer> combo = new Array<Integer>();

		if (handCards.size >= 4) {
			// The last card has no later card to count, so the outer loop stops one short.
			int n = handCards.size - 1;
			for (int i = 0; i < n; i++) {
				int count = 1;
				if (combo.size > 0) {
					combo.clear();
				}
				for (int j = i + 1; j < handCards.size; j++) {
					if (handCards.get(i) % 13 == handCards.get(j) % 13) {
						count++;
					}
				}
				if (count == 4) {
					// -1 means no bound: the first full set is returned.
					if (greaterThanRank == -1) {
						combo.add(handCards.get(i));
						for (int j = i + 1; j < handCards.size; j++) {
							if (handCards.get(i) % 13 == handCards.get(j) % 13) {
								combo.add(handCards.get(j));
							}
						}
						return combo;
					} else {
						if (!isGreat) {

							combo.add(handCards.get(i));
							// Sets of rank 0 or 1 qualify whatever greaterThanRank is; other sets
							// must be strictly above it.
							if (handCards.get(i) % 13 == 1 || handCards.get(i) % 13 == 0 || handCards.get(i) % 13 > greaterThanRank) {
								for (int j = i + 1; j < handCards.size; j++) {
									if (handCards.get(i) % 13 == handCards.get(j) % 13) {
										combo.add(handCards.get(j));
									}
								}
								return combo;
							}
						} else if (isGreat) {
							// Cung kieu
							combo.add(handCards.get(i));
							// Here greaterThanRank is the rank to match, not a bound.
							if (handCards.get(i) % 13 == greaterThanRank) {
								for (int j = i + 1; j < handCards.size; j++) {
									if (handCards.get(i) % 13 == handCards.get(j) % 13) {
										combo.add(handCards.get(j));
									}
								}
								return combo;
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Extends the given cards into a straight with cards from the hand.
	 * 
	 * @param greatestCards
	 *            : the cards to extend
	 * @param n
	 *            : wanted number of cards, -1 for any length of at least 3
	 * @param smallestCards
	 *            : card the straight grows away from
	 * @return the straight, or null
	 */
	private Array<Integer> findSequence(Array<Integer> greatestCards, int n, int smallestCards) {
		Array<Integer> temp = new Array<Integer>();

		// The cards are sorted by raw rank and copied, so greatestCards itself is never reordered
		// or grown.
		Array<Integer> tmp = sortByRank(greatestCards);
		for (int i = 0; i < tmp.size; i++) {
			temp.add(tmp.get(i));
		}

		// Kiểm tra xem có phải là sảnh liên tục hay không?
		int n2 = temp.size - 1;
		// Every neighbour pair must differ in rank by exactly 1, else null: ranks 4, 5 pass, while
		// ranks 4, 6 end the search here.
		for (int i = 0; i < n2; i++) {
			if (Math.abs(temp.get(i) % 13 - temp.get(i + 1) % 13) != 1) {
				temp = null;
				return temp;
			}
		}

		// After the check above, a run whose first and last ranks are 12 apart spans every rank
		// from 0 to 12. It is returned as it is when its length equals n, or when n is -1 and it
		// has at least 3 cards.
		if (temp.size > 0 && Math.abs(temp.get(temp.size - 1) % 13 - temp.get(0) % 13) == 12 && (temp.size >= 3 && n == -1 || temp.size == n)) {
			return temp;
		}

		if (tmp.size == 2 && n == 3) {
			if (Math.abs(temp.get(0) % 13 - temp.get(1) % 13) == 12) {
				for (int i = 0; i < handCards.size; i++) {
					if (handCards.get(i) % 13 == 11) {
						temp.add(handCards.get(i));
						return temp;
					}
				}
			}
		}

		// Grows the run with hand cards one at a time, skipping any card whose rank equals the
		// current top rank. smallestCards, compared against whole card values, picks the
		// direction. If it equals the lowest card, only lower ranks are added; if it equals the
		// highest, only higher ones; otherwise either end. For greatestCards ranks 5, 6, n 3 and a
		// hand holding rank 7, the 7 joins at the top, the run sorts to 5, 6, 7 and is returned.
		for (int i = 0; i < handCards.size; i++) {
			if (temp.size > 0 && handCards.get(i) % 13 != temp.get(temp.size - 1) % 13) {
				// Rank 0 may follow rank 12 unless the run already starts at rank 0.
				if (handCards.get(i) % 13 == 0 && temp.get(temp.size - 1) % 13 == 12) {
					if (temp.get(0) % 13 != 0) {
						temp.add(handCards.get(i));
					}
				} else if (smallestCards == temp.get(0) && temp.size > 1) {
					if (temp.get(0) % 13 - 1 == handCards.get(i) % 13) {
						temp.add(handCards.get(i));
					}
				} else if (smallestCards == temp.get(temp.size - 1) && temp.size > 1) {
					if (temp.get(temp.size - 1) % 13 + 1 == handCards.get(i) % 13) {
						temp.add(handCards.get(i));
					}
				} else if (temp.get(temp.size - 1) % 13 + 1 == handCards.get(i) % 13 || temp.get(0) % 13 - 1 == handCards.get(i)
						% 13) {
					temp.add(handCards.get(i));
				}

				// Resorted after each addition so get(0) and the last element stay the lowest and
				// highest ranks for the next test.
				temp = sortByRank(temp);
				if (temp.size == n) {
					return temp;
				}
				// A run starting at rank 1 also takes the first rank-0 card in the hand.
				if (temp.get(0) % 13 == 1) {
					for (int j = 0; j < handCards.size; j++) {
						if (handCards.get(j) % 13 == 0) {
							temp.add(handCards.get(j));
							break;
						}
					}
				}
				temp = sortByRank(temp);
				if (temp.size == n) {
					return temp;
				}
			}
		}
		// With n -1, any run of three or more is accepted once the hand is exhausted; a fixed n
		// that was never hit gives null.
		if (n == -1 && (temp.size >= 3)) {
			return temp;
		}
		temp = null;
		return temp;
	}

	/**
	 * Shows a seat's money change through board.showDelta at the position of the player actor
	 * getSeatPlayer returns for that seat. Nothing is drawn when no player holds the seat or delta
	 * is 0. delta is narrowed to int, so only changes within int range display as given. The own
	 * seat is placed and animated on slot 4 with key 100, ending in MoveActorTask. Other seats use
	 * their own seat with key 7, ending in ShowActorTask.
	 */
	private void showSeatEffect(int seat, long delta)
	{
		ContextHolder s = getSeatPlayer(seat);
		if(s == null)
			return;
		if(delta == 0)
			return;
		Actor deltaActor = board.showDelta((int)delta, s.context.getActor().getPosition(), Alignment.CENTER, 0, null);
		// The own seat uses the fixed slot 4 rather than its seat index.
		if(seat == room.mySeat){
			animateActor(deltaActor, 4, 100, true, null, -1, null);
			animateActor(deltaActor, 4, 100, false, null, -1, new MoveActorTask(this, deltaActor));
			removeItem(deltaActor);
		} else {
			placeActor(deltaActor, seat ,7, true);
			animateActor(deltaActor, seat ,7, false, null, -1, new ShowActorTask(this, deltaActor));
			removeItem(deltaActor);
		}

	}

    /**
     * Settles one seat's result. It shows the money change, stores total as the seat's money, and
     * for the own seat also stores it in UserCache.userData.money. resultState picks the win
     * frames: 3 and 6 share one, and any value outside 1 to 7 leaves the frame name empty. The own
     * seat gets a background and a big frame at (0, 80), plus a small frame at (-520, -200); other
     * seats get only the small frame at their panel. Every frame scales to 2, then to 1.5, over
     * 0.2 s each, waits 3 s and removes itself.
     */
    private void showSeatResult(int seat, long delta, long total, int resultState)
    {
		showSeatEffect(seat, delta);

		SeatModel s = null;
		// Scans all seats and keeps the last one whose view reports this seat number; seats with
		// no view are passed over.
		for(int i = 0; i < room.seats.size; i++)
		{
			SeatModel t = (SeatModel) room.seats.get(i);
			if(t.view == null)
				continue;
			if(t.view.getInt("seat") == seat)
				s = t;
		}

		// showSeatEffect has already run by now, so an unmatched seat still shows its delta but
		// gets no money update or frames.
		if(s == null)
			return;

		s.context.setMoney(total);

		if(seat == room.mySeat)
		{
			UserCache.userData.money = total;
		}

		if(seat == room.mySeat)
		{
			String msg = "";
			String bgFrame = "";
			if(delta > 0)
			{
				SoundPlayer.playSoundWithVolume("strings/sound.plist", "NHAT", false, 1);
				bgFrame = "light_back.png";
				switch(resultState)
				{
				case 5:
					msg = "6_doi.png";
					break;
				case 7:
					msg = "cung_mau_small.png";
					break;
				case 3:
				case 6:
					msg = "tuquy_big.png";
					break;
				case 2:
					msg = "5doithong_big.png";
					break;
				case 4:
					msg = "3doithong_big.png";
					break;
				case 1:
					msg = "sanhrong_big.png";
					break;
				}
			}else{
				SoundPlayer.playSoundWithVolume("strings/sound.plist", "MOM", false, 1);
				bgFrame = "dark_back.png";
				msg = "thuatrang_big.png";
			}
			board.showAnimation("atlas/animation.plist", bgFrame, new Vector2(0, 80), Alignment.CENTER, 0,
					SequenceAction.sequence(
							ScaleToAction.scaleTo(0.2f,2),
							ScaleToAction.scaleTo(0.2f,1.5f),
							DelayAction.delay(3.0f),
							RemoveSelf.removeSelf() ));
			board.showAnimation("atlas/animation.plist", msg, new Vector2(0, 80), Alignment.CENTER, 0,
					SequenceAction.sequence(
							ScaleToAction.scaleTo(0.2f,2),
							ScaleToAction.scaleTo(0.2f,1.5f),
							DelayAction.delay(3.0f),
							RemoveSelf.removeSelf() ));
			String message = "";
			if(delta > 0)
			{

				switch(resultState)
				{
				case 5:
					message = "6_doi_small.png";
					break;
				case 7:
					message = "cung_mau.png";
					break;
				case 3:
				case 6:
					message = "tuquy_small.png";
					break;
				case 2:
					message = "5doithong_small.png";
					break;
				case 4:
					message = "3doithong_small.png";
					break;
				case 1:
					message = "sanh_rong_small.png";
					break;
				}
			}else{
				// For the own seat, a delta of 0 takes the loss branch for the big frames above,
				// yet the small frame here is hoa.png, because only a negative delta picks the
				// loss frame in this branch.
				if(delta < 0)
					message = "thuatrang_small.png";
				else
					message = "hoa.png";
			}

			Vector2 pos = new Vector2(-520, -200);
			board.showAnimation("atlas/animation.plist", message, pos, Alignment.CENTER, 0,
					SequenceAction.sequence(
							ScaleToAction.scaleTo(0.2f,2),
							ScaleToAction.scaleTo(0.2f,1.5f),
							DelayAction.delay(3.0f),
							RemoveSelf.removeSelf() ));
		}
		else
		{			
			String message = "";
			if(delta > 0)
			{
				
				switch(resultState)
				{
				case 5:
					message = "6_doi_small.png";
					break;
				case 7:
					message = "cung_mau.png";
					break;
				case 3:
				case 6:
					message = "tuquy_small.png";
					break;
				case 2:
					message = "5doithong_small.png";
					break;
				case 4:
					message = "3doithong_small.png";
					break;
				case 1:
					message = "sanh_rong_small.png";
					break;
				}
			}else{
				if(delta < 0)
					message = "thuatrang_small.png";
				else
					message = "hoa.png";
			}
			board.showAnimation("atlas/animation.plist", message, s.context.getActor().getPosition(), Alignment.CENTER, 0,
					SequenceAction.sequence(
							ScaleToAction.scaleTo(0.2f,2),
							ScaleToAction.scaleTo(0.2f,1.5f),
							DelayAction.delay(3.0f),
							RemoveSelf.removeSelf() ));
		}
    }

	/**
	 * Updates a seat's money as showSeatResult does, then shows how the seat's hand ended. Other
	 * seats have each listed card id placed and animated to their seat with key 8, plus a count
	 * label 50 above the panel. For example, 3 cards give "3" followed by the LA string from
	 * strings/tienlen.plist, at scale 0.3, gone after 5 s. The own seat instead gets centred win
	 * or loss frames chosen by the sign of delta. Every seat then gets a small frame at its panel;
	 * a delta of 0 counts as a loss.
	 */
	private void showCardsPlayed(int seat, long delta, long total, Array<Integer> cards)
	{
		showSeatEffect(seat, delta);

		SeatModel s = null;
		for(int i = 0; i < room.seats.size; i++)
		{
			SeatModel t = (SeatModel) room.seats.get(i);
			if(t.view == null)
				continue;
			if(t.view.getInt("seat") == seat)
				s = t;
		}

		if(s == null)
			return;

		s.context.setMoney(total);

		if(seat == room.mySeat)
		{
			UserCache.userData.money = total;
		}

		if(seat != room.mySeat)
		{
			for(int i = 0; i < cards.size; i++){
				animateCard(cards.get(i), seat ,8, true, null, -1, null);
				animateCard(cards.get(i), seat ,8, false, null, -1, null);
			}
			int temp = cards.size;
			// No label is shown for an empty card list.
			if(temp > 0){
				String label = temp + AssetLoader.loadPlistFile("strings/tienlen.plist").getString("LA");
				Vector2 pos = new Vector2(s.context.getActor().getPosition().x, s.context.getActor().getPosition().y + 50);
				Actor actor = board.showLabel(label, pos, Alignment.CENTER, com.badlogic.gdx.graphics.Color.WHITE,
						com.badlogic.gdx.graphics.Color.BLACK, 0, 0, 5);
				actor.setScale(0.3f);		
				placeActor(actor, seat ,9, true);
				removeItem(actor);
				actor.addAction(SequenceAction.sequence(DelayAction.delay(5), RemoveSelf.removeSelf()));

			}
		}
		else
		{
			String msg = "";
			String bgFrame = "";
			if(delta > 0)
			{
				bgFrame = "light_back.png";
				SoundPlayer.playSoundWithVolume("strings/sound.plist", "NHAT", false, 1);
				msg = "thang_sam.png";
			}else{
				bgFrame = "dark_back.png";
				SoundPlayer.playSoundWithVolume("strings/sound.plist", "MOM", false, 1);
				msg = "thuasam.png";
			}
			board.showAnimation("atlas/animation.plist", bgFrame, new Vector2(0, 0), Alignment.CENTER, 0,
					SequenceAction.sequence(
							ScaleToAction.scaleTo(0.2f,2),
							ScaleToAction.scaleTo(0.2f,1.5f),
							DelayAction.delay(3.0f),
							RemoveSelf.removeSelf() ));
			board.showAnimation("atlas/animation.plist", msg, new Vector2(0, 0), Alignment.CENTER, 0,
					SequenceAction.sequence(
							ScaleToAction.scaleTo(0.2f,2),
							ScaleToAction.scaleTo(0.2f,1.5f),
							DelayAction.delay(3.0f),
							RemoveSelf.removeSelf() ));
		}

		String message = "";
		if(delta > 0)
			message = "thang_sam_small.png";
		else
			message = "thuasam_smallandroid.png";

		board.showAnimation("atlas/animation.plist", message, s.context.getActor().getPosition(), Alignment.CENTER, 0,
				SequenceAction.sequence(
						ScaleToAction.scaleTo(0.2f,2),
						ScaleToAction.scaleTo(0.2f,1.5f),
						DelayAction.delay(3.0f),
						RemoveSelf.removeSelf() ));


	}

	/**
	 * Shows a seat's match result after the money update. The card and label branch runs for other
	 * seats, and also whenever mySeat is outside 0 to 3, in which case every seat takes it. For
	 * the own seat, a loss picks one of three frames and sounds: resultState 0 first, then being
	 * winSeat or loseSeat, then a plain loss. The small frame at the end repeats that order, with
	 * any positive delta checked first.
	 */
	private void showPlayResult(int seat, long delta, long total, Array<Integer> cards,
			int resultState, int winSeat, int loseSeat)
	{
		showSeatEffect(seat, delta);

		SeatModel s = null;
		for(int i = 0; i < room.seats.size; i++)
		{
			SeatModel t = (SeatModel) room.seats.get(i);
			if(t.view == null)
				continue;
			if(t.view.getInt("seat") == seat)
				s = t;
		}

		if(s == null)
			return;

		s.context.setMoney(total);

		if(seat == room.mySeat)
		{
			UserCache.userData.money = total;
		}

		if(seat != room.mySeat || (room.mySeat < 0 || room.mySeat >= 4))
		{
			// Panels whose y is above 100 or below -100 are moved to x 200 before the cards fly;
			// their y is left as it is.
			if(s.context.getActor().getPosition().y> 100 ||  s.context.getActor().getPosition().y< -100)
			{
				s.context.getActor().setX(200);
			}

			for(int i = 0; i < cards.size; i++){
				animateCard(cards.get(i), seat ,8, true, null, -1, null);
				animateCard(cards.get(i), seat ,8, false, null, -1, null);
			}
			int temp = cards.size;
			if(temp > 0){
				String label = temp + AssetLoader.loadPlistFile("strings/tienlen.plist").getString("LA");
				Vector2 pos = new Vector2(s.context.getActor().getPosition().x, s.context.getActor().getPosition().y + 50);
				Actor actor = board.showLabel(label, pos, Alignment.CENTER, com.badlogic.gdx.graphics.Color.WHITE,
						com.badlogic.gdx.graphics.Color.BLACK, 0, 0, 5);
				actor.setScale(0.3f);		
				placeActor(actor, seat ,9, true);
				removeItem(actor);
				actor.addAction(SequenceAction.sequence(DelayAction.delay(5.0f), RemoveSelf.removeSelf()));

			}
		}
		else
		{
			String msg = "";
			String bgFrame = "";

			if(delta > 0)
			{
				bgFrame = "light_back.png";
				msg = "thang.png";
				SoundPlayer.playSoundWithVolume("strings/sound.plist", "NHAT", false, 1);
			}else{
				bgFrame = "dark_back.png";
				if(resultState == 0){
					msg = "thuacong_big.png";
					SoundPlayer.playSoundWithVolume("strings/sound.plist", "MOM", false, 1);			
				}else if((seat == winSeat) || (loseSeat == seat)){
					msg = "den_lang_big.png";
					SoundPlayer.playSoundWithVolume("strings/sound.plist", "BET", false, 1);	
				}else{
					msg = "thua.png";
					SoundPlayer.playSoundWithVolume("strings/sound.plist", "BET", false, 1);
				}
			}
			board.showAnimation("atlas/animation.plist", bgFrame, new Vector2(0, 0), Alignment.CENTER, 0,
					SequenceAction.sequence(
							ScaleToAction.scaleTo(0.2f,2),
							ScaleToAction.scaleTo(0.2f,1.5f),
							DelayAction.delay(3.0f),
							RemoveSelf.removeSelf() ));
			board.showAnimation("atlas/animation.plist", msg, new Vector2(0, 0), Alignment.CENTER, 0,
					SequenceAction.sequence(
							ScaleToAction.scaleTo(0.2f,2),
							ScaleToAction.scaleTo(0.2f,1.5f),
							DelayAction.delay(3.0f),
							RemoveSelf.removeSelf() ));
		}

		String message = "";
		if(delta > 0)
			message = "thang_small.png";
		else if(resultState == 0){
			message = "thuacong_small.png";
		}else if((seat == winSeat) ||(loseSeat == seat))
			message = "den_lang_small.png";
		else 
			message = "thua_small.png";

		board.showAnimation("atlas/animation.plist", message, s.context.getActor().getPosition(), Alignment.CENTER, 0,
				SequenceAction.sequence(
						ScaleToAction.scaleTo(0.2f,2),
						ScaleToAction.scaleTo(0.2f,1.5f),
						DelayAction.delay(3.0f),
						RemoveSelf.removeSelf() ));

	}

	/**
	 * Raises the hand cards that would complete the current selection. The selection is sorted
	 * with sortForSam. When previousCards holds a play, that play's size and shape pick the
	 * finder; otherwise the selection's own size does. winner is passed to findSequence as the
	 * card to grow away from. Each returned card id whose actor is not yet raised is moved to
	 * baseY + 33 in 0.1 s, marked enabled and added to highlightedCards. A null result leaves the
	 * table unchanged.
	 */
	private void markHints(Array<Integer> parameters, int winner) {
		Array<Integer> hints = new Array<Integer>();
		Array<Integer> cards = sortForSam(parameters);
		if (previousCards.size > 0 && cards.size > 0) {
			switch (previousCards.size) {
			case 1:
				// Against a single rank-1 card, a four of a kind of the selection's first rank is
				// sought; isGreat true means exactly that rank.
				if (previousCards.get(0) % 13 == 1) {
					hints = findFourOfKind(cards.get(0) % 13, true);
				}
				break;
			case 2:
				// Against a pair, one selected card is matched with a same-rank card from another
				// card / 13 group.
				if (cards.size == 1) {
					hints = findPairFrom(cards);
				}
				break;
			case 3:
				// Equal leading ranks in the previous play mean a triple; ranks rising by one mean
				// a three-card straight.
				if (previousCards.get(0) % 13 == previousCards.get(1) % 13) {
					hints = findTripleFrom(cards);
				} else {
					if (previousCards.get(0) % 13 == previousCards.get(1) % 13 - 1) {
						hints = findSequence(cards, 3, winner);
					}
				}
				break;
			case 4:
				// Against four equal ranks, isGreat true asks for a set of exactly the previous
				// rank; a rising start asks for a four-card straight.
				if (previousCards.get(0) % 13 == previousCards.get(1) % 13) {
					hints = findFourOfKind(previousCards.get(0) % 13, true);
				} else {
					if (previousCards.get(0) % 13 == previousCards.get(1) % 13 - 1) {
						hints = findSequence(cards, 4, winner);
					}
				}
				break;
			case 6:
			case 8:
				// Two selected cards are needed for these longer plays; consecutive ones grow
				// toward a straight as long as the previous play.
				if (cards.size == 2) {
					if (cards.get(0) % 13 == cards.get(1) % 13) {
						hints = findSpecialCombo(cards);
					} else {
						if (cards.get(0) % 13 == cards.get(1) % 13 - 1) {
							hints = findSequence(cards, previousCards.size, winner);
						}
					}
				}
				break;
			default:
				// Other sizes are treated as straights of the previous play's length.
				hints = findSequence(cards, previousCards.size, winner);
				break;
			}
		} else {
			// With nothing to beat, the selection's own size picks the target; a single selected
			// card gives no hint.
			if (cards.size > 1) {
				switch (cards.size) {
				case 2:
					if (cards.get(0) % 13 == cards.get(1) % 13) {
						hints = findTripleFrom(cards);
					} else {
						// A rank gap of 12 counts as adjacent here, so ranks 0 and 12 may start a
						// straight.
						if (Math.abs(cards.get(0) % 13 - cards.get(1) % 13) == 1
								|| Math.abs(cards.get(0) % 13 - cards.get(1) % 13) == 12) {
							hints = findSequence(cards, 3, winner);
						}
					}
					break;
				case 3:
					if (cards.get(0) % 13 == cards.get(1) % 13 && cards.get(1) % 13 == cards.get(2) % 13 - 1) {
						hints = findSpecialCombo(cards);
					} else {
						if (cards.get(0) % 13 == cards.get(1) % 13) {
							// Ranks like 5, 5, 9 ask for four of a kind of rank 5; three cards
							// whose last two ranks rise by one ask for a four-card straight
							// instead.
							hints = findFourOfKind(cards.get(0) % 13, true);
						} else {
							Array<Integer> listCards = sortForSam(cards);
							if (listCards.get(2) % 13 == listCards.get(1) % 13 + 1) {
								hints = findSequence(listCards, 4, winner);
							}
						}
					}
					break;
				case 7:
					if (cards.get(0) % 13 == cards.get(1) % 13 && cards.get(1) % 13 == cards.get(2) % 13 - 1) {
						hints = findSpecialCombo(cards);
					} else {
						Array<Integer> listCards = sortForSam(cards);
						if (listCards.get(2) % 13 == listCards.get(1) % 13 + 1) {
							// Seven cards whose last two ranks rise by one aim for an eight-card
							// straight.
							hints = findSequence(listCards, 8, winner);
						}
					}
					break;
				default:
					if (cards.get(2) % 13 == cards.get(1) % 13 + 1 && cards.size > 0) {
						// Other sizes aim for a straight one card longer than the selection.
						hints = findSequence(cards, cards.size + 1, winner);
					}
					break;
				}
			}
		}
		if (hints != null) {
			// The loop index i is passed as the card id, the same ids buildCards registered from
			// 0.
			for (int i = 0; i < room.cards.a; i++) {
				Actor cardView = ((CardActor) room.cards.a(Integer.valueOf(i))).getActor();
				CardState actorCard = (CardState) cardView.getUserObject();
				// Cards already raised are left where they are.
				if (actorCard != null && !actorCard.enabled) {
					for (int j = 0; j < hints.size; j++) {
						if (hints.get(j) == actorCard.index) {
							actorCard.enabled = true;
							cardView.addAction(MoveToAction.moveTo(0.1f, new Vector2(
									cardView.getPosition().x, baseY + 33)));
							highlightedCards.add(Integer.valueOf(actorCard.index));
						}
					}
				}
			}
		}
	}

	/**
	 * Shows or hides the five bg_control actors together. startGame hides them, and dealCards
	 * shows them once the hand is queued.
	 */
	private void setBgVisible(Boolean b){
		((Actor)scene.getRoot().a("bg_control_1")).setVisible(b);
		((Actor)scene.getRoot().a("bg_control_2")).setVisible(b);
		((Actor)scene.getRoot().a("bg_control_3")).setVisible(b);
		((Actor)scene.getRoot().a("bg_control_4")).setVisible(b);
		((Actor)scene.getRoot().a("bg_control_5")).setVisible(b);
	}

	private Array<Integer> findWildcard(int skippingRank, int minRankToFind){
		return null;

	}

	/**
	 * Updates money like the other result methods, then shows the penalty variant. The own seat
	 * gets centred win or penalty frames with the U or BET sound. Other seats get the same
	 * far-panel x shift as showPlayResult and have their card ids animated to key 8, with no count
	 * label. All seats end with a small win or penalty frame at the panel, and a delta of 0 counts
	 * as the penalty side.
	 */
	final void showPassResult(int seat, long delta, long total, Array<Integer> cards)
	{
		showSeatEffect(seat, delta);

		SeatModel s = null;
		for(int i = 0; i < room.seats.size; i++)
		{
			SeatModel t = (SeatModel) room.seats.get(i);
			if(t.view == null)
				continue;
			if(t.view.getInt("seat") == seat)
				s = t;
		}

		if(s == null)
			return;

		s.context.setMoney(total);

		if(seat == room.mySeat)
		{
			UserCache.userData.money = total;
		}

		if(seat == room.mySeat)
		{
			String msg = "";
			String bgFrame = "";
			if(delta > 0)
			{
				bgFrame = "light_back.png";
				msg = "thang_sam.png";
				SoundPlayer.playSoundWithVolume("strings/sound.plist", "U", false, 1);
			}else{
				bgFrame = "dark_back.png";
				msg = "phat_sam.png";
				SoundPlayer.playSoundWithVolume("strings/sound.plist", "BET", false, 1);
			}
			board.showAnimation("atlas/animation.plist", bgFrame, new Vector2(0, 0), Alignment.CENTER, 0,
					SequenceAction.sequence(
							ScaleToAction.scaleTo(0.2f,2),
							ScaleToAction.scaleTo(0.2f,1.5f),
							DelayAction.delay(3.0f),
							RemoveSelf.removeSelf() ));
			board.showAnimation("atlas/animation.plist", msg, new Vector2(0, 0), Alignment.CENTER, 0,
					SequenceAction.sequence(
							ScaleToAction.scaleTo(0.2f,2),
							ScaleToAction.scaleTo(0.2f,1.5f),
							DelayAction.delay(3.0f),
							RemoveSelf.removeSelf() ));
		}
		else
		{

			if(s.context.getActor().getPosition().y> 100 ||  s.context.getActor().getPosition().y< -100)
			{
				s.context.getActor().setX(200);
			}

			for(int i = 0; i < cards.size; i++){
				animateCard(cards.get(i), seat ,8, true, null, -1, null);
				animateCard(cards.get(i), seat ,8, false, null, -1, null);
			}

		}

		String message = "";
		if(delta > 0)
			message = "thang_sam_small.png";
		else
			message = "phat_sam_small.png";

		board.showAnimation("atlas/animation.plist", message, s.context.getActor().getPosition(), Alignment.CENTER, 0,
				SequenceAction.sequence(
						ScaleToAction.scaleTo(0.2f,2),
						ScaleToAction.scaleTo(0.2f,1.5f),
						DelayAction.delay(3.0f),
						RemoveSelf.removeSelf() ));

	}

	
	/**
	 * Sizes every seat whose view reports this seat number. A zero or negative width or height
	 * resets the seat instead, so (2, 0, 40) resets seat 2.
	 */
	public void setSeatSize(int seat, float width, float height) {
		for(int i = 0; i < room.seats.size; i++)
		{
			SeatModel s = (SeatModel) room.seats.get(i);
			if(s == null)
				continue;
			if(s.view == null)
				continue;
			if(s.view.getInt("seat") == seat)
			{
				if(width > 0 && height > 0)
					s.context.setSize(width, height);
				else
					s.context.reset();
			}
		}
	}
	
	/**
	 * Acts only when TypeCaster gives a RoomInfoRequest back for userData; a null cast result is
	 * dropped. The request's name selects the callback registered in startGame, and a name with no
	 * callback is ignored.
	 */
	@Override
	public void onMessage(ActionMessage message, Object userData) { 
		RoomInfoRequest request = (RoomInfoRequest)TypeCaster.cast(RoomInfoRequest.class, userData);
		if(request != null)
		{
			ResultCallback callback = (ResultCallback)commandHandlers.a(request.name);
			if(callback != null)
				callback.onResult(request.info);
		}
	}
	
    @Override
    public void onStandChanged(boolean isStand){
    	
    }
    
	/**
	 * Returns a new array of the cards in play order and leaves the input as it is. Each rank r =
	 * card % 13 gets the key (r - 2 + 13) % 13, so ranks 2 to 12 become 0 to 10, and ranks 0 and 1
	 * become 11 and 12 and sort last. Equal keys put the higher card / 13 group first: cards 14
	 * and 1 both have key 12, and 14 / 13 = 1 beats 1 / 13 = 0, so 14 comes first. Keys and cards
	 * are swapped in step to stay paired.
	 */
	Array<Integer> sortForSam(Array<Integer> parameters) {
		Array<Integer> tmp = new Array<Integer>();
		Array<Integer> tempCards = new Array<Integer>();
        for (int i = 0; i < parameters.size; i++) {
            tmp.add(((parameters.get(i).intValue() % 13) - 2 + 13) % 13);
            tempCards.add(parameters.get(i));
        }
        int last = tmp.size - 1;
        for (int i = 0; i < last; i++) {
            for (int j = i + 1; j < tmp.size; j++) {
                if (tmp.get(i) > tmp.get(j) || ((tmp.get(i).intValue()) == (tmp.get(j).intValue()) && ((tempCards.get(i)) / 13 < (tempCards.get(j)) / 13))) {
                    tmp.swap(i, j);
                    tempCards.swap(i, j);
                }
            }
        }
        return tempCards;
	}
	
	/**
	 * Builds the whole table, and the order matters. room and state must exist before buildCards
	 * fills state. scene has to be taken from the loaded sam.xml before any named actor, touch
	 * node or template is fetched. The hint arrays are created here, so no finder or hint method
	 * can run before this. board and the two panels come last. Always returns true.
	 */
	public boolean startGame(int currentTurn) {
		super.init();
		room = tableState;
		state = new TableModel();
		state.currentTurn = currentTurn;
        commandHandlers.a("table_info", tableInfoHandler);
        commandHandlers.a("player_leave", playerLeaveHandler);
        commandHandlers.a("new_player", newPlayerHandler);
        commandHandlers.a("choose_seat", chooseSeatHandler);
        commandHandlers.a("player_seat", playerSeatHandler);
        commandHandlers.a("fight", fightHandler);
        commandHandlers.a("deal_card", dealCardHandler);
        commandHandlers.a("fight_turn", fightTurnHandler);
        commandHandlers.a("new_match", newMatchHandler);
        commandHandlers.a("new_round", newRoundHandler);
        commandHandlers.a("finish_match", finishMatchHandler);
        commandHandlers.a("finish_special", finishSpecialHandler);
        commandHandlers.a("reset_match", resetMatchHandler);
        commandHandlers.a("request_leave", requestLeaveHandler);
        commandHandlers.a("skip", skipHandler);
        commandHandlers.a("update_host", updateHostHandler);
        commandHandlers.a("update_money", updateMoneyHandler);
        commandHandlers.a("update_state", updateStateHandler);
        commandHandlers.a("finish_sam", finishSamHandler);
        commandHandlers.a("finish_by_penalty_sam", finishPenaltySamHandler);
        commandHandlers.a("sam", samHandler);
        commandHandlers.a("new_level", levelUpdateHandler);

		// Pairs each of 0 to 4 with itself; startRound later rotates this layout by the start
		// seat.
		Array<Size> s = new Array<Size>();
		s.add(new Size(0, 0));
		s.add(new Size(1, 1));
		s.add(new Size(2, 2));
		s.add(new Size(3, 3));
		s.add(new Size(4, 4));
		setSeatLayout(s);
		addChild(LoaderContext.load("xml/game/sam/sam.xml", null, this));
		// scene is the LoaderContext stored on group after the load; every getRoot and template
		// call below depends on it.
		scene = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, group)).getProperty(0, LoaderContext.class);

		((TreeNode)scene.getTouchNodes().a("seat_touch")).setListener(seatTouchListener);
		((TreeNode)scene.getTouchNodes().a("card_touch")).setListener(cardTouchListener);
		((TreeNode)scene.getTouchNodes().a("danh_touch")).setListener(danhTouchListener);
		((TreeNode)scene.getTouchNodes().a("bo_luot_touch")).setListener(boLuotTouchListener);
		((TreeNode)scene.getTouchNodes().a("bao_sam_touch")).setListener(baoSamTouchListener);
		((TreeNode)scene.getTouchNodes().a("huy_bao_touch")).setListener(huyBaoTouchListener);
		
		// Panels come first, then cards, then seat markers; buildCards writes into state, and all
		// three read scene.
		setupPlayers();
		buildCards();
		setupSeats();

		setBgVisible(false);
		startSeat = 0;
        tableState.lastIndex = -1;
		turnSeat = -1;
		// baseY is the y of the first view state in item 5 of the first item list of model.
		// markHints raises cards to baseY + 33, and unselectCards lowers them back to it.
		baseY = ((ViewState) ((com.badlogic.gdx.utils.a_2) ((ItemList) model.first.a(Integer.valueOf(0))).items
				.a(Integer.valueOf(5))).get(0)).transform.position.y;
		stepY = 20;

		((Actor)scene.getRoot().a("button_boluot")).setColorAlpha(150);
		((Actor)scene.getRoot().a("button_danh")).setColorAlpha(150);
		// Fresh empty arrays: every finder reads handCards, and markHints compares against
		// previousCards.
		previousCards = new Array<Integer>();
		highlightedCards = new Array<Integer>();
		pendingCards = new Array<Integer>();
		hintCards = new Array<Integer>();
		handCards = new Array<Integer>();
		selectedIndex = -1;
		seatOrder = new int[4];
		
		board = TableOverlay.create();
		addChild(board);
		((Actor)scene.getRoot().a("game_center")).addActor(board.getActor());
		
		infoPanel = CountdownLayer.create();
		addChild(infoPanel);
		((Actor)scene.getRoot().a("game_center")).addActor(infoPanel.getActor());

		opponentPanel = CountdownPanel.create();
		addChild(opponentPanel);
		((Actor)scene.getRoot().a("game_center")).addActor(opponentPanel.getActor());

		setVisibleAll(true);

		return true;
	}

	@Override
	public void onClose() {
	}

    /**
     * Animates the panel of every seat whose view reports this seat number. It uses key 2 when the
     * own seat is also startSeat and this is the own seat, and key 1 otherwise. showTurnArrow and
     * prepareSeat both come here.
     */
    void updateSeatState(int seat) {
    	for(int i = 0; i < room.seats.size; i++){
    		if (((ContextHolder) room.seats.get(i)).view == null)
    			continue;
    		else{
    			if(((ContextHolder) room.seats.get(i)).view.getInt("seat") == seat){
					if(room.mySeat == startSeat && seat == room.mySeat)
						animateActor(((ContextHolder) room.seats.get(i)).context.getActor(), seat, 2, false, null, -1, null);
					else
    				animateActor(((ContextHolder) room.seats.get(i)).context.getActor(), seat, 1, false, null, -1, null);
    			}
    		}
    	}
    }
	
    @Override
    public void onStandUp()
    { 
    }
    
    @Override
    public boolean canStandUp()
    {
    	return true;
    }
    
    @Override
    public void onLeaveRequest()
    {
    	
    }

    /**
     * Adds this table as a listener of the shared client and registers that client. dispose
     * removes both again, so each attach needs a matching dispose.
     */
    @Override
    public void onAttach()
    {
    	super.onAttach();
    	ClientHolder.getInstance().addListener(this);
    	addClient(ClientHolder.getInstance());
    }

    @Override
    public void dispose()
    {
    	super.dispose();
    	ClientHolder.getInstance().removeListener(this);
    	removeClient(ClientHolder.getInstance());
    }

	@Override
	public boolean canLeave() {
		return true;
	}

	/**
	 * Finds three cards of one rank in handCards that beat greaterRankThan. A value of 1 gives
	 * null at once, 0 asks for three rank-1 cards, and any other value accepts rank 0, rank 1 or a
	 * rank above it. For each start card, the whole hand is scanned, skipping the start itself,
	 * and the first group to reach three is returned. Example: threshold 7 with hand ranks 9, 3,
	 * 9, 9. At i 0 the rank is 9, j 2 and j 3 join it, and the three nines are returned.
	 */
	private Array<Integer> findTriple(int greaterRankThan) {
		Array<Integer> caseList = new Array<Integer>();

		// Fewer than three cards can't hold a triple, so the result is null.
		if (handCards.size >= 3) {
			for (int i = 0; i < handCards.size; i++) {
				if (caseList.size > 0) {
					caseList.clear();
				}

				if (greaterRankThan == 1) {
					caseList = null;
					return caseList;
				} else if (greaterRankThan == 0) {
					if (handCards.get(i) % 13 == 1) {
						caseList.add(handCards.get(i));

						for (int j = 0; j < handCards.size; j++) {
							if (handCards.get(i) % 13 == handCards.get(j) % 13 && j != i) {
								caseList.add(handCards.get(j));
							}
							if (caseList.size == 3) {
								return caseList;
							}
						}
					}

				} else {

					if (handCards.get(i) % 13 == 1 || handCards.get(i) % 13 == 0 || handCards.get(i) % 13 > greaterRankThan) {

						caseList.add(handCards.get(i));
						for (int j = 0; j < handCards.size; j++) {
							if (handCards.get(i) % 13 == handCards.get(j) % 13 && j != i) {
								caseList.add(handCards.get(j));
							}
							if (caseList.size == 3) {
								return caseList;
							}
						}
					}
				}

			}

		}
		return null;
	}

	/**
	 * Completes one or two given cards to three with other hand cards of the same rank as the
	 * first given card. Any other size, or too few matches, gives null. The given cards come first
	 * in the result.
	 */
	private Array<Integer> findTripleFrom(Array<Integer> parent) {
		Array<Integer> caseList = new Array<Integer>();
		for (int i = 0; i < parent.size; i++) {
			caseList.add(parent.get(i));
		}
		if (parent.size == 1) {
			for (int i = 0; i < handCards.size; i++) {
				if (handCards.get(i) % 13 == parent.get(0) % 13 && (handCards.get(i) != parent.get(0))) {
					caseList.add(handCards.get(i));
				}
				if (caseList.size == 3) {
					return caseList;
				}

			}
		}

		if (parent.size == 2) {
			for (int i = 0; i < handCards.size; i++) {
				if (handCards.get(i) % 13 == parent.get(0) % 13 && (handCards.get(i) != parent.get(0))
						&& (handCards.get(i) != parent.get(1))) {
					caseList.add(handCards.get(i));
					if (caseList.size == 3) {
						return caseList;
					}
				}

			}
		}

		return null;
	}

	/**
	 * Finds a pair in handCards that beats greaterThanRank, returning the first found or null. A
	 * value of 1 gives null, 0 asks for two rank-1 cards, and other values accept rank 0, rank 1
	 * or a rank above it. Example: threshold 5 with hand ranks 4, 8, 8. i 0 is skipped, i 1
	 * matches j 2, and the two eights are returned.
	 */
	private Array<Integer> findPair(int greaterThanRank) {
		Array<Integer> caseList = new Array<Integer>();

		if (greaterThanRank == 1) {
			caseList = null;
		} else if (greaterThanRank == 0) {
			if (caseList != null && caseList.size > 0) {
				caseList.clear();
			}
			for (int i = 0; i < handCards.size; i++) {
				if (handCards.get(i) % 13 == 1) {
					caseList.add(handCards.get(i));
					if (caseList.size == 2) {
						return caseList;
					}
				}
			}
			caseList = null;
		} else {
			// The last card is never a start card, but it can still be the partner found by the
			// inner scan.
			int n = handCards.size - 1;
			if (n >= 1) {
				for (int i = 0; i < n; i++) {
					// di tim doi lon hon
					if (handCards.get(i) % 13 == 1 || handCards.get(i) % 13 == 0 || handCards.get(i) % 13 > greaterThanRank) {
						if (caseList != null && caseList.size > 0) {
							caseList.clear();
						}
						caseList.add(handCards.get(i));
						for (int j = 0; j < handCards.size; j++) {
							if ((handCards.get(i) % 13 == handCards.get(j) % 13) && i != j
									&& (handCards.get(i) % 13 == 0 || handCards.get(i) % 13 == 1
											|| handCards.get(i) % 13 > greaterThanRank)) {
								caseList.add(handCards.get(j));
								return caseList;
							}
						}
					}
				}
			}
			caseList = null;
		}
		return caseList;
	}

	/**
	 * Matches the first card of parents with a hand card of the same rank and a different card /
	 * 13 group; parents must hold at least one card. Cards 3 and 16 share rank 3 with groups 0 and
	 * 1, so they pair.
	 */
	private Array<Integer> findPairFrom(Array<Integer> parents) {
		Array<Integer> caseList = new Array<Integer>();
		caseList.add(parents.get(0));
		for (int i = 0; i < handCards.size; i++) {
			if (handCards.get(i) % 13 == parents.get(0) % 13 && (handCards.get(i) / 13 != parents.get(0) / 13)) {
				caseList.add(handCards.get(i));
				return caseList;
			}
		}
		caseList = null;
		return caseList;
	}

	/**
	 * Returns a new array sorted by raw rank, card % 13, with ranks 0 and 1 first, unlike
	 * sortForSam. Cards with ranks 12, 0, 5 come back as 0, 5, 12.
	 */
	private Array<Integer> sortByRank(Array<Integer> parent) {

		Array<Integer> tmp = new Array<Integer>();
		Array<Integer> tempCards = new Array<Integer>();
		for (int i = 0; i < parent.size; i++) {
			tmp.add(parent.get(i) % 13);
			tempCards.add(parent.get(i));
		}
		int last = tmp.size - 1;
		for (int i = 0; i < last; i++) {
			for (int j = i + 1; j < tmp.size; j++) {
				if (tmp.get(i) > tmp.get(j)) {
					tmp.swap(i, j);
					tempCards.swap(i, j);
				}
			}
		}
		return tempCards;
	}

	/**
	 * Undoes markHints. Each highlighted card that is still enabled drops back to baseY in 0.1 s
	 * and is disabled, then the list is emptied.
	 */
	final void unselectCards() {
		for (int i = 0; i < highlightedCards.size; i++) {
			Actor cardView = ((CardActor) room.cards.a(Integer.valueOf(highlightedCards.get(i).intValue()))).getActor();
			CardState cardState = (CardState) cardView.getUserObject();
			if (cardState != null && cardState.enabled) {
				cardState.enabled = false;
				cardView.addAction(MoveToAction.moveTo(0.1f, new Vector2(cardView.getPosition().x, baseY)));
			}
		}
		highlightedCards.clear();
	}

	/**
	 * Hints from the currently raised cards, with selectedIndex as the card findSequence grows
	 * away from.
	 */
	final void suggestCards() {
		markHints(highlightedCards, selectedIndex);
	}

	/**
	 * Four ints, created in startGame.
	 */
	int[] seatOrder;
	/**
	 * Set by startRound; updateSeatState compares it with mySeat to pick the panel animation.
	 */
	int startSeat;
	boolean isDealing;
	/**
	 * -1 after startGame.
	 */
	int turnSeat;
	int pendingCount;
	int pendingSeat;
	/**
	 * baseY is the resting y of hand cards, read in startGame; stepY is set to 20 there.
	 */
	float baseY, stepY;
    /**
     * Ids of the cards markHints raised; unselectCards lowers them and clears the list.
     */
    Array<Integer> highlightedCards;
    /**
     * previousCards is the play markHints compares against, hintCards receives updatePlayHint's
     * pick, and handCards is the hand every finder searches.
     */
    Array<Integer> previousCards, pendingCards, hintCards, handCards;
	/**
	 * -1 after startGame; suggestCards hands it to markHints as winner.
	 */
	int selectedIndex;
	/**
	 * Each ResultCallback is built in the constructor and registered under its command name in
	 * startGame; the TextListener ones go to touch nodes instead.
	 */
	private ResultCallback dealCardHandler;
    private ResultCallback fightTurnHandler;
    private ResultCallback newMatchHandler;
    private ResultCallback newRoundHandler;
    private ResultCallback finishMatchHandler;
    private ResultCallback finishSpecialHandler;
    private ResultCallback resetMatchHandler;
    private ResultCallback requestLeaveHandler;
    private ResultCallback skipHandler;
    private ResultCallback updateMoneyHandler;
    private ResultCallback fightHandler;
    private TextListener seatTouchListener;
    private TextListener cardTouchListener;
    private TextListener danhTouchListener;
    private TextListener baoSamTouchListener;
    private TextListener huyBaoTouchListener;
    private TextListener boLuotTouchListener;
    private ResultCallback tableInfoHandler;
    private ResultCallback newPlayerHandler;
    private ResultCallback playerSeatHandler;
    private ResultCallback playerLeaveHandler;
    private ResultCallback chooseSeatHandler;
    private ResultCallback updateHostHandler;
    private ResultCallback levelUpdateHandler;
    private ResultCallback updateStateHandler;
    private ResultCallback finishSamHandler;
    private ResultCallback finishPenaltySamHandler;
    private ResultCallback samHandler;

	/**
	 * Rotates the seat layout so startSeat pairs with 0 and each following seat, mod 4, pairs with
	 * the next number, while 4 stays paired with itself. startSeat 2 gives (2, 0), (3, 1), (0, 2),
	 * (1, 3), (4, 4). The startSeat field is set after the layout is applied.
	 */
	private void startRound(int startSeat) {
		Array<Size> s2 = new Array<Size>();
		s2.add(new Size(startSeat % 4, 0));
		s2.add(new Size((startSeat + 1) % 4, 1));
		s2.add(new Size((startSeat + 2) % 4, 2));
		s2.add(new Size((startSeat + 3) % 4, 3));
		s2.add(new Size(4, 4));
		setSeatLayout(s2);
		this.startSeat = startSeat;
	}

	private Array<Integer> findSpecialCombo(Array<Integer> parameters) {
        return null;
    }

	/**
	 * Picks hand cards that could beat comCards, choosing the finder by the play's size and shape.
	 * A result with cards replaces hintCards. An empty or null result shows the arrow actor
	 * instead and leaves hintCards as it was.
	 */
	private void updatePlayHint(Array<Integer> comCards) {
		Array<Integer> listCards = new Array<Integer>();
		switch (comCards.size) {
		case 1:
			switch (comCards.get(0) % 13) {
			case 1:
				if (findFourOfKind(-1, false) != null) {
					listCards = findFourOfKind(-1, false);
				} else if (findWildcard(3, 4) != null) {
					listCards = findWildcard(3, 4);
				}
				break;
			case 0:
				// Against a rank-0 single, only a rank-1 card is hinted: the first one found.
				for (int i = 0; i < handCards.size; i++) {
					if (handCards.get(i) % 13 == 1) {
						listCards.add(handCards.get(i));
						break;
					}
				}
				break;
			default:
				// 77 marks that no card was found yet
				int rankCards = 77;
				// The preference is the lowest plain rank above the played one, then rank 0, then
				// rank 1. Example: a played rank 5 and hand ranks 1, 9, 7. The rank-1 card is
				// taken first, 9 replaces it, and 7 replaces 9, so 7 is hinted.
				for (int i = 0; i < handCards.size; i++) {
					if (handCards.get(i) % 13 == 1) {
						if (rankCards == 77) {
							rankCards = handCards.get(i);
						}
					} else {
						if (handCards.get(i) % 13 == 0) {
							if (rankCards == 77 || rankCards % 13 == 1) {
								rankCards = handCards.get(i);
							}
						} else {
							if (handCards.get(i) % 13 > comCards.get(0) % 13) {
								if (rankCards == 77) {
									rankCards = handCards.get(i);
								} else {
									if (rankCards % 13 == 0 || rankCards % 13 == 1
											|| rankCards % 13 > handCards.get(i) % 13) {
										rankCards = handCards.get(i);
									}
								}
							}
						}
					}
				}
				if (rankCards != 77) {
					listCards.add(rankCards);

				}
				break;
			}
			break;
		case 2:
			switch (comCards.get(0) % 13) {
			case 1:
				if (findFourOfKind(-1, false) != null) {
					listCards = findFourOfKind(-1, false);
				} else if (findWildcard(4, 6) != null) {
					listCards = findWildcard(4, 6);
				}
				break;
			default:
				// Any other pair is answered by findPair, with the pair's rank as the bound.
				listCards = findPair(comCards.get(0) % 13);
				break;
			}
			break;
		case 3:
			// Equal first two ranks mean a triple; otherwise the play is treated as a three-card
			// straight.
			if (comCards.get(0) % 13 == comCards.get(1) % 13) {
				listCards = findTriple(comCards.get(0) % 13);
			} else {
				listCards = findStraight(3, comCards.get(0) % 13, comCards.get(2) % 13);
			}
			break;
		case 4:
			if (comCards.get(0) % 13 == comCards.get(1) % 13) {
				// isGreat false means a set of rank 0, rank 1 or a rank above the played four
				// qualifies.
				if (findFourOfKind(comCards.get(0) % 13, false) != null) {
					listCards = findFourOfKind(comCards.get(0) % 13, false);
				} else {
					listCards = findWildcard(4, 5);
				}
			} else {
				listCards = findStraight(4, comCards.get(0) % 13, comCards.get(3) % 13);
			}
			break;
		case 6:
			if (comCards.get(0) % 13 == comCards.get(1) % 13) {
				if (findFourOfKind(-1, false) != null) {
					listCards = findFourOfKind(-1, false);
				} else if (findWildcard(3, comCards.get(5) % 13) != null) {
					listCards = findWildcard(3, comCards.get(5) % 13);
				} else {
					listCards = findWildcard(4, 5);
				}
			} else {
				listCards = findStraight(6, comCards.get(0) % 13, comCards.get(5) % 13);
			}
			break;
		case 8:
			if (comCards.get(0) % 13 == comCards.get(1) % 13) {
				listCards = findWildcard(4, comCards.get(7) % 13);
			} else {
				listCards = findStraight(8, comCards.get(0) % 13, comCards.get(7) % 13);
			}
			break;
		default:
			if (comCards.size > 0) {
				listCards = findStraight(comCards.size, comCards.get(0) % 13, comCards.get(comCards.size - 1) % 13);
			}
			break;
		}
		// hintCards is replaced by the found array, not filled from it.
		if (listCards != null && listCards.size > 0) {
			hintCards.clear();
			hintCards = listCards;
		} else {
			((Actor) scene.getRoot().a("arrow")).setVisible(true);
		}	
	}

	/**
	 * Lays the given cards face up in the state.cards display slots, with slot i taking card i's
	 * frame. All go to slot 4, with a key picked by count: 4 cards use key 1, 6 use key 4, 10 use
	 * key 2, 12 or more use key 3, and any other count uses key 0. The static bridges
	 * showPlayedCards and showSpecialSet reach it.
	 */
	private void showHandCards(Array<Integer> arrayCards) {
		int y = 0;
		if (arrayCards.size == 4) {
			y = 1;
		} else if (arrayCards.size == 6) {
			y = 4;
		} else if (arrayCards.size == 10) {
			y = 2;
		} else if (arrayCards.size >= 12) {
			y = 3;
		}
		for (int i = 0; i < arrayCards.size; i++) {
			CardActor card = state.cards[i];
			card.getActor().setVisible(true);
			card.setFlipped(false);
			card.setFrame(arrayCards.get(i).intValue());
			placeActor(card.getActor(), 4, y, false);
		}
	}

	/**
	 * Animates every matching seat panel with key 0.
	 */
	private void hideSeat(int seat) {
		for (int i = 0; i < room.seats.size; i++) {
			if (((ContextHolder) room.seats.get(i)).view == null)
				continue;
			if (((ContextHolder) room.seats.get(i)).view.getInt("seat") == seat) {
				animateActor(((ContextHolder) room.seats.get(i)).context.getActor(), seat, 0, false, null, -1.0f, null);
			}
		}
	}

	/**
	 * Deals the own hand. Each card id's actor is shown face down, placed at slot 4 key 0 at once,
	 * then animated to the own seat with key 5. Card i waits i × 0.05 s, shows, runs
	 * DealCardsTask, and moves over i × 0.01 + 0.05 s, ending in ClearCardTask. For example, the
	 * third card (i 2) waits 0.1 s and moves for 0.07 s. The bg_control actors are shown once all
	 * cards are queued.
	 */
	private void dealCards(Array<Integer> param) {

        for (int i = 0; i < param.size; i++) {
            CardActor actor = (CardActor) room.cards.a(Integer.valueOf(param.get(i).intValue()));
            actor.getActor().setVisible(true);
            actor.setFlipped(true);
            animateActor(actor.getActor(), 4, 0, true, null, -1.0f, null);
            animateActor(actor.getActor(), room.mySeat, 5, false, SequenceAction.sequence(
            		DelayAction.delay(i * 0.05f),
                    ShowAction.show(),
                    RunAction.run(new DealCardsTask(this))
            ), (float)i * 0.01f + 0.05f, new ClearCardTask(this, actor));

            // Clear the selection state of the card
            CardState cardState = (CardState) actor.getActor().getUserObject();
            // A card may still be marked enabled from an earlier selection, so each dealt card
            // starts unselected.
            if (cardState != null) {
                cardState.enabled = false;
            }
        }
        setBgVisible(true);

    }

	/**
	 * Shows the card-back marker at key 4 for every other seat whose view has state 1. Every
	 * remaining marker, the own seat's included, is hidden.
	 */
	public void updateFakeCards() {
		for (int i = 0; i < room.seats.size; i++) {
			SeatModel seat = (SeatModel) TypeCaster.cast(SeatModel.class, room.seats.get(i));
			if (seat.view != null && seat.view.has("state") && seat.view.getInt("state") == 1
					&& seat.view.getInt("seat") != room.mySeat) {
				placeActor(seat.seatView.getActor(), seat.view.getInt("seat"), 4, true);
			} else {
				seat.seatView.getActor().setVisible(false);
			}
		}
	}

	/**
	 * Places and attaches the seat markers. There are four seats when state.currentTurn is 4;
	 * otherwise seat_1 goes at 0 and seat_3 at 2, with seat_2 and seat_4 hidden. A name missing
	 * from the layout is skipped.
	 */
	public void setupSeats() {
		Array<String> seatNames = new Array<String>();
		Array<Integer> seatIds = new Array<Integer>();
		if (state.currentTurn == 4) {
			seatNames.add("seat_1");
			seatNames.add("seat_2");
			seatNames.add("seat_3");
			seatNames.add("seat_4");
			seatIds.add(Integer.valueOf(0));
			seatIds.add(Integer.valueOf(1));
			seatIds.add(Integer.valueOf(2));
			seatIds.add(Integer.valueOf(3));
		} else {
			seatNames.add("seat_1");
			seatNames.add("seat_3");
			seatIds.add(Integer.valueOf(0));
			seatIds.add(Integer.valueOf(2));
			((Actor) scene.getRoot().a("seat_2")).setVisible(false);
			((Actor) scene.getRoot().a("seat_4")).setVisible(false);
		}
		for (int i = 0; i < seatNames.size; i++) {
			Actor seatView = (Actor) scene.getRoot().a(seatNames.get(i));
			if (seatView != null) {
				placeActor(seatView, seatIds.get(i).intValue(), 3, true);
				attachActor(seatView);
			}
		}
	}

	/**
	 * Creates every card actor under game_center, all hidden at the origin. Cards 0 to 51 get a
	 * CardState with index i and frame i and are registered under id i, the ids that handCards and
	 * the hint code use. Then come one face-down back card, a 4 by 13 cardGrid whose columns 0 to
	 * 9 are filled with face-down cards, and ten face-down display cards in state.cards.
	 */
	public void buildCards() {
		Actor center = (Actor) scene.getRoot().a("game_center");
		for (int i = 0; i < 52; i++) {
			Actor cardView = LoaderContext.createActor((ca) scene.getTemplates().a("card"), scene, null);
			cardView.setPosition(Vector2.Zero);
			cardView.setVisible(false);
			CardState cardState = new CardState();
			cardState.enabled = false;
			cardState.index = i;
			cardView.setUserObject(cardState);
			center.addActor(cardView);
			CardActor card = CardActor.create();
			addChild(card);
			card.setActor(cardView);
			card.setState(new SeatInfo());
			card.setFrame(i);
			registerCard(i, card);
		}
		Actor backView = LoaderContext.createActor((ca) scene.getTemplates().a("card"), null, null);
		backView.setPosition(Vector2.Zero);
		backView.setVisible(false);
		center.addActor(backView);
		CardActor backCard = CardActor.create();
		addChild(backCard);
		backCard.setActor(backView);
		backCard.setState(new SeatInfo());
		backCard.setFlipped(true);
		state.cardGrid = new CardActor[4][13];
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 10; j++) {
				Actor cardView = LoaderContext.createActor((ca) scene.getTemplates().a("card"), null, null);
				cardView.setPosition(Vector2.Zero);
				cardView.setVisible(false);
				center.addActor(cardView);
				CardActor card = CardActor.create();
				addChild(card);
				card.setActor(cardView);
				card.setState(new SeatInfo());
				card.setFlipped(true);
				state.cardGrid[i][j] = card;
			}
		}
		state.cards = new CardActor[10];
		for (int i = 0; i < 10; i++) {
			Actor cardView = LoaderContext.createActor((ca) scene.getTemplates().a("card"), null, null);
			cardView.setPosition(Vector2.Zero);
			cardView.setVisible(false);
			center.addActor(cardView);
			CardActor card = CardActor.create();
			addChild(card);
			card.setActor(cardView);
			card.setState(new SeatInfo());
			card.setFlipped(true);
			state.cards[i] = card;
		}
	}

	/**
	 * For each of player_1 to player_4 found in the layout, wraps the actor in a PlayerPanel, adds
	 * a hidden marker built from template fakecard_0, and adds both as one SeatModel. Seats are
	 * added in that name order, and a missing name adds none.
	 */
	public void setupPlayers() {
		Actor center = (Actor) scene.getRoot().a("game_center");
		Array<String> playerNames = new Array<String>();
		playerNames.add("player_1");
		playerNames.add("player_2");
		playerNames.add("player_3");
		playerNames.add("player_4");
		for (String name : playerNames) {
			Actor playerView = (Actor) scene.getRoot().a(name);
			if (playerView != null) {
				PlayerPanel panel = PlayerPanel.create();
				addChild(panel);
				panel.setActor(playerView);
				Actor fakeView = LoaderContext.createActor((ca) scene.getTemplates().a("fakecard_" + 0), null, null);
				fakeView.setVisible(false);
				center.addActor(fakeView);
				TableStatusView fakeCard = TableStatusView.create();
				addChild(fakeCard);
				fakeCard.setActor(fakeView);
				addSeat(new SeatModel(panel, fakeCard));
			}
		}
	}

	// the table layer's placement under the names this table calls it by
	void animateActor(Actor actor, int seat, int key, boolean immediately, SequenceAction sequence, float duration, Runnable onEnd) {
		placeItemAnimated(actor, seat, key, immediately, sequence, duration, onEnd);
	}

	void placeActor(Actor actor, int seat, int key, boolean immediately) {
		placeItem(actor, seat, key, immediately);
	}

	void animateCard(int card, int seat, int key, boolean immediately, SequenceAction sequence, float duration, Runnable onEnd) {
		showPlayerAt(card, seat, key, immediately, sequence, duration, onEnd);
	}

	void attachActor(Actor seatMarker) {
		addActor(seatMarker);
	}

	void setSeatLayout(Array<Size> seats) {
		applyLayout(seats);
	}

	/**
	 * setupPlayers hands each new SeatModel to updateSeatFrame through here.
	 */
	void addSeat(ContextHolder seat) {
		updateSeatFrame(seat);
	}

	void registerCard(int card, CardActor actor) {
		registerSeat(card, actor);
	}

	void setVisibleAll(boolean visible) {
		// Forwards the flag to setMoneyUpdating; startGame passes true.
		setMoneyUpdating(visible);
	}

	void recycle(Actor actor) {
		removeItem(actor);
	}

	ContextHolder getPlayerSlot(int seat) {
		return getSeatPlayer(seat);
	}

	// the round's steps under the names the handlers call them by
	void showTurnArrow(int seat) {
		// Goes through updateSeatState, which picks key 1 or 2 for the seat panel.
		updateSeatState(seat);
	}

	void hideTurnArrow(int seat) {
		hideSeat(seat);
	}

	void playerColor(boolean visible) {
		setBgVisible(visible);
	}

	void refreshHighlights() {
		suggestCards();
	}

	void clearHighlights() {
		unselectCards();
	}

	void moveHint(int seat, float width, float height) {
		// A zero or negative size resets the seat instead.
		setSeatSize(seat, width, height);
	}

	// the static forms the handlers call: bridges to the table's private methods
	static void showSeatEffect(SamTable table, int seat, long delta) {
		table.showSeatEffect(seat, delta);
	}

	static void showSeatResult(SamTable table, int seat, long delta, long total, int resultState) {
		table.showSeatResult(seat, delta, total, resultState);
	}

	static void showPlayResult(SamTable table, int seat, long delta, long total, Array<Integer> cards, int resultState, int winSeat, int loseSeat) {
		table.showPlayResult(seat, delta, total, cards, resultState, winSeat, loseSeat);
	}

	static void showPassResult(SamTable table, int seat, long delta, long total, Array<Integer> cards) {
		table.showPassResult(seat, delta, total, cards);
	}

	static void setBgVisible(SamTable table, Boolean visible) {
		table.setBgVisible(visible);
	}

	static void hideSeat(SamTable table, int seat) {
		table.hideSeat(seat);
	}

	/** the own panel takes its place for the match */
	static void prepareSeat(SamTable table, int seat) {
		table.updateSeatState(seat);
	}

	/** the own hand is dealt */
	static void showHandCards(SamTable table, Array<Integer> cards) {
		// This bridge deals through dealCards, while the instance showHandCards, which shows cards
		// face up, is reached through showPlayedCards and showSpecialSet.
		table.dealCards(cards);
	}

	/** played cards lie face up in the middle */
	static void showPlayedCards(SamTable table, Array<Integer> cards) {
		table.showHandCards(cards);
	}

	/** the special sets lie face up in the middle */
	static void showSpecialSet(SamTable table, Array<Integer> cards) {
		table.showHandCards(cards);
	}

	static void startRound(SamTable table, int seat) {
		// Rotates the layout and records the start seat for updateSeatState.
		table.startRound(seat);
	}

	static void updatePlayHint(SamTable table, Array<Integer> cards) {
		// Replaces hintCards or shows the arrow actor, as updatePlayHint decides.
		table.updatePlayHint(cards);
	}

	static void showCardsPlayed(SamTable table, int seat, long delta, long total, Array<Integer> cards) {
		table.showCardsPlayed(seat, delta, total, cards);
	}
}
