/*
 * Base type for per-actor behaviours whose hooks all do nothing until a subclass overrides them.
 * The name is stored and returned as a fresh String copy, and ActionManager uses it to refuse a
 * second action under the same name.
 */
package com.a.i.action;

import com.app.ui.Actor;

public class Action {
    protected Actor actor;
    protected String name = new String("");
    protected boolean active = true;

    public void act(float dt) {}

    public void setActor(Actor actor){ this.actor = actor; }
    public void setName(String name) { this.name = new String(name); }

    public boolean isEnabled() { return true; }
    public void onAdded() {}
    public void onRemoved() {}
    public void begin() {}
    public void end() {}

    public String getName() {
        return new String(this.name);
    }
}
