package com.app.scene;

import com.a.i.widget.TouchPhase;

/**
 * Generic listener interface
 ***/
public interface TextListener
{
	void onEvent(Object source, TouchPhase flag);



}
