/*
 * Image widget that puts pictures from disk either into its own texture or into a region of a
 * shared atlas texture. setImage first checks that the atlas region exists, then renders at once
 * or queues a DelayedImageLoad. renderImage copies small pictures straight into the atlas texture
 * and draws larger or forced ones into a cached frame buffer, whose pixels are then written into
 * the region. A ForegroundListener added by isDrawable replays the last frame-buffer path, and
 * data calls go to a PropertyStore.
 */
package com.app.scene;

import com.app.atlas.AtlasLoader;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.aq;
import com.ui.StageBatch;
import com.app.graphics.TextureLoader;
import com.app.core.GameApp;
import com.app.ui.Actor;
import com.app.ui.BlendMode;
import com.app.ui.CircleEffect;
import com.app.ui.EffectGroup;
import com.app.ui.Image;
import com.a.i.widget.TextureWidget;
import com.widget.layout.ClipMode;
import com.widget.layout.LayoutGroup;
import com.app.parser.ExpressionParser;

public class AsyncImage extends TextureWidget implements DataContainer, InputHandler {

	PropertyStore store = new PropertyStore();
	/**
	 * atlasPath and regionName together select the atlas target; if either is empty, setImage
	 * loads the picture as a standalone texture.
	 */
	public String atlasPath = new String("");
	public String regionName = new String("");
	public String imagePath = new String("");
	public String pendingPath = new String("");
	public TextureRegion image;
	/**
	 * When true the frame-buffer path clips the picture to a circle and the frame buffer gets a
	 * stencil buffer.
	 */
	public boolean useStencil = false;
	
	/**
	 * Shared by every instance: each DelayedImageLoad tick subtracts its frame delta and each
	 * queued render adds 0.75, spacing queued renders across all images.
	 */
	public static float queueDelay = 0.0f;
	
	public static aq imageCache = new aq();
	
	public static AsyncImage create()
	{
		AsyncImage i = new AsyncImage();
		i.isDrawable();
		return i;
	}
	
