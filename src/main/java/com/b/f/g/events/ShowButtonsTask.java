package com.b.f.g.events;

import com.app.ui.Actor;

/**
 * ShowButtonsTask - shows the sorting buttons' layout as it slides in.
 */
class ShowButtonsTask implements Runnable {

    final MauBinhTable scene;
    private final Actor buttons;

    ShowButtonsTask(MauBinhTable table, Actor buttons) {
        this.scene = table;
        this.buttons = buttons;
    }

    @Override
    public void run() {
        buttons.setVisible(true);
    }
}
