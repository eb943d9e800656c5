/*
 * Arranges the seated player's hand into melds and leftover cards when a touch ends, then lays the
 * hand out again in that order. Each card is a code with rank card % 13 and suit card / 13.
 * Per-card state lives in the shared tableState2.cardGrid, and turnCount stamps the cells that
 * belong to the current pass. Candidate triples are taken from sets and runs and grown with
 * leftover cards. They are then scored, including leftovers that fit opponents' laid-down melds.
 * The winner is stored in tableState2.bestCombo, and the hand's cards are removed and moved back
 * in its order.
 */
package com.game.phom.handler;

import com.app.scene.TextListener;
import com.app.audio.SoundPlayer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.a_2;
import com.a.i.widget.TouchPhase;
import com.engine.util.SceneManager;
import com.game.screens.choiceroom.table.CardActor;
import com.game.phom.model.PlayerFlags;
import com.game.phom.model.TableSprites;
import com.game.ui.board.data.ViewState;

/**
 * Holds the board whose tableState and tableState2 it reads and rewrites; one instance keeps
 * turnCount across touches.
 */
class MatchResolver implements TextListener {
   final TalaCardTable board;
   /**
    * Stamp written into grid cells. It only rises, by two on each handled touch, so stamps from
    * earlier touches do not match the current one and the grid needs no reset between passes.
    */
   int turnCount;

   MatchResolver(TalaCardTable board) {
      this.board = board;
      this.turnCount = 0;
   }

