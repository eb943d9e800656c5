package com.game.data;

/** The player's table settings: whether the Seldarel table bets for the player when the betting time runs low (off unless set). */
public class Settings {
	public static boolean autoBetEnabled;
}
