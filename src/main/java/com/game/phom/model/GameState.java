package com.game.phom.model;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.aq;
import com.b.model.DataObject;
import com.game.screens.choiceroom.table.CardActor;
import com.game.screens.choiceroom.table.TableStatusView;

public class GameState {

	public GameState() {
	}
	public DataObject data;
	public DataObject lastResult;
	public DataObject lastDeal;
	public DataObject lastFinish;
	public aq pool = new aq();
	public aq root = pool; // the same buttons by name
	public ButtonRoot uiRoot = new ButtonRoot(pool);
	public a_2 cardList = new a_2();
	/**
	 * dealtCards is cardList under another name.
	 */
	public a_2 dealtCards = cardList;
	public boolean waiting = false;
	public a_2 labels = new a_2();
	public a_2 selectedCards = labels; // the cards chosen in my hand
	/**
	 * labels, selectedCards and highlightCards are one object, so a change through any of these
	 * names shows in the other two.
	 */
	public a_2 highlightCards = labels;
	public boolean dirty = false;
	public CardActor turnActor;
	public TableStatusView turnPlayer;
	public boolean animating = false;
	public boolean locked = false;
	public Vector2 position = new Vector2();
	public a_2 seatCards = new a_2();
	/**
	 * cardGrid, pendingCards and combos each alias the list just above them.
	 */
	public a_2 cardGrid = seatCards;
	public a_2 discardCards = new a_2();
	public a_2 pendingCards = discardCards; // the cards I ate
	public a_2 meldCards = new a_2();
	public a_2 combos = meldCards;
	public int mySeat;
	public TableSprites sprites;
	
	/**
	 * A new state always starts in _viewing.
	 */
	public TurnPhase phase = TurnPhase._viewing;
	
	public DataObject pendingData = null;

	// what the handlers keep under these names: the join answer, the deal (its times), the last fight_turn,
	// the last fight, the deck's view, the arranged hand, whether a match runs, and a drag in my hand
	public DataObject joinData, matchSettings, turnData, fightData;
	public TableStatusView deck;
	public TableSprites bestCombo;
	public boolean gameStarting = false;
	public boolean dragging = false, replaced = false, dragStarted = false;
	public Vector2 dragPosition = new Vector2();
}
