/*
 * Holds one joined-room entry: its name, the id assigned by JoinRoomCallback, and a seat value;
 * the numeric fields start at -1 until they are set.
 */
package com.game.client;

class RoomPlayer {
    public String name = "";
    public int id = -1;
    public int seat = -1;
}
