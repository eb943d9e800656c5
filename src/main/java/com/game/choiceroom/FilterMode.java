/*
 * The two table-list filters that ToggleFilterListener flips between.
 */
package com.game.choiceroom;

public enum FilterMode {
   ALL,
   PLAYING
}
