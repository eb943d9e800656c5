/*
 * Layout group that owns an optional centred AsyncImage, a PropertyStore and four lists of touch
 * callbacks. ensureImage creates the image on first use, and from then on it follows the group's
 * size, colour and alpha and stays centred. Touches reach notifyListeners through the
 * TouchForwarder installed by isDrawable; it runs the callbacks for the phase, then walks the
 * listener chain upward. attachChild gives each child the layout data type that matches the
 * group's layout mode.
 */
package com.app.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.a_2;
import com.app.ui.Actor;
import com.app.ui.BlendMode;
import com.a.i.widget.TouchActor;
import com.a.i.widget.TouchListener;
import com.a.i.widget.TouchPhase;
import com.widget.layout.LayoutData;
import com.widget.layout.LayoutGroup;
import com.engine.util.TypeCaster;

public class SceneActor extends LayoutGroup implements DataContainer,InputHandler {
	
	PropertyStore properties = new PropertyStore();
	
	protected AsyncImage image;
	protected TreeNode listenerChain;
	
	/**
	 * These lists must hold only ActorCallback objects, since notifyListeners casts every element.
	 */
	public a_2 beginListeners = new a_2();
	public a_2 movedListeners = new a_2();
	public a_2 endedListeners = new a_2();
	public a_2 cancelListeners = new a_2();
	private TouchListener touchListener2 = new TouchForwarder(this);
	
	public static SceneActor create()
	{
		SceneActor s = new SceneActor();
		s.isDrawable();
		return s;
	}
	
	/**
	 * Copying the group's colour and alpha at creation means colour calls made before the image
	 * existed still apply to it.
	 */
	public void ensureImage()
	{
		if(image == null)
		{
			image = AsyncImage.create();
			addActorWithId(image, -1, -1);
			
			image.setOrigin(0.5f, 0.5f);
			// Centre plus half a pixel: a 100x40 group puts the image at (50.5, 20.5), and every
			// size change reapplies the same formula.
			image.setPosition(size.x / 2.0f + 0.5f, size.y / 2.0f + 0.5f);
			image.setColorPreservingAlpha(getColor());
			image.setColorAlpha(getAlphaInt());
		}
	}
	
	public float getLifetime()
	{
		return properties.getLifetime();
	}
	 
	public Object getProperty(int index, Class type)
	{
		return properties.getProperty(index,type);
	}
    
	public String getStringProperty(String key)
	{
		return properties.getStringProperty(key);
	}
	public void setImageColor(float r, float g, float b, float a)
	{
		ensureImage();
		image.setColor(r,g,b,a);
	}
	
	
	public void applyArray(BlendMode filterMode)
	{
		ensureImage();
		image.applyArray(filterMode);
	}
	
	/**
	 * The group size is applied after setRegion, because AsyncImage.setRegion resizes the image to
	 * the region.
	 */
	public void setRegion(TextureRegion region)
	{
		ensureImage();
		image.setRegion(region);
		image.setSizeVector(getSize());
		image.setPosition(
				size.x / 2.0f + 0.5f, 
				size.y / 2.0f + 0.5f);
	}
	
	public void setListenerChain(TreeNode chain)
	{
		listenerChain = chain;
	}
	
	public void addResource(Object res)
	{
		properties.addResource(res);
	}
	
