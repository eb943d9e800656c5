/*
 * Sets a BoxLayout's width to its children's widths plus one spacing per child, when that sum
 * exceeds getSize().x, or is positive and over 0.016 from it while getWidth and getSize().x also
 * differ.
 */
package com.game.constraint;

import com.app.ui.Actor;
import com.a.i.widget.BoxLayout;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.math.Vector2;

public final class ListViewWidthConstraint extends Constraint {

	public ListViewWidthConstraint(Actor view) {
		super(view);
	}

	@Override
    public void apply(float deltaSeconds) {
		final BoxLayout boxNode = (BoxLayout) TypeCaster.cast(BoxLayout.class, view);
		final float w = boxNode.getWidth();
		final float height = boxNode.getSize().x;

		float layoutWidth = 0f;
		// Three children of width 30 with spacing 4 give 102.
		for (int i = 0; i < boxNode.getChildCount(); i++) {
			layoutWidth += boxNode.getChildren().a(i).getWidth();
			layoutWidth += boxNode.getSpacing();
		}
		if ( (Math.abs(w - height) > 0.016f && Math.abs(height - layoutWidth ) > 0.016f && layoutWidth > 0) || layoutWidth > height) {
			boxNode.setSizeVector(new Vector2(layoutWidth, boxNode.getSize().y));
			boxNode.markDirty();
			com.badlogic.gdx.Gdx.app.log("uiconstraint", "refresh list view width");
		}
    }

}
