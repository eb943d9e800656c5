/*
 * Runs a card table scene for up to four seats. startGame loads the table layout, builds the
 * player panels, seat views and card actors, and registers handlers by message name; onMessage
 * later dispatches each incoming RoomInfoRequest to the matching handler. Cards are integer ids
 * with rank id % 13 and suit id / 13, and sortCards orders them so rank 2 is lowest and rank 1
 * highest. The find* helpers search handCards for combinations: suggestPlay uses them to answer a
 * previous play, and highlightHint uses them to raise the hand cards that complete a partial
 * selection, recording those cards in playedCards until clearPlayed lowers them again. The
 * remaining methods animate dealing, seat layout, money changes and end-of-match badges through
 * the inherited placement calls and the TableOverlay created in startGame, so startGame must run
 * before any of them.
 */
package com.b.f.l.tienlen.table;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.a_2;
import com.game.scene.SceneNode;
import com.game.client.ClientBase;
import com.game.ui.board.data.RoomState;
import com.badlogic.gdx.utils.aq;
import com.badlogic.gdx.utils.ca;
import com.app.callbacks.Callback;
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
import com.b.callback.ResultCallback;
import com.game.client.ClientHolder;
import com.game.net.Alignment;
import com.b.model.AssetLoader;
import com.b.model.RoomInfoRequest;
import com.game.choiceroom.PanelListener;
import com.game.screens.choiceroom.table.CardActor;
import com.game.screens.choiceroom.table.PlayerPanel;
import com.game.screens.choiceroom.table.TableStatusView;
import com.game.screens.data.SeatInfo;
import com.game.screens.data.UserCache;
import com.b.f.g.events.CountdownLayer;
import com.game.ui.board.data.ContextHolder;
import com.game.ui.board.data.ItemList;
import com.game.ui.board.data.Size;
import com.game.ui.board.data.ViewState;
import com.game.view.layout.placer.TableOverlay;
import com.game.view.layout.placer.TableScene;
import com.b.f.l.tienlen.model.CardState;
import com.b.f.l.tienlen.model.SeatModel;
import com.b.f.l.tienlen.model.TableModel;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;
import com.app.audio.SoundPlayer;

/**
 * Its overridden stand, close and leave callbacks either do nothing or return true; the behaviour
 * lives in the message handlers and the touch listeners wired up in startGame.
 */
public class CardTable extends TableScene implements PanelListener {
   /**
    * Maps a message name to the ResultCallback that onMessage runs. It is filled only in
    * startGame, so a message that arrives before startGame finds no handler and is dropped.
    */
   aq eventHandlers;
   /**
    * Ids of the hand cards that highlightHint raised. clearPlayed lowers each of them and empties
    * the list, so the list and the raised cards stay in step.
    */
   Array playedCards;
   /**
    * Previous play on the table, as card ids. Its size chooses the branch in highlightHint, and an
    * empty list makes highlightHint treat the selection as a free lead.
    */
   Array lastPlay;
   /**
    * suggestPlay replaces this reference with its result instead of filling it, so code that kept
    * the old Array will not see the new suggestion.
    */
   Array selectedCards;
   Array tableCombo;
   /**
    * Card ids of the local hand, scanned by every find* search. Most searches return the first
    * match in list order, so the order of this list decides which cards get picked.
    */
   Array handCards;
   int[] seatIds;
   LoaderContext loaderContext;
   /**
    * Seat that updateSeatLayout rotates into layout position 0. setSeatActive compares it with
    * mySeat to choose the layout key for the local player.
    */
   int startSeat;
   int currentTurn;
   /**
    * Resting y of the lowered hand cards. highlightHint raises a card to baseY + 33, and
    * clearPlayed moves it back to baseY.
    */
   float baseY;
   float padding;
   boolean locked;
   /**
    * Passed as the pivot card id to findStraight through refreshPlayedCards. Its starting value of
    * -1 matches no card id, so findStraight then extends runs in both directions.
    */
   int leadSeat;
   int pendingCount;
   int passCount;
   TableOverlay overlay;
   CountdownLayer countdown;
   TableModel tableModel;
   /**
    * gameState, tableState3, scene, southSeat, westSeat and effectLayer are second references that
    * startGame sets to tableState, tableModel, loaderContext, overlay and countdown, so each pair
    * points at one object.
    */
   RoomState gameState;
   TableModel tableState3;
   LoaderContext scene;
   TableOverlay southSeat;
   CountdownLayer westSeat;
   CountdownLayer effectLayer;
   final int PHASE_IDLE = 0;
   final int PHASE_DEAL = 1;
   final int PHASE_FIGHT = 2;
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
   private TextListener boLuotTouchListener;
   private ResultCallback tableInfoHandler;
   private ResultCallback newPlayerHandler;
   private ResultCallback playerSeatHandler;
   private ResultCallback playerLeaveHandler;
   private ResultCallback chooseSeatHandler;
   private ResultCallback updateHostHandler;
   private ResultCallback levelUpdateHandler;
   private ResultCallback updateStateHandler;

   /**
    * Creates one handler or listener object per server message or touch area, each holding this
    * table. None of them receive anything until startGame maps them to message names and tree
    * nodes.
    */
   public CardTable() {
      this.eventHandlers = new aq();
      this.dealCardHandler = new DealCardHandler(this);
      this.fightTurnHandler = new FightTurnHandler(this);
      this.newMatchHandler = new GameStartHandler2(this);
      this.newRoundHandler = new RoundResetHandler(this);
      this.finishMatchHandler = new GameResultHandler(this);
      this.finishSpecialHandler = new GameOverHandler(this);
      this.resetMatchHandler = new GameStartHandler(this);
      this.requestLeaveHandler = new LeaveRequestHandler(this);
      this.skipHandler = new SkipHandler(this);
      this.updateMoneyHandler = new UpdateMoneyHandler(this);
      this.fightHandler = new FightHandler(this);
      this.seatTouchListener = new SeatTouchListener(this);
      this.cardTouchListener = new CardTouchListener(this);
      this.danhTouchListener = new DanhTouchListener(this);
      this.boLuotTouchListener = new BoLuotTouchListener(this);
      this.tableInfoHandler = new TableInfoHandler(this);
      this.newPlayerHandler = new NewPlayerHandler(this);
      this.playerSeatHandler = new PlayerSeatHandler(this);
      this.playerLeaveHandler = new PlayerLeaveHandler(this);
      this.chooseSeatHandler = new ChooseSeatHandler(this);
      this.updateHostHandler = new UpdateHostHandler(this);
      this.levelUpdateHandler = new LevelUpdateHandler(this);
      this.updateStateHandler = new UpdateStateHandler(this);
   }

   /**
    * Builds a table and runs startGame on it, which every other method depends on. A seatCount of
    * 4 gives four seats; any other value gives two, through setupSeats.
    */
   public static CardTable create(int seatCount) {
      CardTable table = new CardTable();
      table.startGame(seatCount);
      return table;
   }

   /**
    * Floats a money-change label over a seat's player actor. It starts from the actor's position
    * and is snapped to layout key 7 before the animated move to the same key, whose runnable
    * receives the label.
    */
   void showSeatEffect(int seat, long delta) {
      ContextHolder holder = this.getSeatPlayer(seat);
      // Nothing is shown for a zero delta or for a seat with no player holder.
      if(holder != null && delta != 0L) {
         Actor label = this.overlay.showDelta((int)delta, holder.context.getActor().getPosition(), Alignment.CENTER, 0, null);
         this.placeItem(label, seat, 7, true);
         this.placeItemAnimated(label, seat, 7, false, null, -1.0F, new ShowEffectRunnable(this, label));
         this.removeItem(label);
      }

   }

