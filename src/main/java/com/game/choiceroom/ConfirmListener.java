/*
 * The callback a ConfirmDialog uses to report which button closed it and the check-box state.
 */
package com.game.choiceroom;

public interface ConfirmListener {
    void onConfirm(boolean ok, boolean checked);
}
