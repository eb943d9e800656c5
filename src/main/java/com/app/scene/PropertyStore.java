/*
 * Per-widget storage of an indexed resource list, a lazily created string property map, a time
 * scale and a lifetime, both starting at -1. The scene containers delegate to it and call its
 * dispose from their own dispose.
 */
package com.app.scene;

import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.aq;
import com.badlogic.gdx.utils.Disposable;
import com.engine.util.TypeCaster;

public final class PropertyStore {

	private a_2 resources=new a_2();

	private aq properties;// aq<String,String>
	
	public Object getProperty(int index, Class type)
	{
		Object prop = null;
		// An index that is negative or not below resources.b gives null instead of an error.
		if(resources != null && resources.b > index && index >= 0)
			prop = TypeCaster.cast(type, resources.a(index));
		return prop;
	}
	public void dispose()
	{
		// dispose every resource that can be disposed
		for(int i=0;i<resources.b;i++)
		{
			// Only elements that cast to Disposable are disposed, and this happens before
			// resources.d() and resources.e() run.
			Object o=TypeCaster.cast(Disposable.class, resources.a(i));
			if( o != null)
			{
				((Disposable)o).dispose();
			}
		}
		resources.d();
		resources.e();
		if(properties != null) {
			properties.b(0);
		}
	}
	
	public PropertyStore()
	{
		timeScale=-1.0f;
		lifetime=-1.0f;
	}
	
	float timeScale;

	float lifetime;

	public void setTimeScale(float scale)
	{
		timeScale = scale;
		
	}
	public void addResource(Object res)
	{
		if(resources==null)
		{
			resources =new a_2();
		}
		// res is added only when resources.a(res, true) is false, and resources is recreated first
		// if it is null.
		if(!resources.a(res, true))
		{   
			resources.a(res);
		}
	}
	
	public void putProperty(String key,String value)
	{
		if(properties == null)
			properties = new aq();
		properties.a(key, new String(value));
	}
	
	public boolean hasProperty(String key)
	{
		
		return properties != null && properties.d(key);
	}
	public a_2 getResources()
	{
		return resources;
	}
	public String getStringProperty(String key)
	{
		return (!hasProperty(key))?null:(String)properties.a(key);
	}
	
	public void setLifetime(float lifetime)
	{
		this.lifetime = lifetime;
	}
	public float getTimeScale()
	{
		return timeScale;
	}
	public float getLifetime()
	{
		return this.lifetime;
	}
}
