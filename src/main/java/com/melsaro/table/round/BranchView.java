package com.melsaro.table.round;

import com.game.ui.board.data.ContextHolder;
import com.game.screens.choiceroom.table.CardActor;
import com.game.screens.choiceroom.table.PlayerPanel;

public class BranchView extends ContextHolder {
    public CardActor view2;

    public BranchView(PlayerPanel playerPanel, CardActor cardActor) {
        super(playerPanel);
        this.view2 = cardActor;
    }
}
