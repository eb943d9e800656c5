package com.cymetec.app.table.model;

import com.badlogic.gdx.utils.Array;
import com.melsaro.table.ChipWidget;
import com.melsaro.table.LabelWidget;
import com.game.screens.choiceroom.table.CardActor;

/**
 * Holds table widgets, card slots and seat labels.
 */
public class GameTable {
    public ChipWidget[][] cardViews = new ChipWidget[10][15];
    public Array cardPile = new Array();
    public CardActor[][] cardSlots = new CardActor[10][2];
    public LabelWidget[] seats = new LabelWidget[10];
    boolean started = false;
    public int turnSeat = 9;
    // the Poker table's names for the same parts: its chips, its bet and pot labels, the pot's row and the seat count
    public ChipWidget[][] cards = cardViews;
    public LabelWidget[] moneyLabels = seats;
    public int seat = 9;
    public int seatCount = 9;
}
