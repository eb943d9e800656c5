/*
 * Shows child pages one screen apart along one axis, lets touch drags move them, then animates to
 * a whole page. layoutIfDirty places every page relative to pageIndex and caches the first and
 * last pages. Drags go through dragPages into movePages, which clamps against those cached pages.
 * On release, snapToPage picks the target, and showPage sets offset and velocity so that act,
 * through scrollBy, slides all pages each frame until offset reaches zero. The orientation decides
 * the axis at every step.
 */
package com.a.i.widget;

import com.ui.events.IntRect;
import com.app.ui.Actor;
import com.widget.layout.LayoutGroup;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.a_2;

public class PagedScroller extends LayoutGroup {
    /**
     * True while showPage's snap animation runs. act scrolls only while it is set, and scrollBy
     * clears it on arrival.
     */
    protected boolean animating = false;
    SwipeDirection swipeDirection = SwipeDirection.LEFT;
    Orientation orientation = Orientation.HORIZONTAL;
    /**
     * -1 when there are no pages; the first accepted page sets it to 0.
     */
    int pageIndex = -1;
    a_2 pages = new a_2();
    /**
     * Cached by resetPages; movePages does nothing while either end is null.
     */
    TouchActor lastItem;
    TouchActor firstItem;
    /**
     * Snap distance, recomputed as half the page size on every snapToPage unless thresholdLocked
     * is set.
     */
    float dragThreshold;
    /**
     * Last drag direction from dragPages; movePages uses it to choose which edge to clamp.
     */
    FlickDirection flickDirection = FlickDirection.LEFT;
    /**
     * Remaining distance of the snap animation. It starts as the target page's negated position,
     * and scrollBy drives it to zero.
     */
    float offset;
    /**
     * Chosen by showPage so the snap takes 0.2 seconds at constant speed.
     */
    float velocity;
    /**
     * Limit for the last page's right edge or the first page's top edge. onSizeChanged sets it to
     * the size along the axis.
     */
    float pageMin;
    /**
     * Limit for the first page's left edge or the last page's bottom edge.
     */
    float pageMax;

    boolean thresholdLocked = false;
    /**
     * Distance along the axis that a touch must travel from its down point before dragging starts.
     */
    float flickThreshold = 5.0f;

    public PagedScroller() {
        // Registered, so dispatchToParent takes the drag-and-snap path instead of the base one.
        this.setRegistered(true);
    }

    public int getPageCount() {
        return pages.b;
    }

    public void updatePageItems() {
        Vector2 size = getSize();
        for (LayoutGroup page : (Iterable<LayoutGroup>) pages) {
            // Every page takes the scroller's full size, one page per screen.
            page.setSizeVector(size);
        }
    }

    @Override
    public void layoutIfDirty() {
        if (layoutDirty) {
            // resetPages runs after the pages are placed, so the first and last pages it caches
            // match the current list.
            layoutPages();
            updatePageItems();
            resetPages();
            layoutDirty = false;
        }
    }

    public void layoutPages() {
        int pageCount = getPageCount();

        // With no pages the index becomes -1. Otherwise an index past the end is pulled back to
        // the last page.
        if (pageCount <= 0) {
            pageIndex = -1;
        }

        else {
            if (pageIndex >= pageCount) {
                pageIndex = pageCount - 1;
            }

            // Any snap animation stops, since positions are rebuilt from pageIndex.
            animating = false;
            for (int i = 0; i < pageCount; i++) {
                LayoutGroup page = (LayoutGroup)pages.a(i);
                Vector2 pos = new Vector2();

                if (orientation == Orientation.HORIZONTAL) {
                    // Page i sits (i - pageIndex) widths away. For example, with width 480 and
                    // pageIndex 1, pages 0, 1 and 2 land at x = -480, 0 and 480.
                    pos.set(getSize().x * (i - pageIndex), 0);
                }

                else if (orientation == Orientation.VERTICAL)
                {
                    // Vertically, later pages go downward to negative y, so page 2 with pageIndex
                    // 1 sits at y = -height.
                    pos.set(0, (getSize().y * (i - pageIndex)) * -1);
                }

                page.setPositionVector(pos);
            }
        }
    }

    public void clearPages() {
        for (int i = 0; i < pages.b; i++) {
            removeActor((Actor) pages.a(i));
        }

        pages.d();
        pageIndex = -1;
    }

