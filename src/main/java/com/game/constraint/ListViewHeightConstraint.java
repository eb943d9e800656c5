/*
 * Sets a BoxLayout's height to its children's heights plus one spacing per child, when that sum
 * exceeds getSize().y, or is positive and over 0.016 from getSize().y while getHeight and
 * getSize().y also differ.
 */
package com.game.constraint;

import com.app.ui.Actor;
import com.a.i.widget.BoxLayout;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.math.Vector2;

public final class ListViewHeightConstraint extends Constraint {

	public ListViewHeightConstraint(Actor view) {
		super(view);
	}

	@Override
    public void apply(float deltaSeconds) {
		final BoxLayout boxNode = (BoxLayout) TypeCaster.cast(BoxLayout.class, view);
		final float h = boxNode.getHeight();
		final float height = boxNode.getSize().y;

		float layoutHeight = 0f;
		// Three children of height 20 with spacing 5 give 75.
		for (int i = 0; i < boxNode.getChildCount(); i++) {
			layoutHeight += boxNode.getChildren().a(i).getHeight();
			layoutHeight += boxNode.getSpacing();
		}
		if ( (Math.abs(h - height) > 0.016f && Math.abs(height - layoutHeight ) > 0.016f && layoutHeight > 0) || layoutHeight > height) {
			boxNode.setSizeVector(new Vector2(boxNode.getSize().x, layoutHeight));
			boxNode.markDirty();
			com.badlogic.gdx.Gdx.app.log("uiconstraint", "refresh list view height");
		}
    }

}