	// copies the image into the atlas region; images that do not fit are rendered through a frame buffer
	final void renderImage(String path, boolean forceSize, boolean stage, Runnable callable)
	{
		TextureRegion base = AtlasLoader.findRegion(atlasPath, regionName);
		com.badlogic.gdx.graphics.Texture tex = base.getTexture();
		com.badlogic.gdx.graphics.Pixmap pixmap = null;
		try
		{
			
			// The decoded Pixmap measures the picture and feeds the direct-copy branch; the
			// frame-buffer branch disposes it and reloads the file as a texture.
			pixmap = new com.badlogic.gdx.graphics.Pixmap(ExpressionParser.getFile(path));		
		}
		catch(Exception e)
		{
			// an unreadable image leaves pixmap null
		}
		
		if(pixmap != null)
		{
			// A picture that fits, say 64x64 into a 100x100 region, is copied directly; a 120x80
			// picture or any forced call goes through the frame buffer, which always has the
			// region's size.
			if(pixmap.getWidth() > base.getRegionWidth() || pixmap.getHeight() > base.getRegionHeight() || forceSize)
			{
				pixmap.dispose();
				imagePath = new String(path);
				pendingPath = new String("");
				StageBatch live = GameApp.getStage().getBatch();
				com.badlogic.gdx.graphics.glutils.ShapeRenderer batch = GameApp.getStage().getShapeRenderer();
				StageBatch current = GameApp.getStage().getSecondaryBatch();
				
				// A batch or shape renderer that is already drawing is ended here and restarted at
				// the end with its shape type, as the frame buffer needs its own begin/end cycle.
				boolean drawing = live.isDrawing();
				boolean batching = batch.isDrawing();
				com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType states = batch.getCurrentType();
				
				if(drawing)
				{
					live.end();
				}
				if(batching)
				{
					batch.end();
				}
				// Example: a 128x128 region without stencil gives the key "128.128.false".
				String key = new StringBuilder()
						.append(base.getRegionWidth())
						.append(".")
						.append(base.getRegionHeight())
						.append(".")
						.append(useStencil)
						.toString();
				if(!imageCache.d(key))
				{
					com.badlogic.gdx.graphics.glutils.FrameBuffer fbo = new com.badlogic.gdx.graphics.glutils.FrameBuffer(
							com.badlogic.gdx.graphics.Pixmap.Format.RGBA8888, base.getRegionWidth(), base.getRegionHeight(), useStencil);
					imageCache.a(key, fbo);
				}
				com.badlogic.gdx.graphics.glutils.FrameBuffer fbo = (com.badlogic.gdx.graphics.glutils.FrameBuffer) imageCache.a(key);
				// The stage camera is set to the buffer's size and centred on it, so drawing
				// coordinates map one to one onto buffer pixels; the stage viewport is reset after
				// the copy.
				com.badlogic.gdx.graphics.OrthographicCamera cam = (com.badlogic.gdx.graphics.OrthographicCamera) GameApp.getStage().getViewport().getCamera();
				cam.setToOrtho(false, fbo.getWidth(), fbo.getHeight());
				cam.position.set(fbo.getWidth()/2, fbo.getHeight()/2, 0);
				cam.update();
				
				current.setProjectionMatrix(cam.combined);
				fbo.begin();
				  
				com.badlogic.gdx.Gdx.gl.glClearColor(0, 0, 0, 0);
				// clear the colour buffer
				com.badlogic.gdx.Gdx.gl.glClear(16384);
				com.badlogic.gdx.graphics.Texture texture = TextureLoader.loadTexture(path);
				GameApp.getStage().setBatch(current);
				current.begin();
				if(useStencil)
				{
					// clip the image to a circle
					LayoutGroup group = LayoutGroup.create();
					group.setSize(base.getRegionWidth(), base.getRegionHeight());
					group.setOrigin(0.0f, 0.0f);
					
					// The texture is flipped vertically so the rows read back from the frame
					// buffer come out upright in the atlas.
					TextureRegion r = new TextureRegion(texture);
					r.flip(false, true);
					Image root = Image.createFromRegion(r);
					root.setPosition(
							0.5f * group.getSize().x, 
							0.5f * group.getSize().y);
					
					group.addActor(root);
					
					// The radius is half the shorter side, so a 120x80 region gets a radius of 40
					// centred at (60, 40).
					EffectGroup listener = EffectGroup.create6();

					CircleEffect obj = new CircleEffect();
					obj.color = com.badlogic.gdx.graphics.Color.WHITE;
					obj.radius = Math.min(
							0.5f * group.getSize().x, 
							0.5f * group.getSize().y);
					obj.centerX = 0.5f * group.getSize().x;
					obj.centerY = 0.5f * group.getSize().y;
					listener.add(obj);
					
					group.setClipChild(listener);
					group.setClipped(true);
					group.setClipMode(ClipMode.STENCIL);
					Matrix4 origin = new Matrix4();
					GameApp.getStage().setTransform(origin);
                    group.draw(current, new Matrix4(), 0, 1.0f);
                    GameApp.getStage().flushBatch();
				}
				else
				{
					TextureRegion r = new TextureRegion(texture);
					r.flip(false, true);
					// The picture is centred: a 200-pixel texture in a 128-pixel buffer starts at
					// (128 - 200) * 0.5 = -36, cropping 36 pixels on each side.
					current.draw(r, 
							(fbo.getWidth() - texture.getWidth()) * 0.5f, 
							(fbo.getHeight() - texture.getHeight()) * 0.5f
							);
				}
				current.end();

	           // Pixels are read while the frame buffer is still bound, which is why fbo.end()
	           // comes later; glTexSubImage2D then writes them into the atlas texture at the
	           // region's corner.
	           com.badlogic.gdx.graphics.Pixmap fbPixels = com.badlogic.gdx.utils.ScreenUtils.getFrameBufferPixmap(0, 0, fbo.getWidth(), fbo.getHeight());
	           
	           tex.bind();
	           com.badlogic.gdx.Gdx.gl.glTexSubImage2D(tex.glTarget, 0, base.getRegionX(), base.getRegionY(), fbPixels.getWidth(), fbPixels.getHeight(), fbPixels.getGLFormat(), fbPixels.getGLType(), fbPixels.getPixels());
	    

	           fbo.end();
	           fbPixels.dispose();
	           
	           // restore the stage viewport
	           com.badlogic.gdx.utils.viewport.Viewport stageCam = GameApp.getStage().getViewport();
	           GameApp.getStage().getViewport().update(stageCam.getScreenWidth(), stageCam.getScreenHeight(), true);


	           GameApp.getStage().setBatch(live);
	           if(drawing)
	           {
	        	   live.begin();
	           }
	           
	           if(batching)
	           {
	        	   batch.begin(states);
	           }

	           setRegion(base);
		       if(callable != null)
			   {
				   callable.run();
			   }
		       
			}
			else
			{
				 // Direct branch: the pixmap is drawn into the atlas texture at the region's
				 // corner, leaving any part of the region it does not cover unchanged.
				 tex.draw(pixmap, base.getRegionX(), base.getRegionY());
			     setRegion(base);
			     pixmap.dispose();
			     if(callable != null)
			     {
			    	 callable.run();
			     }
			}
		
		}
		else if(callable != null)
		{
		   callable.run();
		}
	}
	