    /**
     * Moves the pages by velocity * dt toward the target. On the frame that would overshoot,
     * change becomes the remaining offset, so the target is hit exactly and animating ends. For
     * example, offset 480, velocity 2400 and dt 0.016 move 38.4 and leave offset 441.6.
     */
    public void scrollBy(float dt) {
        float change = velocity * dt;
        float updatedOffset;
        int direction;

        switch (swipeDirection) {
            case RIGHT:
            case DOWN:
                // RIGHT and DOWN carry a positive offset that counts down to zero, and direction 1
                // moves pages the positive way.
                updatedOffset = offset - change;

                if (updatedOffset <= 0) {
                    updatedOffset = (change = offset);
                    offset = 0;
                    animating = false;
                } else {
                    offset = updatedOffset;
                }
                direction = 1;
                break;
            case LEFT:
            case UP:
                // LEFT and UP carry a negative offset that counts up to zero. Setting change to
                // -offset keeps the final step positive, and direction -1 moves pages the negative
                // way.
                updatedOffset = offset + change;

                if (updatedOffset >= 0) {
                    updatedOffset = (change = -offset);
                    animating = false;
                    offset = 0;
                } else {
                    offset = updatedOffset;
                }
                direction = -1;


                break;

            default:
                direction = 1;
        }

        if (orientation == Orientation.HORIZONTAL) {
            movePages(new Vector2(change * direction, 0));
        }

        else {
            movePages(new Vector2(0.0f, change * direction));
        }
    }

    public void dragPages(IntRect touch) {
        // The drag delta is (left, top) minus (right, bottom) of the touch rectangle, and only the
        // orientation's axis is kept. A zero delta on that axis leaves flickDirection as it was.
        Vector2 changeInPosition = new Vector2(touch.left, touch.top).cpy().sub(touch.right, touch.bottom);

        // Determine the flick direction
        if (orientation == Orientation.HORIZONTAL) {
            if (changeInPosition.x < 0) {
                flickDirection = FlickDirection.LEFT;
            } else if (changeInPosition.x > 0) {
                flickDirection = FlickDirection.RIGHT;
            }
            changeInPosition.y = 0;
        }

        else {
            changeInPosition.x = 0;
            if (changeInPosition.y > 0) {
                flickDirection = FlickDirection.UP;
            } else if (changeInPosition.y < 0) {
                flickDirection = FlickDirection.DOWN;
            }
        }

        movePages(changeInPosition);
    }

    public void applyArray(LayoutGroup page) {
        // Null pages are ignored. An accepted page becomes a child, the first one makes pageIndex
        // 0, and layoutDirty is set so layoutIfDirty positions it.
        if (page != null && !pages.a(page, true)) {
            addActor(page);
            pages.a(page);
            if (this.pageIndex == -1) {
                pageIndex = 0;
            }

            layoutDirty = true;
        }
    }

    public void setOrientation(Orientation orientation) {
        // Only stores the axis; pages are not repositioned here.
        this.orientation = orientation;
    }

    @Override
    public void dispatchToParent(TouchPhase phase, TouchActor caller,
                                 IntRect p) {
        if (!registered) {
            super.dispatchToParent(phase, caller, p);
        }

        else {
            float change;
            // BEGAN records the down point and sets clipEnabled. END and CANCEL snap to a page and
            // clear clipEnabled. MOVE drags once travel passes flickThreshold.
            Vector2 touchPoint = new Vector2(p.left, p.top);

            switch (phase) {
                case BEGAN:
                    pointerDown = new Vector2(p.left, p.top);
                    clipEnabled = true;
                    break;

                case CANCEL: case END:
                    pointerUp = new Vector2(p.left, p.top);

                    snapToPage(p);
                    clipEnabled = false;
                    break;

                case MOVE:
                    change = 0;

                    if (orientation == Orientation.HORIZONTAL) {
                        // Travel is measured from the caller's down point on the layout axis. A
                        // press at x 100 now at x 108 gives 8, which is above the default 5, so
                        // the press is cancelled and the pages drag.
                        change = Math.abs(caller.getDownPoint().x - touchPoint.x);
                    }

                    else if (orientation == Orientation.VERTICAL) {
                        change = Math.abs(caller.getDownPoint().y - touchPoint.y);
                    }

                    pointerDragged = new Vector2(p.left, p.top);

                    // Have we exceeded the movement threshold?
                    if (change > flickThreshold) {
                        caller.setPressed(false);
                        dragPages(p);
                    }

                    break;
            }
        }
    }

