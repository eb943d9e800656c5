/*
 * Placement options that LinearLayoutData stores for each child.
 */
package com.widget.layout;

public enum Alignment{
	NONE,
	LEFT,		
	TOP,
	RIGHT,
	BOTTOM,
	CENTER_VERTICAL,
	CENTER_HORIZONTAL
}