	public Object getProperty(int index, Class type)
	{
		return store.getProperty(index, type);
	}

	public String getStringProperty(String key)
	{
		return store.getStringProperty(key);
	}
	
	public void applyArray(BlendMode mode)
	{
		if(this.renderer != null)
		{
			this.renderer.applyArray(mode);
		}
	}
	
	@Override
	public void addResource(Object res)
	{
		store.addResource(res);
	}
	public void putProperty(String key, String value)
	{
		store.putProperty(key, value);
	}
	
	public void setImage(String path, boolean scaleToBounds, boolean stage, Runnable callable)
	{
		// An atlas target whose region is no longer found is dropped by clearing both names, so
		// the call falls through to the standalone-texture branch.
		if(!atlasPath.isEmpty() && !regionName.isEmpty())
		{
			//make sure the region exists
			TextureRegion check = AtlasLoader.findRegion(atlasPath, regionName);
			if(check == null)
			{
			    atlasPath = new String("");
			    regionName = new String("");
			}
		}
		
		if(!atlasPath.isEmpty() && !regionName.isEmpty())
		{
			// With stage set, any load already queued under "queued_set_image" for this image is
			// unscheduled first, so only the latest path is rendered.
			if(stage)
			{
				unscheduleByKey("queued_set_image");
				schedule(new DelayedImageLoad(this, path,scaleToBounds,stage,callable), "queued_set_image");
			}
			else
			{
				renderImage(path,scaleToBounds,stage,callable);
			}
		}
		else
		{
		
			TextureRegion region = new TextureRegion(TextureLoader.loadTexture(path));
			setRegion(region);
			if(callable != null)
			{
				callable.run();
			}
		}
	}
	
	@Override
	public void setTimeScale(float value)
	{
		store.setTimeScale(value);
	}
	
    @Override
	public void setRegion(TextureRegion region)
	{
		super.setRegion(region);
		this.image = region;
		if(this.image != null)
		{
			setSize(image.getRegionWidth(), image.getRegionHeight());
		}
	}
	
	public boolean hasProperty(String key)
	{
		return store.hasProperty(key);
	}
	/** hasProperty and getStringProperty under the names the Tai Xiu dice and history icons call them by */
	public boolean hasAttribute(String key) { return hasProperty(key); }
	public String getAttribute(String key) { return getStringProperty(key); }
	
	@Override
	public boolean isDrawable()
	{
		// Every call adds a new ForegroundListener for "go_to_foreground"; create calls it once
		// per instance.
		super.isDrawable();
		
		//listener for go to foreground
		GameApp.getStage().getInputDispatcher().addKeyboardListener(new ForegroundListener(this, "go_to_foreground"));
		
		return true;
	}
	
	@Override
	public void handleInput(Actor actor) {
		addActor(actor);
	}
	
	@Override
	public float getTimeScale()
	{
		return store.getTimeScale();
	}
	
	@Override
	public a_2 getResources()
	{
		return store.getResources();
	}
	
	@Override
	public void dispose()
	{
		super.dispose();
		store.dispose();
	}
}
