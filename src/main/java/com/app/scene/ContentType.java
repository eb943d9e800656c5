/*
 * Kinds of content a segment can hold; TextRun uses TEXT.
 */
package com.app.scene;

public enum ContentType 
{
	TEXT,
	IMAGE,
	CUSTOM
	
	
	
}
