package com.game.ui.board.data;

import com.game.screens.choiceroom.table.PlayerPanel;

public class ContextHolder {
    public com.b.model.DataObject view;
    public PlayerPanel context;

    public ContextHolder(PlayerPanel context) {
        this.context = context;
    }
}
