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
	public a_2 cardList = new a_2();
	public boolean waiting = false;
	public a_2 labels = new a_2();
	public boolean dirty = false;
	public CardActor turnActor;
	public TableStatusView turnPlayer;
	public boolean animating = false;
	public boolean locked = false;
	public Vector2 position = new Vector2();
	public a_2 seatCards = new a_2();
	public a_2 discardCards = new a_2();
	public a_2 meldCards = new a_2();
	public int mySeat;
	public TableSprites sprites;
	
	public TurnPhase phase = TurnPhase._viewing;
	
	public DataObject pendingData = null;
}
