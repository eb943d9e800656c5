package com.app.callbacks;

import com.a.i.action.Action;
import com.app.ui.Actor;

/**
 * The base of every action that runs on an actor over the stage's frames: the stage's
 * {@link com.ui.anim.FrameTicker} gives it the actor, steps it each frame until it is done, then
 * finishes it. Added through the actor's ActionManager (Actor.applyArray), it hands itself to the
 * FrameTicker the same way.
 */
public class Callback extends Action {
    protected int tag = -1;

    /** Starts the action on an actor. */
    public void setActor(Actor actor) {
        this.actor = actor;
    }

    public Actor getActor() {
        return actor;
    }

    /** Advances the action by a frame's time. */
    public void step(float dt) {
        if (actor != null) update(1);
    }

    /** Applies the action at a point of its run, 0 to 1. */
    public void update(float percentage) {
    }

    public boolean isDone() {
        return true;
    }

    /** Called once when the action ends or is removed. */
    public void finish() {
        actor = null;
    }

    /** Added through the ActionManager: runs with the stage's frames. */
    @Override
    public void begin() {
        actor.addAction(this);
    }

    /** The ActionManager keys its actions by name: an unnamed action gets its own key. */
    @Override
    public String getName() {
        return name.isEmpty() ? "callback@" + System.identityHashCode(this) : super.getName();
    }

    public Callback copy() {
        return new Callback();
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