    @Override
    public boolean canPlaceTile(IntRect touch, int index) {
        return super.canPlaceTile(touch, index);
    }

    public a_2 getPages() {
        return pages;
    }

    // Sets a fixed drag threshold for snapping to the next or previous page
    // Note that having a low drag threshold makes flicking the page easier
    public void setDragThreshold(float threshold) {
        dragThreshold = threshold;
        setThresholdLocked(true);
    }

    public void showPage(int index) {
        // Indices outside the page range are ignored. The target page's negated position becomes
        // offset, so sliding every page by offset brings the target to the origin. The sign of
        // offset picks the swipe direction: a page at x = -480 gives offset 480 and RIGHT.
        if ((index >= 0) && (index < getPageCount())) {
            pageIndex = index;
            LayoutGroup selectedPage = (LayoutGroup) (pages.a(index));
            float offsetDif;

            if (orientation == Orientation.HORIZONTAL) {
                offset = -selectedPage.getPosition().x;
                offsetDif = offset;
                if (offsetDif > 0) {
                    swipeDirection = SwipeDirection.RIGHT;
                } else {
                    swipeDirection = SwipeDirection.LEFT;
                }
            }

            else if (orientation == Orientation.VERTICAL) {
                offset = -selectedPage.getPosition().y;
                offsetDif = offset;
                if (offsetDif > 0) {
                    swipeDirection = SwipeDirection.DOWN;
                } else {
                    swipeDirection = SwipeDirection.UP;
                }
            }

            // For example, offset 480 gives velocity 2400, which covers the distance in 0.2
            // seconds.
            velocity = Math.abs(offset) / 0.2f;
            animating = true;
        }
    }

    public void snapToPage(IntRect p) {
        // No pages? Don't bother
        if (getPageCount() <= 0) {
            return;
        }
        // When the current page is not a TouchActor, the cast gives null and no snap happens.
        TouchActor selectedPage = (TouchActor) TypeCaster.
            cast(TouchActor.class, getPages().a(pageIndex));
        if (selectedPage == null)
            return;

        Vector2 pageOffset = selectedPage.getPosition();
        float change = 0;
        float dragThreshold = 0;

        int count = getPageCount();

        Vector2 size = getSize();

        if (orientation == Orientation.HORIZONTAL) {
            // Only the axis of motion is kept in pageOffset and change.
            pageOffset.y = 0;
            change = pageOffset.x;
            dragThreshold = size.x / 2;
        }

        else if (orientation == Orientation.VERTICAL) {
            pageOffset.x = 0;
            change = pageOffset.y;
            dragThreshold = size.y / 2;
        }

        // Without a fixed threshold, half the page size is used
        if (!thresholdLocked) {
            this.dragThreshold = dragThreshold;
        }

        dragThreshold = this.dragThreshold;

        if (orientation == Orientation.HORIZONTAL) {
            // With width 480 and no locked threshold the limit is 240. A page dragged to x = -300
            // moves on to pageIndex + 1, and one at x = 100 slides back to its own place. At
            // either end of the list the pages are moved by pageOffset instead of switching page.
            if (change <= -dragThreshold) {
                if (pageIndex >= count - 1) {
                    movePages(pageOffset);
                }

                else {
                    showPage(pageIndex + 1);
                }
            }

            else if (change >= dragThreshold) {
                if (pageIndex <= 0) {
                    movePages(pageOffset);
                }

                else {
                    showPage(pageIndex - 1);
                }
            }

            else {
                showPage(pageIndex);
            }
        } else if (orientation == Orientation.VERTICAL) {
            // Vertically the next page lies below, so dragging the current page to positive y
            // moves forward.
            if (change >= dragThreshold) {
                if (pageIndex >= count - 1) {
                    movePages(pageOffset);
                }

                else {
                    showPage(pageIndex + 1);
                }
            } else if (change <= -dragThreshold) {
                if (pageIndex <= 0) {
                    movePages(pageOffset);
                } else {
                    showPage(pageIndex - 1);
                }
            } else {
                showPage(pageIndex);
            }
        }
    }

    @Override
    public void placeTile(IntRect touch, int index) {
        super.placeTile(touch, index);
        // Drags here only when clipEnabled is clear, which dispatchToParent sets from BEGAN until
        // END or CANCEL.
        if (!clipEnabled) {
            dragPages(touch);
        }
    }

