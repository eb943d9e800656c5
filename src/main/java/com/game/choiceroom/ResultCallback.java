/*
 * Single-method callback that hands a String result to its implementer.
 */
package com.game.choiceroom;

public interface ResultCallback {
    void onResult(final String result);
}
