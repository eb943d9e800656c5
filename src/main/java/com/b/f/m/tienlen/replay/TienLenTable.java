/*
 * Runs a four-seat card table scene. The constructor builds one ResultCallback per server message,
 * and setupTable files each under a message name in eventHandlers. After setupTable it loads the
 * layout, attaches the four TextListeners to touch nodes, and creates the player panels, card
 * actors and overlays. onMessage then routes each incoming RoomInfoRequest to the callback filed
 * under its name. Those objects reach the private dealing, seating and result-display methods
 * through the static access$ forwarders. The find* and matchPattern helpers search handCards for
 * playable card groups, reading a card value's rank as value % 13 and its group as value / 13, and
 * playRoundCards raises the cards they pick on screen.
 */
package com.b.f.m.tienlen.replay;

import com.game.view.layout.placer.TableOverlay;
import com.game.view.layout.placer.TableScene;
import com.game.ui.board.data.ContextHolder;
import com.game.ui.board.data.ViewState;
import com.game.ui.board.data.ItemList;
import com.game.ui.board.data.Size;
import com.game.choiceroom.PanelListener;
import com.game.screens.choiceroom.table.CardActor;
import com.game.screens.choiceroom.table.PlayerPanel;
import com.game.screens.data.SeatInfo;
import com.game.screens.data.UserCache;
import com.b.f.g.events.CountdownLayer;
import com.b.f.l.tienlen.model.CardState;
import com.b.f.l.tienlen.model.SeatModel;
import com.b.f.l.tienlen.model.TableModel;
import com.game.screens.choiceroom.table.TableStatusView;
import com.b.callback.ResultCallback;
import com.game.net.Alignment;
import com.b.model.AssetLoader;
import com.b.model.RoomInfoRequest;
import com.game.client.ClientHolder;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.game.ui.board.data.RoomState;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;
import com.app.audio.SoundPlayer;
import com.app.ui.Actor;
import com.engine.util.ActionMessage;
import com.engine.util.TypeCaster;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.MoveToAction;
import com.engine.actions.interval.RemoveSelf;
import com.engine.actions.interval.RunAction;
import com.engine.actions.interval.ScaleToAction;
import com.engine.actions.interval.SequenceAction;
import com.engine.actions.interval.ShowAction;
import com.badlogic.gdx.utils.ca;

import java.lang.reflect.Array;

/**
 * Scene for one table, and the PanelListener for it. Every handler and touch listener made in the
 * constructor holds this instance, so they share the lists and seat state kept in its fields.
 */
public class TienLenTable extends TableScene implements PanelListener
{
	/**
	 * Layer for the bet deltas, result animations and rank bubbles; setupTable adds its group
	 * under the game_center node.
	 */
	TableOverlay overlay;
	/**
	 * Layer created and put under game_center in setupTable, after overlay, so it sits above it in
	 * that node.
	 */
	CountdownLayer countdown;
	/**
	 * Holds currentTurn, which decides two or four seats in setupSeats, plus the cardGrid and the
	 * 13 cards that createCards fills.
	 */
	TableModel tableInfo;
	/**
	 * Seat that dealRound rotated to slot 0; highlightSeat compares it with mySeat to choose the
	 * placement key.
	 */
	int startSeat;
	int lastTurnSeat;
	/**
	 * Four-slot array that seatIds also points to, so a write through either name is seen through
	 * the other.
	 */
	int[] seatOrder;
	/**
	 * Starts at -1 in setupTable; refreshSelected passes it to playRoundCards, which hands it to
	 * matchPattern as cardIndex.
	 */
	int turnIndex;
	boolean roundActive;
	int pendingCount;
	int roundCount;
	/**
	 * Resting y of the hand cards, read from the layout model in setupTable; a selected card moves
	 * to baseY + 33 and resetSelectedCards moves it back to baseY.
	 */
	float baseY;
	float cardSpacing;
	/**
	 * Card indices (0..51) that playRoundCards has raised and marked enabled; resetSelectedCards
	 * walks it to lower them again.
	 */
	com.badlogic.gdx.utils.Array selectedCards;
	/**
	 * Group the auto-pick in playRoundCards has to answer; its entries are card values read with %
	 * 13 for rank.
	 */
	com.badlogic.gdx.utils.Array lastPattern;
	com.badlogic.gdx.utils.Array tempCards;
	/**
	 * Replaced in playCards by the cards found for the selection, when that search finds any.
	 */
	com.badlogic.gdx.utils.Array playedCards;
	/**
	 * Card values every find* helper searches; a value's % 13 is its rank residue and / 13 its
	 * group, as sortCards uses them.
	 */
	com.badlogic.gdx.utils.Array handCards;
	/**
	 * Rank text bubbles from showRankText are collected here.
	 */
	com.badlogic.gdx.utils.Array effectNodes;
	LoaderContext scene;
	/**
	 * Set to tableState in setupTable, so both names refer to the same RoomState.
	 */
	RoomState gameState;
	TableOverlay seatBottom;
	CountdownLayer seatTop;
	int[] seatIds;
	/**
	 * Filled in setupTable with message name strings mapped to the callbacks below; onMessage
	 * reads it by request.name.
	 */
	com.badlogic.gdx.utils.aq eventHandlers;
	final int slot0 = 0;
	final int slot1 = 1;
	final int slot2 = 2;
    /**
     * Each ResultCallback below is built in the constructor around this table and filed under a
     * message name in setupTable; none of them is reached from onMessage until setupTable has run.
     */
    private ResultCallback dealCardListener;
    private ResultCallback fightTurnListener;
    private ResultCallback newMatchListener;
    private ResultCallback newRoundListener;
    private ResultCallback finishMatchListener;
    private ResultCallback finishSpecialListener;
    private ResultCallback resetMatchListener;
    private ResultCallback requestLeaveListener;
    private ResultCallback skipListener;
    private ResultCallback updateMoneyListener;
    private ResultCallback fightListener;
    /**
     * These four are attached in setupTable to the seat_touch, card_touch, danh_touch and
     * bo_luot_touch tree nodes rather than to eventHandlers.
     */
    private TextListener seatTouch;
    private TextListener cardTouch;
    private TextListener playTouch;
    private TextListener passTouch;
	private ResultCallback tableInfoListener;
	private ResultCallback newPlayerListener;
	private ResultCallback playerSeatListener;
	private ResultCallback playerLeaveListener;
	private ResultCallback chooseSeatListener;
	private ResultCallback updateHostListener;
	private ResultCallback turnListener;
	private ResultCallback updateStateListener;
	private ResultCallback fightAllCardListener;

	/**
	 * eventHandlers and every callback must exist before setupTable, because setupTable only files
	 * the references made here.
	 */
	public TienLenTable()
	{
		this.eventHandlers = new com.badlogic.gdx.utils.aq();
        this.dealCardListener = new DealCardsHandler(this);
        this.fightTurnListener = new TurnHandler(this);
        this.newMatchListener = new RoundStartHandler(this);
        this.newRoundListener = new ClearTableHandler(this);
        this.finishMatchListener = new GameResultHandler(this);
        this.finishSpecialListener = new GameFinishHandler(this);
        this.resetMatchListener = new ReplayResetHandler(this);
        this.requestLeaveListener = new PermitRequestHandler(this);
        this.skipListener = new SkipNoticeHandler(this);
        this.updateMoneyListener = new PlayerMoneyHandler(this);
        this.fightListener = new PlayCardsHandler(this);
        this.seatTouch = new ChooseSeatTouchListener(this);
        this.cardTouch = new CardTouchListener(this);
        this.playTouch = new FightButtonListener(this);
        this.passTouch = new SkipButtonListener(this);
		this.tableInfoListener = new RoomStateHandler(this);
		this.newPlayerListener = new HostAssignHandler(this);
		this.playerSeatListener = new SeatAssignHandler(this);
		this.playerLeaveListener = new PlayerLeaveHandler(this);
		this.chooseSeatListener = new SeatReplyHandler(this);
		this.updateHostListener = new HostUpdateHandler(this);
		this.turnListener = new LevelHandler(this);
		this.updateStateListener = new PlayerStateHandler(this);
		this.fightAllCardListener = new RankHandler(this);
	}
	/**
	 * Builds the table and runs setupTable at once; currentTurn 4 lays out four seats, any other
	 * value two. The boolean from setupTable is not checked.
	 */
	public static TienLenTable create(final int currentTurn) {
		final TienLenTable tienLenTable = new TienLenTable();
		tienLenTable.setupTable(currentTurn);
		return tienLenTable;
	}

	/**
	 * Shows a seat's money change. Nothing happens when the seat has no holder or when delta is
	 * zero.
	 */
	private void showBet(final int currentSeat, final long delta) {
    	final ContextHolder seatHolder = getSeatPlayer(currentSeat);
		if(seatHolder == null)
			return;
		if(delta != 0) {
			// The long delta is cast to int for showDelta, so only its low 32 bits reach the
			// display.
			Actor betImg = this.overlay.showDelta((int)delta, seatHolder.context.getGroup().getPosition(), Alignment.CENTER, 0, null);
			// The image is first placed at key 7 with immediately set to true, then the animated
			// placement to the same key runs ViewAnimTask when it ends. removeItem is called right
			// after the animation is queued, not from that task.
			this.placeAtSeat(betImg, currentSeat, 7, true);
			this.placeAtSeatAnimated(betImg, currentSeat, 7, false, null, -1.0F, new ViewAnimTask(this, betImg));
			this.removeItem(betImg);
		}
	}
	