   /**
    * Shows the outcome of a special win for one seat. It updates the panel's money, updates the
    * cached user balance for the local seat, and adds badge animations chosen from delta and
    * winType.
    */
   void updateSeatResult(int seat, long delta, long money, int winType) {
      this.showSeatEffect(seat, delta);
      SeatModel seatModel = null;

      // The scan does not stop at the first match, so if two seat views report the same seat
      // number, the later one in the list is used.
      for(int i = 0; i < this.tableState.seats.size; ++i) {
         SeatModel candidate = (SeatModel)this.tableState.seats.get(i);
         if(candidate.view != null && candidate.view.getInt("seat") == seat) {
            seatModel = candidate;
         }
      }

      if(seatModel != null) {
         seatModel.panel.setMoney(money);
         // Only the local seat writes the cached user money, which keeps the stored balance in
         // line with the local panel.
         if(seat == this.tableState.mySeat) {
            UserCache.userData.money = money;
         }

         if(seat != this.tableState.mySeat) {
            // Other seats get one small badge at their panel position: a positive delta picks by
            // winType, a negative delta picks the thuatrang image, and zero picks hoa.
            String smallImage = "";
            if(delta > 0L) {
               // winType 3 and 6 share the tuquy image. A positive delta with a winType outside 1
               // to 7 leaves the name empty.
               if(winType != 3 && winType != 6) {
                  if(winType == 2) {
                     smallImage = "5doithong_small.png";
                  } else if(winType == 4) {
                     smallImage = "3doithong_small.png";
                  } else if(winType == 5) {
                     smallImage = "6_doi_small.png";
                  } else if(winType == 1) {
                     smallImage = "sanh_rong_small.png";
                  } else if(winType == 7) {
                     smallImage = "cung_mau.png";
                  }
               } else {
                  smallImage = "tuquy_small.png";
               }
            } else if(delta < 0L) {
               smallImage = "thuatrang_small.png";
            } else {
               smallImage = "hoa.png";
            }

            // Every result animation here uses one sequence: scale to 2 over 0.2 s, back to 1.5
            // over 0.2 s, hold for 3 s, then remove itself, for 3.4 s in all.
            this.overlay.showAnimation("atlas/animation.plist", smallImage, seatModel.panel.getActor().getPosition(), Alignment.CENTER, 0, SequenceAction.sequence(ScaleToAction.scaleTo(0.2F, 2.0F), ScaleToAction.scaleTo(0.2F, 1.5F), DelayAction.delay(3.0F), RemoveSelf.removeSelf()));
         } else {
            String backImage = "";
            String bigImage = "";
            // For the local seat, any delta that is not positive, zero included, takes the else
            // branch, playing MOM with the dark backdrop and the thuatrang image. Only the small
            // badge below tells a draw apart.
            if(delta > 0L) {
               SoundPlayer.playSoundWithVolume("strings/sound.plist", "NHAT", false, 1.0F);
               if(winType != 3 && winType != 6) {
                  if(winType == 2) {
                     bigImage = "5doithong_big.png";
                  } else if(winType == 4) {
                     bigImage = "3doithong_big.png";
                  } else if(winType == 5) {
                     bigImage = "6_doi.png";
                  } else if(winType == 1) {
                     bigImage = "sanhrong_big.png";
                  } else if(winType == 7) {
                     bigImage = "cung_mau_small.png";
                  }
               } else {
                  bigImage = "tuquy_big.png";
               }

               backImage = "light_back.png";
            } else {
               SoundPlayer.playSoundWithVolume("strings/sound.plist", "MOM", false, 1.0F);
               backImage = "dark_back.png";
               bigImage = "thuatrang_big.png";
            }

            // The backdrop and the big image share the point (0, 80) and the same animation, so
            // they grow and vanish together.
            this.overlay.showAnimation("atlas/animation.plist", backImage, new Vector2(0.0F, 80.0F), Alignment.CENTER, 0, SequenceAction.sequence(ScaleToAction.scaleTo(0.2F, 2.0F), ScaleToAction.scaleTo(0.2F, 1.5F), DelayAction.delay(3.0F), RemoveSelf.removeSelf()));
            this.overlay.showAnimation("atlas/animation.plist", bigImage, new Vector2(0.0F, 80.0F), Alignment.CENTER, 0, SequenceAction.sequence(ScaleToAction.scaleTo(0.2F, 2.0F), ScaleToAction.scaleTo(0.2F, 1.5F), DelayAction.delay(3.0F), RemoveSelf.removeSelf()));
            // The small badge follows the same choice as for other seats, so both paths pick the
            // same name for a given delta and winType.
            String smallImage = "";
            if(delta > 0L) {
               if(winType != 3 && winType != 6) {
                  if(winType == 2) {
                     smallImage = "5doithong_small.png";
                  } else if(winType == 4) {
                     smallImage = "3doithong_small.png";
                  } else if(winType == 5) {
                     smallImage = "6_doi_small.png";
                  } else if(winType == 1) {
                     smallImage = "sanh_rong_small.png";
                  } else if(winType == 7) {
                     smallImage = "cung_mau.png";
                  }
               } else {
                  smallImage = "tuquy_small.png";
               }
            } else if(delta < 0L) {
               smallImage = "thuatrang_small.png";
            } else {
               smallImage = "hoa.png";
            }

            // The local seat's small badge goes to a fixed point instead of the panel position
            // used for other seats.
            Vector2 smallPosition = new Vector2(-380.0F, -140.0F);
            this.overlay.showAnimation("atlas/animation.plist", smallImage, smallPosition, Alignment.CENTER, 0, SequenceAction.sequence(ScaleToAction.scaleTo(0.2F, 2.0F), ScaleToAction.scaleTo(0.2F, 1.5F), DelayAction.delay(3.0F), RemoveSelf.removeSelf()));
         }
      }

   }

   /**
    * Shows the end-of-match result for one seat. For other seats it shows the leftover cards and a
    * count bubble; for the local seat it shows a win, loss or draw banner and plays a sound. Every
    * seat also gets a small badge.
    */
   void showSeatResult(int seat, long delta, long money, a_2 remainingCards, int loseType) {
      this.showSeatEffect(seat, delta);
      SeatModel seatModel = null;
      int index = 0;

      // Like updateSeatResult, the loop keeps the last seat model whose view reports this seat.
      while(index < this.tableState.seats.size) {
         SeatModel candidate = (SeatModel)this.tableState.seats.get(index);
         if(candidate.view != null && candidate.view.getInt("seat") == seat) {
            seatModel = candidate;
         }

         ++index;
      }

      String resultImage;
      String backImage;
      if(seatModel != null) {
         seatModel.panel.setMoney(money);
         if(seat == this.tableState.mySeat) {
            UserCache.userData.money = money;
         }

         if(seat != this.tableState.mySeat) {
            // Each leftover card id is placed at layout key 8 at once and then placed there again
            // with an animation. An empty remainingCards shows no cards and no bubble.
            for(index = 0; index < remainingCards.size; ++index) {
               this.placeCardAnimated(((Number)remainingCards.get(index)).intValue(), seat, 8, true, null, -1.0F, null);
               this.placeCardAnimated(((Number)remainingCards.get(index)).intValue(), seat, 8, false, null, -1.0F, null);
            }

            int cardCount = remainingCards.size;
            if(cardCount > 0) {
               // The bubble text is the count followed by the LA string from the tienlen plist.
               // For example, three leftover cards give "3" plus that string.
               resultImage = cardCount + AssetLoader.loadPlistFile("strings/tienlen.plist").getString("LA");
               Vector2 bubblePosition = new Vector2(seatModel.panel.getActor().getPosition().x, seatModel.panel.getActor().getPosition().y + 50.0F);
               Actor bubble = this.overlay.showColoredBubble(resultImage, bubblePosition, Alignment.CENTER, com.badlogic.gdx.graphics.Color.WHITE, com.badlogic.gdx.graphics.Color.BLACK, 0, 0.0F, 5.0F);
               bubble.setScale(0.3F);
               this.placeItem(bubble, seat, 9, true);
               this.removeItem(bubble);
               // The bubble removes itself after a 5 s delay. It was already handed to placeItem
               // at key 9 and to removeItem.
               bubble.addAction(SequenceAction.sequence(new Callback[]{DelayAction.delay(5.0F), RemoveSelf.removeSelf()}));
            }
         } else {
            if(delta > 0L) {
               SoundPlayer.playSoundWithVolume("strings/sound.plist", "NHAT", false, 1.0F);
               backImage = "light_back.png";
               resultImage = "thang.png";
            } else if(delta < 0L) {
               // loseType 0 picks the thuacong image with the MOM sound; any other loseType picks
               // thua with BET.
               if(loseType == 0) {
                  resultImage = "thuacong_big.png";
                  SoundPlayer.playSoundWithVolume("strings/sound.plist", "MOM", false, 1.0F);
               } else {
                  resultImage = "thua.png";
                  SoundPlayer.playSoundWithVolume("strings/sound.plist", "BET", false, 1.0F);
               }

               backImage = "dark_back.png";
            } else {
               // A zero delta uses the dark backdrop with the hoa image and plays no sound.
               backImage = "dark_back.png";
               resultImage = "hoa.png";
            }

            this.overlay.showAnimation("atlas/animation.plist", backImage, new Vector2(0.0F, 0.0F), Alignment.CENTER, 0, SequenceAction.sequence(ScaleToAction.scaleTo(0.2F, 2.0F), ScaleToAction.scaleTo(0.2F, 1.5F), DelayAction.delay(3.0F), RemoveSelf.removeSelf()));
            this.overlay.showAnimation("atlas/animation.plist", resultImage, new Vector2(0.0F, 0.0F), Alignment.CENTER, 0, SequenceAction.sequence(ScaleToAction.scaleTo(0.2F, 2.0F), ScaleToAction.scaleTo(0.2F, 1.5F), DelayAction.delay(3.0F), RemoveSelf.removeSelf()));
         }

         // Badge for every seat, local or not, at the seat's panel: thang_small for a win,
         // thuacong_small or thua_small by loseType for a loss, and hoa for a draw.
         String smallImage = "";
         if(delta > 0L) {
            smallImage = "thang_small.png";
         } else if(delta < 0L) {
            if(loseType == 0) {
               smallImage = "thuacong_small.png";
            } else {
               smallImage = "thua_small.png";
            }
         } else {
            smallImage = "hoa.png";
         }

         this.overlay.showAnimation("atlas/animation.plist", smallImage, seatModel.panel.getActor().getPosition(), Alignment.CENTER, 0, SequenceAction.sequence(ScaleToAction.scaleTo(0.2F, 2.0F), ScaleToAction.scaleTo(0.2F, 1.5F), DelayAction.delay(3.0F), RemoveSelf.removeSelf()));
      }

   }

