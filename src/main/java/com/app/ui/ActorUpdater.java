/*
 * A scheduler task that forwards each tick's delta to Actor.act; scheduleUpdate creates it.
 */
package com.app.ui;

import com.ui.TaskCallback;

class ActorUpdater implements TaskCallback
{
    final Actor actor;

    ActorUpdater(Actor actor)
    {
        this.actor = actor;
    }

    @Override
    public void act(float delta)
    {
        actor.act(delta);
    }
}