	/**
	 * Shows one player's result. It shows the bet delta, writes currentBet to the seat's panel,
	 * and for the local seat also copies it into the user cache and plays a sound. Two centred
	 * images plus a small one at (-520, -200) go to the local seat; another seat gets one small
	 * image on its panel. For example, local seat with delta 500 and ranking 2 gives
	 * light_back.png, 5doithong_big.png and 5doithong_small.png; delta 0 falls into the else
	 * branch, giving dark_back.png, thuatrang_big.png and hoa.png.
	 */
	private void showResult(final int currentSeat, final long delta, final long currentBet, final int ranking) {
		this.showBet(currentSeat, delta);
		SeatModel player = null;
		// The loop does not stop at a match, so when two seats report the same seat number the
		// later one is used.
		for (int i = 0; i < this.tableState.seats.b; i++) {
			SeatModel playerTmp = (SeatModel) this.tableState.seats.a(i);
			if (playerTmp.view != null && playerTmp.view.getInt("seat") == currentSeat)
				player = playerTmp;
		}
		if (player == null)
			return;
		player.panel.setTimestamp(currentBet);
		// The local player's cached money is set to currentBet, the value given by the message,
		// not to a sum with delta.
		if (currentSeat == this.tableState.mySeat)
			UserCache.userData.money = currentBet;
		if(currentSeat == this.tableState.mySeat) {
			String resultName2 = "";
			String resultName = "";
			if(delta > 0L) {
				String sfile = "strings/sound.plist";
				String sound = "NHAT";
				SoundPlayer.playSoundWithVolume(sfile, sound, false, 1.0F);
                // Rankings 3 and 6 share the same images. A ranking outside 1 to 7 with a positive
                // delta leaves resultName2 empty, and showAnimation still runs with that empty
                // name.
                if (ranking == 3 || ranking == 6) {
                    resultName2 = "tuquy_big.png";
                }
                else if(ranking == 2) {
					resultName2 = "5doithong_big.png";
				} else if(ranking == 4) {
					resultName2 = "3doithong_big.png";
				} else if(ranking == 5) {
					resultName2 = "6_doi.png";
				} else if(ranking == 1) {
					resultName2 = "sanhrong_big.png";
				} else if(ranking == 7) {
					resultName2 = "cung_mau_small.png";
				}
				resultName = "light_back.png";
			} else {
				String sfile = "strings/sound.plist";
				String sound = "MOM";
				SoundPlayer.playSoundWithVolume(sfile, sound, false, 1.0F);
				resultName = "dark_back.png";
				resultName2 = "thuatrang_big.png";
			}
			String scene = "atlas/animation.plist";
			// Every result image uses the same action chain: two ScaleTo steps, a 3-second
			// DelayAction, then RemoveSelf, so no extra cleanup is needed.
			this.overlay.showAnimation(scene, resultName, new com.badlogic.gdx.math.Vector2(0.0F, 80.0F), Alignment.CENTER, 0, SequenceAction.sequence(ScaleToAction.scaleTo(0.2F, 2.0F), ScaleToAction.scaleTo(0.2F, 1.5F), DelayAction.delay(3.0F), RemoveSelf.removeSelf()));
			scene = "atlas/animation.plist";
			this.overlay.showAnimation(scene, resultName2, new com.badlogic.gdx.math.Vector2(0.0F, 80.0F), Alignment.CENTER, 0, SequenceAction.sequence(ScaleToAction.scaleTo(0.2F, 2.0F), ScaleToAction.scaleTo(0.2F, 1.5F), DelayAction.delay(3.0F), RemoveSelf.removeSelf()));
			resultName = "";
			if(delta > 0L) {
				if(ranking == 3 || ranking == 6) {
					resultName = "tuquy_small.png";
				} else if(ranking == 2) {
					resultName = "5doithong_small.png";
				} else if(ranking == 4) {
					resultName = "3doithong_small.png";
				} else if(ranking == 5) {
					resultName = "6_doi_small.png";
				} else if (ranking == 1) {
					resultName = "sanh_rong_small.png";
				} else if (ranking == 7) {
					resultName = "cung_mau.png";
				}
			} else {
				// With delta not positive, a negative delta picks thuatrang_small.png and exactly
				// zero picks hoa.png.
				resultName = delta < 0L ? "thuatrang_small.png" : "hoa.png";
			}
			scene = "atlas/animation.plist";
			com.badlogic.gdx.math.Vector2 position = new com.badlogic.gdx.math.Vector2(-520.0F, -200.0F);
			this.overlay.showAnimation(scene, resultName, position, Alignment.CENTER, 0, SequenceAction.sequence(ScaleToAction.scaleTo(0.2F, 2.0F), ScaleToAction.scaleTo(0.2F, 1.5F), DelayAction.delay(3.0F), RemoveSelf.removeSelf()));
		} else {
			String resultName = "";
			if(delta > 0L) {
				if(ranking == 3 || ranking == 6) {
					resultName = "tuquy_small.png";
				} else if(ranking == 2) {
					resultName = "5doithong_small.png";
				} else if(ranking == 4) {
					resultName = "3doithong_small.png";
				} else if(ranking == 5) {
					resultName = "6_doi_small.png";
				} else if(ranking == 1) {
					resultName = "sanh_rong_small.png";
				} else if (ranking == 7) {
					resultName = "cung_mau.png";
				}
			} else {
				resultName = delta < 0L ? "thuatrang_small.png" : "hoa.png";
			}
			String scene = "atlas/animation.plist";
			// Other seats get the small image at the position of their own panel group instead of
			// a fixed offset.
			this.overlay.showAnimation(scene, resultName, player.panel.getGroup().getPosition(), Alignment.CENTER, 0, SequenceAction.sequence(ScaleToAction.scaleTo(0.2F, 2.0F), ScaleToAction.scaleTo(0.2F, 1.5F), DelayAction.delay(3.0F), RemoveSelf.removeSelf()));
		}
	}

	/**
	 * Round variant of showResult: nRank instead of ranking picks the images and sound. For the
	 * local seat, a positive delta plays NHAT. Otherwise nRank 1 to 3 plays BET, -1 or -2 plays
	 * MOM, and other values play nothing. Every seat that is found then gets a small rank image on
	 * its panel. Other seats also have each remainCards value shown at key 8.
	 */
	private void showRoundResult(final int currentSeat, final long delta, final long currentBet, final com.badlogic.gdx.utils.Array remainCards, final int hand, final int nRank) {
		this.showBet(currentSeat, delta);
		SeatModel player = null;
		for (int i = 0; i < this.tableState.seats.b; i++) {
			SeatModel UserModel = (SeatModel) this.tableState.seats.a(i);
			if (UserModel.view != null && UserModel.view.getInt("seat") == currentSeat)
				player = UserModel;
		}
		if (player == null)
			return;
		player.panel.setTimestamp(currentBet);
		if (currentSeat == this.tableState.mySeat)
			UserCache.userData.money = currentBet;
		// Only the local seat gets the two large centred images, placed at (0, 0), not at the (0,
		// 80) used by showResult.
		if(currentSeat == this.tableState.mySeat) {
			String resultName2 = "";
			String resultName = "";
			if(delta > 0L) {
				resultName = "light_back.png";
				String sfile = "strings/sound.plist";
				String sound = "NHAT";
				SoundPlayer.playSoundWithVolume(sfile, sound, false, 1.0F);
			} else {
				resultName = "dark_back.png";
				if(nRank == 1) {
					String sfile = "strings/sound.plist";
					String sound = "BET";
					SoundPlayer.playSoundWithVolume(sfile, sound, false, 1.0F);
				} else if(nRank == 2) {
					String sfile = "strings/sound.plist";
					String sound = "BET";
					SoundPlayer.playSoundWithVolume(sfile, sound, false, 1.0F);
				} else if(nRank == 3) {
					String sfile = "strings/sound.plist";
					String sound = "BET";
					SoundPlayer.playSoundWithVolume(sfile, sound, false, 1.0F);
				} else if(nRank == -1) {
					String sfile = "strings/sound.plist";
					String sound = "MOM";
					SoundPlayer.playSoundWithVolume(sfile, sound, false, 1.0F);
				} else if(nRank == -2) {
					String sfile = "strings/sound.plist";
					String sound = "MOM";
					SoundPlayer.playSoundWithVolume(sfile, sound, false, 1.0F);
				}
			}
			resultName2 = "";
			if(nRank == 1) {
				resultName2 = "first.png";
			} else if(nRank == 2) {
				resultName2 = "second.png";
			} else if(nRank == 3) {
				resultName2 = "third.png";
			} else if(nRank == -1) {
				resultName2 = "lowest.png";
			} else if(nRank == -2) {
				resultName2 = "thuacong_big.png";
			}
			String scene = "atlas/animation.plist";
			this.overlay.showAnimation(scene, resultName, new com.badlogic.gdx.math.Vector2(0.0F, 0.0F), Alignment.CENTER, 0, SequenceAction.sequence(ScaleToAction.scaleTo(0.2F, 2.0F), ScaleToAction.scaleTo(0.2F, 1.5F), DelayAction.delay(3.0F), RemoveSelf.removeSelf()));
			this.overlay.showAnimation(scene, resultName2, new com.badlogic.gdx.math.Vector2(0.0F, 0.0F), Alignment.CENTER, 0, SequenceAction.sequence(ScaleToAction.scaleTo(0.2F, 2.0F), ScaleToAction.scaleTo(0.2F, 1.5F), DelayAction.delay(3.0F), RemoveSelf.removeSelf()));
		} else {
			// Each remaining value goes to showPlayerAt twice, first with the immediate flag true
			// and then false, the same place-then-animate pattern used by showBet.
			for (int i = 0; i < remainCards.b; i++) {
				this.showPlayerAt(((Number)remainCards.a(i)).intValue(), currentSeat, 8, true, null, -1.0F, null);
				this.showPlayerAt(((Number)remainCards.a(i)).intValue(), currentSeat, 8, false, null, -1.0F, null);
			}
		}
		String resultName = "";
		// Both branches on delta pick the same small image for each nRank, so only nRank decides
		// it. For example nRank 2 gives second_small.png, and nRank 0 leaves the name empty.
		if(delta > 0L) {
			if(nRank == 1) {
				resultName = "first_small.png";
			} else if(nRank == 2) {
				resultName = "second_small.png";
			} else if(nRank == 3) {
				resultName = "third_small.png";
			} else if(nRank == -1) {
				resultName = "lowest_small.png";
			} else if(nRank == -2) {
				resultName = "thuacong_small.png";
			}
		} else if(nRank == 1) {
			resultName = "first_small.png";
		} else if(nRank == 2) {
			resultName = "second_small.png";
		} else if(nRank == 3) {
			resultName = "third_small.png";
		} else if(nRank == -1) {
			resultName = "lowest_small.png";
		} else if(nRank == -2) {
			resultName = "thuacong_small.png";
		}
		String scene = "atlas/animation.plist";
		this.overlay.showAnimation(scene, resultName, player.panel.getGroup().getPosition(), Alignment.CENTER, 0, SequenceAction.sequence(ScaleToAction.scaleTo(0.2F, 2.0F), ScaleToAction.scaleTo(0.2F, 1.5F), DelayAction.delay(3.0F), RemoveSelf.removeSelf()));
	}
	
