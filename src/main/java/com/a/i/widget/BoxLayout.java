/*
 * Stacks TouchActor children along the orientation with fixed spacing and remembers which one was
 * last touched. Child add, hide and remove callbacks feed the items list. A size change or
 * markDirty sets dirty, and the next layoutIfNeeded or validateLayout then runs relayout. relayout
 * writes each item's z-index and its LinearLayoutData alignment and margin, then computes the
 * content size. Touches reaching dispatchToParent set selectedIndex to the item they landed in.
 */
package com.a.i.widget;

import com.ui.events.IntRect;
import com.app.ui.Actor;
import com.widget.layout.LayoutMode;
import com.widget.layout.LinearLayoutData;
import com.widget.layout.Margin;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.a_2;

public class BoxLayout extends Container {
    /**
     * TouchActor children in layout order. A position here serves as the item's z-index, decides
     * its margin and is what selectedIndex refers to.
     */
    protected a_2 items = new a_2();
    protected Alignment alignment = Alignment.CENTER_VERTICAL;
    protected float spacing = 0.0f;
    /**
     * -1 means nothing is selected.
     */
    protected int selectedIndex = -1;
    /**
     * Starts true, so the first layout pass runs relayout.
     */
    protected boolean dirty = true;

    public void markDirty() {
        dirty = true;
    }

    public void relayout() {
        // Each item's z-index is set to its position before its layout data is refreshed. The
        // content size is computed last, from the items' current sizes.
        int count = items.b;
        for (int i = 0; i < count; i++) {
            TouchActor item = (TouchActor)items.a(i);
            item.setZIndex(i);
            addItem(item);
        }

        computeSize();
    }

    @Override
    public void layoutIfNeeded() {
        // Here relayout runs before the base pass, while validateLayout runs it after the base
        // validation.
        if (dirty) {
            relayout();
            dirty = false;
        }

        super.layoutIfNeeded();
    }

    @Override
    public void validateLayout() {
        super.validateLayout();
        if (dirty) {
            relayout();
            dirty = false;
        }
    }

    public void computeSize() {
        switch (orientation)
        {
            case VERTICAL:
            {
                int count = items.b;
                // Spacing counts only the gaps between items. For example, three items 40 tall
                // with spacing 10 give 2*10 + 120 = 140. With no items the result is -spacing.
                float totalHeight = (count - 1) * spacing;
                for (int i = 0; i < count; i++) {
                    totalHeight += ((TouchActor)items.a(i)).getSize().y;
                }


                // The cross-axis size stays the box's own width; only the stacking axis is summed.
                float width = size.x;
                setContentSize(new Vector2(width, totalHeight));

            } break;
            case HORIZONTAL: {
                int count = items.b;
                float totalWidth = (count - 1) * spacing;
                for (int i = 0; i < count; i++) {
                    totalWidth += ((TouchActor)items.a(i)).getSize().x;
                }

                float height = size.y;
                setContentSize(new Vector2(totalWidth, height));
            } break;
        }

        return;
    }

    /**
     * Used for vertical stacks. Only RIGHT, LEFT and CENTER_HORIZONTAL map to a layout alignment.
     * TOP, BOTTOM and the default CENTER_VERTICAL leave the item's alignment as it was.
     */
    public void applyHorizontalAlign(LinearLayoutData linear, int index) {
        switch(alignment)
        {
            case RIGHT: {
                linear.setAlignment(com.widget.layout.Alignment.RIGHT);
            } break;
            case LEFT: {
                linear.setAlignment(com.widget.layout.Alignment.LEFT);
            } break;
            case CENTER_HORIZONTAL: {
                linear.setAlignment(com.widget.layout.Alignment.CENTER_HORIZONTAL);
            } break;
        }

        // Index 0 gets no margin. Any other index, including -1 for an item not in items, gets
        // spacing in Margin's second argument.
        if (index == 0) {
            linear.setMargin(Margin.ZERO);
        }

        else {
            linear.setMargin(new Margin(0, spacing, 0, 0));
        }
    }

    @Override
    public void setOrientation(Orientation orientation) {
        // Maps the widget orientation to the matching LayoutMode, then lets the base class record
        // the orientation.
        switch(orientation) {
            case VERTICAL: {
                setLayoutMode(LayoutMode.VERTICAL);
            } break;
            case HORIZONTAL: {
                setLayoutMode(LayoutMode.HORIZONTAL);
            } break;
        }
        super.setOrientation(orientation);
    }

    public void addItem(TouchActor item) {
        boolean hasLayout = true;
        // An existing LinearLayoutData is changed in place. Only a newly created one has to be
        // attached with setLayout.
        LinearLayoutData linear = (LinearLayoutData) TypeCaster.cast(LinearLayoutData.class, item.getLayoutData());
        if (linear == null) {
            hasLayout = false;
            linear = LinearLayoutData.createLinear();
        }
        // The index decides whether the item gets the leading spacing margin.
        int index = indexOfItem(item);
        switch (orientation) {
            case VERTICAL: applyHorizontalAlign(linear, index);
                break;
            case HORIZONTAL: applyVerticalAlign(linear, index);
                break;
        }

        if (!hasLayout) {
            item.setLayout(linear);
        }
    }

