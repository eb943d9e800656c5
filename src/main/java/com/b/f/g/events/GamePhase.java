package com.b.f.g.events;

/**
 * GamePhase enums
 */
enum GamePhase {
    /**
     * Passed to bottomEffects.setPhase: SORTING after sort-again, SORT_DONE after sort end.
     */
    SORTING, SORT_DONE, DEFAULT
}
