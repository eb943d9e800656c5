/*
 * Groups four public collections created empty: ItemLists by Integer, Vec3i and Transform2D values
 * by Actor, and Size entries.
 */
package com.game.ui.board.data;

import com.badlogic.gdx.utils.aq;
import com.app.ui.Actor;

public class ListBundle {
    public aq<Integer, ItemList> first = new aq<Integer, ItemList>();

    public aq<Actor, Vec3i> second = new aq<Actor, Vec3i>();
    public aq<Actor, Transform2D> third = new aq<Actor, Transform2D>();
    public com.badlogic.gdx.utils.a_2<Size> lookup = new com.badlogic.gdx.utils.a_2<Size>();

}
