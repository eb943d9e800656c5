/*
 * Groups table state into public mutable fields with no behaviour of their own. The collections
 * and the position vector are created empty, the flags start false and lastInfo starts null, so
 * before assignment only the card arrays and the info objects can be null.
 */
package com.b.f.l.tienlen.model;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.aq;
import com.game.screens.choiceroom.table.CardActor;
import com.b.model.DataObject;

public class TableModel
{
  public DataObject info;
  public CardActor[][] cardGrid;
  public CardActor[] cards;
  public CardActor[] cardArray;
  public int currentTurn;
  public DataObject pendingInfo;
  public aq pool = new aq();
  public Array selectedCards = new Array();
  public boolean finished = false;
  public Array history = new Array();
  public boolean dealing = false;
  public boolean paused = false;
  public boolean ready = false;
  public Vector2 position = new Vector2();
  public DataObject lastInfo = null;
}
