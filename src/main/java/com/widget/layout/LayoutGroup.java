/*
 * Container that positions its TouchActor children with an algorithm chosen by layoutMode, and can
 * clip drawing with a scissor rectangle or a depth-buffer mask. Changes to children, size, mode or
 * enabling set layoutDirty. The next draw calls layoutIfDirty, which sorts the children, runs the
 * algorithm once and clears the flag. Children added under a linear or relative mode get matching
 * layout data through attachChild. When clipped, draw goes through drawScissor or drawStencil
 * according to clipMode.
 */
package com.widget.layout;

import com.app.core.GameApp;
import com.app.ui.Actor;
import com.a.i.widget.TouchActor;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Matrix4;

/**
 * Object that can sort its children according to a layout policy.
 * It can also hold a mask actor to clip overflown actors.
 */
public class LayoutGroup extends TouchActor {

    protected LayoutMode layoutMode;
    protected ClipMode clipMode;
    
    /**
     * isDrawable runs the attach hook and leaves the size at zero and the origin at bottom-left.
     */
    public static LayoutGroup create() {
    	LayoutGroup g = new LayoutGroup();
    	g.isDrawable();
    	return g;
    }
    
    protected Actor clipChild;
    
    protected boolean layoutDirty = true;
    protected boolean clipEnabled = false;
    
    protected boolean clipped;
    
    /**
     * Lays out immediately instead of waiting for the next draw.
     */
    public void invalidateAndLayout() {
    	markDirty();
    	layoutIfDirty();
    }
    
    public LayoutGroup() {
    	this.layoutMode = LayoutMode.ABSOLUTE;
    	this.clipMode = ClipMode.SCISSOR;
    }
    

	/**
	 * Children are sorted, then positioned only when the mode has an algorithm; ABSOLUTE keeps
	 * positions as set. The flag is cleared either way, so a clean group skips all of this on each
	 * frame.
	 */
	public void layoutIfDirty() {
		if (layoutDirty) {
			sortChildren();
    		LayoutAlgorithm algorithm = createAlgorithm();
    		if (algorithm!=null) {
    			algorithm.apply(this);
    		}
    		layoutDirty = false;
		}
	}

    /**
     * Clipping is switched off under the old mode, then restored to its previous state under the
     * new one, each time through setClipped.
     */
    public void setClipMode(ClipMode clipMode) {
    	if (clipMode!=this.clipMode) {
    		boolean updateClip = isClipped();
    		setClipped(false);
    		this.clipMode = clipMode;
    		setClipped(updateClip);
    	}
    }
	
    /**
     * Existing children get data for the new mode through attachChild, and data already of the
     * right kind is kept. Layout then runs at the next draw.
     */
    public void setLayoutMode(LayoutMode layoutMode) {
    	this.layoutMode = layoutMode;
		for (int i=0; i!=this.children.b; i++) {
			TouchActor child = ((TouchActor)TypeCaster.cast(TouchActor.class,children.a(i)));
			if(child!=null){ attachChild(child); }
		}
	
    	layoutDirty = true;
    }
    
    /**
     * The actor's z index serves as its insertion index.
     */
    @Override
    public void addActor(Actor actor) {
    	addActorWithId(actor, actor.getZIndex(), actor.getId());
    }

    /**
     * Layout data is attached before the base group inserts the actor. Children that are not
     * TouchActors get none, and RowLayout skips them.
     */
    @Override
    public void addActorWithId(Actor actor, int index, int id) {
    	TouchActor touchActor = ((TouchActor)TypeCaster.cast(TouchActor.class,actor));
    	if (touchActor!=null) {
    		attachChild(touchActor);
    	}
    	super.addActorWithId(actor, index, id);
		layoutDirty = true;
    }
    
    @Override
    public void addActorWithName(Actor actor, int index, String name) {
    	TouchActor touchActor = ((TouchActor)TypeCaster.cast(TouchActor.class,actor));
    	if (touchActor!=null) {
    		attachChild(touchActor);
    	}
    	super.addActorWithName(actor, index, name);
		layoutDirty = true;
    }

