/*
 * Callbacks from the table's message handlers to the screen; five of them receive the panel's
 * current betting-open flag.
 */
package com.game.screens.choiceroom.table;

public interface TableListener
{
    void showHostControls(boolean betOpen);
    void showPlayerControls(boolean betOpen);
    void onBetStart();
    void onNewMatch(boolean isHost);
    void onSeated(boolean betOpen);
    void onLeftSeat(boolean betOpen);
    void onPlayerLeft(boolean betOpen);
}