   /**
    * Raises the hand cards that would complete the current selection into a playable shape. The
    * shape comes from lastPlay when there is one, otherwise from the size and ranks of the
    * selection itself. Cards named by the resulting hint are lifted and added to playedCards. A
    * null hint raises nothing.
    */
   private void highlightHint(Array selection, int leadCard) {
      Array hint = new Array();
      Array sorted = this.sortCards(selection);
      // With a previous play and a non-empty selection, lastPlay.size picks the target. For
      // example, a pair on the table and one selected card look for that card's pair partner.
      if(this.lastPlay.size > 0 && sorted.size > 0) {
         switch(this.lastPlay.size) {
         case 1:
            // Only a single card of rank 1 on the table leads to a search. Quads are looked up at
            // the selected card's rank, but a two-card selection overwrites that result with the
            // pair-sequence search.
            if(((Number)this.lastPlay.get(0)).intValue() % 13 == 1) {
               hint = this.findQuads(((Number)sorted.get(0)).intValue() % 13, Boolean.valueOf(true));
               if(sorted.size == 2) {
                  hint = this.findPairSequence(sorted);
               }
            }
            break;
         case 2:
            if(sorted.size == 1) {
               hint = this.findPairPartner(sorted);
            }
            break;
         case 3:
            // Equal ranks in the first two cards of lastPlay mean a triple was played, so the
            // selection is grown to a triple. Consecutive ranks mean a straight of 3. Any other
            // three cards give no hint.
            if(((Number)this.lastPlay.get(0)).intValue() % 13 == ((Number)this.lastPlay.get(1)).intValue() % 13) {
               hint = this.findTriples(sorted);
            } else if(((Number)this.lastPlay.get(0)).intValue() % 13 == ((Number)this.lastPlay.get(1)).intValue() % 13 - 1) {
               hint = this.findStraight(sorted, 3, leadCard);
            }
            break;
         case 4:
            if(((Number)this.lastPlay.get(0)).intValue() % 13 == ((Number)this.lastPlay.get(1)).intValue() % 13) {
               // Quads are searched at exactly lastPlay's own rank (exact true), not above it.
               hint = this.findQuads(((Number)this.lastPlay.get(0)).intValue() % 13, Boolean.valueOf(true));
            } else if(((Number)this.lastPlay.get(0)).intValue() % 13 == ((Number)this.lastPlay.get(1)).intValue() % 13 - 1) {
               hint = this.findStraight(sorted, 4, leadCard);
            }
            break;
         // For 6 or 8 cards on the table, only a two-card selection is grown: a pair becomes a
         // pair sequence, and two consecutive ranks become a straight as long as lastPlay.
         case 6:
         case 8:
            if(sorted.size == 2) {
               if(((Number)sorted.get(0)).intValue() % 13 == ((Number)sorted.get(1)).intValue() % 13) {
                  hint = this.findPairSequence(sorted);
               } else if(((Number)sorted.get(0)).intValue() % 13 == ((Number)sorted.get(1)).intValue() % 13 - 1) {
                  hint = this.findStraight(sorted, this.lastPlay.size, leadCard);
               }
            }
            break;
         default:
            hint = this.findStraight(sorted, this.lastPlay.size, leadCard);
         }
      } else if(sorted.size > 1) {
         switch(sorted.size) {
         case 2:
            if(((Number)sorted.get(0)).intValue() % 13 == ((Number)sorted.get(1)).intValue() % 13) {
               hint = this.findTriples(sorted);
            } else if(Math.abs(((Number)sorted.get(0)).intValue() % 13 - ((Number)sorted.get(1)).intValue() % 13) == 1 || Math.abs(((Number)sorted.get(0)).intValue() % 13 - ((Number)sorted.get(1)).intValue() % 13) == 12) {
               hint = this.findStraight(sorted, 3, leadCard);
            }
            break;
         case 3:
            // Three cards with a pair followed by the next rank grow into a pair sequence. A pair
            // plus another card looks for quads of the pair's rank. Otherwise, if the top two
            // sorted cards are consecutive, a straight of 4 is tried.
            if(((Number)sorted.get(0)).intValue() % 13 == ((Number)sorted.get(1)).intValue() % 13 && ((Number)sorted.get(1)).intValue() % 13 == ((Number)sorted.get(2)).intValue() % 13 - 1) {
               hint = this.findPairSequence(sorted);
            } else if(((Number)sorted.get(0)).intValue() % 13 == ((Number)sorted.get(1)).intValue() % 13) {
               hint = this.findQuads(((Number)sorted.get(0)).intValue() % 13, Boolean.valueOf(true));
            } else {
               Array resorted = this.sortCards(sorted);
               if(((Number)resorted.get(2)).intValue() % 13 == ((Number)resorted.get(1)).intValue() % 13 + 1) {
                  hint = this.findStraight(resorted, 4, leadCard);
               }
            }
            break;
         case 7:
            // Seven cards are checked for the same leading pair-then-next-rank pattern before
            // falling back to an 8-card straight.
            if(((Number)sorted.get(0)).intValue() % 13 == ((Number)sorted.get(1)).intValue() % 13 && ((Number)sorted.get(1)).intValue() % 13 == ((Number)sorted.get(2)).intValue() % 13 - 1) {
               hint = this.findPairSequence(sorted);
            } else {
               Array resorted = this.sortCards(sorted);
               if(((Number)resorted.get(2)).intValue() % 13 == ((Number)resorted.get(1)).intValue() % 13 + 1) {
                  hint = this.findStraight(resorted, 8, leadCard);
               }
            }
            break;
         // Covers 4, 5, 6 and 8 or more selected cards. If the sorted cards at positions 1 and 2
         // are consecutive, the search asks for a straight one card longer; ranks 3, 4, 5 and 6,
         // for example, look for a fifth card.
         default:
            if(((Number)sorted.get(2)).intValue() % 13 == ((Number)sorted.get(1)).intValue() % 13 + 1 && sorted.size > 0) {
               hint = this.findStraight(sorted, sorted.size + 1, leadCard);
            }
         }
      }

      // Only lowered cards (enabled false) whose index is in the hint are raised, by 33 over baseY
      // in 0.1 s, and appended to playedCards. Cards that are already raised are skipped, so an id
      // never enters playedCards twice.
      if(hint != null) {
         for(int i = 0; i < this.tableState.cards.a; ++i) {
            Actor cardView = ((CardActor)this.tableState.cards.a(Integer.valueOf(i))).getActor();
            CardState state = (CardState)cardView.getUserObject();
            if(state != null && !state.enabled) {
               for(int j = 0; j < hint.size; ++j) {
                  if(((Number)hint.get(j)).intValue() == state.index) {
                     state.enabled = true;
                     cardView.addAction(MoveToAction.moveTo(0.1F, new Vector2(cardView.getPosition().x, this.baseY + 33.0F)));
                     this.playedCards.add(Integer.valueOf(state.index));
                  }
               }
            }
         }
      }

   }

   /**
    * Shows or hides the five bg_control actors together. All five are looked up by name and used
    * directly, so each one is expected to exist in the stage.
    */
   void setBackgroundVisible(Boolean visible) {
      ((Actor)this.loaderContext.getStage().findActor("bg_control_1")).setVisible(visible.booleanValue());
      ((Actor)this.loaderContext.getStage().findActor("bg_control_2")).setVisible(visible.booleanValue());
      ((Actor)this.loaderContext.getStage().findActor("bg_control_3")).setVisible(visible.booleanValue());
      ((Actor)this.loaderContext.getStage().findActor("bg_control_4")).setVisible(visible.booleanValue());
      ((Actor)this.loaderContext.getStage().findActor("bg_control_5")).setVisible(visible.booleanValue());
   }

   /**
    * Deals the given card ids to the local seat. Each card is shown face down (flipped), placed at
    * slot 4, key 0 at once, then animated to the local seat's key 5 with a staggered delay, a show
    * action and the deal sound.
    */
   void dealOutCards(Array cards) {
      for(int i = 0; i < cards.size; ++i) {
         CardActor card = (CardActor)this.tableState.cards.a(Integer.valueOf(((Number)cards.get(i)).intValue()));
         card.getActor().setVisible(true);
         card.setFlipped(true);
         this.placeItemAnimated(card.getActor(), 4, 0, true, null, -1.0F, null);
         // Card i waits i × 0.05 s and moves for i × 0.01 + 0.05 s. For example, the fourth card
         // (i = 3) waits 0.15 s and moves in 0.08 s, so later cards both start and travel later.
         this.placeItemAnimated(card.getActor(), this.tableState.mySeat, 5, false, SequenceAction.sequence(DelayAction.delay((float)i * 0.05F), ShowAction.show(), RunAction.run(new PlayChiaBaiSoundRunnable(this))), (float)i * 0.01F + 0.05F, new HideCardRunnable2(this, card));
         // Marks each dealt card as lowered, so highlightHint may raise it later and clearPlayed
         // will not try to move it.
         CardState state = (CardState)card.getActor().getUserObject();
         if(state != null) {
            state.enabled = false;
         }
      }

      // The control backgrounds appear once the deal has been queued. startGame leaves them
      // hidden.
      this.setBackgroundVisible(Boolean.valueOf(true));
   }

   /**
    * Moves the player actor of every holder whose view reports this seat back to that seat's
    * layout key 0, with an animation.
    */
   void resetSeatCards(int seat) {
      for(int i = 0; i < this.tableState.seats.size; ++i) {
         if(((ContextHolder)this.tableState.seats.get(i)).view != null && ((ContextHolder)this.tableState.seats.get(i)).view.getInt("seat") == seat) {
            this.placeItemAnimated(((ContextHolder)this.tableState.seats.get(i)).context.getActor(), seat, 0, false, null, -1.0F, null);
         }
      }

   }