   @Override
   public void onEvent(Object source, TouchPhase phase) {
      // Nothing happens unless the touch has ended and mySeat is zero or more.
      if(phase == TouchPhase.END && this.board.tableState.mySeat >= 0) {
         SoundPlayer.playSoundWithVolume("strings/sound.plist", "XEP_BAI", false, 1.0F);
         // A fresh stamp for this pass; cells carrying it are the current hand.
         ++this.turnCount;
         // Slots of group 5, row 1 are read as the hand here and in each later hand walk, and the
         // cards are sent back to the same group and row at the end.
         a_2 handSlots = this.board.getSlots(5, 1);

         // mark every card in hand in the rank/suit grid for this pass
         for(int i = 0; i < handSlots.b; ++i) {
            // Slots whose stage is null hold no card and are skipped, here and in every later hand
            // walk. For each other slot, the grid cell is stamped with turnCount and all four
            // direction flags are set true for the next loop to consume.
            if(((ViewState)handSlots.a(i)).stage != null) {
               int card = ((CardActor)this.board.tableState.cardsByStage.a(((ViewState)handSlots.a(i)).stage)).getFrameState();
               // Example: card 27 gives rank 27 % 13 = 1 and suit 27 / 13 = 2. The int division
               // already truncates, so the floor changes nothing for non-negative codes.
               int rank = card % 13;
               int suit = MathUtils.floor((float)(card / 13));
               ((PlayerFlags)((a_2)this.board.tableState2.cardGrid.a(rank)).a(suit)).count = this.turnCount;
               ((PlayerFlags)((a_2)this.board.tableState2.cardGrid.a(rank)).a(suit)).active = true;
               ((PlayerFlags)((a_2)this.board.tableState2.cardGrid.a(rank)).a(suit)).visible = true;
               ((PlayerFlags)((a_2)this.board.tableState2.cardGrid.a(rank)).a(suit)).ready = true;
               ((PlayerFlags)((a_2)this.board.tableState2.cardGrid.a(rank)).a(suit)).enabled = true;
            }
         }

         a_2 sets = new a_2();
         a_2 runs = new a_2();

         // neighbours along the rank give runs, neighbours along the suit give sets
         for(int i = 0; i < handSlots.b; ++i) {
            if(((ViewState)handSlots.a(i)).stage != null) {
               int card = ((CardActor)this.board.tableState.cardsByStage.a(((ViewState)handSlots.a(i)).stage)).getFrameState();
               int rank = card % 13;
               int suit = MathUtils.floor((float)(card / 13));
               // Only cells carrying this pass's stamp are expanded.
               if(((PlayerFlags)((a_2)this.board.tableState2.cardGrid.a(rank)).a(suit)).count == this.turnCount) {
                  a_2 setCards = new a_2();
                  a_2 runCards = new a_2();
                  // runCards and setCards each start with the card itself before any neighbour
                  // walk adds to them.
                  runCards.a(Integer.valueOf(card));
                  // ready gates the walk towards rank + 1 in the same suit. It is cleared before
                  // collectCards, so while it stays false this cell's upward walk is not started
                  // again in this pass.
                  if(((PlayerFlags)((a_2)this.board.tableState2.cardGrid.a(rank)).a(suit)).ready) {
                     ((PlayerFlags)((a_2)this.board.tableState2.cardGrid.a(rank)).a(suit)).ready = false;
                     // Of the four trailing booleans only the first is true here, matching the
                     // rank + 1 direction. The rank - 1 call sets the third, suit - 1 the second
                     // and suit + 1 the fourth.
                     this.board.collectCards(rank + 1, suit, runCards, this.turnCount, true, false, false, false);
                  }

                  // enabled gates the walk towards rank - 1, feeding the same runCards so a run
                  // can grow on both sides of this card.
                  if(((PlayerFlags)((a_2)this.board.tableState2.cardGrid.a(rank)).a(suit)).enabled) {
                     ((PlayerFlags)((a_2)this.board.tableState2.cardGrid.a(rank)).a(suit)).enabled = false;
                     this.board.collectCards(rank - 1, suit, runCards, this.turnCount, false, false, true, false);
                  }

                  // A run is kept only when runCards.b is 3 or more; anything shorter is dropped.
                  if(runCards.b >= 3) {
                     runCards.f();
                     runs.a((Object)runCards);
                  }

                  setCards.a(Integer.valueOf(card));
                  // active and visible gate the walks to suit - 1 and suit + 1 at the same rank,
                  // both filling setCards.
                  if(((PlayerFlags)((a_2)this.board.tableState2.cardGrid.a(rank)).a(suit)).active) {
                     ((PlayerFlags)((a_2)this.board.tableState2.cardGrid.a(rank)).a(suit)).active = false;
                     this.board.collectCards(rank, suit - 1, setCards, this.turnCount, false, true, false, false);
                  }

                  if(((PlayerFlags)((a_2)this.board.tableState2.cardGrid.a(rank)).a(suit)).visible) {
                     ((PlayerFlags)((a_2)this.board.tableState2.cardGrid.a(rank)).a(suit)).visible = false;
                     this.board.collectCards(rank, suit + 1, setCards, this.turnCount, false, false, false, true);
                  }

                  // Like runs, setCards is kept only when setCards.b reaches 3.
                  if(setCards.b >= 3) {
                     sets.a((Object)setCards);
                  }
               }
            }
         }

         // Collects every candidate meld of exactly three card codes, from sets and runs alike.
         a_2 triples = new a_2();

         // any three cards of a set form a meld
         for(int i = 0; i < sets.b; ++i) {
            a_2 setCards = (a_2)sets.a(i);
            int count = setCards.b;

            // Every unordered choice of three from a set. With setCards.b at 4, (j, k, l) takes
            // (0,1,2), (0,1,3), (0,2,3) and (1,2,3), giving 4 triples.
            for(int j = 0; j < count - 2; ++j) {
               for(int k = j + 1; k < count - 1; ++k) {
                  for(int l = k + 1; l < count; ++l) {
                     a_2 triple = new a_2();
                     triple.a((Integer)setCards.a(j));
                     triple.a((Integer)setCards.a(k));
                     triple.a((Integer)setCards.a(l));
                     triples.a((Object)triple);
                  }
               }
            }
         }

         // three consecutive cards of a run form a meld
         for(int i = 0; i < runs.b; ++i) {
            a_2 runCards = (a_2)runs.a(i);

            // Only consecutive windows are taken. A run with runCards.b at 5 gives triples
            // starting at 0, 1 and 2, and none that skip a card.
            for(int j = 0; j < runCards.b - 2; ++j) {
               a_2 triple = new a_2();
               triple.a((Integer)runCards.a(j));
               triple.a((Integer)runCards.a(j + 1));
               triple.a((Integer)runCards.a(j + 2));
               triples.a((Object)triple);
            }
         }

         // combos serves as scratch storage in three phases: starting combinations are built here,
         // moved to pending, then grown ones are written back, moved again for scoring, and the
         // best is kept in bestCombo.
         this.board.tableState2.combos.d();
         // With a single triple, the combination holds that triple in cards, and every other hand
         // card goes to labels as a leftover.
         if(triples.b == 1) {
            TableSprites combo = new TableSprites();
            SceneManager.addAll(combo.cards, (a_2)triples.a(0));

            for(int i = 0; i < handSlots.b; ++i) {
               if(((ViewState)handSlots.a(i)).stage != null) {
                  int card = ((CardActor)this.board.tableState.cardsByStage.a(((ViewState)handSlots.a(i)).stage)).getFrameState();
                  boolean used = false;

                  // A hand card counts as used when its code equals one already in combo.cards;
                  // only unused cards become labels.
                  for(int j = 0; j < combo.cards.b; ++j) {
                     if(((Integer)combo.cards.a(j)).intValue() == card) {
                        used = true;
                        break;
                     }
                  }

                  if(!used) {
                     combo.labels.a(Integer.valueOf(card));
                  }
               }
            }

            this.board.tableState2.combos.a(combo);
         } else if(triples.b > 1) {
            // Each pair (i, j) with i < j is tested once, so 3 triples give 3 pairs.
            for(int i = 0; i < triples.b - 1; ++i) {
               for(int j = i + 1; j < triples.b; ++j) {
                  a_2 first = (a_2)triples.a(i);
                  a_2 second = (a_2)triples.a(j);
                  boolean overlap = false;

                  for(int m = 0; m < first.b; ++m) {
                     for(int n = 0; n < second.b; ++n) {
                        if(first.a(m) == second.a(n)) {
                           overlap = true;
                           break;
                        }
                     }

                     if(overlap) {
                        break;
                     }
                  }

                  // A disjoint pair becomes one combination with first in cards and second in
                  // chips, so each triple can be grown on its own later.
                  if(!overlap) {
                     // two disjoint melds are kept together
                     TableSprites combo = new TableSprites();
                     SceneManager.addAll(combo.cards, first);
                     SceneManager.addAll(combo.chips, second);

                     for(int m = 0; m < handSlots.b; ++m) {
                        if(((ViewState)handSlots.a(m)).stage != null) {
                           int card = ((CardActor)this.board.tableState.cardsByStage.a(((ViewState)handSlots.a(m)).stage)).getFrameState();
                           boolean used = false;

                           for(int n = 0; n < combo.cards.b; ++n) {
                              if(((Integer)combo.cards.a(n)).intValue() == card) {
                                 used = true;
                                 break;
                              }
                           }

                           // A card found in either triple is used; only cards in neither become
                           // leftovers.
                           for(int n = 0; n < combo.chips.b; ++n) {
                              if(((Integer)combo.chips.a(n)).intValue() == card) {
                                 used = true;
                                 break;
                              }
                           }

                           if(!used) {
                              combo.labels.a(Integer.valueOf(card));
                           }
                        }
                     }

                     this.board.tableState2.combos.a(combo);
                  } else {
                     // Overlapping triples are split into two separate combinations, each with the
                     // rest of the hand as leftovers. A triple overlapping several others is added
                     // once for each such pair.
                     TableSprites combo = new TableSprites();
                     SceneManager.addAll(combo.cards, first);

                     for(int m = 0; m < handSlots.b; ++m) {
                        if(((ViewState)handSlots.a(m)).stage != null) {
                           int card = ((CardActor)this.board.tableState.cardsByStage.a(((ViewState)handSlots.a(m)).stage)).getFrameState();
                           boolean used = false;

                           for(int n = 0; n < combo.cards.b; ++n) {
                              if(((Integer)combo.cards.a(n)).intValue() == card) {
                                 used = true;
                                 break;
                              }
                           }

                           if(!used) {
                              combo.labels.a(Integer.valueOf(card));
                           }
                        }
                     }

                     this.board.tableState2.combos.a(combo);
                     TableSprites otherCombo = new TableSprites();
                     SceneManager.addAll(otherCombo.cards, second);

                     for(int m = 0; m < handSlots.b; ++m) {
                        if(((ViewState)handSlots.a(m)).stage != null) {
                           int card = ((CardActor)this.board.tableState.cardsByStage.a(((ViewState)handSlots.a(m)).stage)).getFrameState();
                           boolean used = false;

                           for(int n = 0; n < otherCombo.cards.b; ++n) {
                              if(((Integer)otherCombo.cards.a(n)).intValue() == card) {
                                 used = true;
                                 break;
                              }
                           }

                           if(!used) {
                              otherCombo.labels.a(Integer.valueOf(card));
                           }
                        }
                     }

                     this.board.tableState2.combos.a(otherCombo);
                  }
               }
            }
         }

         // pending takes the starting combinations, and combos is refilled below with fully grown
         // ones only.
         a_2 pending = new a_2();
         SceneManager.addAll(pending, this.board.tableState2.combos);
         this.board.tableState2.combos.d();

         // grow each combination with leftover cards until nothing more fits
         while(pending.b > 0) {
            // Each combination read from pending either spawns grown copies or, when
            // findCandidateIndex finds nothing in its labels, is stored as final.
            TableSprites combo = (TableSprites)pending.b();
            pending.a();
            int labelIndex = this.board.findCandidateIndex(combo.labels);
            // A combination with a candidate leftover is never stored itself. If that leftover
            // fits neither cards nor chips, the combination disappears.
            if(labelIndex >= 0) {
               int cardsIndex = this.board.findCandidateIndex(combo.cards);
               int chipsIndex = this.board.findCandidateIndex(combo.chips);
               // The leftover joins cards only when findCandidateIndex finds nothing in cards and
               // canExtend accepts it. chips is tried on the same terms, so one combination can
               // yield two grown copies.
               if(cardsIndex < 0 && this.board.canExtend(combo.cards, (Integer)combo.labels.a(labelIndex))) {
                  // A new TableSprites is filled from the parent's three lists, and only in this
                  // new one does the candidate move from labels into cards, removed from labels by
                  // labelIndex.
                  TableSprites extended = new TableSprites();
                  SceneManager.addAll(extended.cards, combo.cards);
                  SceneManager.addAll(extended.chips, combo.chips);
                  SceneManager.addAll(extended.labels, combo.labels);
                  extended.cards.a((Integer)combo.labels.a(labelIndex));
                  extended.labels.b(labelIndex);
                  pending.a(extended);
               }

               if(chipsIndex < 0 && this.board.canExtend(combo.chips, (Integer)combo.labels.a(labelIndex))) {
                  TableSprites extended = new TableSprites();
                  SceneManager.addAll(extended.cards, combo.cards);
                  SceneManager.addAll(extended.chips, combo.chips);
                  SceneManager.addAll(extended.labels, combo.labels);
                  extended.chips.a((Integer)combo.labels.a(labelIndex));
                  extended.labels.b(labelIndex);
                  pending.a(extended);
               }
               // Skips storing the parent, whose grown copies stand in for it.
               continue;
            }

            // No candidate leftover remains, so this combination is final.
            this.board.tableState2.combos.a(combo);
         }

         // melds already laid down by the other players
         a_2 opponentMelds = new a_2();

         // Every seat except mySeat is scanned, checking rows 7, 8 and 9 of each.
         for(int i = 0; i < this.board.tableState.players.b; ++i) {
            if(i != this.board.tableState.mySeat) {
               int[] rows = new int[]{7, 8, 9};

               for(int j = 0; j < rows.length; ++j) {
                  a_2 meldSlots = this.board.getSlots(i, rows[j]);
                  // A row counts only when its first slot holds a card; every filled slot in it is
                  // then read into one meld.
                  if(((ViewState)meldSlots.a(0)).stage != null) {
                     a_2 meld = new a_2();

                     for(int k = 0; k < meldSlots.b; ++k) {
                        if(((ViewState)meldSlots.a(k)).stage != null) {
                           meld.a(Integer.valueOf(((CardActor)this.board.tableState.cardsByStage.a(((ViewState)meldSlots.a(k)).stage)).getFrameState()));
                        }
                     }

                     opponentMelds.a((Object)meld);
                  }
               }
            }
         }

         // Final combinations go back into pending for scoring, with bestCombo cleared and
         // bestScore at zero.
         SceneManager.addAll(pending, this.board.tableState2.combos);
         this.board.tableState2.combos.d();
         this.board.tableState2.bestCombo = null;
         int bestScore = 0;

         // pick the combination with the highest card value, counting cards that can be sent to other melds
         while(pending.b > 0) {
            TableSprites combo = (TableSprites)pending.b();
            pending.a();
            int sendScore = 0;
            int meldScore = 0;

            // Each card in cards and chips scores card % 13 + 1. Cards 0, 1 and 2 score 1 + 2 + 3
            // = 6, and a king such as 12 scores 13.
            for(Integer card : (Iterable<Integer>)combo.cards) {
               meldScore = card.intValue() % 13 + 1 + meldScore;
            }

            for(Integer card : (Iterable<Integer>)combo.chips) {
               meldScore += card.intValue() % 13 + 1;
            }

            // Each leftover that canExtend any opponent meld adds its own value once, because the
            // inner loop stops at the first meld that takes it.
            if(opponentMelds.b > 0) {
               for(Integer card : (Iterable<Integer>)combo.labels) {
                  for(int i = 0; i < opponentMelds.b; ++i) {
                     if(this.board.canExtend((a_2)opponentMelds.a(i), card)) {
                        sendScore = card.intValue() % 13 + 1 + sendScore;
                        break;
                     }
                  }
               }
            }

            // Using >= lets a later combination with an equal score replace an earlier one. Since
            // bestScore starts at 0, the first combination scored is always taken.
            if(meldScore + sendScore >= bestScore) {
               bestScore = meldScore + sendScore;
               this.board.tableState2.bestCombo = combo;
            }

            // Every leftover that fits cards or chips spawns another candidate pushed back into
            // pending, so grouping is also scored after further growth. The same grouping can be
            // reached in different orders and scored again.
            for(int i = 0; i < combo.labels.b; ++i) {
               boolean fitsCards = this.board.canExtend(combo.cards, (Integer)combo.labels.a(i));
               boolean fitsChips = this.board.canExtend(combo.chips, (Integer)combo.labels.a(i));
               if(fitsCards) {
                  TableSprites extended = new TableSprites();
                  SceneManager.addAll(extended.cards, combo.cards);
                  SceneManager.addAll(extended.chips, combo.chips);
                  SceneManager.addAll(extended.labels, combo.labels);
                  extended.cards.a((Integer)combo.labels.a(i));
                  extended.labels.b(i);
                  pending.a(extended);
               }

               if(fitsChips) {
                  TableSprites extended = new TableSprites();
                  SceneManager.addAll(extended.cards, combo.cards);
                  SceneManager.addAll(extended.chips, combo.chips);
                  SceneManager.addAll(extended.labels, combo.labels);
                  extended.chips.a((Integer)combo.labels.a(i));
                  extended.labels.b(i);
                  pending.a(extended);
               }
            }
         }

         // bestCombo is still null only when the scoring loop saw no combination. A new
         // TableSprites then gets every hand card in labels.
         if(this.board.tableState2.bestCombo == null) {
            this.board.tableState2.bestCombo = new TableSprites();
            a_2 slots = this.board.getSlots(5, 1);

            for(int i = 0; i < slots.b; ++i) {
               if(((ViewState)slots.a(i)).stage != null) {
                  int card = ((CardActor)this.board.tableState.cardsByStage.a(((ViewState)slots.a(i)).stage)).getFrameState();
                  this.board.tableState2.bestCombo.labels.a(Integer.valueOf(card));
               }
            }
         }

         this.board.tableState2.bestCombo.cards.f();
         this.board.tableState2.bestCombo.chips.f();
         // A second stamp, distinct from the one taken at the start of this touch, marks only the
         // leftovers so they can be read back in grid order.
         ++this.turnCount;

         for(int i = 0; i < this.board.tableState2.bestCombo.labels.b; ++i) {
            int card = (Integer)this.board.tableState2.bestCombo.labels.a(i);
            int rank = card % 13;
            int suit = MathUtils.floor((float)(card / 13));
            ((PlayerFlags)((a_2)this.board.tableState2.cardGrid.a(rank)).a(suit)).count = this.turnCount;
            ((PlayerFlags)((a_2)this.board.tableState2.cardGrid.a(rank)).a(suit)).active = true;
            ((PlayerFlags)((a_2)this.board.tableState2.cardGrid.a(rank)).a(suit)).visible = true;
            ((PlayerFlags)((a_2)this.board.tableState2.cardGrid.a(rank)).a(suit)).ready = true;
            ((PlayerFlags)((a_2)this.board.tableState2.cardGrid.a(rank)).a(suit)).enabled = true;
         }

         this.board.tableState2.bestCombo.labels.d();

         // leftover cards in rank order
         for(int rank = 0; rank < 13; ++rank) {
            // Scanning rank first, then suit, rebuilds labels as suit * 13 + rank. Leftovers 14
            // and 0 come back as 0 (rank 0) and then 14 (rank 1).
            for(int suit = 0; suit < 4; ++suit) {
               if(((PlayerFlags)((a_2)this.board.tableState2.cardGrid.a(rank)).a(suit)).count == this.turnCount) {
                  this.board.tableState2.bestCombo.labels.a(Integer.valueOf(suit * 13 + rank));
               }
            }
         }

         // Every card group is removed before any moveCard call, so moveCard then handles cards,
         // chips and leftovers in that order, all to group 5, row 1.
         for(int i = 0; i < this.board.tableState2.bestCombo.cards.b; ++i) {
            this.board.removeItem(((CardActor)this.board.tableState.cardsById.a((Integer)this.board.tableState2.bestCombo.cards.a(i))).getGroup());
         }

         for(int i = 0; i < this.board.tableState2.bestCombo.chips.b; ++i) {
            this.board.removeItem(((CardActor)this.board.tableState.cardsById.a((Integer)this.board.tableState2.bestCombo.chips.a(i))).getGroup());
         }

         for(int i = 0; i < this.board.tableState2.bestCombo.labels.b; ++i) {
            this.board.removeItem(((CardActor)this.board.tableState.cardsById.a((Integer)this.board.tableState2.bestCombo.labels.a(i))).getGroup());
         }

         for(int i = 0; i < this.board.tableState2.bestCombo.cards.b; ++i) {
            this.board.moveCard(((Integer)this.board.tableState2.bestCombo.cards.a(i)).intValue(), 5, 1, false, null, 0.2F, null);
         }

         for(int i = 0; i < this.board.tableState2.bestCombo.chips.b; ++i) {
            this.board.moveCard(((Integer)this.board.tableState2.bestCombo.chips.a(i)).intValue(), 5, 1, false, null, 0.2F, null);
         }

         for(int i = 0; i < this.board.tableState2.bestCombo.labels.b; ++i) {
            this.board.moveCard(((Integer)this.board.tableState2.bestCombo.labels.a(i)).intValue(), 5, 1, false, null, 0.2F, null);
         }

         return;
      }
   }
}
