/*
 * Text field that also carries a PropertyStore, forwarding every data, resource and time-scale
 * call to it. create builds the field from the given font and region through setup. Input actors
 * become children, and dispose releases the field before the store's resources.
 */
package com.app.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.a_2;
import com.app.ui.Actor;
import com.a.i.widget.TextField;

public class DataActor extends TextField implements DataContainer,InputHandler {

	/**
	 * Time scale and lifetime start at -1 from the PropertyStore constructor.
	 */
	PropertyStore store=new PropertyStore();
	
	public void setTimeScale(float scale)
	{
		store.setTimeScale(scale);
	}
	public float getTimeScale()
	{
		return store.getTimeScale();
	}
	
	public static DataActor create(com.badlogic.gdx.graphics.g2d.BitmapFont batch, TextureRegion r)
	{
		DataActor a = new DataActor();
		a.setup(batch, r);
		return a;
	}
	
	public Object getProperty(int index, Class type)
	{
		return store.getProperty(index,type);
	}
	public String getStringProperty(String key)
	{
		return store.getStringProperty(key);
	}
	public a_2 getResources()
	{
		return store.getResources();
	}
	public void addResource(Object res)
	{
		store.addResource(res);
	}
	public void putProperty(String key,String value)
	{
		store.putProperty(key, value);
	}
	@Override
	public void handleInput(Actor actor) {
		addActor(actor);
	}
	
	@Override
	public void dispose()
	{
		super.dispose();
		store.dispose();
	}



	/** setValue under the name the dialogs call it by */
	public void setText(String text) { setValue(text); }
}
