/*
 * Resets the replay table before a new deal. It hides the arrow, the start text and the controls,
 * and returns all 52 cards to a highlighted, white, detached and hidden state. It also hides the
 * played cards and every seat counter, empties the card lists, removes the effect nodes after a
 * short delay, and clears all four seats.
 */
package com.b.f.m.tienlen.replay;

import com.badlogic.gdx.graphics.Color;
import com.b.f.l.tienlen.model.CardState;
import com.b.f.l.tienlen.model.SeatModel;
import com.game.screens.choiceroom.table.CardActor;
import com.b.model.DataObject;
import com.b.callback.ResultCallback;
import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.RemoveSelf;
import com.engine.actions.interval.SequenceAction;
import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;

class ReplayResetHandler
  implements ResultCallback<DataObject>
{
  final TienLenTable table;
  
  ReplayResetHandler(TienLenTable table)
  {
    this.table = table;
  }
  
  @Override
  public void onResult(DataObject data)
  {
    table.seatBottom.clear();
    // The message is wrapped but never read; the reset depends only on table state.
    new DataObject(data);
    ((Actor)table.scene.getNamedNodes().get("arrow")).setVisible(false);
    TienLenTable.access$800(table, Boolean.valueOf(false));
    table.seatTop.clear();
    ((Actor)table.scene.getNamedNodes().get("begin_text")).stopAllActions();
    ((Actor)table.scene.getNamedNodes().get("begin_text")).setVisible(false);
    // cardGrid must hold ids 0 to 51; each card's image node is reached through the LoaderContext
    // property on its actor.
    for (int i = 0; i < 52; i++)
    {
      CardActor card = (CardActor)table.gameState.cardGrid.get(Integer.valueOf(i));
      card.setHighlight(true);
      
        DataContainer ctnr =
              (DataContainer)TypeCaster.cast(DataContainer.class, card.getActor());
        LoaderContext lc =
              (LoaderContext)ctnr.getProperty(0, LoaderContext.class);
        Actor actor = (Actor)lc.getNamedNodes().get("cardImage");
        actor.setColor(new Color(255.0F, 255.0F, 255.0F, 1.0F));
      table.detachActor(card.getActor());
      card.getActor().setVisible(false);
      if ((CardState)card.getActor().getUserObject() != null) {}
    }
    for (int i = 0; i < table.tableInfo.cards.length; i++)
    {
      CardActor card = table.tableInfo.cards[i];
      table.detachActor(card.getActor());
      card.getActor().setVisible(false);
    }
    // Every pool index must hold a model, since each is used without a null check.
    for (int i = 0; i < table.gameState.pool.size; i++)
    {
      SeatModel seatModel = (SeatModel)table.gameState.pool.get(i);
      seatModel.seatView.getActor().setVisible(false);
    }
    table.selectedCards.clear();
    table.lastPattern.clear();
    table.tempCards.clear();
    table.playedCards.clear();
    // Each effect node is removed after 0.2 while the list is cleared at once, so the nodes
    // outlive their list entries briefly.
    for (int i = 0; i < table.effectNodes.size; i++) {
      ((Actor)table.effectNodes.get(i)).addAction(SequenceAction.sequence(new Callback[] { DelayAction.delay(0.2F), RemoveSelf.removeSelf() }));
    }
    table.effectNodes.clear();
    // Called for each seat index from 0 to 3, whatever the pool size.
    for (int i = 0; i < 4; i++) {
      TienLenTable.access$1000(table, i);
    }
  }
}
