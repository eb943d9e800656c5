/*
 * Mutable holder for a single seat number.
 */
package com.game.screens.data;

public class SeatInfo {

    public int seat;
}
