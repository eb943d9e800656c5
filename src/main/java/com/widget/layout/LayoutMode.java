package com.widget.layout;

/**
 * Mode for layout
 */
public enum LayoutMode {
	/**
	 * ABSOLUTE applies no algorithm. VERTICAL and HORIZONTAL use linear data; RELATIVE uses
	 * relative data.
	 */
	ABSOLUTE, VERTICAL, HORIZONTAL, RELATIVE
}
