package com.game.ui.board.data;

import com.badlogic.gdx.utils.aq;

public class ItemList {
    public aq items = new aq();
}
