/*
 * Actor base that turns raw touch callbacks into TouchPhase events. canPlaceTile hit-tests a press
 * and reports BEGAN, and placeTile reports MOVE. removeTile reports END when the press began here
 * and the release lands on the actor, and CANCEL otherwise. Each phase goes up the parent
 * TouchActor chain through dispatchEvent while eventsEnabled is set, and also to the single
 * touchListener. Flip flags are folded into the scale sign, resizes run the onSizeChanged hook,
 * and registration with the stage's input dispatcher is tracked by registered and mirrored by
 * enable and disable.
 */
package com.a.i.widget;

import com.app.core.GameApp;
import com.ui.events.IntRect;
import com.ui.listeners.TileListener;
import com.app.ui.Actor;
import com.app.ui.Group;
import com.widget.layout.LayoutData;
import com.widget.layout.LayoutGroup;
import com.widget.layout.LayoutHolder;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;

/**
 * Touch Actor
 */
public class TouchActor extends Group implements TileListener, LayoutHolder {
	
	// Covers a touchable area
	protected boolean touchHit;
	
	// Touch
	protected boolean registered = false;
	protected Vector2 pointerDown = new Vector2();
	protected Vector2 pointerDragged = new Vector2();
	protected Vector2 pointerUp = new Vector2();
	protected Vector2 pointerCancel = new Vector2();
	protected boolean eventsEnabled = true;
	protected boolean pressed = false;

	// Layout
	protected boolean flippedX;
	protected boolean flippedY;
	protected LayoutData layout;
	
	// Touch listener
	protected TouchListener touchListener;

	/**
	 * The flip lives only in the stored sign. With flippedX set, setScaleX(2) stores -2 and this
	 * getter negates it back, so callers read the scale they set.
	 */
	@Override
	public float getScaleX() {
		float scaleX = super.getScaleX();
		return flippedX ? scaleX * -1 : scaleX;
	}

	@Override
	public float getScaleY() {
		float scaleY = super.getScaleY();
		return flippedY ? scaleY * -1 : scaleY;
	}
	
	public float getDrawScaleX() {
		return getScaleX();
	}
	
	@Override
	public void setScale(float scaleX, float scaleY) {
		setScaleX(scaleX);
		setScaleY(scaleY);
	}
	
	public void setLayout(LayoutData layout) {
		this.layout = layout;
	}
	
	public void setTouchListener(TouchListener listener) {
		this.touchListener = listener;
	}
	
	public void dispatchToParent(TouchPhase type, TouchActor source, IntRect touchable) {
		TouchActor parent = getParentTouchActor();
		if (parent!=null) {
			parent.dispatchToParent(type, source, touchable);
		}
	}
	
	@Override
	public void draw (com.badlogic.gdx.graphics.g2d.SpriteBatch batch, Matrix4 transform, int drawMode, float parentAlpha) {
		if (!this.visible) return;
		onLayoutChanged();
		super.draw(batch, transform, drawMode, parentAlpha);
	}

	/**
	 * Fills the array with the child indexes leading from the root to this actor.
	 */
	@Override
	public void applyArray(com.badlogic.gdx.utils.a_2 actorPath) {
        // Clears the array, then adds this actor's index in its parent. It then moves up one
        // ancestor per step, adding each ancestor's index in its own parent, and stops at the
        // actor that has no parent.
        Actor actor = this;
        actorPath.d();
        
        while (actor!=null) {
            Actor parent = actor.getParent();
            if (parent==null) break;
            actorPath.add(parent.getChildren().b(actor, true));
            actor = parent;
        }
	}
	
	/**
	 * The down point comes from the rect's left and top. A hit needs the actor and every ancestor
	 * visible, and the point on the actor and inside each enclosing clipped group. Only a hit sets
	 * pressed, reports BEGAN and returns true. touchHit is reset first so that a miss never keeps
	 * an old hit.
	 */
	@Override
	public boolean canPlaceTile (IntRect touchable, int index) {
		touchHit = false;
		if (isVisible()&&isTopLevel(this)) {
			Vector2 p = new Vector2(touchable.left,touchable.top);
			this.pointerDown.set(p);
			if (containsPoint(p)&&isInsideAncestors(p)) {
				this.touchHit = true;
			}
        }
		if (touchHit) {
			pressed = true;
			if (eventsEnabled) dispatchEvent(TouchPhase.BEGAN, this, touchable);
			if (touchListener!=null) touchListener.onTouch(this, TouchPhase.BEGAN);
			return true;	
		}
		return false;
	}
	
	public void onAttach() {}
	
	/**
	 * These getters return copies, so callers cannot move the stored points.
	 */
	public Vector2 getDownPoint() {
		return new Vector2(pointerDown);
	}

	public Vector2 getDragPoint() {
		return new Vector2(pointerDragged);
	}
	
	public Vector2 getUpPoint() {
		return new Vector2(pointerUp);
	}
	
	@Override
	public void placeTile (IntRect touchable, int index) {
		this.pointerDragged.set(touchable.left, touchable.top);
		if (eventsEnabled) dispatchEvent(TouchPhase.MOVE, this, touchable);
		if (touchListener!=null) touchListener.onTouch(this, TouchPhase.MOVE);
	}
	
	/**
	 * Hands the event to the parent TouchActor's dispatchToParent, which passes it further up;
	 * without such a parent nothing happens.
	 */
	public void dispatchEvent(TouchPhase type, TouchActor source, IntRect touchable) {
		TouchActor parent = getParentTouchActor();
		if (parent!=null) {
			parent.dispatchToParent(type, source, touchable);
		}
	}

