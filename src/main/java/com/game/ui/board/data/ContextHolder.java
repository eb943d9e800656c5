package com.game.ui.board.data;

import com.game.screens.choiceroom.table.PlayerPanel;

/**
 * Per-seat holder; context, panel and player all start as the same PlayerPanel.
 */
public class ContextHolder {
    public com.b.model.DataObject view;
    public PlayerPanel context;
    /** context and view under the names the Lieng table reads (the same panel; the player's data as bound) */
    public PlayerPanel panel;
    public com.b.model.DataObject data;
    /** context and view under the names the Xi To table reads (the same panel; the player's data as bound) */
    public PlayerPanel player;
    public com.b.model.DataObject info;

    public ContextHolder(PlayerPanel context) {
        this.context = context;
        this.panel = context;
        this.player = context;
    }
}
