/*
 * Turns touches on the local hand into card selection, lifting, reordering and eating. BEGAN finds
 * the hand card under the finger, updates selectedCards and the replaced flag, and may start a
 * drag. MOVE drags that card once the finger has moved 20 units, swapping it past neighbouring
 * slots. END and CANCEL drop the card and, for a short tap, lift or lower it or eat the offered
 * card. The phases share the dragging, dragStarted, replaced and dragPosition fields in
 * tableState2, so END and MOVE rely on what BEGAN set.
 */
package com.game.phom.handler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.app.ui.Actor;
import com.widget.layout.LayoutGroup;
import com.engine.util.TypeCaster;
import com.game.screens.choiceroom.table.CardActor;
import com.game.phom.model.TurnPhase;
import com.game.ui.board.data.Transform2D;
import com.game.ui.board.data.Vec3i;
import com.game.ui.board.data.ViewState;

class TouchStateListener implements com.app.scene.TextListener {
  final TalaCardTable table;

  TouchStateListener(TalaCardTable table) {
    this.table = table;
  }

  @Override
  public void onEvent(Object source, com.a.i.widget.TouchPhase touchPhase) {
    LayoutGroup widget = (LayoutGroup)TypeCaster.cast(LayoutGroup.class, source);
    switch(touchPhase) {
    // END and CANCEL fall through into default, which leaves the switch.
    case END:
    case CANCEL:
      if (this.table.tableState2.dragging)
      {
        Actor card = ((CardActor)this.table.tableState.cardActors.get(Integer.valueOf(((Number)this.table.tableState2.selectedCards.b()).intValue()))).getView();
        this.table.setCardRaised(card, false);
        // A short tap toggles the lifted state of the selected card
        if (touchPhase == com.a.i.widget.TouchPhase.END && widget.getDownPoint().dst(widget.getUpPoint()) <= 50.0F) {
          // replaced means the tap hit a card that was already selected, so the card is animated
          // to a zero offset and selectedCards.a() is called. Otherwise the card is lifted by a
          // third of its height, for example 30 for a card 90 high.
          if (this.table.tableState2.replaced) {
            this.table.animateCard(((CardActor)this.table.tableState.cardActors.get(Integer.valueOf(((Number)this.table.tableState2.selectedCards.b()).intValue()))).getView(), new Transform2D(0.0F, 0.0F, 0.0F, 0.0F, 0), false, null, 0.2F, null);
            this.table.tableState2.selectedCards.a();
          } else {
            Actor selected = ((CardActor)this.table.tableState.cardActors.get(Integer.valueOf(((Number)this.table.tableState2.selectedCards.b()).intValue()))).getView();
            this.table.animateCard(selected, new Transform2D(0.0F, card.getSize().y / 3.0F, 0.0F, 0.0F, 0), false, null, 0.2F, null);
          }
        }
      }

      // A tap that did not start on a hand card can eat the card offered in fightData, but only in
      // the draw phase, when can_eat is 1 and the finger lifts inside that card's bounds.
      if (!this.table.tableState2.dragging && this.table.tableState2.phase == TurnPhase._my_turn_add_card && this.table.tableState2.turnData.getInt("can_eat") == 1 && widget.getDownPoint().dst(widget.getUpPoint()) <= 50.0F) {
        Class<LayoutGroup> widgetClass = LayoutGroup.class;
        int offeredCard = ((Number)this.table.tableState2.fightData.getIntArray("cards").get(0)).intValue();
        LayoutGroup offeredWidget = (LayoutGroup)TypeCaster.cast(widgetClass, ((CardActor)this.table.tableState.cardActors.get(Integer.valueOf(offeredCard))).getView());
        if (offeredWidget.containsPoint(widget.getUpPoint())) {
          this.table.eatCard();
        }
      }
    default:
      break;
    case BEGAN:
      // Showing phoms allows up to nine selected cards, otherwise only one
      int selectionLimit;
      if (this.table.tableState2.phase == TurnPhase._my_turn_to_ha_phom) {
        selectionLimit = 9;
      } else {
        selectionLimit = 1;
      }

      // dragging is reset at every touch start and set again only when a hand card is hit.
      this.table.tableState2.dragging = false;
      Array slots = this.table.getHandSlots(5, 1);
      int touchedCard = -1;
      // Slots are scanned from last to first, so where two slots both contain the down point the
      // higher index wins. Slots with a null stage are skipped.
      for(int i = slots.size - 1; i >= 0; --i) {
        ViewState slot = (ViewState)slots.get(i);
        if (slot.stage != null && ((LayoutGroup)TypeCaster.cast(LayoutGroup.class, slot.stage)).containsPoint(widget.getDownPoint())) {
          touchedCard = ((CardActor)this.table.tableState.actorToCard.get(slot.stage)).getFrameState();
          break;
        }
      }

      if (touchedCard >= 0) {
        // With a limit of one, touching a different card lowers and replaces the current one.
        // Touching the same card only sets replaced, so that END lowers it.
        if (selectionLimit == 1) {
          if (this.table.tableState2.selectedCards.size == selectionLimit) {
            if (((Number)this.table.tableState2.selectedCards.get(0)).intValue() != touchedCard) {
              this.table.animateCard(((CardActor)this.table.tableState.cardActors.get(Integer.valueOf(((Number)this.table.tableState2.selectedCards.get(0)).intValue()))).getView(), new Transform2D(0.0F, 0.0F, 0.0F, 0.0F, 0), false, null, 0.2F, null);
              this.table.tableState2.selectedCards.d();
              this.table.tableState2.selectedCards.add(Integer.valueOf(touchedCard));
              this.table.tableState2.replaced = false;
            } else {
              this.table.tableState2.replaced = true;
            }
          } else {
            this.table.tableState2.selectedCards.add(Integer.valueOf(touchedCard));
            this.table.tableState2.replaced = false;
          }
        } else {
          // With multiple selection, a touched card that is already selected is removed and marked
          // replaced so that END lowers it.
          this.table.tableState2.replaced = false;

          for(int i = 0; i < this.table.tableState2.selectedCards.size; ++i) {
            if (((Number)this.table.tableState2.selectedCards.get(i)).intValue() == touchedCard) {
              this.table.tableState2.selectedCards.removeIndex(i);
              this.table.tableState2.replaced = true;
              break;
            }
          }

          // The touched card always ends up last so that it is the one being dragged
          this.table.tableState2.selectedCards.add(Integer.valueOf(touchedCard));
        }

        this.table.tableState2.dragPosition.set(widget.getDownPoint());
        this.table.tableState2.dragging = true;
      }

      // dragStarted makes MOVE wait until the finger is at least 20 units from the down point, so
      // a tap's small jitter does not move the card.
      this.table.tableState2.dragStarted = true;
      break;
    case MOVE:
      if (this.table.tableState2.dragging) {
        if (this.table.tableState2.dragStarted) {
          if (!(widget.getDragPoint().dst(widget.getDownPoint()) >= 20.0F))
            break;

          this.table.tableState2.dragStarted = false;
        }

        Array handSlots = this.table.getHandSlots(5, 1);
        Actor dragged = ((CardActor)this.table.tableState.cardActors.get(Integer.valueOf(((Number)this.table.tableState2.selectedCards.b()).intValue()))).getView();
        Vector2 touchPoint = widget.getDragPoint();

        Vector2 localPoint = dragged.getParent().convertToNodeSpace(touchPoint);
        dragged.setPositionVector(localPoint);
        Vector2 previousPoint = dragged.getParent().convertToNodeSpace(this.table.tableState2.dragPosition);
        // The z of the Vec3i stored for the card in model.second serves as its current slot index.
        Vec3i draggedSlot = (Vec3i)this.table.model.second.get(dragged);
        // Comparing with the previous drag point picks the direction: rightward movement checks
        // slots after the card, any other movement checks slots before it.
        if (previousPoint.x < localPoint.x)
        {
          for(int i = 0; i < handSlots.size; ++i) {
            ViewState slot = (ViewState)handSlots.get(i);
            if (i > draggedSlot.z && Math.abs(slot.transform.position.x - dragged.getPosition().x) <= 50.0F) {
              // Adjacent pairs are swapped one step at a time, for example slot 2 near slot 4
              // swaps 2 with 3, then 3 with 4. After each swap the card is raised again and put
              // back under the finger.
              for(int j = draggedSlot.z; j < i; ++j) {
                Actor first = ((ViewState)handSlots.get(j)).stage;
                Actor second = ((ViewState)handSlots.get(j + 1)).stage;
                if (first != null && second != null) {
                  Vector2 position = dragged.getPosition();
                  this.table.swapCards(first, second, false);
                  this.table.setCardRaised(dragged, true);
                  dragged.setPositionVector(position);
                }
              }
            }
          }
        } else {
          for(int i = handSlots.size - 1; i >= 0; --i) {
            ViewState slot = (ViewState)handSlots.get(i);
            if (i < draggedSlot.z && Math.abs(slot.transform.position.x - dragged.getPosition().x) <= 50.0F) {
              for(int j = draggedSlot.z; j > i; --j) {
                Actor first = ((ViewState)handSlots.get(j)).stage;
                Actor second = ((ViewState)handSlots.get(j - 1)).stage;
                if (first != null && second != null) {
                  Vector2 position = dragged.getPosition();
                  this.table.swapCards(first, second, false);
                  this.table.setCardRaised(dragged, true);
                  dragged.setPositionVector(position);
                }
              }
            }
          }
        }

        // The latest drag point becomes the reference for the next MOVE's direction check.
        this.table.tableState2.dragPosition.set(widget.getDragPoint());
      }
    }
  }
}
