/*
 * Board state for a card table: seat contexts, card actors by Integer and by Actor, an Actor
 * history, and three ints that start at -1.
 */
package com.game.ui.board.data;

import com.badlogic.gdx.utils.aq;
import com.app.ui.Actor;
import com.game.screens.choiceroom.table.CardActor;

public class RoomState {
    public com.badlogic.gdx.utils.a_2<ContextHolder> entries = new com.badlogic.gdx.utils.a_2<ContextHolder>();
    public aq<Integer, ContextHolder> queue = new aq<Integer, ContextHolder>();
    public aq<Integer, CardActor> pending = new aq<Integer, CardActor>();
    public aq<Actor, CardActor> active = new aq<Actor, CardActor>();
    public com.badlogic.gdx.utils.a_2<Actor> history = new com.badlogic.gdx.utils.a_2<Actor>();
    // the same collections under the names the tables read them by
    public com.badlogic.gdx.utils.a_2<ContextHolder> seats = entries, players = entries, pool = entries;
    /**
     * The alias fields take their values from the fields above at construction, because
     * initializers run top to bottom. Assigning a new collection to pending later does not change
     * cards or the other aliases.
     */
    public aq<Integer, CardActor> cards = pending, cardsById = pending, cardActors = pending, cardViews = pending, cardGrid = pending;
    public aq<Actor, CardActor> cardsByStage = active, actorToCard = active;
    public int mySeat = -1;
    public int lastIndex = -1;
    public int hostId = -1;
}
