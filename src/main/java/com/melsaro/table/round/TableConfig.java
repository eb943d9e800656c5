/*
 * Holds a shared, mutable static maxPlayers, starting at 4.
 */
package com.melsaro.table.round;

public class TableConfig {
    public static int maxPlayers = 4;
}