	public void notifyListeners(Object event, TouchPhase phase)
	{
		a_2 start = null;
		
		// A phase other than the four listed runs no callbacks but is still forwarded up the
		// chain.
		switch (phase){
		case BEGAN:
			start = beginListeners;
			break;
		case MOVE:
			start = movedListeners;
			break;
		case END:
			start = endedListeners;
			break;
		case CANCEL:
		    start = cancelListeners;
		 	break;
		default:
			start = null;
			break;
		}
		
		if(start != null)
		{
		   for(int i=0;i< start.b;i++)
		   {
	    	   ((ActorCallback)start.a(i)).invoke(this);
		   }
		}
		
		// forward the touch up the listener chain
		for(TreeNode forward = listenerChain;forward != null;forward = forward.getParent())
		{
			if(forward.getListener() != null)
			{
				forward.getListener().onEvent(event, phase);
			}
		}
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
	public void setColorAlpha(int val)
	{
	    super.setColorAlpha(val);
		if(image != null)
		{
			image.setColorAlpha(val);
		}
	}
    
	public void setLifetime(float val)
	{
		properties.setLifetime(val);
	}
	@Override
	public void setColorPreservingAlpha(com.badlogic.gdx.graphics.Color col)
	{
		super.setColorPreservingAlpha(col);
		if(image != null)
		{
			image.setColorPreservingAlpha(col);
		}
	}
	
	@Override
	public void onSizeChanged()
	{
		super.onSizeChanged();
		if(image != null)
		{
			image.setSizeVector(getSize());
			image.setPosition(
					size.x / 2.0f + 0.5f, 
					size.y / 2.0f + 0.5f);
		}
	}

	@Override
	public void setSize(float x, float y)
	{
		super.setSize(x, y);
		if(image != null)
		{
			image.setSizeVector(getSize());
			image.setPosition(
					size.x / 2.0f + 0.5f, 
					size.y / 2.0f + 0.5f);
		}
	}
	
	  // gives the child layout data matching this group's layout mode
	  @Override
	  public void attachChild(TouchActor child)
	  {
		  if(child != null)
		  {
			  Class<DataHolder> cl = DataHolder.class;
			  
			  LayoutData layout = child.getLayoutData();
			  // old is the child's existing layout data when it carries a Padding, otherwise null.
			  DataHolder old = (DataHolder) TypeCaster.cast(cl, layout);
			  // VERTICAL and HORIZONTAL both use HorizontalLinkNode; a child already holding the
			  // right type keeps it, and other modes leave the layout data as is.
			  switch(layoutMode)
			  {
			  case VERTICAL:
			  case HORIZONTAL:
			  {
				  HorizontalLinkNode value = (HorizontalLinkNode) TypeCaster.cast(
						  HorizontalLinkNode.class, 
						  child.getLayoutData());
				  if(value == null)
				  {
					  value = HorizontalLinkNode.create();
					  // The margin and, if present, the Padding are carried over from the previous
					  // layout data; with none, the new node keeps its defaults.
					  if(layout != null)
					  {
						  value.setMargin(layout.getMargin());
						  if(old != null)
						  {
						    value.data.set(old.getData());
						  }
					  }
					  
					  child.setLayout(value);
				  }
			  }
				  break;
			  case RELATIVE:
			  {
				  RelativeLinkNode value = (RelativeLinkNode)TypeCaster.cast(
						  RelativeLinkNode.class, 
						  child.getLayoutData());
				  if(value == null)
				  {
					  value = RelativeLinkNode.create();
					  if(layout != null)
					  {
						  value.setMargin(layout.getMargin());
						  if(old != null)
						  {
						    value.data.set(old.getData());
						  }
					  }
					  
					  
					  child.setLayout(value);
				  }
			  }
				  break;
			  default:
				  break;
			  }
		  }
	  }
	  
	  @Override
	  public void setSizeVector(com.badlogic.gdx.math.Vector2 newSize)
	  {
			super.setSizeVector(newSize);
			if(image != null)
			{
				image.setSizeVector(getSize());
				image.setPosition(
						size.x / 2.0f + 0.5f, 
						size.y / 2.0f + 0.5f);
			}
	  }
	
	/**
	 * forceSize is true and staging false, so with an atlas target the picture is rendered at once
	 * through the frame buffer; the group size is then reapplied over the size setImage set.
	 */
	public void setImage(String path)
	{
		ensureImage();
		image.setImage(path,true,false,null);
		image.setSizeVector(getSize());
		image.setPosition(
				size.x / 2.0f + 0.5f, 
				size.y / 2.0f + 0.5f);
	}
	
	@Override
	public boolean isDrawable()
	{
		super.isDrawable();

		// Installs the forwarder so this actor's touches reach notifyListeners.
		setTouchListener(touchListener2);
		
		return true;
	}
	
	@Override
	public void handleInput(Actor actor) {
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
	
	@Override
	public void dispose()
	{
		super.dispose();
		properties.dispose();
	}
	
	

	/** touch registration under the names the dialogs call it by */
	public void setInputEnabled(boolean enabled) { setRegistered(enabled); }
	public void setEnabled(boolean enabled) { setRegistered(enabled); }
}
