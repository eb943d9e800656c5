/*
 * Paged scroller whose data, resources and time scale live in a PropertyStore. Actors passed to
 * handleInput are split by type: layout groups go to applyArray and everything else goes to
 * addActor. clear removes children through clearChildrenAll, and dispose frees the scroller before
 * the store's resources.
 */
package com.app.scene;

import com.badlogic.gdx.utils.a_2;
import com.app.ui.Actor;
import com.a.i.widget.PagedScroller;
import com.widget.layout.LayoutGroup;
import com.engine.util.TypeCaster;

public class ResourceGroup extends PagedScroller implements DataContainer,InputHandler {

	PropertyStore properties = new PropertyStore();
	public static ResourceGroup create()
	{
		ResourceGroup r = new ResourceGroup();
		r.isDrawable();
		return r;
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
	public void putProperty(String key,String value)
	{
		properties.putProperty(key, value);
	}
	public void setTimeScale(float scale)
	{
		properties.setTimeScale(scale);
	}
	@Override
	public void handleInput(Actor actor) {
		// layout groups are added as pages, other actors directly
		LayoutGroup layout=(LayoutGroup) TypeCaster.cast(LayoutGroup.class, actor);
		if(layout!=null)
		{
			applyArray(layout);
		}
		else
		addActor(actor);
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


	


	public void clear() { clearChildrenAll(); }
}
