package com.game.ui.board.data;

import com.badlogic.gdx.utils.aq;

public class RoomState {
    public com.badlogic.gdx.utils.a_2 entries = new com.badlogic.gdx.utils.a_2();
    public aq queue = new aq();
    public aq pending = new aq();
    public aq active = new aq();
    public com.badlogic.gdx.utils.a_2 history = new com.badlogic.gdx.utils.a_2();
    public int selectedIndex = -1;
    public int lastIndex = -1;
}
