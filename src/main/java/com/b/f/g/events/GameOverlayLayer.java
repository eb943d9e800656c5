/*
 * Scene layer that runs delayed one-shot effects. Each effect gets its own empty actor, whose
 * action sequence waits, runs the effect and then removes that actor, so finished effects leave
 * nothing behind. The layer has no per-frame work; schedule and reset are aliases the table calls.
 */
package com.b.f.g.events;

import com.game.screens.nodes.NodeView;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.RemoveSelf;
import com.engine.actions.interval.RunAction;
import com.engine.actions.interval.SequenceAction;
import com.app.ui.Actor;
import com.widget.layout.LayoutGroup;

/**
 * GameOverlayLayer - Lớp overlay chạy hiệu ứng theo thời gian.
 */
public class GameOverlayLayer extends NodeView {

    public static GameOverlayLayer create() {
        GameOverlayLayer overlay = new GameOverlayLayer();
        overlay.init();
        return overlay;
    }

    @Override
    public void onUpdate(float dt) {
    }

    void addEffect(float delay, RunAction effect) {
        Actor container = Actor.create();
        // Example: addEffect(1.5f, e) runs e 1.5 seconds after the container is added and then
        // detaches the container.
        container.addAction(SequenceAction.sequence(DelayAction.delay(delay), effect, RemoveSelf.removeSelf()));
        getActor().addActor(container);
    }

    /**
     * Only clears the children of the actor found by this id; an id with no actor does nothing.
     */
    void showItem(int index) {
        Actor item = getActor().findActorById(index);
        if (item != null)
            item.clearChildren(true);
    }

    @Override
    public boolean init() {
        setGroup(LayoutGroup.create());
        return true;
    }

    @Override
    public void onEnter() {
        scheduleUpdate();
    }

    @Override
    public void onExit() {
        unscheduleUpdate();
    }

    void showPanel() {
        getGroup().clearChildren(true);
    }

    // addEffect and showPanel under the names the table calls them by
    void schedule(float delay, RunAction effect) {
        addEffect(delay, effect);
    }

    void reset() {
        showPanel();
    }
}
