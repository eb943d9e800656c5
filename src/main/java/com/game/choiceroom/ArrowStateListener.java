/*
 * Shows or hides the lobby's left and right scroll arrows from the game list's horizontal scroll
 * offset, once LobbyMessageHandler has scheduled it on that list.
 */
package com.game.choiceroom;

import com.ui.TaskCallback;
import com.app.ui.Actor;
import com.app.scene.ResourceActor;

class ArrowStateListener implements TaskCallback
{
    final LobbyMessageHandler owner;
    private final ResourceActor gameListView;
    private final Actor leftArrow;
    private final Actor rightArrow;

    ArrowStateListener(LobbyMessageHandler lobbyMessageHandler, ResourceActor gameListView, Actor leftArrow, Actor rightArrow)
    {
        super();
        this.owner = lobbyMessageHandler;
        this.gameListView = gameListView;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
    }

    @Override
    public void act(float delta)
    {
        float scrollX = gameListView.getScrollOffset().x;
        // Offsets of -20 or more count as the start; this test runs first, so it wins when the
        // list barely scrolls.
        if(scrollX >= -20.0F) {
            leftArrow.setVisible(false);
            rightArrow.setVisible(true);
        } else if(scrollX <= (float)(-(gameListView.getMaxScroll().x - gameListView.getSize().x)) + 20.0F) {
            leftArrow.setVisible(true);
            rightArrow.setVisible(false);
        } else {
            leftArrow.setVisible(true);
            rightArrow.setVisible(true);
        }
    }
}
