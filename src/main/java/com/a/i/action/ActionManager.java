/*
 * Holds one actor's actions by name and passes lifecycle calls on to each of them. addAction binds
 * a new action to the owner and begins it. actAll, notifyAdded and notifyRemoved call every action
 * in turn. clearActions ends and unbinds each action before dropping the set, so actions stays
 * null until the next addAction.
 */
package com.a.i.action;

import com.app.ui.Actor;
import com.badlogic.gdx.utils.aq;
import com.badlogic.gdx.utils.ar;
import com.badlogic.gdx.utils.as;

public class ActionManager {
    /**
     * Null until the first addAction and again after clearActions, and every method checks for
     * null before using it.
     */
    protected aq actions;
    /**
     * Actor that addAction binds each new action to.
     */
    Actor owner;

    public ActionManager(Actor associated) {
        owner = associated;
    }

    public Action findAction(String name) {
        return (actions != null) ? (Action)actions.a(name) : null;
    }

    /**
     * Each action is ended and detached from its actor before the set is dropped. Afterwards
     * findAction returns null and actAll does nothing until addAction runs again.
     */
    public void clearActions() {
        if (actions != null) {
            ar entries = actions.b();
            while (entries.b) {
                as entry = entries.a();
                Action action = (Action)entry.b;
                action.end();
                action.setActor(null);
            }

        actions.a();
        actions = null;
        }
    }

    public void actAll(float dt) {
        if (actions != null) {
            ar entries = actions.b();
            as entry;
            Action action;
            while (entries.b) {
                entry = entries.a();
                action = (Action)entry.b;
                action.act(dt);
            }
        }
    }

    /**
     * When findAction-style lookup on the action's name already gives an action, this returns
     * false and leaves the new action unbound. Otherwise the actor is set before storing and
     * begin(), so begin() can already reach the owner.
     */
    public boolean addAction(Action action) {
        if (this.actions == null) {
            this.actions = new aq();
        }
        boolean added = false;
        if ((Action)(actions.a(action.getName())) == null) {
            added = true;

            action.setActor(owner);
            actions.a(action.getName(), action);
            action.begin();
        }

        return added;
    }

    public void notifyAdded() {
        if (actions != null) {
            ar entries = this.actions.b();
            as entry;
            Action action;
            while (entries.b) {
                entry = entries.a();
                action = (Action)entry.b;
                action.onAdded();
            }
        }
    }

    public void notifyRemoved() {
        if (actions != null) {
            ar entries = this.actions.b();
            as entry;
            Action action;
            while (entries.b) {
                entry = entries.a();
                action = (Action)entry.b;
                action.onRemoved();
            }
        }
    }
}