   /**
    * Lays special-hand cards face up in slot 4. The layout key depends on the count: 4 cards use
    * key 1, 6 use key 4, 10 use key 2, 12 or more use key 3, and any other count uses key 0.
    */
   void showSpecialSets(a_2 cards) {
      int layout = 0;
      if(cards.size == 4) {
         layout = 1;
      } else if(cards.size == 6) {
         layout = 4;
      } else if(cards.size == 10) {
         layout = 2;
      } else if(cards.size >= 12) {
         layout = 3;
      }

      for(int i = 0; i < cards.size; ++i) {
         // Draws from the 13-slot tableModel.cards pool, so cards may hold at most 13 ids. Each
         // pooled actor takes the frame of the card id at its position.
         CardActor card = this.tableModel.cards[i];
         card.getActor().setVisible(true);
         card.setFlipped(false);
         card.setFrame(((Number)cards.get(i)).intValue());
         this.placeItem(card.getActor(), 4, layout, false);
      }

   }

   /**
    * Rotates the seat-to-position mapping so the given seat lands in position 0 and the others
    * follow in turn. For seat 2 the entries are (2,0), (3,1), (0,2), (1,3), with (4,4) fixed for
    * the centre slot.
    */
   void updateSeatLayout(int seat) {
      Array mapping = new Array();
      mapping.add(new Size(seat % 4, 0));
      mapping.add(new Size((seat + 1) % 4, 1));
      mapping.add(new Size((seat + 2) % 4, 2));
      mapping.add(new Size((seat + 3) % 4, 3));
      mapping.add(new Size(4, 4));
      this.applySeats(mapping);
      this.startSeat = seat;
   }

   /**
    * Picks cards from handCards that could answer lastCards and stores them as selectedCards. The
    * search depends on the size of the last play and the rank of its first card. If nothing is
    * found, the arrow actor is shown instead. In these searches, a card of equal rank beats only
    * when its suit index (id / 13) is smaller.
    */
   void suggestPlay(Array lastCards) {
      Array found = new Array();
      new Array();
      Array result = found;
      switch(lastCards.size) {
      case 1:
         switch(((Number)lastCards.get(0)).intValue() % 13) {
         case 0:
            for(int i = 0; i < this.handCards.size; ++i) {
               // By operator precedence this accepts either a rank-0 card with a smaller suit or
               // any rank-1 card. The first such card in hand order is taken.
               if(((Number)this.handCards.get(i)).intValue() % 13 == 0 && ((Number)this.handCards.get(i)).intValue() / 13 < ((Number)lastCards.get(0)).intValue() / 13 || ((Number)this.handCards.get(i)).intValue() % 13 == 1) {
                  found.add((Number)this.handCards.get(i));
                  break;
               }
            }
            result = found;
            break;
         case 1:
            // Against a single rank-1 card, the order tried is: any quads, then three consecutive
            // pairs from rank 2 up, then a rank-1 card with a smaller suit.
            result = this.findQuads(-1, Boolean.valueOf(false));
            if(result == null) {
               result = this.findSequence(3, 2, -1);
               if(result == null) {
                  for(int i = 0; i < this.handCards.size; ++i) {
                     if(((Number)this.handCards.get(i)).intValue() % 13 == 1 && ((Number)this.handCards.get(i)).intValue() / 13 < ((Number)lastCards.get(0)).intValue() / 13) {
                        found.add((Number)this.handCards.get(i));
                        break;
                     }
                  }
                  result = found;
               }
            }
            break;
         default:
            // 77 marks that no beating card was found yet
            int best = 77;

            // Preference order: a same-rank card with a smaller suit, then the lowest higher rank
            // among 2 to 12, then a rank-0 card, then a rank-1 card. For example, if the last card
            // is 33 (rank 7, suit 2) and the hand holds 20, 9 and 13, card 20 (rank 7, suit 1)
            // wins.
            for(int i = 0; i < this.handCards.size; ++i) {
               if(((Number)this.handCards.get(i)).intValue() % 13 == 1) {
                  if(best == 77) {
                     best = ((Number)this.handCards.get(i)).intValue();
                  }
               } else if(((Number)this.handCards.get(i)).intValue() % 13 == 0) {
                  if(best == 77 || best % 13 == 1) {
                     best = ((Number)this.handCards.get(i)).intValue();
                  }
               } else if(((Number)this.handCards.get(i)).intValue() % 13 == ((Number)lastCards.get(0)).intValue() % 13) {
                  if(((Number)this.handCards.get(i)).intValue() / 13 < ((Number)lastCards.get(0)).intValue() / 13) {
                     best = ((Number)this.handCards.get(i)).intValue();
                  }
               } else if(((Number)this.handCards.get(i)).intValue() % 13 > ((Number)lastCards.get(0)).intValue() % 13) {
                  if(best == 77) {
                     best = ((Number)this.handCards.get(i)).intValue();
                  } else if(best % 13 == 0 || best % 13 == 1 || best % 13 > ((Number)this.handCards.get(i)).intValue() % 13) {
                     best = ((Number)this.handCards.get(i)).intValue();
                  }
               }
            }

            if(best != 77) {
               found.add(Integer.valueOf(best));
            }
            result = found;
         }
         break;
      // A rank-1 pair is answered by a rank-1 pair containing suit 0, then by quads, then by three
      // consecutive pairs. Any other pair is answered through findPairs at that rank.
      case 2:
         switch(((Number)lastCards.get(0)).intValue() % 13) {
         case 1:
            result = this.findPairs(1);
            if(result == null) {
               result = this.findQuads(-1, Boolean.valueOf(false));
               if(result == null) {
                  result = this.findSequence(3, 2, -1);
               }
            }
            break;
         default:
            result = this.findPairs(((Number)lastCards.get(0)).intValue() % 13);
         }
         break;
      // Equal first two ranks mean a triple, answered by a higher triple. Otherwise the three
      // cards are a straight, answered by a 3-card run that beats the top card of lastCards.
      case 3:
         if(((Number)lastCards.get(0)).intValue() % 13 == ((Number)lastCards.get(1)).intValue() % 13) {
            result = this.findTripleAbove(((Number)lastCards.get(0)).intValue() % 13);
         } else {
            result = this.findSequenceFrom(3, ((Number)lastCards.get(0)).intValue() % 13, ((Number)lastCards.get(2)).intValue() % 13, ((Number)lastCards.get(2)).intValue() / 13);
         }
         break;
      // Quads are answered by quads of a higher, rank-0 or rank-1 rank, then by four consecutive
      // pairs from rank 2. A 4-card straight is answered by a 4-card run.
      case 4:
         if(((Number)lastCards.get(0)).intValue() % 13 == ((Number)lastCards.get(1)).intValue() % 13) {
            result = this.findQuads(((Number)lastCards.get(0)).intValue() % 13, Boolean.valueOf(false));
            if(result == null) {
               result = this.findSequence(4, 2, -1);
            }
         } else {
            result = this.findSequenceFrom(4, ((Number)lastCards.get(0)).intValue() % 13, ((Number)lastCards.get(3)).intValue() % 13, ((Number)lastCards.get(3)).intValue() / 13);
         }
         break;
      // Three consecutive pairs (first two ranks equal) are answered by any quads, then by three
      // pairs from the same starting rank using the last card's suit, then by four pairs. A 6-card
      // straight is answered by a 6-card run.
      case 6:
         if(((Number)lastCards.get(0)).intValue() % 13 == ((Number)lastCards.get(1)).intValue() % 13) {
            result = this.findQuads(-1, Boolean.valueOf(false));
            if(result == null) {
               result = this.findSequence(3, ((Number)lastCards.get(0)).intValue() % 13, ((Number)lastCards.get(5)).intValue() / 13);
               if(result == null) {
                  result = this.findSequence(4, 2, -1);
               }
            }
         } else {
            result = this.findSequenceFrom(6, ((Number)lastCards.get(0)).intValue() % 13, ((Number)lastCards.get(5)).intValue() % 13, ((Number)lastCards.get(5)).intValue() / 13);
         }
         break;
      // Four consecutive pairs are answered by four pairs from the same starting rank. If none are
      // found, or lastCards is not pair-based, the search falls back to an 8-card run.
      case 8:
         if(((Number)lastCards.get(0)).intValue() % 13 == ((Number)lastCards.get(1)).intValue() % 13) {
            result = this.findSequence(4, ((Number)lastCards.get(0)).intValue() % 13, ((Number)lastCards.get(7)).intValue() / 13);
            if(result != null) {
               break;
            }
         }

         result = this.findSequenceFrom(8, ((Number)lastCards.get(0)).intValue() % 13, ((Number)lastCards.get(7)).intValue() % 13, ((Number)lastCards.get(7)).intValue() / 13);
         break;
      // Straights of 5, 7 or 9 or more cards are answered by a run of the same length. An empty
      // lastCards also lands here, leaves result empty, and so shows the arrow.
      default:
         if(lastCards.size > 0) {
            result = this.findSequenceFrom(lastCards.size, ((Number)lastCards.get(0)).intValue() % 13, ((Number)lastCards.get(lastCards.size - 1)).intValue() % 13, ((Number)lastCards.get(lastCards.size - 1)).intValue() / 13);
         }
      }

      // A found result replaces selectedCards. A null or empty result leaves selectedCards as it
      // was and shows the arrow actor.
      if(result != null && result.size > 0) {
         this.selectedCards.clear();
         this.selectedCards = result;
      } else {
         ((Actor)this.loaderContext.getStage().findActor("arrow")).setVisible(true);
      }

   }

