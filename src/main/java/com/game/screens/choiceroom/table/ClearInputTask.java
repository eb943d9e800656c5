/*
 * Runnable that clears the owning panel's display name by setting it to an empty string.
 */
package com.game.screens.choiceroom.table;

class ClearInputTask implements Runnable {

    final PlayerPanel owner;

    ClearInputTask(PlayerPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setDisplayName("");
    }
}
