/*
 * Contract for an editing target: it takes key and character input, checks, places and removes
 * tiles by rectangle and index, and gives access to the selection and to point mapping.
 */
package com.ui.listeners;

import com.app.text.TextFieldListener;
import com.badlogic.gdx.math.Vector2;
import com.ui.events.IntRect;

public interface Editor {
	void pressKey(int keyCode);
	void releaseKey(int keyCode);
	void typeChar(char character);

	boolean canPlaceTile(IntRect rect, int index);
	void placeTile(IntRect rect, int index);
	void removeTile(IntRect rect, int index);

	boolean isActive();
	TextFieldListener getSelection();
	Vector2 mapPoint(Vector2 position);
	void reset();
}