    @Override
    public void onSizeChanged() {
        super.onSizeChanged();


        // The lower page bound follows the size along the orientation
        if (orientation == Orientation.HORIZONTAL) {
            pageMin = getSize().x;
        }

        else {
            pageMin = getSize().y;
        }

        layoutDirty = true;
    }

    @Override
    public void act(float dt) {
        // Frames advance the snap animation only while animating is set.
        if (animating) {
            scrollBy(dt);
        }
    }

    // When the touch is released, snap to the nearest page
    // and animate towards it
    @Override
    public void removeTile(IntRect touch, int index) {
        super.removeTile(touch, index);

        // Snaps here only when clipEnabled is clear, then clears it for the next gesture.
        if (!clipEnabled) {
            snapToPage(touch);
        }

        clipEnabled = false;
    }

    public void resetPages() {
        if (pages.b <= 0) {
            // An empty list clears both cached ends, so movePages does nothing.
            this.firstItem = lastItem = null;
        }

        else {
            // firstItem is entry 0 and lastItem comes from pages.b(); movePages checks their edges
            // against pageMin and pageMax.
            firstItem = (TouchActor) pages.a(0);
            lastItem = (TouchActor) pages.b();
        }
    }

    public void setThresholdLocked(boolean locked) {
        thresholdLocked = locked;
    }

    @Override
    public boolean isDrawable() {
        super.isDrawable();
        // Turns on clipping and reports true regardless of the base result.
        setClipped(true);
        return true;
    }

    public void moveAllPages(Vector2 delta) {
        // Each page moves by the same delta, so the spacing between pages is kept.
        for (LayoutGroup pageAct : (Iterable<LayoutGroup>) getPages()) {
            Vector2 pageOffset = pageAct.getPosition();
            pageOffset = pageOffset.add(delta.x, delta.y);
            pageAct.setPositionVector(pageOffset);
        }
    }

    public boolean movePages(Vector2 delta) {
        // Returns false without moving when there are no pages, when the cached ends are unset, or
        // when the move is clamped. Only a move by the full delta returns true.
        boolean changePage;

        // We don't want to go moving 0 pages...
        if ((getPageCount() <= 0) || (firstItem == null || lastItem == null))
            changePage = false;
        else {
            changePage = true;
            Vector2 adjustedDelta = new Vector2(delta);

            switch (flickDirection) {
                // Left
                case LEFT:
                    // If moving left would take the last page's right edge to pageMin or below,
                    // the pages move only far enough to put that edge exactly on pageMin. With
                    // pageMin 480, right edge 500 and delta -40, they move -20.
                    if ((lastItem.getRightEdge() +
                        delta.x) <= pageMin) {
                        adjustedDelta.x = (pageMin - lastItem.getRightEdge());
                        adjustedDelta.y = 0;
                        moveAllPages(adjustedDelta);
                        changePage = false;
                    }
                    break;

                // Right
                case RIGHT:
                    // A right move stops with the first page's left edge exactly on pageMax.
                    if ((firstItem.getLeftEdge() + delta.x) >= pageMax) {
                        adjustedDelta.x = (pageMax - firstItem.getLeftEdge());
                        adjustedDelta.y = 0;
                        moveAllPages(adjustedDelta);
                        changePage = false;
                    }
                    break;

                // Up
                case UP:
                    // An upward move stops with the last page's bottom edge exactly on pageMax.
                    if ((lastItem.getBottomEdge() +
                            delta.y) >= pageMax) {
                        adjustedDelta.y = (pageMax - lastItem.getBottomEdge());
                        adjustedDelta.x = 0;
                        moveAllPages(adjustedDelta);
                        changePage = false;
                    }
                    break;

                // Down
                case DOWN:

                    // A downward move stops with the first page's top edge exactly on pageMin.
                    if ((firstItem.getTopEdge() +
                            delta.y) <= pageMin) {
                        adjustedDelta.y = (pageMin - firstItem.getTopEdge());
                        adjustedDelta.x = 0;
                        moveAllPages(adjustedDelta);
                        changePage = false;
                    }
                    break;
            }

            // Within bounds: move all pages by the full delta
            if (changePage) {
                moveAllPages(adjustedDelta);
            }
        }

        return changePage;
    }

    @Override
    public void enable() {
        super.enable();
        scheduleUpdate();
    }
}
