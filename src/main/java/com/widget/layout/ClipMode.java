package com.widget.layout;

/**
 * Mode for clipping
 */
public enum ClipMode {
	/**
	 * STENCIL clips to the clip child's shape; SCISSOR clips to the group's rectangle.
	 */
	STENCIL, SCISSOR;
}