   /**
    * Reverses highlightHint: every card in playedCards that is still raised is marked lowered and
    * moved back to baseY in 0.1 s, then the list is emptied.
    */
   final void clearPlayed() {
      for(int i = 0; i < this.playedCards.size; ++i) {
         Actor cardView = ((CardActor)this.tableState.cards.a(Integer.valueOf(((Number)this.playedCards.get(i)).intValue()))).getActor();
         CardState state = (CardState)cardView.getUserObject();
         if(state != null && state.enabled) {
            state.enabled = false;
            cardView.addAction(MoveToAction.moveTo(0.1F, new Vector2(cardView.getPosition().x, this.baseY)));
         }
      }

      this.playedCards.clear();
   }

   /**
    * Runs the hint search again for the currently raised cards, passing leadSeat as the pivot card
    * id for findStraight.
    */
   final void refreshPlayedCards() {
      this.highlightHint(this.playedCards, this.leadSeat);
   }

   /**
    * Looks for pairCount consecutive pairs in handCards. The start is a card whose rank is at
    * least lowCard, not rank 1, and at most 11. One forward scan then adds a partner of the same
    * rank with a different suit and the next rank (rank 0 follows rank 12), alternately. The
    * needed cards must appear in handCards in the order they are added. Returns null when the hand
    * has fewer than pairCount × 2 cards or when no start works.
    */
   Array findSequence(int pairCount, int lowCard, int suitLimit) {
      Array sequence = new Array();
      if(this.handCards.size >= pairCount * 2) {
         for(int i = 0; i < this.handCards.size; ++i) {
            if(((Number)this.handCards.get(i)).intValue() % 13 != 1 && ((Number)this.handCards.get(i)).intValue() % 13 >= lowCard) {
               if(sequence.size > 0) {
                  sequence.clear();
               }

               if(((Number)this.handCards.get(i)).intValue() % 13 <= 11) {
                  sequence.add((Number)this.handCards.get(i));

                  for(int j = 0; j < this.handCards.size; ++j) {
                     if(sequence.size > 0) {
                        if(sequence.size % 2 == 1) {
                           if(((Number)this.handCards.get(j)).intValue() % 13 == ((Number)sequence.get(sequence.size - 1)).intValue() % 13 && ((Number)this.handCards.get(j)).intValue() / 13 != ((Number)sequence.get(sequence.size - 1)).intValue() / 13) {
                              sequence.add((Number)this.handCards.get(j));
                           }
                        } else if(((Number)this.handCards.get(j)).intValue() % 13 == 0 && ((Number)sequence.get(sequence.size - 1)).intValue() % 13 == 12 || ((Number)this.handCards.get(j)).intValue() % 13 - 1 == ((Number)sequence.get(sequence.size - 1)).intValue() % 13) {
                           sequence.add((Number)this.handCards.get(j));
                        }

                        if(sequence.size == pairCount * 2) {
                           if(((Number)sequence.get(0)).intValue() % 13 != lowCard) {
                              return sequence;
                           }

                           // A sequence starting exactly at lowCard is accepted only if one of its
                           // last two cards has suit 0 or suitLimit is -1. A sequence starting
                           // above lowCard is always accepted. suitLimit is compared only with -1.
                           if(((Number)sequence.get(sequence.size - 1)).intValue() / 13 == 0 || sequence.size > 1 && ((Number)sequence.get(sequence.size - 2)).intValue() / 13 == 0 || suitLimit == -1) {
                              return sequence;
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
    * Looks for a run of length cards with consecutive ranks that beats a run whose top card has
    * rank topRank and suit topSuit. Each start card needs rank at least fromRank; rank-1 cards are
    * never added, and rank 0 may follow rank 12. Returns null if none is found.
    */
   Array findSequenceFrom(int length, int fromRank, int topRank, int topSuit) {
      Array run = new Array();
      if(this.handCards.size >= length) {
         for(int i = 0; i < this.handCards.size; ++i) {
            if(run.size > 0) {
               run.clear();
            }

            if(((Number)this.handCards.get(i)).intValue() % 13 >= fromRank) {
               run.add((Number)this.handCards.get(i));

               for(int j = 0; j < this.handCards.size; ++j) {
                  if(run.size > 0 && ((Number)this.handCards.get(j)).intValue() % 13 != 1) {
                     if(i != j) {
                        if(((Number)this.handCards.get(j)).intValue() % 13 == 0 && ((Number)run.get(run.size - 1)).intValue() % 13 == 12) {
                           run.add((Number)this.handCards.get(j));
                        } else if(((Number)run.get(run.size - 1)).intValue() % 13 + 1 == ((Number)this.handCards.get(j)).intValue() % 13) {
                           run.add((Number)this.handCards.get(j));
                        }
                     }

                     if(run.size == length) {
                        // At equal top rank the run wins only with a smaller suit index. Otherwise
                        // its top card is dropped so the scan can try another card of that rank.
                        // For example, against ranks 4, 5, 6 with the 6 in suit 2, a hand of 4, 5
                        // and 19 (rank 6, suit 1) returns [4, 5, 19].
                        if(((Number)run.get(run.size - 1)).intValue() % 13 == topRank) {
                           if(((Number)run.get(run.size - 1)).intValue() / 13 < topSuit) {
                              return run;
                           }

                           run.removeIndex(run.size - 1);
                        } else if(((Number)run.get(run.size - 1)).intValue() % 13 == 0 || ((Number)run.get(run.size - 1)).intValue() % 13 > topRank) {
                           return run;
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
    * Finds four cards of one rank. With rank -1 the first quads found are returned. With exact
    * false the quad's rank must be 1, 0 or greater than rank. With exact true it must equal rank.
    * Returns null if nothing matches or the hand has fewer than 4 cards.
    */
   Array findQuads(int rank, Boolean exact) {
      Array quads = new Array();
      if(this.handCards.size >= 4) {
         int last = this.handCards.size - 1;

         for(int i = 0; i < last; ++i) {
            if(quads.size > 0) {
               quads.clear();
            }

            int matches = 1;

            // Only cards after i are counted, so matches reaches 4 only when i is the first of the
            // four cards in hand order. The later copies count fewer and are ignored.
            for(int j = i + 1; j < this.handCards.size; ++j) {
               if(((Number)this.handCards.get(i)).intValue() % 13 == ((Number)this.handCards.get(j)).intValue() % 13) {
                  ++matches;
               }
            }

            // A quad that fails the rank test leaves one card in quads. The clear at the top of
            // the next pass removes it, and if no quad passes, null is returned.
            if(matches == 4) {
               if(rank == -1) {
                  quads.add((Number)this.handCards.get(i));

                  for(int j = i + 1; j < this.handCards.size; ++j) {
                     if(((Number)this.handCards.get(i)).intValue() % 13 == ((Number)this.handCards.get(j)).intValue() % 13) {
                        quads.add((Number)this.handCards.get(j));
                     }
                  }

                  return quads;
               }

               if(!exact.booleanValue()) {
                  quads.add((Number)this.handCards.get(i));
                  if(((Number)this.handCards.get(i)).intValue() % 13 == 1 || ((Number)this.handCards.get(i)).intValue() % 13 == 0 || ((Number)this.handCards.get(i)).intValue() % 13 > rank) {
                     for(int j = i + 1; j < this.handCards.size; ++j) {
                        if(((Number)this.handCards.get(i)).intValue() % 13 == ((Number)this.handCards.get(j)).intValue() % 13) {
                           quads.add((Number)this.handCards.get(j));
                        }
                     }

                     return quads;
                  }
               } else if(exact.booleanValue()) {
                  quads.add((Number)this.handCards.get(i));
                  if(((Number)this.handCards.get(i)).intValue() % 13 == rank) {
                     for(int j = i + 1; j < this.handCards.size; ++j) {
                        if(((Number)this.handCards.get(i)).intValue() % 13 == ((Number)this.handCards.get(j)).intValue() % 13) {
                           quads.add((Number)this.handCards.get(j));
                        }
                     }

                     return quads;
                  }
               }
            }
         }
      }

      return null;
   }

   /**
    * Grows the given cards into a run of length cards from handCards. pivotCard, if it equals the
    * lowest or highest card, limits growth to downward or upward respectively. A length of -1
    * accepts any run of 3 or more.
    */
   Array findStraight(Array cards, int length, int pivotCard) {
      Array run = new Array();
      Array sorted = this.sortCards(cards);

      for(int i = 0; i < sorted.size; ++i) {
         run.add((Number)sorted.get(i));
      }

      int last = run.size - 1;

      for(int i = 0; i < last; ++i) {
         // Any gap in the sorted input other than exactly one rank rejects it at once with null,
         // before any hand card is considered.
         if(Math.abs(((Number)run.get(i)).intValue() % 13 - ((Number)run.get(i + 1)).intValue() % 13) != 1) {
            run = null;
            return run;
         }
      }

      // A run already ending on rank 0 is returned as is when it meets the length, with no
      // extension.
      if(run.size > 0 && ((Number)run.get(run.size - 1)).intValue() % 13 == 0 && (run.size >= 3 && length == -1 || run.size == length)) {
         return run;
      } else {
         // With two cards that differ by 12 and a target of 3, the first rank-11 card in hand
         // completes the run.
         if(sorted.size == 2 && length == 3 && Math.abs(((Number)run.get(0)).intValue() % 13 - ((Number)run.get(1)).intValue() % 13) == 12) {
            for(int i = 0; i < this.handCards.size; ++i) {
               if(((Number)this.handCards.get(i)).intValue() % 13 == 11) {
                  run.add((Number)this.handCards.get(i));
                  return run;
               }
            }
         }

         // Each hand card that is not rank 1 and differs from the current top rank is tried once,
         // in hand order. Rank 0 may only follow rank 12. Other cards extend upward above the
         // lowest card or downward below the highest, as the pivot allows.
         for(int i = 0; i < this.handCards.size; ++i) {
            if(run.size > 0 && ((Number)this.handCards.get(i)).intValue() % 13 != ((Number)run.get(run.size - 1)).intValue() % 13 && ((Number)this.handCards.get(i)).intValue() % 13 != 1) {
               if(((Number)this.handCards.get(i)).intValue() % 13 == 0) {
                  if(((Number)run.get(run.size - 1)).intValue() % 13 == 12) {
                     run.add((Number)this.handCards.get(i));
                  }
               } else if(pivotCard == ((Number)run.get(0)).intValue() && run.size > 1) {
                  if(((Number)run.get(0)).intValue() % 13 - 1 == ((Number)this.handCards.get(i)).intValue() % 13) {
                     run.add((Number)this.handCards.get(i));
                  }
               } else if(pivotCard == ((Number)run.get(run.size - 1)).intValue() && run.size > 1) {
                  if(((Number)run.get(run.size - 1)).intValue() % 13 + 1 == ((Number)this.handCards.get(i)).intValue() % 13) {
                     run.add((Number)this.handCards.get(i));
                  }
               } else if(((Number)run.get(run.size - 1)).intValue() % 13 + 1 == ((Number)this.handCards.get(i)).intValue() % 13 && ((Number)this.handCards.get(i)).intValue() % 13 > ((Number)run.get(0)).intValue() % 13 || ((Number)run.get(0)).intValue() % 13 - 1 == ((Number)this.handCards.get(i)).intValue() % 13 && ((Number)this.handCards.get(i)).intValue() % 13 < ((Number)run.get(run.size - 1)).intValue() % 13) {
                  run.add((Number)this.handCards.get(i));
               }

               // The run is sorted again after each pass so that position 0 and the last position
               // stay the lowest and highest cards, as the next comparisons expect.
               run = this.sortCards(run);
               if(run.size == length) {
                  return run;
               }
            }
         }

         // If the scan ends short of the target, only the open-length request (-1) with 3 or more
         // cards succeeds.
         return length == -1 && run.size >= 3?run:null;
      }
   }

   /**
    * Starts the turn timer on every seat whose view reports this seat, but only when both duration
    * and remaining are positive. Otherwise the timer stops, so passing 0 for either value clears
    * it.
    */
   public void setSeatOffset(int seat, float duration, float remaining) {
      for(int i = 0; i < this.tableState.seats.size; ++i) {
         SeatModel seatModel = (SeatModel)this.tableState.seats.get(i);
         if(seatModel != null && seatModel.view != null && seatModel.view.getInt("seat") == seat) {
            if(duration > 0.0F && remaining > 0.0F) {
               seatModel.panel.startTimer(duration, remaining);
            } else {
               seatModel.panel.stopTimer();
            }
         }
      }

   }

   @Override
   public void onMessage(ActionMessage source, Object payload) {
      RoomInfoRequest message = (RoomInfoRequest)TypeCaster.cast(RoomInfoRequest.class, payload);
      if(message != null) {
         ResultCallback handler = (ResultCallback)this.eventHandlers.a(message.name);
         if(handler != null) {
            handler.onResult(message.info);
         }
      }

   }

   @Override
   public void onStandChanged(boolean standing) {
   }

   /**
    * Returns a new list ordered by rank key, and by descending suit index within equal ranks,
    * using a pairwise swap sort that moves keys and cards together. The input list is not
    * reordered. For example, ids 14, 2 and 13 have keys 12, 0 and 11 and come out as 2, 13, 14.
    */
   Array sortCards(Array cards) {
      int i = 0;
      Array keys = new Array();
      Array sorted = new Array();

      for(int k = 0; k < cards.size; ++k) {
         // rank key: threes lowest, twos highest
         keys.add(Integer.valueOf((((Number)cards.get(k)).intValue() % 13 - 2 + 13) % 13));
         sorted.add((Number)cards.get(k));
      }

      int last = keys.size - 1;

      for(; i < last; ++i) {
         for(int j = i + 1; j < keys.size; ++j) {
            if(((Number)keys.get(i)).intValue() > ((Number)keys.get(j)).intValue() || ((Number)keys.get(i)).intValue() == ((Number)keys.get(j)).intValue() && ((Number)sorted.get(i)).intValue() / 13 < ((Number)sorted.get(j)).intValue() / 13) {
               keys.swap(i, j);
               sorted.swap(i, j);
            }
         }
      }

      return sorted;
   }

   /**
    * Grows the given cards into consecutive pairs from handCards, adding at most one card per
    * pass. An odd-length list takes the same rank in a different suit, and an even-length list
    * takes the next rank (rank 0 after 12). Rank-1 cards are never added. For example, 3 becomes
    * 3, 16, then 4, 17, 5, 18. An empty input never grows and returns null.
    */
   Array findPairSequence(Array cards) {
      Array sequence = new Array();

      for(int i = 0; i < cards.size; ++i) {
         sequence.add((Number)cards.get(i));
      }

      int initialSize = sequence.size;

      // extend one card per pass until at least three consecutive pairs are built
      while(true) {
         int sizeBefore = sequence.size;

         for(int i = 0; i < this.handCards.size; ++i) {
            if(((Number)this.handCards.get(i)).intValue() % 13 == 1 || sequence.size <= 0) {
               continue;
            }

            if(sequence.size % 2 == 1) {
               if(((Number)this.handCards.get(i)).intValue() % 13 == ((Number)sequence.get(sequence.size - 1)).intValue() % 13 && ((Number)this.handCards.get(i)).intValue() / 13 != ((Number)sequence.get(sequence.size - 1)).intValue() / 13) {
                  sequence.add((Number)this.handCards.get(i));
                  break;
               }
            } else if(((Number)this.handCards.get(i)).intValue() % 13 == 0 && ((Number)sequence.get(sequence.size - 1)).intValue() % 13 == 12 || ((Number)this.handCards.get(i)).intValue() % 13 - 1 == ((Number)sequence.get(sequence.size - 1)).intValue() % 13) {
               sequence.add((Number)this.handCards.get(i));
               break;
            }
         }

         // Succeeds at the first even length of 6 or more, which is three pairs. A pass that adds
         // nothing returns null, so the loop always ends.
         if(sequence.size >= 6 && sequence.size % 2 == 0) {
            return sequence;
         }

         if(sequence.size - sizeBefore != 1) {
            return null;
         }
      }
   }

   /**
    * Sets up the table in a fixed order. The model is created first, because setupSeats reads its
    * currentTurn. Handlers are registered next. The layout is then loaded, because the touch
    * listeners and the create* calls look up actors in it. Card and seat actors are built before
    * baseY is read. Always returns true.
    */
   public boolean startGame(int seatCount) {
      super.isEnabled();
      this.gameState = this.tableState;
      this.tableModel = new TableModel();
      this.tableState3 = this.tableModel;
      // seatCount is kept in tableModel.currentTurn, and setupSeats shows four seats only when it
      // equals 4.
      this.tableModel.currentTurn = seatCount;
      this.eventHandlers.a("table_info", this.tableInfoHandler);
      this.eventHandlers.a("player_leave", this.playerLeaveHandler);
      this.eventHandlers.a("new_player", this.newPlayerHandler);
      this.eventHandlers.a("choose_seat", this.chooseSeatHandler);
      this.eventHandlers.a("player_seat", this.playerSeatHandler);
      this.eventHandlers.a("fight", this.fightHandler);
      this.eventHandlers.a("deal_card", this.dealCardHandler);
      this.eventHandlers.a("fight_turn", this.fightTurnHandler);
      this.eventHandlers.a("new_match", this.newMatchHandler);
      this.eventHandlers.a("new_round", this.newRoundHandler);
      this.eventHandlers.a("finish_match", this.finishMatchHandler);
      this.eventHandlers.a("finish_special", this.finishSpecialHandler);
      this.eventHandlers.a("reset_match", this.resetMatchHandler);
      this.eventHandlers.a("request_leave", this.requestLeaveHandler);
      this.eventHandlers.a("skip", this.skipHandler);
      this.eventHandlers.a("update_host", this.updateHostHandler);
      this.eventHandlers.a("update_money", this.updateMoneyHandler);
      this.eventHandlers.a("update_state", this.updateStateHandler);
      this.eventHandlers.a("new_level", this.levelUpdateHandler);
      // Identity mapping from seat to position; updateSeatLayout later rotates it.
      Array mapping = new Array();
      mapping.add(new Size(0, 0));
      mapping.add(new Size(1, 1));
      mapping.add(new Size(2, 2));
      mapping.add(new Size(3, 3));
      mapping.add(new Size(4, 4));
      this.applySeats(mapping);
      this.setGroup(LoaderContext.load("xml/game/tldl.xml", null, this));
      this.loaderContext = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, this.group)).getProperty(0, LoaderContext.class);
      this.scene = this.loaderContext;
      ((TreeNode)this.loaderContext.getTree().get("seat_touch")).setListener(this.seatTouchListener);
      ((TreeNode)this.loaderContext.getTree().get("card_touch")).setListener(this.cardTouchListener);
      ((TreeNode)this.loaderContext.getTree().get("danh_touch")).setListener(this.danhTouchListener);
      ((TreeNode)this.loaderContext.getTree().get("bo_luot_touch")).setListener(this.boLuotTouchListener);
      this.createPlayers();
      this.createCards();
      this.setupSeats();
      // The control backgrounds stay hidden until dealOutCards shows them.
      this.setBackgroundVisible(Boolean.valueOf(false));
      this.startSeat = 0;
      // lastIndex and currentTurn start at -1; leadSeat is also set to -1 further down.
      this.tableState.lastIndex = -1;
      this.currentTurn = -1;
      // baseY comes from the first ViewState of entry 5 in model item 0, and highlightHint and
      // clearPlayed measure raised and lowered cards from it.
      this.baseY = ((ViewState)((a_2)((ItemList)this.model.first.a(Integer.valueOf(0))).items.a(Integer.valueOf(5))).get(0)).transform.position.y;
      this.padding = 20.0F;
      ((Actor)this.loaderContext.getStage().findActor("button_boluot")).setColorAlpha(150);
      ((Actor)this.loaderContext.getStage().findActor("button_danh")).setColorAlpha(150);
      // The card lists are created after createCards and setupSeats, so nothing that runs during
      // those calls may read them yet.
      this.lastPlay = new Array();
      this.playedCards = new Array();
      this.tableCombo = new Array();
      this.selectedCards = new Array();
      this.handCards = new Array();
      this.leadSeat = -1;
      this.seatIds = new int[4];
      // The overlay and the countdown layer are both children of this scene and attached to
      // game_center, so result animations and countdowns draw in the table's centre group.
      this.overlay = TableOverlay.create();
      this.southSeat = this.overlay;
      this.addChild(this.overlay);
      ((Actor)this.loaderContext.getStage().findActor("game_center")).addActor(this.overlay.getActor());
      this.countdown = CountdownLayer.create();
      this.westSeat = this.effectLayer = this.countdown;
      this.addChild(this.countdown);
      ((Actor)this.loaderContext.getStage().findActor("game_center")).addActor(this.countdown.getActor());
      // Table starts locked, which here means the inherited money-updating flag is set.
      this.setLocked(true);
      return true;
   }

   /**
    * Completes a triple from one or two given cards, adding hand cards of the first card's rank
    * that are not already among them. Returns null if no triple can be formed, or for any other
    * input size.
    */
   Array findTriples(Array cards) {
      Array triple = new Array();

      for(int i = 0; i < cards.size; ++i) {
         triple.add((Number)cards.get(i));
      }

      if(cards.size == 1) {
         for(int i = 0; i < this.handCards.size; ++i) {
            if(((Number)this.handCards.get(i)).intValue() % 13 == ((Number)cards.get(0)).intValue() % 13 && ((Number)this.handCards.get(i)).intValue() != ((Number)cards.get(0)).intValue()) {
               triple.add((Number)this.handCards.get(i));
            }

            if(triple.size == 3) {
               return triple;
            }
         }
      }

      if(cards.size == 2) {
         for(int i = 0; i < this.handCards.size; ++i) {
            if(((Number)this.handCards.get(i)).intValue() % 13 == ((Number)cards.get(0)).intValue() % 13 && ((Number)this.handCards.get(i)).intValue() != ((Number)cards.get(0)).intValue() && ((Number)this.handCards.get(i)).intValue() != ((Number)cards.get(1)).intValue()) {
               triple.add((Number)this.handCards.get(i));
               if(triple.size == 3) {
                  return triple;
               }
            }
         }
      }

      return null;
   }

   @Override
   public void onClose() {
   }

   /**
    * Moves every player holder reporting this seat to layout key 2 when the local player sits at
    * startSeat and this is the local seat, and to key 1 otherwise.
    */
   void setSeatActive(int seat) {
      for(int i = 0; i < this.tableState.seats.size; ++i) {
         if(((ContextHolder)this.tableState.seats.get(i)).view != null && ((ContextHolder)this.tableState.seats.get(i)).view.getInt("seat") == seat) {
            if(this.tableState.mySeat == this.startSeat && seat == this.tableState.mySeat) {
               this.placeItemAnimated(((ContextHolder)this.tableState.seats.get(i)).context.getActor(), seat, 2, false, null, -1.0F, null);
            } else {
               this.placeItemAnimated(((ContextHolder)this.tableState.seats.get(i)).context.getActor(), seat, 1, false, null, -1.0F, null);
            }
         }
      }

   }

   /**
    * Sets the host flag on every entry whose view seat equals hostId and clears it on all others,
    * including entries with no view, so at most the matching seats are flagged.
    */
   void showHost(int hostId) {
      for(int i = 0; i < this.tableState.entries.size; ++i) {
         ContextHolder holder = (ContextHolder)this.tableState.entries.get(i);
         holder.context.setHostFlag(holder.view != null && holder.view.getInt("seat") == hostId);
      }

   }

   void applySeats(Array mapping) {
      this.applyLayout(mapping);
   }

   /**
    * Passes the card id through as the first argument of showPlayerAt along with all other
    * arguments unchanged.
    */
   void placeCardAnimated(int cardId, int seat, int key, boolean immediately, SequenceAction sequence, float duration, Runnable onEnd) {
      this.showPlayerAt(cardId, seat, key, immediately, sequence, duration, onEnd);
   }

   /**
    * Calls removeItem, exactly as detachActor does.
    */
   void addToTable(Actor actor) {
      this.removeItem(actor);
   }

   void detachActor(Actor actor) {
      this.removeItem(actor);
   }

   ContextHolder getSeatHolder(int seat) {
      return this.getSeatPlayer(seat);
   }

   ContextHolder findSeat(int seat) {
      return this.getSeatPlayer(seat);
   }

   void setHintVisible(Boolean visible) {
      this.setBackgroundVisible(visible);
   }

   void setControlsVisible(Boolean visible) {
      this.setBackgroundVisible(visible);
   }

   void clearSeatCards(int seat) {
      this.resetSeatCards(seat);
   }

   void showSummary(SummaryScreen summary) {
      this.addChild(summary);
   }

   void registerPopup(SummaryScreen summary) {
      this.addChild(summary);
   }

   SceneNode getPopupLayer() {
      return this.getParent();
   }

   /**
    * Locking maps onto the inherited money-updating flag.
    */
   void setLocked(boolean locked) {
      this.setMoneyUpdating(locked);
   }

   /**
    * setClient and unsetClient add and remove the client as a listener; onAttach and dispose call
    * them in pairs.
    */
   void setClient(ClientBase client) {
      this.addListener(client);
   }

   void unsetClient(ClientBase client) {
      this.removeListener(client);
   }

   void addSeat(SeatModel seat) {
      this.updateSeatFrame(seat);
   }

   @Override
   public void onStandUp() {
   }

   /**
    * Finds a triple that beats a triple of the given rank. A rank of 1 returns an empty list, not
    * null, so suggestPlay shows the arrow. A rank of 0 accepts only rank-1 triples. Otherwise
    * ranks 1, 0 and any greater rank qualify. Returns null for fewer than 3 cards or no match.
    */
   Array findTripleAbove(int rank) {
      Array triple = new Array();
      if(this.handCards.size >= 3) {
         for(int i = 0; i < this.handCards.size; ++i) {
            if(triple.size > 0) {
               triple.clear();
            }

            if(rank == 1) {
               triple.clear();
               return triple;
            }

            if(rank == 0) {
               if(((Number)this.handCards.get(i)).intValue() % 13 == 1) {
                  triple.add((Number)this.handCards.get(i));

                  for(int j = 0; j < this.handCards.size; ++j) {
                     if(((Number)this.handCards.get(i)).intValue() % 13 == ((Number)this.handCards.get(j)).intValue() % 13 && j != i) {
                        triple.add((Number)this.handCards.get(j));
                     }

                     if(triple.size == 3) {
                        return triple;
                     }
                  }
               }
            } else if(((Number)this.handCards.get(i)).intValue() % 13 == 1 || ((Number)this.handCards.get(i)).intValue() % 13 == 0 || ((Number)this.handCards.get(i)).intValue() % 13 > rank) {
               triple.add((Number)this.handCards.get(i));

               for(int j = 0; j < this.handCards.size; ++j) {
                  if(((Number)this.handCards.get(i)).intValue() % 13 == ((Number)this.handCards.get(j)).intValue() % 13 && j != i) {
                     triple.add(Integer.valueOf(((Number)this.handCards.get(j)).intValue()));
                  }

                  if(triple.size == 3) {
                     return triple;
                  }
               }
            }
         }
      }

      return null;
   }

   /**
    * Pairs the first given card with the first hand card of the same rank in a different suit, or
    * returns null. The given list must hold at least one card.
    */
   Array findPairPartner(Array cards) {
      Array pair = new Array();
      pair.add((Number)cards.get(0));

      for(int i = 0; i < this.handCards.size; ++i) {
         if(((Number)this.handCards.get(i)).intValue() % 13 == ((Number)cards.get(0)).intValue() % 13 && ((Number)this.handCards.get(i)).intValue() / 13 != ((Number)cards.get(0)).intValue() / 13) {
            pair.add((Number)this.handCards.get(i));
            return pair;
         }
      }

      pair = null;
      return pair;
   }

   @Override
   public boolean canStandUp() {
      return true;
   }

   @Override
   public void onLeaveRequest() {
   }

   /**
    * Finds a pair to beat a pair of the given rank. A pair of that same rank qualifies only if one
    * of its cards has suit 0. For rank 0 only rank-1 pairs qualify. For other ranks except 1,
    * pairs of rank 0, rank 1 or a greater rank qualify. Returns null otherwise.
    */
   Array findPairs(int rank) {
      Array pair = new Array();
      if(this.handCards.size >= 2) {
         int last = this.handCards.size - 1;

         for(int i = 0; i < last; ++i) {
            if(((Number)this.handCards.get(i)).intValue() % 13 == 1 || ((Number)this.handCards.get(i)).intValue() % 13 == 0 || ((Number)this.handCards.get(i)).intValue() % 13 >= rank) {
               if(pair.size > 0) {
                  pair.clear();
               }

               pair.add((Number)this.handCards.get(i));

               for(int j = 0; j < this.handCards.size; ++j) {
                  if(((Number)this.handCards.get(i)).intValue() % 13 == ((Number)this.handCards.get(j)).intValue() % 13 && i != j) {
                     if(((Number)this.handCards.get(i)).intValue() % 13 == rank) {
                        // For example, findPairs(5) on a hand of 5 and 18 returns [5, 18], but on
                        // 18 and 31 (suits 1 and 2) it returns null.
                        if(((Number)this.handCards.get(i)).intValue() / 13 == 0 || ((Number)this.handCards.get(j)).intValue() / 13 == 0) {
                           pair.add((Number)this.handCards.get(j));
                           return pair;
                        }
                     } else if(rank == 0) {
                        if(((Number)this.handCards.get(i)).intValue() % 13 == 1) {
                           pair.add((Number)this.handCards.get(j));
                           return pair;
                        }
                     } else if(rank != 1 && (((Number)this.handCards.get(i)).intValue() % 13 == 0 || ((Number)this.handCards.get(i)).intValue() % 13 == 1 || ((Number)this.handCards.get(i)).intValue() % 13 > rank)) {
                        pair.add((Number)this.handCards.get(j));
                        return pair;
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
      // Registers as a listener of the shared client on attach; dispose removes both
      // registrations, so the two must stay paired.
      super.onAttach();
      ClientHolder.getInstance().addListener(this);
      this.setClient(ClientHolder.getInstance());
   }

   @Override
   public void dispose() {
      super.dispose();
      ClientHolder.getInstance().removeListener(this);
      this.unsetClient(ClientHolder.getInstance());
   }

   @Override
   public boolean canLeave() {
      return true;
   }

   /**
    * Shows the seat view at layout key 4 for each other player whose view has state 1, and hides
    * it for the local seat and for all others. Every seat entry must cast to a non-null SeatModel.
    */
   public void updateSeatStates() {
      for(int i = 0; i < this.tableState.seats.size; ++i) {
         SeatModel seatModel = (SeatModel)TypeCaster.cast(SeatModel.class, this.tableState.seats.get(i));
         if(seatModel.view != null && seatModel.view.has("state") && seatModel.view.getInt("state") == 1 && seatModel.view.getInt("seat") != this.tableState.mySeat) {
            this.placeItem(seatModel.seatView.getActor(), seatModel.view.getInt("seat"), 4, true);
         } else {
            seatModel.seatView.getActor().setVisible(false);
         }
      }

   }

   /**
    * With currentTurn 4, all four seat actors are placed at positions 0 to 3. Otherwise only
    * seat_1 and seat_3 are placed, at positions 0 and 2, and seat_2 and seat_4 are hidden. Missing
    * seat actors are skipped.
    */
   public void setupSeats() {
      Array seatNames = new Array();
      Array seatIndexes = new Array();
      if(this.tableModel.currentTurn == 4) {
         seatNames.add("seat_1");
         seatNames.add("seat_2");
         seatNames.add("seat_3");
         seatNames.add("seat_4");
         seatIndexes.add(Integer.valueOf(0));
         seatIndexes.add(Integer.valueOf(1));
         seatIndexes.add(Integer.valueOf(2));
         seatIndexes.add(Integer.valueOf(3));
      } else {
         seatNames.add("seat_1");
         seatNames.add("seat_3");
         seatIndexes.add(Integer.valueOf(0));
         seatIndexes.add(Integer.valueOf(2));
         ((Actor)this.loaderContext.getStage().findActor("seat_2")).setVisible(false);
         ((Actor)this.loaderContext.getStage().findActor("seat_4")).setVisible(false);
      }

      for(int i = 0; i < seatNames.size; ++i) {
         Actor seatView = (Actor)this.loaderContext.getStage().findActor((String)seatNames.get(i));
         if(seatView != null) {
            this.placeItem(seatView, ((Integer)seatIndexes.get(i)).intValue(), 3, true);
            this.addActor(seatView);
         }
      }

   }

   /**
    * Builds every card actor in game_center, all hidden at the origin. First come 52 face cards
    * registered by id, whose CardState index equals the id. Then one face-down card, a 4 × 13
    * face-down grid in tableModel.cardGrid, and the 13-card pool in tableModel.cards, which
    * showSpecialSets uses.
    */
   public void createCards() {
      Actor center = (Actor)this.loaderContext.getStage().findActor("game_center");

      for(int i = 0; i < 52; ++i) {
         Actor cardView = LoaderContext.createActor((ca)this.loaderContext.getAssets().get("card"), this.loaderContext, null);
         cardView.setPositionVector(Vector2.Zero);
         cardView.setVisible(false);
         CardState state = new CardState();
         state.enabled = false;
         state.index = i;
         cardView.setUserObject(state);
         center.addActor(cardView);
         CardActor card = CardActor.create();
         this.addChild(card);
         card.setActor(cardView);
         card.setSeat(new SeatInfo());
         card.setFrame(i);
         this.registerSeat(i, card);
      }

      Actor backView = LoaderContext.createActor((ca)this.loaderContext.getAssets().get("card"), null, null);
      backView.setPositionVector(Vector2.Zero);
      backView.setVisible(false);
      center.addActor(backView);
      CardActor backCard = CardActor.create();
      this.addChild(backCard);
      backCard.setActor(backView);
      backCard.setSeat(new SeatInfo());
      backCard.setFlipped(true);
      this.tableModel.cardGrid = new CardActor[4][13];

      for(int row = 0; row < 4; ++row) {
         for(int column = 0; column < 13; ++column) {
            Actor gridView = LoaderContext.createActor((ca)this.loaderContext.getAssets().get("card"), null, null);
            gridView.setPositionVector(Vector2.Zero);
            gridView.setVisible(false);
            center.addActor(gridView);
            CardActor gridCard = CardActor.create();
            this.addChild(gridCard);
            gridCard.setActor(gridView);
            gridCard.setSeat(new SeatInfo());
            gridCard.setFlipped(true);
            this.tableModel.cardGrid[row][column] = gridCard;
         }
      }

      this.tableModel.cards = new CardActor[13];
      // cardArray and cards refer to the same 13-element array.
      this.tableModel.cardArray = this.tableModel.cards;

      for(int i = 0; i < 13; ++i) {
         Actor shownView = LoaderContext.createActor((ca)this.loaderContext.getAssets().get("card"), null, null);
         shownView.setPositionVector(Vector2.Zero);
         shownView.setVisible(false);
         center.addActor(shownView);
         CardActor shownCard = CardActor.create();
         this.addChild(shownCard);
         shownCard.setActor(shownView);
         shownCard.setSeat(new SeatInfo());
         shownCard.setFlipped(true);
         this.tableModel.cards[i] = shownCard;
      }

   }

   /**
    * For each of player_1 to player_4 found in the stage, wraps the actor in a PlayerPanel and
    * pairs it with a hidden status view built from the fakecard_0 asset. The pair is added as a
    * SeatModel, so seat order follows the name order and missing names are skipped.
    */
   public void createPlayers() {
      Actor center = (Actor)this.loaderContext.getStage().findActor("game_center");
      Array playerNames = new Array();
      playerNames.add("player_1");
      playerNames.add("player_2");
      playerNames.add("player_3");
      playerNames.add("player_4");

      for(String playerName : (Iterable<String>)playerNames) {
         Actor panelView = (Actor)this.loaderContext.getStage().findActor(playerName);
         if(panelView != null) {
            PlayerPanel panel = PlayerPanel.create();
            this.addChild(panel);
            panel.setActor(panelView);
            Actor fakeView = LoaderContext.createActor((ca)this.loaderContext.getAssets().get("fakecard_" + 0), null, null);
            fakeView.setVisible(false);
            center.addActor(fakeView);
            TableStatusView fakeCard = TableStatusView.create();
            this.addChild(fakeCard);
            fakeCard.setActor(fakeView);
            this.addSeat(new SeatModel(panel, fakeCard));
         }
      }

   }
}
