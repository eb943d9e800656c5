package com.ui.anim;

import com.app.callbacks.Callback;
import com.app.ui.Actor;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the actions of every actor, one step a frame: an actor's actions run while it is registered
 * (on the stage) and wait while it is not.
 */
public class FrameTicker {
    static class Entry {
        final List<Callback> actions = new ArrayList<Callback>();
        boolean paused;
    }

    protected final Map<Actor, Entry> targets = new IdentityHashMap<Actor, Entry>();

    /** Starts an action on an actor. */
    public void addAction(Actor actor, Callback action) {
        Entry entry = targets.get(actor);
        if (entry == null) {
            entry = new Entry();
            // A new entry starts paused when its actor is not running, so actions added before the
            // actor reaches the stage wait.
            entry.paused = !actor.isRunning();
            targets.put(actor, entry);
        }
        entry.actions.add(action);
        action.setActor(actor);
    }

    /** The number of actions running on an actor. */
    public int getActionCount(Actor actor) {
        Entry entry = targets.get(actor);
        return entry == null ? 0 : entry.actions.size();
    }

    /** Stops every action of an actor. */
    public void remove(Actor actor) {
        Entry entry = targets.remove(actor);
        if (entry != null) {
            // The entry is removed and its list copied and cleared before any finish runs, so an
            // action added during a finish starts a fresh entry.
            List<Callback> actions = new ArrayList<Callback>(entry.actions);
            entry.actions.clear();
            for (Callback action : actions) {
                action.finish();
            }
        }
    }

    /** Lets an actor's actions run. */
    public void resume(Actor actor) {
        Entry entry = targets.get(actor);
        if (entry != null) entry.paused = false;
    }

    /** Holds an actor's actions. */
    public void pause(Actor actor) {
        Entry entry = targets.get(actor);
        if (entry != null) entry.paused = true;
    }

    public void update(float dt) {
        // Both loops walk copies, so actions may add or remove actions or actors while they step.
        for (Map.Entry<Actor, Entry> target : new ArrayList<Map.Entry<Actor, Entry>>(targets.entrySet())) {
            Entry entry = target.getValue();
            if (entry.paused) continue;
            for (Callback action : new ArrayList<Callback>(entry.actions)) {
                // An action taken out earlier in this frame is skipped.
                if (!entry.actions.contains(action)) continue;
                action.step(dt);
                // remove is false when the action is already gone, so finish runs only once.
                if (action.isDone() && entry.actions.remove(action)) {
                    action.finish();
                }
            }
            // The entry is dropped only if it is still the one mapped; one put in its place during
            // this frame stays.
            if (entry.actions.isEmpty() && targets.get(target.getKey()) == entry) {
                targets.remove(target.getKey());
            }
        }
    }
}
