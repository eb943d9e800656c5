/*
 * Sizes the children of a SceneActor view by weight: in HORIZONTAL mode each DataContainer child
 * with positive getTimeScale gets width timeScale times the view's width over getLifetime, and in
 * VERTICAL mode the same on height. Other children keep their size, and the view is marked dirty
 * once if any child changed by more than 0.016.
 */
package com.game.constraint;

import com.app.ui.Actor;
import com.widget.layout.LayoutMode;
import com.engine.util.TypeCaster;
import com.app.scene.DataContainer;
import com.app.scene.SceneActor;

public final class WeightDistributionConstraint extends Constraint {

	public WeightDistributionConstraint(Actor view) {
		super(view);
	}

	@Override
	public void apply(float deltaSeconds) {
		boolean isChanged = false;

		final SceneActor widget = (SceneActor) TypeCaster.cast(SceneActor.class, view);
		if (widget != null) {
			// Requiring getLifetime above zero keeps the divisions defined; other modes or a zero
			// lifetime change nothing.
			if (widget.getLayoutMode() == LayoutMode.HORIZONTAL &&
					widget.getLifetime() > 0) {

				for (int i = 0; i < widget.getChildCount(); i++) {

					final Actor child = (Actor) widget.getChildren().a(i);
					final DataContainer node = (DataContainer) TypeCaster
							.cast(DataContainer.class, child);

					if (node != null && node.getTimeScale() > 0) {

						float baseWidth = widget.getWidth();
						// Time scale 1 of lifetime 4 in a 400-wide view gives width 100.
						float weightSize = (node.getTimeScale() * baseWidth) / widget.getLifetime();

						if (Math.abs(weightSize - child.getWidth()) > 0.016f) {
							child.setSize(weightSize, child.getHeight());
							isChanged = true;
						}
					}
				}
			} else if (widget.getLayoutMode() == LayoutMode.VERTICAL &&
					widget.getLifetime() > 0) {

				for (int i = 0; i < widget.getChildCount(); i++) {

					final Actor child = (Actor) widget.getChildren().a(i);
					DataContainer node = (DataContainer) TypeCaster
							.cast(DataContainer.class, child);

					if (node != null && node.getTimeScale() > 0) {

						float baseHeight = widget.getHeight();
						float weightSize = (node.getTimeScale() * baseHeight) / widget.getLifetime();

						if (Math.abs(weightSize - child.getHeight()) > 0.016f) {
							child.setSize(child.getWidth(), weightSize);
							isChanged = true;
						}
					}
				}
			}

			if (isChanged) {
				widget.markDirty();
			}

		}
	}
}
