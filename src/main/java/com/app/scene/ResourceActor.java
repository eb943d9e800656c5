/*
 * Box layout that keeps its data, resources and time scale in a PropertyStore and attaches actors
 * from handleInput as plain children. create runs isDrawable once on the new instance, and dispose
 * releases the layout before the store's disposable resources.
 */
package com.app.scene;

import com.badlogic.gdx.utils.a_2;
import com.app.ui.Actor;
import com.a.i.widget.BoxLayout;

public class ResourceActor extends BoxLayout implements DataContainer, InputHandler {

	/**
	 * Time scale and lifetime start at -1 here.
	 */
	PropertyStore properties = new PropertyStore();
	
	public static ResourceActor create()
	{
		ResourceActor a = new ResourceActor();
		a.isDrawable();
		return a;
	}
	
	public Object getProperty(int index, Class type)
	{
		return properties.getProperty(index,type);
	}
	
	public String getStringProperty(String key)
	{
		return properties.getStringProperty(key);
	}
	
	public void addResource(Object res)
	{
		properties.addResource(res);
	}
	
	public void putProperty(String key, String value)
	{
			properties.putProperty(key,value);
	}
	
	@Override
	public void setTimeScale(float value)
	{
		properties.setTimeScale(value);
	}
	
	@Override
	public boolean isDrawable()
	{
		super.isDrawable();
		return true;
	}
	
	@Override
	public void handleInput(Actor actor) {
		super.addActor(actor);
	}
	
	@Override
	public float getTimeScale()
	{
		return properties.getTimeScale();
	}
	
	@Override
	public a_2 getResources()
	{
		return properties.getResources();
	}
	public void dispose()
	{
		super.dispose();
		properties.dispose();
	}


}
