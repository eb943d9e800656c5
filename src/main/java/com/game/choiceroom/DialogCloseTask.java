/*
 * A Runnable that removes the held ChangeNickDialog from its parent when it is run.
 */
package com.game.choiceroom;

class DialogCloseTask implements Runnable {
    final ChangeNickDialog dialog;

    DialogCloseTask(ChangeNickDialog changeNickdialog) {
        this.dialog = changeNickdialog;
    }

    @Override
    public void run() {
        dialog.removeFromParent(true);
    }
}
