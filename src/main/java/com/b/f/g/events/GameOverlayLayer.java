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
        overlay.isEnabled();
        return overlay;
    }

    @Override
    public void onUpdate(float dt) {
    }

    void addEffect(float delay, RunAction effect) {
        Actor container = Actor.create();
        container.addAction(SequenceAction.sequence(DelayAction.delay(delay), effect, RemoveSelf.removeSelf()));
        getGroup().addActor(container);
    }

    void showItem(int index) {
        Actor item = getGroup().findActorById(index);
        if (item != null)
            item.clearChildren(true);
    }

    @Override
    public boolean isEnabled() {
        setGroup(LayoutGroup.create());
        return true;
    }

    @Override
    public void onAttach() {
        scheduleUpdate();
    }

    @Override
    public void dispose() {
        unscheduleUpdate();
    }

    void showPanel() {
        getGroup().clearChildren(true);
    }
}
