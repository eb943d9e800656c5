/*
 * Holds three separate a_2 lists, cards, chips and labels, each created when the object is built.
 */
package com.game.phom.model;

import com.badlogic.gdx.utils.a_2;

public class TableSprites {

	public TableSprites() {
		
	}
	public a_2 cards = new a_2();
	public a_2 chips = new a_2();
	public a_2 labels = new a_2();
}
