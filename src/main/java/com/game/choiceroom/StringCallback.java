package com.game.choiceroom;

/** Told the text a dialog's box holds when it is confirmed (PasswordDialog's listener: the table's password). */
interface StringCallback {
   void accept(String text);
}
