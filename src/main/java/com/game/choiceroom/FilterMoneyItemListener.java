/*
 * Handles a tap on one entry of the bet-filter dropdown. It fades out and hides
 * "filter_money_group" inside the owner's "table" actor. It then stores its own index as the
 * owner's selectedIndex and rebuilds the table list from owner.tables.
 */
package com.game.choiceroom;

import com.app.callbacks.Callback;
import com.engine.actions.interval.FadeOutAction;
import com.engine.actions.interval.HideAction;
import com.engine.actions.interval.SequenceAction;
import com.app.ui.Actor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;

class FilterMoneyItemListener implements TextListener {

   int index;

   final ChoiceRoomScreen owner;

   public FilterMoneyItemListener(ChoiceRoomScreen owner, int index) {
      this.owner = owner;
      // index is the entry's position in owner.betFilters, fixed when FilterMoneyListener builds
      // the item.
      this.index = index;
   }

   @Override
   public void onEvent(Object source, TouchPhase phase) {
      if (phase == TouchPhase.END) {
         LoaderContext tableLoader = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, (Actor)((LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, this.owner.group)).getProperty(0, LoaderContext.class)).getActors().get("table"))).getProperty(0, LoaderContext.class);
         Actor filterGroup = (Actor)tableLoader.getActors().get("filter_money_group");
         // Running actions are stopped first so that an earlier fade-in cannot finish after this
         // fade-out.
         filterGroup.stopAllActions();
         filterGroup.addAction(SequenceAction.sequence(new Callback[]{FadeOutAction.fadeOut(0.1F), HideAction.hide()}));
         this.owner.selectedIndex = this.index;
         this.owner.populateTables(this.owner.tables);
      }

   }
}
