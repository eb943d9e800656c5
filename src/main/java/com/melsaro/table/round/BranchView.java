package com.melsaro.table.round;

import com.game.ui.board.data.ContextHolder;
import com.game.screens.choiceroom.table.CardActor;
import com.game.screens.choiceroom.table.PlayerPanel;

/**
 * view2, cardActor and handView point at the same card object when constructed. Assigning one
 * later does not update the others.
 */
public class BranchView extends ContextHolder {
    public CardActor view2;
    /** the panel and the card under the names the Mau Binh table reads them by */
    public PlayerPanel playerPanel;
    public CardActor cardActor, handView;

    public BranchView(PlayerPanel playerPanel, CardActor cardActor) {
        super(playerPanel);
        this.view2 = cardActor;
        this.playerPanel = playerPanel;
        this.cardActor = cardActor;
        this.handView = cardActor;
    }
}