    @Override
    public void dispatchToParent(TouchPhase phase, TouchActor caller, IntRect p) {
        super.dispatchToParent(phase, caller, p);
        // Only registered boxes update the selection, and MOVE phases never change it.
        if (!registered || phase == TouchPhase.MOVE) {
            return;
        }
        // Climbs from the touched actor to the ancestor that sits directly in container, and that
        // ancestor's index becomes selectedIndex. The walk stops with no change once casting a
        // parent to TouchActor yields null.
        TouchActor parent = caller;
        while (parent != null) {
            if (parent != null && parent.getParent() == container) {
                selectedIndex = indexOfItem(parent);
                return;
            }
            parent = (TouchActor) TypeCaster.cast(TouchActor.class, parent.getParent());
        }
    }

    @Override
    public void addActor(Actor child) {
        // Routes through onChildAddedAt with the child's own z-index and id, so direct adds also
        // reach items.
        onChildAddedAt(child, child.getZIndex(), child.getId());
    }

    @Override
    public void onChildAddedAt(Actor child, int zIndex, int objectId) {
        super.onChildAddedAt(child, zIndex, objectId);
        // Only TouchActor children take part in the layout; other actors are left to the base
        // class.
        TouchActor item = (TouchActor) TypeCaster.cast(TouchActor.class, child);
        if (item != null) {
            items.a(item);
        }
    }

    @Override
    public void onChildAddedNamed(Actor child, int zIndex, String name) {
        super.onChildAddedNamed(child, zIndex, name);
        TouchActor item = (TouchActor) TypeCaster.cast(TouchActor.class, child);
        if (item != null) {
            items.a(item);
        }
    }

    @Override
    public void onChildHidden(Actor child, boolean hide) {
        TouchActor item = (TouchActor) TypeCaster.cast(TouchActor.class, child);
        if (item != null) {
            // A selection at or after the hidden item's index is cleared. An item not in items
            // gives index -1, which clears any selection.
            if (selectedIndex != -1)
            {
                int index = indexOfItem(item);
                if (selectedIndex > index)
                {
                    selectedIndex = -1;
                }
                else if (selectedIndex == index)
                {
                    selectedIndex = -1;
                }
            }
            items.d(item, true);
        }
        super.onChildHidden(child, hide);
    }

    public int indexOfItem(TouchActor item) {
        // Null yields -1 without consulting items.
        return (item == null) ? -1 :  items.b(item, true);
    }

    /**
     * Used for horizontal rows. Only CENTER_VERTICAL, BOTTOM and TOP map to a layout alignment.
     * Items after the first get spacing in Margin's first argument.
     */
    public void applyVerticalAlign(LinearLayoutData linear, int index) {
        switch(alignment) {
            case CENTER_VERTICAL: {
                linear.setAlignment(com.widget.layout.Alignment.CENTER_VERTICAL);
            } break;
            case BOTTOM: {
                linear.setAlignment(com.widget.layout.Alignment.BOTTOM);
            } break;
            case TOP: {
                linear.setAlignment(com.widget.layout.Alignment.TOP);
            } break;
        }

        if (index == 0) {
            linear.setMargin(Margin.ZERO);
        }

        else {
            linear.setMargin(new Margin(spacing, 0, 0, 0));
        }
    }

    @Override
    public void onChildRemovedAt(Actor child, int index) {
        super.onChildRemovedAt(child, index);
        TouchActor item = (TouchActor) TypeCaster.cast(TouchActor.class, child);
        if (item != null) {
            items.d(item, true);
        }
    }

    @Override
    public void clearSelection(boolean skipHandler) {
        super.clearSelection(skipHandler);
        items.d();
        // The selection index goes back to -1 along with the base clear, so no stale index
        // survives the reset.
        selectedIndex = -1;
    }

    @Override
    public void onSizeChanged() {
        super.onSizeChanged();
        // Only sets the flag; the new size is used by the next layoutIfNeeded or validateLayout.
        dirty = true;
    }

    @Override
    public void removeActor(Actor child) {
        // Removal goes through the hide path, so selectedIndex is adjusted the same way as for a
        // hidden child.
        onChildHidden(child, true);
    }

    public float getSpacing() { return spacing; }

    @Override
    public boolean isDrawable()  {
        super.isDrawable();
        // Forces vertical layout mode whatever the base result, and always reports true.
        setLayoutMode(LayoutMode.VERTICAL);
        return true;
    }

    @Override
    public void onReset() {
        clearSelection(true);
    }
}
