/*
 * Mutable per-seat state for sorting a hand: a cards list, flags, a phase, a step and sortValue.
 * The constructor creates the collections and then calls reset, so a new object matches a reset
 * one. reset sets seat -1, step 1, sortValue -3333 and phase NONE and clears the flags, but leaves
 * joined untouched.
 */
package com.melsaro.table.round;

import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.aq;

public class SortData {
    public a_2 cards;
    public boolean checked;
    public boolean finished;
    public aq pendingOps;
    public SortPhase phase;
    public boolean sorted;
    public int seat;
    public int sortValue;
    public int step;

    public SortData() {
        this.cards = new a_2();
        this.pendingOps = new aq();
        // buttons and pendingOps refer to the same map object, so changes through one show through
        // the other.
        this.buttons = this.pendingOps;
        reset();
    }

    public void reset() {
        this.seat = -1;
        this.step = 1;
        this.sorted = false;
        this.cards.d();
        this.checked = false;
        this.finished = false;
        this.sortValue = -3333;
        this.phase = SortPhase.NONE;
    }

    public void setSorted(boolean z) {
        this.sorted = z;
    }

    /** under the names the Mau Binh table uses */
    public aq buttons;
    public boolean joined;
    public void setActive(boolean z) { setSorted(z); }
}
