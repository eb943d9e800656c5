/*
 * Shows a card count as text in a scene node's group. create builds the node and calls isEnabled,
 * which calls the superclass and always returns true. setCount needs group to already hold a
 * layout whose first LoaderContext has an actor named "label".
 */
package com.b.f.l.tienlen.table;

import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.game.scene.SceneNode;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;

public class CardCountWidget extends SceneNode {

	public CardCountWidget() {
		
	}
	
	public static CardCountWidget create(){
		CardCountWidget cardCount = new CardCountWidget();
		cardCount.isEnabled();
		return cardCount;
	}
	public void setCount(int count){
		// Zero hides the group and returns before the label lookup. Any other value, negatives
		// included, is shown as its decimal string, e.g. 13 becomes "13".
		if (count == 0) {
			group.setVisible(false);
			return;
		}
		group.setVisible(true);

		TextLayout text = (TextLayout) TypeCaster.cast(TextLayout.class,
				((LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class, group))
						.getProperty(0, LoaderContext.class)).getRoot().findActor("label"));
		text.setText(0, "" + count);
		text.updateLayout(true);
	}
	@Override
	public void setGroup(Actor actor){
		super.setGroup(actor);
	}
	@Override
	public boolean isEnabled() {
		super.isEnabled();
		
		return true;
	}
	
}
