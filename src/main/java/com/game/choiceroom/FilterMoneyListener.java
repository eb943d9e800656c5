/*
 * Toggles the bet-filter dropdown under the owner's "table" actor. When the dropdown is hidden, a
 * tap shows it with a fade-in and rebuilds its items from the "filter_money_item" template. Each
 * item is labelled from a FilterEntry.label in owner.betFilters and gets a FilterMoneyItemListener
 * carrying its position. When the dropdown is shown, a tap fades it out and hides it. Nothing
 * happens while owner.betFilters.b is 0.
 */
package com.game.choiceroom;

import com.badlogic.gdx.utils.ca;
import com.app.callbacks.Callback;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.FadeOutAction;
import com.engine.actions.interval.HideAction;
import com.engine.actions.interval.SequenceAction;
import com.app.ui.Actor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;

class FilterMoneyListener implements TextListener {

   final ChoiceRoomScreen owner;

   FilterMoneyListener(ChoiceRoomScreen owner) {
      this.owner = owner;
   }

   @Override
   public void onEvent(Object source, TouchPhase phase) {
      if (phase == TouchPhase.END && this.owner.betFilters.b != 0) {
         LoaderContext tableLoader = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, ((Actor)((LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, this.owner.group)).getProperty(0, LoaderContext.class)).getActors().get("table")))).getProperty(0, LoaderContext.class);
         Actor filterGroup = (Actor)tableLoader.getActors().get("filter_money_group");
         Actor filterLayout = (Actor)tableLoader.getActors().get("filter_money_layout");
         if (!filterGroup.isVisible()) {
            filterGroup.setVisible(true);
            // Alpha 0 makes the fade-in start transparent. Stopping all actions keeps a pending
            // fade-out, with its hide, from undoing the show.
            filterGroup.setColorAlpha(0);
            filterGroup.stopAllActions();
            filterGroup.addAction(FadeInAction.fadeIn(0.1F));
            // The layout is cleared so that reopening does not stack a second copy of the items.
            filterLayout.clearChildrenAll();
            ca itemTemplate = (ca)tableLoader.getTemplates().get("filter_money_item");

            // i doubles as the index handed to FilterMoneyItemListener, which later stores it as
            // owner.selectedIndex.
            for(int i = 0; i < this.owner.betFilters.b; ++i) {
               Actor item = LoaderContext.instantiate(itemTemplate, null, null);
               filterLayout.addActor(item);
               LoaderContext itemLoader = (LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, item)).getProperty(0, LoaderContext.class);
               ((TextLayout)TypeCaster.cast(TextLayout.class, itemLoader.getActors().get("filter_money_item_label"))).setText(0, ((FilterEntry)this.owner.betFilters.a(i)).label);
               ((TreeNode)itemLoader.getTree().get("touch_filter_money")).setListener(new FilterMoneyItemListener(this.owner, i));
            }

            LoaderContext.setScreen(2);
         } else {
            filterGroup.stopAllActions();
            filterGroup.addAction(SequenceAction.sequence(new Callback[]{FadeOutAction.fadeOut(0.1F), HideAction.hide()}));
         }

      }
   }
}
