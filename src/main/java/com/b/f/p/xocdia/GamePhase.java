/*
 * Six match phases; ordinal runs from 0 for __XD_INIT__ to 5 for __XD_FINISH_MATCH__.
 */
package com.b.f.p.xocdia;

enum GamePhase {
  __XD_INIT__,
  __XD_NEW_MATCH__,
  __XD_BET__,
  __XD_CHOICE_BAN_CUA__,
  __XD_CHOICE_CAI__,
  __XD_FINISH_MATCH__
}