    @Override
    public void removeActor(Actor actor, boolean unfocus) {
        super.removeActor(actor, unfocus);
        layoutDirty = true;
    }
    
    /**
     * Layout is settled before drawing so children render at their new positions.
     */
    @Override
    public void draw (com.badlogic.gdx.graphics.g2d.SpriteBatch draw, Matrix4 source, int ofsX, float ofsY) {
    	if (!this.visible) return;
		onLayoutChanged();
		layoutIfDirty();
		if (clipped) {
			switch (clipMode) {
				case STENCIL: drawStencil(draw, source, ofsX, ofsY); break;
				case SCISSOR: drawScissor(draw, source, ofsX, ofsY); break;
				default: break;
			}
		} else {
			super.draw (draw, source, ofsX, ofsY);
		}
    }

	@Override
	public void addActorAtIndex(Actor actor, int index) {
		addActorWithId(actor, index, actor.getId());
	}

	@Override
	public void clearChildren(boolean detach) {
		super.clearChildren(detach);
		layoutDirty = true;
	}
	
	@Override
	public void onSizeChanged() {
		super.onSizeChanged();
		layoutDirty = true;
	}
	
	/**
	 * Gives the actor layout data matching the current layout mode, unless it already has one.
	 */
	public void attachChild (TouchActor actor) {
		// VERTICAL and HORIZONTAL share LinearLayoutData, so switching between them keeps a
		// child's margins and alignment. ABSOLUTE adds nothing and leaves existing data in place.
		if (actor == null) return;
		switch (layoutMode) {
			case VERTICAL: 
			case HORIZONTAL: {
				if 	(
						(LinearLayoutData)TypeCaster.cast(LinearLayoutData.class, actor.getLayoutData()) 
						== 
						null
					) {
					actor.setLayout(LinearLayoutData.createLinear());
				}
			} break;
			case RELATIVE: {
				if (
						(RelativeLayoutData)TypeCaster.cast(RelativeLayoutData.class, actor.getLayoutData()) 
						== 
						null
					) {
					actor.setLayout(RelativeLayoutData.createRelative());
				}
			} break;
			default: break;
		}
	}

    public void setClipChild (Actor clipChild) {
    	this.clipChild = clipChild;
    }
	
	
	/**
	 * Zero size and a bottom-left origin replace TouchActor's centred origin, and the resize also
	 * marks the layout dirty.
	 */
	@Override
	public boolean isDrawable() {
		super.isDrawable();
		setSize(0, 0);
		setOrigin(0, 0);
		return true;
	}

    public void setClipped (boolean clipped) {
    	if (clipped!=this.clipped) {
    		this.clipped = clipped;
    		switch (clipMode) {
	    		default: break;
    		}
    	}
    }
    
    /**
     * The clip child follows enable and disable, and layout re-runs at the next draw after
     * enabling.
     */
    @Override
    public void enable() {
    	super.enable();
    	if (clipChild!=null) {
    		clipChild.enable();
    	}
    	layoutDirty = true;
    }
    
    @Override
    public void disable() {
    	super.disable();
    	if (clipChild!=null) {
    		clipChild.disable();
    	}
    }

	public void invalidate() {
		layoutDirty = true;
	}

	public void markDirty() {
		this.layoutDirty = true;
	}
	
	/**
	 * Builds a new algorithm on each call: VERTICAL uses LinearLayoutApplier, HORIZONTAL uses
	 * RowLayout, RELATIVE uses RelativeLayoutSolver, and ABSOLUTE gets none.
	 */
	public LayoutAlgorithm createAlgorithm() {
		LayoutAlgorithm algorithm = null;
    	switch (layoutMode) {
    		case VERTICAL: {
    			algorithm = LinearLayoutApplier.create();
    		} break;
    		case HORIZONTAL: {
    			algorithm = RowLayout.create();
    		} break;
    		case RELATIVE: {
    			algorithm = RelativeLayoutSolver.create();
    		} break;
    		default: break;
    	}
    	return algorithm;
	}

