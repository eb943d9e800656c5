/*
 * Holds one public items field, an aq keyed by Integer whose values are a_2 of ViewState.
 */
package com.game.ui.board.data;

import com.badlogic.gdx.utils.aq;

public class ItemList {
    public aq<Integer, com.badlogic.gdx.utils.a_2<ViewState>> items = new aq<Integer, com.badlogic.gdx.utils.a_2<ViewState>>();
}