	/**
	 * Shows or hides the five bg_control nodes together. Each result of find is cast and used with
	 * no null check, so all five must exist in the loaded layout.
	 */
	private void setBgControlsVisible(final Boolean bShow) {
		((Actor) this.scene.getRoot().find("bg_control_1")).setVisible(bShow);
		((Actor) this.scene.getRoot().find("bg_control_2")).setVisible(bShow);
		((Actor) this.scene.getRoot().find("bg_control_3")).setVisible(bShow);
		((Actor) this.scene.getRoot().find("bg_control_4")).setVisible(bShow);
		((Actor) this.scene.getRoot().find("bg_control_5")).setVisible(bShow);
	}
	
	/**
	 * Puts a text bubble 85 units above a seat's panel, with the text from strings/tienlen.plist
	 * chosen by ranking. Rankings other than -2, -1, 1, 2 and 3 leave the text empty but still
	 * show a bubble. The plist is loaded before the seat check, and an absent seat returns without
	 * a bubble.
	 */
	final void showRankText(final int currentSeat, final int ranking) {
		String resultName = "";
		switch(ranking) {
		case -1:
			resultName = AssetLoader.loadPlistFile("strings/tienlen.plist").getString("BET");
			break;
		case 1:
			resultName = AssetLoader.loadPlistFile("strings/tienlen.plist").getString("NHAT");
			break;
		case 2:
			resultName = AssetLoader.loadPlistFile("strings/tienlen.plist").getString("NHI");
			break;
		case 3:
			resultName = AssetLoader.loadPlistFile("strings/tienlen.plist").getString("BA");
			break;
		case -2:
			resultName = AssetLoader.loadPlistFile("strings/tienlen.plist").getString("THUA_CONG");
		}
		ContextHolder seatHolder = this.getSeatPlayer(currentSeat);
		if(seatHolder == null) {
			return;
		}
		final com.badlogic.gdx.math.Vector2 position = new com.badlogic.gdx.math.Vector2(seatHolder.context.getGroup().getPosition().x, seatHolder.context.getGroup().getPosition().y + 85.0F);
		Actor textNode = this.overlay.showColoredBubble(resultName, position, Alignment.CENTER, com.badlogic.gdx.graphics.Color.WHITE, com.badlogic.gdx.graphics.Color.BLACK, 0, 0.0F, -1.0F);
		// Each bubble is kept in effectNodes, so they stay reachable after the method returns.
		effectNodes.a(textNode);
	}
	
