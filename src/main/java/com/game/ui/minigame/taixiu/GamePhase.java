package com.game.ui.minigame.taixiu;

/**
 * The phases of the Tài/Xỉu game panel: initial, active match, and finished.
 */
public enum GamePhase {
    /**
     * BetPhaseEndListener acts only while the phase is MATCH_PLAYING.
     */
    INIT, MATCH_PLAYING, FINISH_MATCH
}
