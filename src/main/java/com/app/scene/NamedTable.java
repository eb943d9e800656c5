/*
 * An Action subclass with a public entries collection, named through create.
 */
package com.app.scene;

import com.badlogic.gdx.utils.aq;
import com.a.i.action.Action;

public final class NamedTable extends Action	
{
	public	aq entries = new aq();
	
	public static NamedTable create(String name)
	{
		NamedTable layout = new NamedTable();
		layout.isEnabled();
		layout.setName(name);
		return layout;
	}
	


}
