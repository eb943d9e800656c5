package com.a.i.widget;

import com.app.ui.Actor;
import com.badlogic.gdx.math.Vector2;
import com.engine.actions.interval.MoveToAction;
import com.widget.layout.LayoutGroup;
import com.widget.layout.LayoutMode;

/**
 * A clipped box whose items live in an inner content group ({@link #container}); the layout mode
 * and the content size apply to that group, which the box lays out before it draws.
 */
public class Container extends LayoutGroup {
    protected Orientation orientation = Orientation.VERTICAL;
    protected LayoutGroup container;

    @Override
    public boolean isDrawable() {
        super.isDrawable();
        container = LayoutGroup.create();
        super.addActorWithId(container, 0, container.getId());
        return true;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    @Override
    public void setLayoutMode(LayoutMode layoutMode) {
        if (container != null) {
            container.setLayoutMode(layoutMode);
        }
    }

    public void setContentSize(Vector2 size) {
        container.setSizeVector(size);
    }

    public void onChildAddedAt(Actor child, int zIndex, int objectId) {
        container.addActorWithId(child, zIndex, objectId);
    }

    public void onChildAddedNamed(Actor child, int zIndex, String name) {
        container.addActorWithName(child, zIndex, name);
    }

    public void onChildHidden(Actor child, boolean hide) {
        container.removeActor(child, hide);
    }

    public void onChildRemovedAt(Actor child, int index) {
        container.removeActor(child, true);
    }

    public void clearSelection(boolean skipHandler) {
        container.clearChildren(true);
    }

    public void onReset() {
    }

    public void validateLayout() {
        layoutIfNeeded();
    }

    public void layoutIfNeeded() {
        container.layoutIfDirty();
    }

    @Override
    public void layoutIfDirty() {
        super.layoutIfDirty();
        validateLayout();
    }

    /** The content group's offset inside the box: the lists scroll by moving it. */
    public Vector2 getScrollOffset() {
        return container.getPosition();
    }

    /** The content group's size: how far the lists can scroll (the lobby's game list arrows). */
    public Vector2 getMaxScroll() {
        return container.getSize();
    }

    public void setScrollOffset(Vector2 offset) {
        container.setPosition(offset.x, offset.y);
    }

    public void moveBy(float dx, float dy) {
        container.setPosition(container.getPosition().x + dx, container.getPosition().y + dy);
    }

    public void scrollBy(float dx, float dy) {
        moveBy(dx, dy);
    }

    /** Moves the content, over the duration, so that its top (or its bottom) meets the box's. */
    public void scrollTo(float duration, boolean top) {
        validateLayout(); // the content's size, before the first frame lays it out
        container.addAction(MoveToAction.moveTo(duration, new Vector2(0, top ? getHeight() - container.getHeight() : 0)));
    }
}