	public boolean isClipped() {
		return this.clipped;
	}

	public LayoutMode getLayoutMode() {
		return this.layoutMode;
	}
	
	public com.badlogic.gdx.utils.a_2 getChildList() {
		return getChildren();
	}
	
	public com.badlogic.gdx.math.Vector2 getLayoutSize() {
		return getSize();
	}
	
	/**
	 * Draws the clip child into the depth buffer only, then draws the children where the depth matches.
	 */
	public void drawStencil(com.badlogic.gdx.graphics.g2d.SpriteBatch draw, Matrix4 source, int ofsX, float ofsY) {
		// Without a clip child nothing is drawn in this mode. The batch ends first so the GL state
		// changes apply. Depth is cleared to 1 and the clip child is drawn with colour writes off,
		// leaving depth only where it covers. Children then draw under GL_EQUAL, so they appear
		// only there. The batch is flushed before the depth test is disabled so queued sprites
		// still obey it.
		if (clipChild!=null) {
			if (draw.isDrawing()) draw.end();
			com.badlogic.gdx.Gdx.gl.glClearDepthf(1);
			com.badlogic.gdx.Gdx.gl.glClear(GL20.GL_DEPTH_BUFFER_BIT);
			com.badlogic.gdx.Gdx.gl.glDepthFunc(GL20.GL_LESS);
			com.badlogic.gdx.Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
			com.badlogic.gdx.Gdx.gl.glDepthMask(true);            
			com.badlogic.gdx.Gdx.gl.glColorMask(false,false,false,false);
			clipChild.draw(draw, this.worldTransform, ofsX, ofsY);
			if (!draw.isDrawing()) draw.begin();
			com.badlogic.gdx.Gdx.gl.glColorMask(true, true, true, true);                                                 
			com.badlogic.gdx.Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);   
			com.badlogic.gdx.Gdx.gl.glDepthFunc(GL20.GL_EQUAL);
			super.draw(draw, source, ofsX, ofsY);
			draw.flush();
			com.badlogic.gdx.Gdx.gl.glDisable(GL20.GL_DEPTH_TEST);
		}
	}
	
	/**
	 * Clips the children to this group's bounds with a scissor rectangle.
	 */
	public void drawScissor(com.badlogic.gdx.graphics.g2d.SpriteBatch draw, Matrix4 source, int ofsX, float ofsY) {
		// Ending the batch flushes sprites queued before the clip. The local rect (0, 0, width,
		// height) is mapped through the camera and world transform to screen bounds. The batch
		// ends again so children flush inside the scissor, the scissor is popped only if the push
		// succeeded, and the batch restarts for later siblings.
		if (draw.isDrawing()) draw.end();
		com.badlogic.gdx.math.Rectangle bounds = new com.badlogic.gdx.math.Rectangle();
		com.badlogic.gdx.math.Rectangle s = new com.badlogic.gdx.math.Rectangle(0,0, this.size.x, this.size.y);
		com.badlogic.gdx.scenes.scene2d.utils.ScissorStack.calculateScissors(GameApp.getStage().getViewport().getCamera().combined, this.worldTransform, s, bounds);
		boolean scissorsOn = com.badlogic.gdx.scenes.scene2d.utils.ScissorStack.pushScissors(bounds);
		if (!draw.isDrawing()) draw.begin();
		super.draw(draw, source, ofsX, ofsY);
		if (draw.isDrawing()) draw.end();
		if (scissorsOn) com.badlogic.gdx.scenes.scene2d.utils.ScissorStack.popScissors();
		if (!draw.isDrawing()) draw.begin();
	}


    /** setRegistered under the names the Mau Binh table calls it by */
    public void setLayoutEnabled(boolean enabled) { setRegistered(enabled); }
    /** setClipped under the name the Lieng table calls it by */
    public void setClipChild(boolean clipped) { setClipped(clipped); }
}