	/**
	 * Picks cards that fit around the player's current choice and raises them. cardList is sorted
	 * first. When lastPattern and cardList both hold cards, the helper is chosen by lastPattern.b
	 * and the rank residues of lastPattern. Otherwise, when cardList.b is above 1, the shape of
	 * cardList decides. Example: lastPattern.b of 2 and a single chosen card calls findPartner,
	 * which adds another card of that rank from a different group. When no branch assigns
	 * pickedCards, it stays the new empty list and nothing moves.
	 */
	private void playRoundCards(com.badlogic.gdx.utils.Array cardList, final int turnIndex) {
		com.badlogic.gdx.utils.Array pickedCards = new com.badlogic.gdx.utils.Array();
		cardList = this.sortCards(cardList);
		if(this.lastPattern.b > 0 && cardList.b > 0) {
			switch(this.lastPattern.b) {
			case 1:
				// Only when the card to answer has residue 1, which sortCards ranks highest, is a
				// four-of-a-kind of the chosen card's rank tried. With cardList.b of 2,
				// findChain's result replaces it.
				if(((Number)this.lastPattern.a(0)).intValue() % 13 == 1) {
					pickedCards = this.findFourOfKind(((Number)cardList.a(0)).intValue() % 13, Boolean.valueOf(true));
					if(cardList.b == 2) {
						pickedCards = this.findChain(cardList);
					}
				}
				break;
			case 2:
				if(cardList.b == 1) {
					pickedCards = this.findPartner(cardList);
				}
				break;
			case 3:
				// Equal residues in the first two cards of lastPattern ask for a same-rank answer.
				// Residues one apart ask matchPattern for a run of that length.
				if(((Number)this.lastPattern.a(0)).intValue() % 13 == ((Number)this.lastPattern.a(1)).intValue() % 13) {
					pickedCards = this.findTriple(cardList);
				} else if(((Number)this.lastPattern.a(0)).intValue() % 13 == ((Number)this.lastPattern.a(1)).intValue() % 13 - 1) {
					pickedCards = this.matchPattern(cardList, 3, turnIndex);
				}
				break;
			case 4:
				if(((Number)this.lastPattern.a(0)).intValue() % 13 == ((Number)this.lastPattern.a(1)).intValue() % 13) {
					pickedCards = this.findFourOfKind(((Number)this.lastPattern.a(0)).intValue() % 13, Boolean.valueOf(true));
				} else if(((Number)this.lastPattern.a(0)).intValue() % 13 == ((Number)this.lastPattern.a(1)).intValue() % 13 - 1) {
					pickedCards = this.matchPattern(cardList, 4, turnIndex);
				}
				break;
			case 6:
			case 8:
				// For lastPattern.b 6 or 8 only a two-card choice is extended. A pair grows into a
				// chain of pairs; two adjacent ranks grow into a run as long as lastPattern.
				if(cardList.b == 2) {
					if(((Number)cardList.a(0)).intValue() % 13 == ((Number)cardList.a(1)).intValue() % 13) {
						pickedCards = this.findChain(cardList);
					} else if(((Number)cardList.a(0)).intValue() % 13 == ((Number)cardList.a(1)).intValue() % 13 - 1) {
						pickedCards = this.matchPattern(cardList, this.lastPattern.b, turnIndex);
					}
				}
				break;
			default:
				pickedCards = this.matchPattern(cardList, this.lastPattern.b, turnIndex);
			}
		} else if(cardList.b > 1) {
			switch(cardList.b) {
			case 2:
				if(((Number)cardList.a(0)).intValue() % 13 == ((Number)cardList.a(1)).intValue() % 13) {
					pickedCards = this.findTriple(cardList);
				} else if(Math.abs(((Number)cardList.a(0)).intValue() % 13 - ((Number)cardList.a(1)).intValue() % 13) == 1 || Math.abs(((Number)cardList.a(0)).intValue() % 13 - ((Number)cardList.a(1)).intValue() % 13) == 12) {
					pickedCards = this.matchPattern(cardList, 3, turnIndex);
				}
				break;
			case 3:
				// A pair followed by the next rank becomes a pair chain. A pair plus any other
				// card becomes a four-of-a-kind of the pair's rank. Otherwise, if the top two
				// sorted cards are adjacent, it becomes a four-card run.
				if(((Number)cardList.a(0)).intValue() % 13 == ((Number)cardList.a(1)).intValue() % 13 && ((Number)cardList.a(1)).intValue() % 13 == ((Number)cardList.a(2)).intValue() % 13 - 1) {
					pickedCards = this.findChain(cardList);
				} else if(((Number)cardList.a(0)).intValue() % 13 == ((Number)cardList.a(1)).intValue() % 13) {
					pickedCards = this.findFourOfKind(((Number)cardList.a(0)).intValue() % 13, Boolean.valueOf(true));
				} else {
					com.badlogic.gdx.utils.Array tmpCardList = this.sortCards(cardList);
					if(((Number)tmpCardList.a(2)).intValue() % 13 == ((Number)tmpCardList.a(1)).intValue() % 13 + 1) {
						pickedCards = this.matchPattern(tmpCardList, 4, turnIndex);
					}
				}
				break;
			// Seven chosen cards either extend as a pair chain, where findChain stops at the first
			// even count of six or more, so seven grows to eight, or extend to an eight-card run.
			case 7:
				if(((Number)cardList.a(0)).intValue() % 13 == ((Number)cardList.a(1)).intValue() % 13 && ((Number)cardList.a(1)).intValue() % 13 == ((Number)cardList.a(2)).intValue() % 13 - 1) {
					pickedCards = this.findChain(cardList);
				} else {
					com.badlogic.gdx.utils.Array tmpCardList = this.sortCards(cardList);
					if(((Number)tmpCardList.a(2)).intValue() % 13 == ((Number)tmpCardList.a(1)).intValue() % 13 + 1) {
						pickedCards = this.matchPattern(tmpCardList, 8, turnIndex);
					}
				}
				break;
			default:
				// For other counts above 1, the run is asked to grow by one card when the third
				// card's residue is one above the second's.
				if(((Number)cardList.a(2)).intValue() % 13 == ((Number)cardList.a(1)).intValue() % 13 + 1 && cardList.b > 0) {
					pickedCards = this.matchPattern(cardList, cardList.b + 1, turnIndex);
				}
			}
		}
		// Only card actors with a CardState that are not already enabled are considered. A card
		// that was already raised is neither moved again nor added to selectedCards twice.
		if(pickedCards != null) {
			CardState cardInfo;
			Actor cardNode;
			for (int i = 0; i < this.tableState.cardActors.a; i++) {
				cardNode = ((CardActor) this.tableState.cardActors.a(i)).getGroup();
				cardInfo = (CardState) cardNode.getUserObject();
				if(cardInfo != null) {
					if(!cardInfo.enabled) {
						for (int j = 0; j < pickedCards.b; j++) {
							if(((Number)pickedCards.a(j)).intValue() == cardInfo.index) {
								cardInfo.enabled = true;
								// The 0.1-second move to baseY + 33 raises a picked card;
								// resetSelectedCards reverses it with a move back to baseY.
								cardNode.applyArray(MoveToAction.moveTo(0.1F, new com.badlogic.gdx.math.Vector2(cardNode.getPosition().x, this.baseY + 33.0F)));
								this.selectedCards.a(Integer.valueOf(cardInfo.index));
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Package-level static forwarders, one per private method; each passes its arguments through
	 * unchanged.
	 */
	static void access$100(final TienLenTable table, final int seat) {
		table.dealRound(seat);
	}
	
	static void access$300(final TienLenTable table, final int seat, final long delta) {
		table.showBet(seat, delta);
	}
	
	static void access$400(final TienLenTable table, final int seat, final long delta, final long money, final int ranking) {
		table.showResult(seat, delta, money, ranking);
	}
	
	static void access$500(final TienLenTable table, final int seat, final long delta, final long money, final com.badlogic.gdx.utils.Array remainCards, final int hand, final int rank) {
		table.showRoundResult(seat, delta, money, remainCards, hand, rank);
	}
	
	static void access$600(final TienLenTable table, final com.badlogic.gdx.utils.Array cards) {
		table.dealCards(cards);
	}
	
	static void access$700(final TienLenTable table, final com.badlogic.gdx.utils.Array cards, final int turn) {
		table.playRoundCards(cards, turn);
	}
	
	static void access$800(final TienLenTable table, final Boolean show) {
		table.setBgControlsVisible(show);
	}
	
	static void access$1000(final TienLenTable table, final int seat) {
		table.clearSeat(seat);
	}
	
	static void access$1100(final TienLenTable table, final com.badlogic.gdx.utils.Array cards) {
		table.playCards(cards);
	}
	
	static void access$1200(final TienLenTable table, final com.badlogic.gdx.utils.Array cards) {
		table.dealToSeats(cards);
	}
	
	/**
	 * Deals the local player's hand. Each card actor at the given index is shown and flipped,
	 * snapped to seat 4 key 0, then animated to the local seat's key 5. For index i the start
	 * delay is i * 0.05 s and the duration i * 0.01 + 0.05 s; for example the fourth card (i = 3)
	 * waits 0.15 s and moves for 0.08 s. DealStepTask runs in the start sequence and DealSoundTask
	 * when the move ends.
	 */
	private void dealCards(final com.badlogic.gdx.utils.Array cardIndices) {
		for (int i = 0; i < cardIndices.b; ++i) {
			CardActor cardNode = (CardActor)this.tableState.cardActors.a(((Number)cardIndices.a(i)).intValue());
			cardNode.getGroup().setVisible(true);
			cardNode.setFlipped(true);
			// Seat 4 maps to slot 4 in both seat mappings, so it is a fixed point that dealRound's
			// rotation leaves alone; dealt cards start from it.
			this.placeAtSeatAnimated(cardNode.getGroup(), 4, 0, true, null, -1.0F, null);
			this.placeAtSeatAnimated(cardNode.getGroup(), this.tableState.mySeat, 5, false, SequenceAction.sequence(DelayAction.delay(i * 0.05F), ShowAction.show(), RunAction.run(new DealStepTask(this))), i * 0.01F + 0.05F, new DealSoundTask(this, cardNode));
			CardState cardInfo = (CardState) cardNode.getGroup().getUserObject();
			if(cardInfo != null) {
				// Dealt cards start unselected, so playRoundCards may raise them and
				// resetSelectedCards leaves them alone.
				cardInfo.enabled = false;
			}
		}
		// The bg controls that setupTable hid are shown once a hand has been dealt.
		this.setBgControlsVisible(Boolean.valueOf(true));
	}

	/**
	 * Animates the panel of every seat entry that reports this seat back to placement key 0.
	 */
	private void clearSeat(final int seat) {
		for (int i = 0; i < this.tableState.seats.b; i++) {
			if (((ContextHolder) this.tableState.seats.a(i)).view != null && ((ContextHolder) this.tableState.seats.a(i)).view.getInt("seat") == seat) {
				this.placeAtSeatAnimated(((ContextHolder) this.tableState.seats.a(i)).context.getGroup(), seat, 0, false, null, -1.0F, null);
			}
		}
	}

	/**
	 * Lays out face-up cards from tableInfo.cards at seat 4, with the placement key chosen by
	 * fakeCards.b: 4 gives key 1, 6 gives key 4, 10 gives key 2, 12 or more gives key 3, and
	 * anything else key 0. tableInfo.cards has 13 slots, so i has to stay below 13.
	 */
	private void dealToSeats(final com.badlogic.gdx.utils.Array fakeCards) {
		int marginSeat = 0;
		if(fakeCards.b == 4) {
			marginSeat = 1;
		} else if(fakeCards.b == 6) {
			marginSeat = 4;
		} else if(fakeCards.b == 10) {
			marginSeat = 2;
		} else if(fakeCards.b >= 12) {
			marginSeat = 3;
		}
		for (int i = 0; i < fakeCards.b; ++i) {
			CardActor cardActor = this.tableInfo.cards[i];
			cardActor.getGroup().setVisible(true);
			cardActor.setFlipped(false);
			// The card value becomes the frame, so the same value numbering as the 52 table cards
			// picks the face.
			cardActor.setFrame(((Number)fakeCards.a(i)).intValue());
			this.placeAtSeat(cardActor.getGroup(), 4, marginSeat, false);
		}
	}

	/**
	 * Rotates the seat mapping so startSeat goes to slot 0 and the next three seats, counted mod
	 * 4, to slots 1 to 3, while 4 stays on 4. Example: startSeat 2 maps 2 to 0, 3 to 1, 0 to 2 and
	 * 1 to 3. The raw argument, not the mod-4 value, is stored in startSeat.
	 */
	private void dealRound(final int startSeat) {
		com.badlogic.gdx.utils.Array seatList = new com.badlogic.gdx.utils.Array();
		seatList.a(new Size(startSeat % 4, 0));
		seatList.a(new Size((startSeat + 1) % 4, 1));
		seatList.a(new Size((startSeat + 2) % 4, 2));
		seatList.a(new Size((startSeat + 3) % 4, 3));
		seatList.a(new Size(4, 4));
		this.setSeatMapping(seatList);
		this.startSeat = startSeat;
	}
	
	/**
	 * Searches handCards for cards that answer selectedCards, choosing the search by
	 * selectedCards.b and the rank residues. A result that holds cards replaces playedCards. A
	 * null or empty result makes the arrow node visible instead.
	 */
	private void playCards(final com.badlogic.gdx.utils.Array selectedCards) {
		com.badlogic.gdx.utils.Array playCards = new com.badlogic.gdx.utils.Array();
		com.badlogic.gdx.utils.Array enemyCards = new com.badlogic.gdx.utils.Array();
		switch(selectedCards.b) {
		case 1:
			switch(((Number)selectedCards.a(0)).intValue() % 13) {
			// A single residue-0 card is answered by the first hand card that has residue 0 in a
			// lower group, or by any residue-1 card, whichever comes first in hand order.
			case 0:
				for (int i = 0; i < this.handCards.b; ++i) {
					if((((Number)this.handCards.a(i)).intValue() % 13 == 0 && ((Number)this.handCards.a(i)).intValue()/13 < ((Number)selectedCards.a(0)).intValue()/13) || ((Number)this.handCards.a(i)).intValue() % 13 == 1) {
						enemyCards.a(this.handCards.a(i));
						break;
					}
				}
				break;
			case 1:
				// A single residue-1 card tries, in order: any four-of-a-kind, three consecutive
				// pairs starting from value 2, and a residue-1 card of a lower group. Because
				// enemyCards is set to the same list as playCards, that last card goes into
				// playCards too.
				enemyCards = this.findFourOfKind(-1, Boolean.valueOf(false));
				if(enemyCards == null) {
					enemyCards = this.findPairSequence(3, 2, -1);
					if(enemyCards == null) {
						enemyCards = playCards;
						for (int i = 0; i < this.handCards.b; ++i) {
							if(((Number)this.handCards.a(i)).intValue() % 13 == 1 && ((Number)this.handCards.a(i)).intValue() / 13 < ((Number)selectedCards.a(0)).intValue() / 13) {
								enemyCards.a(this.handCards.a(i));
								break;
							}
						}
					}
				}
				break;
			default:
				// 77 marks that no candidate card was found yet
				int enemyCard = 77;
				for (int i = 0; i < this.handCards.b; ++i) {
					if(((Number)this.handCards.a(i)).intValue() % 13 == 1) {
						if(enemyCard == 77) {
							enemyCard = ((Number)this.handCards.a(i)).intValue();
						}
					} else if(((Number)this.handCards.a(i)).intValue() % 13 == 0) {
						if(enemyCard == 77 || enemyCard % 13 == 1) {
							enemyCard = ((Number)this.handCards.a(i)).intValue();
						}
					} else if(((Number)this.handCards.a(i)).intValue() % 13 == ((Number)selectedCards.a(0)).intValue() % 13) {
						if(((Number)this.handCards.a(i)).intValue() / 13 < ((Number)selectedCards.a(0)).intValue() / 13) {
							enemyCard = ((Number)this.handCards.a(i)).intValue();
						}
					} else if(((Number)this.handCards.a(i)).intValue() % 13 > ((Number)selectedCards.a(0)).intValue() % 13) {
						if(enemyCard == 77) {
							enemyCard = ((Number)this.handCards.a(i)).intValue();
						} else if(enemyCard % 13 == 0 || enemyCard % 13 == 1 || enemyCard % 13 > ((Number)this.handCards.a(i)).intValue() % 13) {
							enemyCard = ((Number)this.handCards.a(i)).intValue();
						}
					}
				}
				if(enemyCard != 77) {
					enemyCards.a(Integer.valueOf(enemyCard));
				}
			}
			break;
		case 2:
			// Pairs look for a matching or better pair. A residue-1 pair that has none falls back
			// to a four-of-a-kind, then to three consecutive pairs starting from value 2.
			switch(((Number)selectedCards.a(0)).intValue() % 13) {
			default:
				enemyCards = findPairs(((Number)selectedCards.a(0)).intValue() % 13);
				break;
			case 1:
				enemyCards = findPairs(1);
				if(enemyCards == null) {
					enemyCards = this.findFourOfKind(-1, Boolean.valueOf(false));
					if(enemyCards == null) {
						enemyCards = this.findPairSequence(3, 2, -1);
					}
				}
			}
			break;
		case 3:
			// Three cards whose first two share a rank are answered by a triple. Otherwise findRun
			// gets the run length, the first card's rank, and the top card's rank and group.
			if(((Number)selectedCards.a(0)).intValue() % 13 == ((Number)selectedCards.a(1)).intValue() % 13) {
				enemyCards = this.findSameRank(((Number)selectedCards.a(0)).intValue() % 13);
			} else {
				enemyCards = this.findRun(3, ((Number)selectedCards.a(0)).intValue() % 13, ((Number)selectedCards.a(2)).intValue() % 13, ((Number)selectedCards.a(2)).intValue() / 13);
			}
			break;
		case 4:
			if(((Number)selectedCards.a(0)).intValue() % 13 == ((Number)selectedCards.a(1)).intValue() % 13) {
				enemyCards = this.findFourOfKind(((Number)selectedCards.a(0)).intValue() % 13, Boolean.valueOf(false));
				if(enemyCards == null) {
					enemyCards = this.findPairSequence(4, 2, -1);
				}
			} else {
				enemyCards = this.findRun(4, ((Number)selectedCards.a(0)).intValue() % 13, ((Number)selectedCards.a(3)).intValue() % 13, ((Number)selectedCards.a(3)).intValue() / 13);
			}
			break;
		case 6:
			// Six cards starting with a pair try a four-of-a-kind, then three pairs from the same
			// starting rank, then four pairs from value 2; otherwise a six-card run is searched.
			if(((Number)selectedCards.a(0)).intValue() % 13 == ((Number)selectedCards.a(1)).intValue() % 13) {
				enemyCards = this.findFourOfKind(-1, Boolean.valueOf(false));
				if(enemyCards == null) {
					enemyCards = this.findPairSequence(3, ((Number)selectedCards.a(0)).intValue() % 13, ((Number)selectedCards.a(5)).intValue() / 13);
					if(enemyCards == null) {
						enemyCards = this.findPairSequence(4, 2, -1);
					}
				}
			} else {
				enemyCards = this.findRun(6, ((Number)selectedCards.a(0)).intValue() % 13, ((Number)selectedCards.a(5)).intValue() % 13, ((Number)selectedCards.a(5)).intValue() / 13);
			}
			break;
		case 8:
			// A pair-led eight-card group first tries four consecutive pairs. When that fails, or
			// when the group does not start with a pair, the code goes on to the eight-card run
			// search.
			if(((Number)selectedCards.a(0)).intValue() % 13 == ((Number)selectedCards.a(1)).intValue() % 13) {
				enemyCards = this.findPairSequence(4, ((Number)selectedCards.a(0)).intValue() % 13, ((Number)selectedCards.a(7)).intValue() / 13);
				if(enemyCards != null) {
					break;
				}
			}
			enemyCards = this.findRun(8, ((Number)selectedCards.a(0)).intValue() % 13, ((Number)selectedCards.a(7)).intValue() % 13, ((Number)selectedCards.a(7)).intValue() / 13);
			break;
		default:
			if(selectedCards.b > 0) {
				enemyCards = this.findRun(selectedCards.b, ((Number)selectedCards.a(0)).intValue() % 13, ((Number)selectedCards.a(selectedCards.b - 1)).intValue() % 13, ((Number)selectedCards.a(selectedCards.b - 1)).intValue() / 13);
			}
		}
		if(enemyCards != null && enemyCards.b > 0) {
			this.playedCards.d();
			this.playedCards = enemyCards;
		} else {
			Actor arrowNode = (Actor) this.scene.getRoot().find("arrow");
			arrowNode.setVisible(true);
		}
	}
	
	/**
	 * Lowers every selected card that is still enabled back to baseY and clears its enabled flag,
	 * then empties selectedCards. Indices in selectedCards must be valid cardActors positions,
	 * since they are used without a range check.
	 */
	final void resetSelectedCards() {
		for (int i = 0; i < this.selectedCards.b; i++) {
			com.badlogic.gdx.utils.Array obj = this.selectedCards;
			int index = i;
			Actor cardNode = ((CardActor)this.tableState.cardActors.a(((Number)obj.a(index)).intValue())).getGroup();
			CardState cardInfo = (CardState)cardNode.getUserObject();
			if(cardInfo != null && cardInfo.enabled) {
				cardInfo.enabled = false;
				cardNode.applyArray(MoveToAction.moveTo(0.1F, new com.badlogic.gdx.math.Vector2(cardNode.getPosition().x, this.baseY)));
			}
		}
		this.selectedCards.d();
	}
	
	/**
	 * Runs the auto-pick again on the current selection; only cards not yet enabled can be added,
	 * so cards already raised stay where they are.
	 */
	final void refreshSelected() {
		this.playRoundCards(this.selectedCards, this.turnIndex);
	}
	
	/**
	 * Looks for lastCardIndex consecutive pairs, so findPairSequence(3, 2, -1) wants six cards.
	 * Each start card must have a value of at least startIndex, a residue other than 1, and a
	 * residue of at most 11. The inner scan runs once in hand order: an odd count needs the same
	 * rank in another group, an even count needs the next rank, with residue 12 followed by 0. A
	 * full chain whose first residue differs from startIndex is returned. One that starts on
	 * startIndex is returned only if its last or second-to-last card has group 0, or nCardIdx is
	 * -1.
	 */
	com.badlogic.gdx.utils.Array findPairSequence(final int lastCardIndex, final int startIndex, final int nCardIdx) {
		com.badlogic.gdx.utils.Array playCards = new com.badlogic.gdx.utils.Array();
		if(this.handCards.b >= lastCardIndex * 2) {
			for (int k = 0; k < this.handCards.b; k++) {
				if(((Number)this.handCards.a(k)).intValue() % 13 != 1) {
					if(((Number)this.handCards.a(k)).intValue() >= startIndex) {
						if(playCards.b > 0) {
							// The partial chain from the previous start card is cleared so each
							// start is tried from scratch.
							playCards.d();
						}
						if(((Number)this.handCards.a(k)).intValue() % 13 <= 11) {
							playCards.a(this.handCards.a(k));
							for (int l = 0; l < this.handCards.b; l++) {
								if(playCards.b > 0) {
									if(playCards.b % 2 == 1) {
										if(((Number)this.handCards.a(l)).intValue() % 13 == ((Number)playCards.a(playCards.b - 1)).intValue() % 13 && ((Number)this.handCards.a(l)).intValue() / 13 != ((Number)playCards.a(playCards.b - 1)).intValue() / 13) {
											playCards.a(this.handCards.a(l));
										}
									} else if((((Number)this.handCards.a(l)).intValue() % 13 == 0 && ((Number)playCards.a(playCards.b - 1)).intValue() % 13 == 12) || ((Number)this.handCards.a(l)).intValue() % 13 - 1 == ((Number)playCards.a(playCards.b - 1)).intValue() % 13) {
										playCards.a(this.handCards.a(l));
									}
									if(playCards.b == lastCardIndex * 2) {
										if(((Number)playCards.a(0)).intValue() % 13 != startIndex) {
											return playCards;
										}
										if(((Number)playCards.a(playCards.b - 1)).intValue() / 13 == 0 || playCards.b > 1 && ((Number)playCards.a(playCards.b - 2)).intValue() / 13 == 0 || nCardIdx == -1) {
											return playCards;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Looks for a run of cardIndex cards that beats a run ending at residue cardIndex3 in group
	 * nGroup. It starts at each hand card whose residue is at least cardIndex2 and skips residue-1
	 * cards while extending, with residue 12 followed by 0. A top card of higher residue, or
	 * residue 0, wins outright. For example, to beat 4-5-6, findRun(3, 4, 6, g) with hand 5, 6, 7
	 * returns 5-6-7.
	 */
	com.badlogic.gdx.utils.Array findRun(final int cardIndex, final int cardIndex2, final int cardIndex3, final int nGroup) {
		com.badlogic.gdx.utils.Array playCards = new com.badlogic.gdx.utils.Array();
		if(this.handCards.b >= cardIndex) {
			for (int k = 0; k < this.handCards.b; k++) {
				if(playCards.b > 0) {
					playCards.d();
				}
				if(((Number)this.handCards.a(k)).intValue() % 13 >= cardIndex2) {
					playCards.a(this.handCards.a(k));
					for (int l = 0; l < this.handCards.b; l++) {
						if(playCards.b > 0 && ((Number)this.handCards.a(l)).intValue() % 13 != 1) {
							if(k != l) {
								if(((Number)this.handCards.a(l)).intValue() % 13 == 0 && ((Number)playCards.a(playCards.b - 1)).intValue() % 13 == 12) {
									playCards.a(this.handCards.a(l));
								} else if(((Number)playCards.a(playCards.b - 1)).intValue() % 13 + 1 == ((Number)this.handCards.a(l)).intValue() % 13) {
									playCards.a(this.handCards.a(l));
								}
							}
							if(playCards.b == cardIndex) {
								// When the top card ties on rank, a group below nGroup wins.
								// Otherwise playCards.b is called with one less than the current
								// count and the scan keeps looking for another top card.
								if(((Number)playCards.a(playCards.b - 1)).intValue() % 13 == cardIndex3) {
									if(((Number)playCards.a(playCards.b - 1)).intValue() / 13 < nGroup) {
										return playCards;
									}
									playCards.b(playCards.b - 1);
								} else if(((Number)playCards.a(playCards.b - 1)).intValue() % 13 == 0 || ((Number)playCards.a(playCards.b - 1)).intValue() % 13 > cardIndex3) {
									return playCards;
								}
							}
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Finds four cards of one rank. The card at k counts as the first of its rank only when three
	 * more share its residue later in handCards. With nRank -1 the first such four is returned.
	 * With two false the four must be residue 1, residue 0 or above nRank. With two true it must
	 * be exactly nRank. The k card is added before the rank test, and that leftover is cleared at
	 * the start of the next k.
	 */
	com.badlogic.gdx.utils.Array findFourOfKind(final int nRank, final Boolean two) {
		com.badlogic.gdx.utils.Array playCards = new com.badlogic.gdx.utils.Array();
		if(this.handCards.b >= 4) {
			for (int k = 0; k < this.handCards.b - 1; k++) {
				if(playCards.b > 0) {
					playCards.d();
				}
				int nCount = 1;
				for (int l = k + 1; l < this.handCards.b; l++) {
					if(((Number)this.handCards.a(k)).intValue() % 13 == ((Number)this.handCards.a(l)).intValue() % 13) {
						++nCount;
					}
				}
				if(nCount == 4) {
					if(nRank == -1) {
						playCards.a(this.handCards.a(k));
						for (int l = k + 1; l < this.handCards.b; l++) {
							if(((Number)this.handCards.a(k)).intValue() % 13 == ((Number)this.handCards.a(l)).intValue() % 13) {
								playCards.a(this.handCards.a(l));
							}
						}
						return playCards;
					}
					if(!two) {
						playCards.a(this.handCards.a(k));
						if(((Number)this.handCards.a(k)).intValue() % 13 == 1 || ((Number)this.handCards.a(k)).intValue() % 13 == 0 || ((Number)this.handCards.a(k)).intValue() % 13 > nRank) {
							for (int l = k + 1; l < this.handCards.b; l++) {
								if(((Number)this.handCards.a(k)).intValue() % 13 == ((Number)this.handCards.a(l)).intValue() % 13) {
									playCards.a(this.handCards.a(l));
								}
							}
							return playCards;
						}
					} else if(two) {
						playCards.a(this.handCards.a(k));
						if(((Number)this.handCards.a(k)).intValue() % 13 == nRank) {
							for (int l = k + 1; l < this.handCards.b; l++) {
								if(((Number)this.handCards.a(k)).intValue() % 13 == ((Number)this.handCards.a(l)).intValue() % 13) {
									playCards.a(this.handCards.a(l));
								}
							}
							return playCards;
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Extends a sorted run from cardList until it holds playType cards, or at least 3 when
	 * playType is -1. Any neighbouring pair whose residues do not differ by exactly 1 gives null
	 * at once. When cardIndex equals the run's lowest value, only downward extension is tried;
	 * when it equals the highest, only upward; otherwise either end. The run is sorted again after
	 * each added card, so the bounds are read from fresh ends.
	 */
	com.badlogic.gdx.utils.Array matchPattern(com.badlogic.gdx.utils.Array cardList, final int playType, final int cardIndex) {
		com.badlogic.gdx.utils.Array playCards = new com.badlogic.gdx.utils.Array();
		com.badlogic.gdx.utils.Array tempCardList = this.sortCards(cardList);
		for (int i = 0; i < tempCardList.b; i++) {
			playCards.a(tempCardList.a(i));
		}
		for (int j = 0; j < playCards.b - 1; j++) {
			if(Math.abs(((Number)playCards.a(j)).intValue() % 13 - ((Number)playCards.a(j + 1)).intValue() % 13) != 1) {
				return null;
			}
		}
		if(playCards.b > 0 && ((Number)playCards.a(playCards.b - 1)).intValue() % 13 == 0 && (playCards.b >= 3 && playType == -1 || playCards.b == playType)) {
			return playCards;
		}
		// Two cards with residues 12 apart and a target of three are completed with the first
		// residue-11 card in the hand.
		if(tempCardList.b == 2 && playType == 3 && Math.abs(((Number)playCards.a(0)).intValue() % 13 - ((Number)playCards.a(1)).intValue() % 13) == 12) {
			for (int j = 0; j < this.handCards.b; j++) {
				if(((Number)this.handCards.a(j)).intValue() % 13 == 11) {
					playCards.a(this.handCards.a(j));
					return playCards;
				}
			}
		}
		for (int j = 0; j < this.handCards.b; j++) {
			// Hand cards with the same residue as the run's top card, or with residue 1, are never
			// added; residue 0 is added only directly after residue 12.
			if(playCards.b > 0 && ((Number)this.handCards.a(j)).intValue() % 13 != ((Number)playCards.a(playCards.b - 1)).intValue() % 13 && ((Number)this.handCards.a(j)).intValue() % 13 != 1) {
				if(((Number)this.handCards.a(j)).intValue() % 13 == 0) {
					if(((Number)playCards.a(playCards.b - 1)).intValue() % 13 == 12) {
						playCards.a(this.handCards.a(j));
					}
				} else if(cardIndex == ((Number)playCards.a(0)).intValue() && playCards.b > 1) {
					if(((Number)playCards.a(0)).intValue() % 13 - 1 == ((Number)this.handCards.a(j)).intValue() % 13) {
						playCards.a(this.handCards.a(j));
					}
				} else if(cardIndex == ((Number)playCards.a(playCards.b - 1)).intValue() && playCards.b > 1) {
					if(((Number)playCards.a(playCards.b - 1)).intValue() % 13 + 1 == ((Number)this.handCards.a(j)).intValue() % 13) {
						playCards.a(this.handCards.a(j));
					}
				} else if(((Number)playCards.a(playCards.b - 1)).intValue() % 13 + 1 == ((Number)this.handCards.a(j)).intValue() % 13 && ((Number)this.handCards.a(j)).intValue() % 13 > ((Number)playCards.a(0)).intValue() % 13 || ((Number)playCards.a(0)).intValue() % 13 - 1 == ((Number)this.handCards.a(j)).intValue() % 13 && ((Number)this.handCards.a(j)).intValue() % 13 < ((Number)playCards.a(playCards.b - 1)).intValue() % 13) {
					playCards.a(this.handCards.a(j));
				}
				playCards = this.sortCards(playCards);
				if(playCards.b == playType) {
					return playCards;
				}
			}
		}
		if(playType == -1 && playCards.b >= 3) {
			return playCards;
		}
		return null;
	}
	
	/**
	 * Only the seats whose view reports currentSeat are touched. Positive x and y start that
	 * panel's timer with them; a zero or negative value in either resets it.
	 */
	public void setSeatPosition(final int currentSeat, final float x, final float y) {
		SeatModel userModel;
		for (int i = 0; i < this.tableState.seats.b; i++) {
			userModel = (SeatModel)this.tableState.seats.a(i);
			if(userModel != null && userModel.view != null) {
				if(userModel.view.getInt("seat") == currentSeat) {
					if(x > 0.0F && y > 0.0F) {
						userModel.panel.setTimer(x, y);
					} else {
						userModel.panel.resetTimer();
					}
				}
			}
		}
	}
	
	@Override
	public void onMessage(ActionMessage message, final Object data) {
		RoomInfoRequest request = (RoomInfoRequest) TypeCaster.cast(RoomInfoRequest.class, data);
		if (request == null)
			return;
		ResultCallback handler = (ResultCallback) this.eventHandlers.a(request.name);
		if (handler == null)
			return;
		handler.onResult(request.info);
	}
	
	@Override
	public void onStandChanged(boolean bStand) {}
	
	// Orders cards by rank, 3 lowest and 2 highest; on equal rank the higher suit comes first.
	com.badlogic.gdx.utils.Array sortCards(final com.badlogic.gdx.utils.Array cardList) {
		com.badlogic.gdx.utils.Array rankList = new com.badlogic.gdx.utils.Array();
		com.badlogic.gdx.utils.Array cardMap = new com.badlogic.gdx.utils.Array();
		for (int i = 0; i < cardList.b; i++) {
			rankList.a(Integer.valueOf((((Number)cardList.a(i)).intValue() % 13 - 2 + 13) % 13));
			cardMap.a(cardList.a(i));
		}
		for (int i = 0; i < rankList.b - 1; i++) {
			for (int j = i + 1; j < rankList.b; j++) {
				if(((Number)rankList.a(i)).intValue() > ((Number)rankList.a(j)).intValue() || ((Number)rankList.a(i)).intValue() == ((Number)rankList.a(j)).intValue() && ((Number)cardMap.a(i)).intValue() / 13 < ((Number)cardMap.a(j)).intValue() / 13) {
					rankList.a(i, j);
					cardMap.a(i, j);
				}
			}
		}
		return cardMap;
	}
	
	/**
	 * Grows cardList into consecutive pairs, never using residue 1. An odd count takes the same
	 * rank from another group; an even count takes the next rank, with 12 followed by 0. Each pass
	 * of the loop adds at most one card because of the break. The result is returned at the first
	 * even count of six or more, so seven input cards end at eight. Null comes back when a pass
	 * adds nothing.
	 */
	com.badlogic.gdx.utils.Array findChain(final com.badlogic.gdx.utils.Array cardList) {
		com.badlogic.gdx.utils.Array playCards = new com.badlogic.gdx.utils.Array();
		for (int i = 0; i < cardList.b; i++) {
			playCards.a(cardList.a(i));
		}
		// adds one card per pass and rescans from the start until the chain is complete or nothing fits
		while(true) {
			int nCount2 = playCards.b;
			for (int j = 0; j < this.handCards.b; j++) {
				if(((Number)this.handCards.a(j)).intValue() % 13 != 1) {
					if(playCards.b > 0) {
						if(playCards.b % 2 == 1) {
							if(((Number)this.handCards.a(j)).intValue() % 13 == ((Number)playCards.a(playCards.b - 1)).intValue() % 13 && ((Number)this.handCards.a(j)).intValue() / 13 != ((Number)playCards.a(playCards.b - 1)).intValue() / 13) {
								playCards.a(this.handCards.a(j));
								break;
							}
						} else if((((Number)this.handCards.a(j)).intValue() % 13 == 0 && ((Number)playCards.a(playCards.b - 1)).intValue() % 13 == 12) || ((Number)this.handCards.a(j)).intValue() % 13 - 1 == ((Number)playCards.a(playCards.b - 1)).intValue() % 13) {
							playCards.a(this.handCards.a(j));
							break;
						}
					}
				}
			}
			if(playCards.b >= 6 && playCards.b % 2 == 0) {
				return playCards;
			}
			if(playCards.b - nCount2 != 1) {
				return null;
			}
		}
	}

	/**
	 * Order matters here. The callbacks are filed first. The layout is loaded before scene is
	 * read, and scene is needed by the touch nodes, createPlayers, createCards and setupSeats. The
	 * card lists and overlays are created last. The method returns true on every path.
	 */
	public boolean setupTable(int currentTurn) {
		super.isEnabled();
		this.gameState = this.tableState;
		this.tableInfo = new TableModel();
		this.tableInfo.currentTurn = currentTurn;
		this.eventHandlers.a("table_info", this.tableInfoListener);
		this.eventHandlers.a("player_leave", this.playerLeaveListener);
		this.eventHandlers.a("new_player", this.newPlayerListener);
		this.eventHandlers.a("choose_seat", this.chooseSeatListener);
		this.eventHandlers.a("player_seat", this.playerSeatListener);
		this.eventHandlers.a("fight", this.fightListener);
		this.eventHandlers.a("deal_card", this.dealCardListener);
		this.eventHandlers.a("fight_turn", this.fightTurnListener);
		this.eventHandlers.a("new_match", this.newMatchListener);
		this.eventHandlers.a("new_round", this.newRoundListener);
		this.eventHandlers.a("finish_match", this.finishMatchListener);
		this.eventHandlers.a("finish_special", this.finishSpecialListener);
		this.eventHandlers.a("reset_match", this.resetMatchListener);
		this.eventHandlers.a("request_leave", this.requestLeaveListener);
		this.eventHandlers.a("skip", this.skipListener);
		this.eventHandlers.a("update_host", this.updateHostListener);
		this.eventHandlers.a("update_money", this.updateMoneyListener);
		this.eventHandlers.a("update_state", this.updateStateListener);
		this.eventHandlers.a("fight_all_card", this.fightAllCardListener);
		this.eventHandlers.a("new_level", this.turnListener);
		// Identity mapping: seats 0 to 3 go to slots 0 to 3, and the extra seat 4 to slot 4, until
		// dealRound rotates it.
		com.badlogic.gdx.utils.Array seatList = new com.badlogic.gdx.utils.Array();
		seatList.a(new Size(0, 0));
		seatList.a(new Size(1, 1));
		seatList.a(new Size(2, 2));
		seatList.a(new Size(3, 3));
		seatList.a(new Size(4, 4));
		this.setSeatMapping(seatList);
		this.setContent(LoaderContext.loadLayout("xml/game/tien_len_mien_nam.xml", null, this));
		this.scene = (LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, this.group)).getProperty(0, LoaderContext.class);
		((TreeNode) this.scene.getTree().get("seat_touch")).setListener(this.seatTouch);
		((TreeNode) this.scene.getTree().get("card_touch")).setListener(this.cardTouch);
		((TreeNode) this.scene.getTree().get("danh_touch")).setListener(this.playTouch);
		((TreeNode) this.scene.getTree().get("bo_luot_touch")).setListener(this.passTouch);
		this.createPlayers();
		this.createCards();
		this.setupSeats();
		this.setBgControlsVisible(Boolean.valueOf(false));
		this.startSeat = 0;
		this.tableState.lastIndex = -1;
		this.lastTurnSeat = -1;
		// baseY is the transform y of the ViewState reached through model.first keyed 0, then
		// items keyed 5, then its first entry; playRoundCards raises selected cards 33 above it.
		this.baseY = ((ViewState) ((com.badlogic.gdx.utils.a_2) ((ItemList) this.model.first.a(Integer.valueOf(0))).items.a(Integer.valueOf(5))).a(0)).transform.position.y;
		this.cardSpacing = 20.0F;
		((Actor) this.scene.getRoot().find("button_boluot")).setOpacity(150);
		((Actor) this.scene.getRoot().find("button_danh")).setOpacity(150);
		this.lastPattern = new com.badlogic.gdx.utils.Array();
		this.selectedCards = new com.badlogic.gdx.utils.Array();
		this.tempCards = new com.badlogic.gdx.utils.Array();
		this.playedCards = new com.badlogic.gdx.utils.Array();
		this.handCards = new com.badlogic.gdx.utils.Array();
		this.turnIndex = -1;
		this.seatOrder = new int[4];
		// seatIds is the same array as seatOrder, not a copy.
		this.seatIds = this.seatOrder;
		this.overlay = TableOverlay.create();
		// seatBottom and seatTop are other names for overlay and countdown.
		this.seatBottom = this.overlay;
		this.addChild(this.overlay);
		((Actor) this.scene.getRoot().find("game_center")).addActor(this.overlay.getGroup());
		this.countdown = CountdownLayer.create();
		this.seatTop = this.countdown;
		this.addChild(this.countdown);
		((Actor) this.scene.getRoot().find("game_center")).addActor(this.countdown.getGroup());
		this.effectNodes = new com.badlogic.gdx.utils.Array();
		// setActive forwards to setMoneyUpdating, so money updates start only once the layout and
		// overlays exist.
		this.setActive(true);
		return true;
	}
	
	/**
	 * Completes a triple from one or two chosen cards. Hand cards with the first chosen card's
	 * residue are added, skipping any chosen value, and the triple is returned as soon as it holds
	 * three. With two chosen cards the second card's rank is not checked. Other counts, or too few
	 * matches, give null.
	 */
	com.badlogic.gdx.utils.Array findTriple(com.badlogic.gdx.utils.Array selectedCards) {
		com.badlogic.gdx.utils.Array playCards = new com.badlogic.gdx.utils.Array();
		for (int i = 0; i < selectedCards.b; i++) {
			playCards.a(selectedCards.a(i));
		}
		if(selectedCards.b == 1) {
			for (int j = 0; j < this.handCards.b; j++) {
				if(((Number)this.handCards.a(j)).intValue() % 13 == ((Number)selectedCards.a(0)).intValue() % 13) {
					if(((Number)this.handCards.a(j)).intValue() != ((Number)selectedCards.a(0)).intValue()) {
						playCards.a(this.handCards.a(j));
					}
				}
				if(playCards.b == 3) {
					return playCards;
				}
			}
		}
		if(selectedCards.b == 2) {
			for (int j = 0; j < this.handCards.b; j++) {
				if(((Number)this.handCards.a(j)).intValue() % 13 == ((Number)selectedCards.a(0)).intValue() % 13) {
					if(((Number)this.handCards.a(j)).intValue() != ((Number)selectedCards.a(0)).intValue()) {
						if(((Number)this.handCards.a(j)).intValue() != ((Number)selectedCards.a(1)).intValue()) {
							playCards.a(this.handCards.a(j));
						}
					}
				}
				if(playCards.b == 3) {
					return playCards;
				}
			}
		}
		return null;
	}

	@Override
	public void onClose() {
	}
	
	/**
	 * Moves each panel reporting this seat to placement key 2 when the local player holds the seat
	 * and is also startSeat, and to key 1 otherwise.
	 */
	void highlightSeat(int seat) {
		for (int i = 0; i < this.tableState.seats.b; i++) {
			if (((ContextHolder) this.tableState.seats.a(i)).view != null && ((ContextHolder) this.tableState.seats.a(i)).view.getInt("seat") == seat) {
				if (this.tableState.mySeat == this.startSeat && seat == this.tableState.mySeat) {
					this.placeAtSeatAnimated(((ContextHolder) this.tableState.seats.a(i)).context.getGroup(), seat, 2, false, null, -1.0F, null);
				} else {
					this.placeAtSeatAnimated(((ContextHolder) this.tableState.seats.a(i)).context.getGroup(), seat, 1, false, null, -1.0F, null);
				}
			}
		}
	}
	
	@Override
	public void onStandUp() {
	}
	
	/**
	 * Finds a triple that beats rank selectCardRank. A residue of 1 returns playCards after
	 * playCards.d(), before any card is added; that path runs inside the loop, so only when
	 * handCards.b is 3 or more. Residue 0 accepts only residue-1 triples. Other ranks accept
	 * triples of residue 1, residue 0 or a higher residue, the first found in hand order.
	 */
	com.badlogic.gdx.utils.Array findSameRank(final int selectCardRank) {
		com.badlogic.gdx.utils.Array playCards = new com.badlogic.gdx.utils.Array();
		if(this.handCards.b >= 3) {
			for (int i = 0; i < this.handCards.b; i++) {
				if(playCards.b > 0) {
					playCards.d();
				}
				if(selectCardRank == 1) {
					playCards.d();
					return playCards;
				}
				if(selectCardRank == 0) {
					if(((Number)this.handCards.a(i)).intValue() % 13 == 1) {
						playCards.a(this.handCards.a(i));
						for (int j = 0; j < this.handCards.b; j++) {
							if(((Number)this.handCards.a(i)).intValue() % 13 == ((Number)this.handCards.a(j)).intValue() % 13 && j != i) {
								playCards.a(this.handCards.a(j));
							}
							if(playCards.b == 3) {
								return playCards;
							}
						}
					}
				} else if(((Number)this.handCards.a(i)).intValue() % 13 == 1 || ((Number)this.handCards.a(i)).intValue() % 13 == 0 || ((Number)this.handCards.a(i)).intValue() % 13 > selectCardRank) {
					playCards.a(this.handCards.a(i));
					for (int j = 0; j < this.handCards.b; j++) {
						if(((Number)this.handCards.a(i)).intValue() % 13 == ((Number)this.handCards.a(j)).intValue() % 13 && j != i) {
							playCards.a(Integer.valueOf(((Number)this.handCards.a(j)).intValue()));
						}
						if(playCards.b == 3) {
							return playCards;
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Pairs cardList's first card with the first hand card of equal rank in another group; null
	 * when there is none. cardList must not be empty.
	 */
	com.badlogic.gdx.utils.Array findPartner(final com.badlogic.gdx.utils.Array cardList) {
		com.badlogic.gdx.utils.Array playCards = new com.badlogic.gdx.utils.Array();
		playCards.a(cardList.a(0));
		for (int i = 0; i < this.handCards.b; ++i) {
			if(((Number)this.handCards.a(i)).intValue() % 13 == ((Number)cardList.a(0)).intValue() % 13 && ((Number)this.handCards.a(i)).intValue() / 13 != ((Number)cardList.a(0)).intValue() / 13) {
				playCards.a(this.handCards.a(i));
				return playCards;
			}
		}
		return null;
	}

	@Override
	public boolean canStandUp() {
		return true;
	}
	
	@Override
	public void onLeaveRequest() {
	}
	
	/**
	 * Finds a pair for rank selectCardRank. A pair of the same rank counts only if one of its two
	 * cards has group 0. For rank 0 only residue-1 pairs count, and for other ranks except 1,
	 * pairs of residue 0, residue 1 or a higher residue. Example: with selectCardRank 5, residue-5
	 * cards in groups 0 and 2 qualify, and so do two residue-7 cards.
	 */
	com.badlogic.gdx.utils.Array findPairs(final int selectCardRank) {
		com.badlogic.gdx.utils.Array playCards = new com.badlogic.gdx.utils.Array();
		if(this.handCards.b >= 2) {
			for (int k = 0; k < this.handCards.b - 1; k++) {
				if(((Number)this.handCards.a(k)).intValue() % 13 == 1 || ((Number)this.handCards.a(k)).intValue() % 13 == 0 || ((Number)this.handCards.a(k)).intValue() % 13 >= selectCardRank) {
					if(playCards.b > 0) {
						playCards.d();
					}
					playCards.a(this.handCards.a(k));
					for (int l = 0; l < this.handCards.b; l++) {
						if(((Number)this.handCards.a(k)).intValue() % 13 == ((Number)this.handCards.a(l)).intValue() % 13) {
							if(k != l) {
								if(((Number)this.handCards.a(k)).intValue() % 13 == selectCardRank) {
									if(((Number)this.handCards.a(k)).intValue() / 13 == 0 || ((Number)this.handCards.a(l)).intValue() / 13 == 0) {
										playCards.a(this.handCards.a(l));
										return playCards;
									}
								} else if(selectCardRank == 0) {
									if(((Number)this.handCards.a(k)).intValue() % 13 == 1) {
										playCards.a(this.handCards.a(l));
										return playCards;
									}
								} else if(selectCardRank != 1) {
									// With selectCardRank 1, no pair of another rank is accepted
									// here, so only the same-rank test above can succeed.
									if(((Number)this.handCards.a(k)).intValue() % 13 == 0 || ((Number)this.handCards.a(k)).intValue() % 13 == 1 || ((Number)this.handCards.a(k)).intValue() % 13 > selectCardRank) {
										playCards.a(this.handCards.a(l));
										return playCards;
									}
								}
							}
						}
					}
				}
			}
		}
		return null;
	}
	
	@Override
	public void onAttach() {
		// The table joins the ClientHolder listeners and binds to it only once attached; dispose
		// undoes both after super.dispose().
		super.onAttach();
		ClientHolder.getInstance().addListener(this);
		this.bindClient(ClientHolder.getInstance());
	}
	
	@Override
	public void dispose() {
		super.dispose();
		ClientHolder.getInstance().removeListener(this);
		this.unbindClient(ClientHolder.getInstance());
	}
	
	@Override
	public boolean canLeave() {
		return true;
	}
	
	/**
	 * Shows the card counter at key 4 for every other seat whose view has state 1; the local seat
	 * and all other seats get it hidden. TypeCaster.cast is used without a null check, so every
	 * entry in seats must be a SeatModel.
	 */
	public void refreshSeats() {
		for (int i = 0; i < this.tableState.seats.b; i++) {
			final SeatModel UserModel = (SeatModel) TypeCaster.cast(SeatModel.class, this.tableState.seats.a(i));
			if(UserModel.view != null && UserModel.view.has("state") && UserModel.view.getInt("state") == 1 && UserModel.view.getInt("seat") != this.tableState.mySeat) {
				this.placeAtSeat(UserModel.counter.getGroup(), UserModel.view.getInt("seat"), 4, true);
			} else {
				UserModel.counter.getGroup().setVisible(false);
			}
		}
	}
	
	/**
	 * currentTurn 4 places seat_1 to seat_4 on seats 0 to 3. Any other value places seat_1 and
	 * seat_3 on seats 0 and 2 and hides seat_2 and seat_4. Nodes the layout lacks are skipped.
	 * Each found node is placed at key 3 and registered.
	 */
	public void setupSeats() {
		String sPlayerName = "";
		Actor playerNode = null;
		com.badlogic.gdx.utils.Array players = new com.badlogic.gdx.utils.Array();
		com.badlogic.gdx.utils.Array playerIds = new com.badlogic.gdx.utils.Array();
		if(this.tableInfo.currentTurn == 4) {
			players.a("seat_1");
			players.a("seat_2");
			players.a("seat_3");
			players.a("seat_4");
			playerIds.a(Integer.valueOf(0));
			playerIds.a(Integer.valueOf(1));
			playerIds.a(Integer.valueOf(2));
			playerIds.a(Integer.valueOf(3));
		} else {
			players.a("seat_1");
			players.a("seat_3");
			playerIds.a(Integer.valueOf(0));
			playerIds.a(Integer.valueOf(2));
			Actor actor = (Actor) this.scene.getRoot().find("seat_2");
			actor.setVisible(false);
			actor = (Actor) this.scene.getRoot().find("seat_4");
			actor.setVisible(false);
		}
		for (int i = 0; i < players.b; i++) {
			sPlayerName = (String) players.a(i);
			playerNode = (Actor) this.scene.getRoot().find(sPlayerName);
			if(playerNode != null) {
				this.placeAtSeat(playerNode, ((Integer)playerIds.a(i)).intValue(), 3, true);
				this.registerSeatNode(playerNode);
			}
		}
	}
	
	/**
	 * Creates 52 table cards, each holding a CardState with index 0 to 51 and registered under
	 * that number, so card indices double as cardActors positions. It then creates one extra
	 * flipped card, a 4 by 13 cardGrid, and the 13 cards that dealToSeats uses. Only the first 52
	 * carry a CardState, so the null checks on user objects skip the rest.
	 */
	public void createCards() {
		Actor tableNode = (Actor) this.scene.getRoot().find("game_center");
		int nNo = 0;
		while(nNo < 52) {
			Actor node = LoaderContext.createActor((ca) this.scene.getTemplates().get("card"), this.scene, null);
			node.setPositionVector(com.badlogic.gdx.math.Vector2.Zero);
			node.setVisible(false);
			CardState cardInfo = new CardState();
			cardInfo.enabled = false;
			cardInfo.index = nNo;
			node.setUserObject(cardInfo);
			tableNode.addActor(node);
			CardActor cardActor = CardActor.create();
			this.addChild(cardActor);
			cardActor.setActor(node);
			cardActor.setSeatInfo(new SeatInfo());
			cardActor.setFrame(nNo);
			this.registerSeat(nNo, cardActor);
			++nNo;
		}
		Actor node = LoaderContext.createActor((ca) this.scene.getTemplates().get("card"), null, null);
		node.setPositionVector(com.badlogic.gdx.math.Vector2.Zero);
		node.setVisible(false);
		tableNode.addActor(node);
		CardActor cardActor = CardActor.create();
		this.addChild(cardActor);
		cardActor.setActor(node);
		cardActor.setSeatInfo(new SeatInfo());
		cardActor.setFlipped(true);
		int[] dims = { 4, 13 };
		// Array.newInstance with dims {4, 13} builds the same CardActor[4][13] as a plain array
		// allocation.
		this.tableInfo.cardGrid = (CardActor[][]) Array.newInstance(CardActor.class, dims);
		for (nNo = 0; nNo < 4; ++nNo) {
			for (int nRank = 0; nRank < 13; ++nRank) {
				node = LoaderContext.createActor((ca) this.scene.getTemplates().get("card"), null, null);
				node.setPositionVector(com.badlogic.gdx.math.Vector2.Zero);
				node.setVisible(false);
				tableNode.addActor(node);
				cardActor = CardActor.create();
				this.addChild(cardActor);
				cardActor.setActor(node);
				cardActor.setSeatInfo(new SeatInfo());
				cardActor.setFlipped(true);
				this.tableInfo.cardGrid[nNo][nRank] = cardActor;
			}
		}
		this.tableInfo.cards = new CardActor[13];
		for (int n = 0; n < 13; ++n) {
			node = LoaderContext.createActor((ca) this.scene.getTemplates().get("card"), null, null);
			node.setPositionVector(com.badlogic.gdx.math.Vector2.Zero);
			node.setVisible(false);
			tableNode.addActor(node);
			cardActor = CardActor.create();
			this.addChild(cardActor);
			cardActor.setActor(node);
			cardActor.setSeatInfo(new SeatInfo());
			cardActor.setFlipped(true);
			this.tableInfo.cards[n] = cardActor;
		}
	}
	
	/**
	 * Builds one SeatModel for each player_1 to player_4 node present. Each pairs a PlayerPanel
	 * over that node with a TableStatusView over a hidden fakecard_0 template, so tableState.seats
	 * gets one entry per node found, in that order.
	 */
	public void createPlayers() {
		Actor tableNode = (Actor) this.scene.getRoot().find("game_center");
		com.badlogic.gdx.utils.Array playerList = new com.badlogic.gdx.utils.Array();
		playerList.a("player_1");
		playerList.a("player_2");
		playerList.a("player_3");
		playerList.a("player_4");
		for (String sPlayerName : (Iterable<String>) playerList) {
			Actor playerNode = (Actor) this.scene.getRoot().find(sPlayerName);
			if(playerNode != null) {
				PlayerPanel playerPanel = PlayerPanel.create();
				this.addChild(playerPanel);
				playerPanel.setGroup(playerNode);
				Actor node = LoaderContext.createActor((ca) this.scene.getTemplates().get(new StringBuilder("fakecard_").append(0).toString()), null, null);
				node.setVisible(false);
				tableNode.addActor(node);
				TableStatusView playerCardTalker = TableStatusView.create();
				this.addChild(playerCardTalker);
				playerCardTalker.setGroup(node);
				this.addSeat(new SeatModel(playerPanel, playerCardTalker));
			}
		}
	}

	// the names that this table and its handlers call the placement and the seats by
	void setSeatMapping(com.badlogic.gdx.utils.a_2 seats) {
		this.applyLayout(seats);
	}

	/**
	 * placeAtSeat and placeCard both forward to placeItem with identical arguments.
	 */
	void placeAtSeat(Actor actor, int seat, int key, boolean immediately) {
		this.placeItem(actor, seat, key, immediately);
	}

	void placeCard(Actor actor, int seat, int key, boolean immediately) {
		this.placeItem(actor, seat, key, immediately);
	}

	void placeAtSeatAnimated(Actor actor, int seat, int key, boolean immediately, SequenceAction sequence, float duration, Runnable onEnd) {
		this.placeItemAnimated(actor, seat, key, immediately, sequence, duration, onEnd);
	}

	void detachActor(Actor actor) {
		this.removeItem(actor);
	}

	ContextHolder findSeat(int seat) {
		return this.getSeatPlayer(seat);
	}

	/**
	 * updateSeatCards forwards to highlightSeat, so it moves seat panels rather than cards.
	 */
	void updateSeatCards(int seat) {
		this.highlightSeat(seat);
	}

	void registerSeatNode(Actor seatNode) {
		this.addActor(seatNode);
	}

	/**
	 * addSeat registers the model through updateSeatFrame; createPlayers adds every seat through
	 * it.
	 */
	void addSeat(ContextHolder seat) {
		this.updateSeatFrame(seat);
	}

	void setActive(boolean active) {
		this.setMoneyUpdating(active);
	}
}