	@Override
	public LayoutData getLayoutData() {
		return layout;
	}
	
	public float getRightEdge() { return getLeftEdge()+size.x; }
	

	public float getTopEdge() { return getBottomEdge()+size.y; }
	

	/**
	 * The left edge is x minus the origin's share of the width. With x 100, origin 0.5 and width
	 * 40 this gives 80, and getRightEdge gives 120.
	 */
	public float getLeftEdge() { return getPosition().x-getOrigin().x*getSize().x; }
	

	public float getBottomEdge() { return getPosition().y-getOrigin().y*getSize().y; }
	
	
	public void onLayoutChanged() {}

	public TouchActor getParentTouchActor() { return (TouchActor)TypeCaster.cast(TouchActor.class, getParent()); }
	

	public void onSizeChanged() {	}
	
	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		onSizeChanged();
	}

	/**
	 * END needs both a press that began here and a release on the actor. Any other release,
	 * including one outside the actor, reports CANCEL and stores its point in pointerCancel.
	 */
	@Override
	public void removeTile (IntRect touchable, int index) {
		if (pressed&&this.hit(new Vector2(touchable.left, touchable.top))) {
			this.pointerUp.set(touchable.left, touchable.top);
			if (eventsEnabled) dispatchEvent(TouchPhase.END, this, touchable);
			if (touchListener!=null) touchListener.onTouch(this, TouchPhase.END);
		} else {
			this.pointerCancel.set(touchable.left, touchable.top);
			if (eventsEnabled) dispatchEvent(TouchPhase.CANCEL, this, touchable);
			if (touchListener!=null) touchListener.onTouch(this, TouchPhase.CANCEL);
		}
	}
	
	@Override
	public void setScaleX(float scaleX) {
		super.setScaleX(flippedX ? scaleX * -1 : scaleX);
	}

	@Override
	public void setSizeVector(Vector2 s) {
		super.setSizeVector(s);
		onSizeChanged();
	}
	
	@Override
	public void setScaleY(float scaleY) {
		super.setScaleY(flippedY ? scaleY * -1 : scaleY);
	}

	/**
	 * True unless some ancestor is invisible; the actor's own visibility is checked separately by
	 * callers.
	 */
	public boolean isTopLevel(Actor actor) {
		if (actor==null) return true;
		Actor parent = actor.getParent();
		if (parent!=null&&!parent.isVisible()) {
			return false;
		} else return isTopLevel(parent);
	}
	
	@Override
	public void setScale(float scale) {
		setScaleX(scale);
		setScaleY(scale);
	}
	
	@Override
	public boolean isDrawable() {
		super.isDrawable();
		onAttach();
		setOrigin(0.5f, 0.5f);
		return true;
	}

	/**
	 * The dispatcher is touched only on a real change, so a repeated call with the same value does
	 * nothing.
	 */
	public void setRegistered(boolean registered) {
		if (this.registered != registered) {
			this.registered = registered;
			if (this.registered) {
				GameApp.getStage().getInputDispatcher().addTouchListener(this);
			} else {
				GameApp.getStage().getInputDispatcher().removeTouchListener(this);
			}
		}
	}

	/** setRegistered, under the name the lobby's bottom bar calls it by */
	public void setTouchable(boolean touchable) {
		setRegistered(touchable);
	}

	public void setPressed (boolean pressed) {
		this.pressed = pressed;
	}
	
	/**
	 * Both flip setters read the scale under the old flag and write it back under the new one, so
	 * only the stored sign changes.
	 */
	public void setFlippedY(boolean flippedY) {
		float scaleY = getScaleY();
		this.flippedY = flippedY;
		setScaleY(scaleY);
	}
	
	public void setFlippedX(boolean flippedX) {
		float scaleX = getScaleX();
		this.flippedX = flippedX;
		setScaleX(scaleX);
	}

	/**
	 * Checks the point against the nearest clipped ancestor group, recursively.
	 */
	public boolean isInsideAncestors(Vector2 p) {
		// Climbs to the nearest clipped LayoutGroup; if there is none, the point passes. Otherwise
		// the point must lie in that group and, recursively, in every clipped group above it.
		TouchActor t = getParentTouchActor();
		LayoutGroup c = null;
		boolean clipped = false;
		while (t!=null) {
			c = (LayoutGroup)TypeCaster.cast(LayoutGroup.class, t);
			if (c!=null&&c.isClipped()) {
				clipped = true;
				break;
			}
			t = t.getParentTouchActor();
		} if (!clipped) {
			return true;
		} else
		if (c!=null) {
			if (c.containsPoint(p)) {
				return c.isInsideAncestors(p);
			} return false;
		} return true;
	}
	
	public boolean containsPoint(Vector2 point) {
		return hit(point);
	}
	
    /**
     * The registered flag survives disable and enable; these only remove and re-add the dispatcher
     * listener while it is set.
     */
    @Override
    public void enable() {
		super.enable();
		if (registered) {
			GameApp.getStage().getInputDispatcher().addTouchListener(this);
		}
    }
    
    @Override
    public void disable() {
    	scheduleUpdateByName();
		super.disable();
		if (registered) {
			GameApp.getStage().getInputDispatcher().removeTouchListener(this);
		}
    }

}
