/*
 * Tags which layout algorithm a LayoutData is meant for.
 */
package com.widget.layout;

public enum LayoutType{
	NONE,
	LINEAR,
	RELATIVE
}
