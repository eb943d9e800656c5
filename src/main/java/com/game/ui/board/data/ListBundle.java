package com.game.ui.board.data;

import com.badlogic.gdx.utils.aq;

public class ListBundle {
    public aq first = new aq();

    public aq second = new aq();
    public aq third = new aq();
    public com.badlogic.gdx.utils.a_2 lookup = new com.badlogic.gdx.utils.a_2();

}
