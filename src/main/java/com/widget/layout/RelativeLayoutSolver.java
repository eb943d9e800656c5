/*
 * Places each child of a layout group from its RelativeLayoutData: against an edge or the centre
 * of the group's layout size, or beside another child whose own name matches its anchor name.
 * apply gathers the children through collectItems, which also clears placed flags and counts views
 * into pendingCount, then runs that many rounds. In each round, tryPlace computes a base offset
 * for each unplaced view and refuses while that view's anchor is unplaced. advanceOffset then adds
 * the margin before setPosition. currentView, anchorData and the offsets carry state between these
 * calls, so they must run in that order for one view at a time.
 */
package com.widget.layout;

import com.app.ui.Actor;
import com.a.i.widget.TouchActor;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.a_2;

public final class RelativeLayoutSolver extends LayoutAlgorithm {
	
	/**
	 * The view being placed; apply sets it before tryPlace and advanceOffset, which read it
	 * instead of taking a parameter.
	 */
	TouchActor currentView;
	/**
	 * Layout data of the anchor most recently found by findAnchor; tryPlace checks its placed flag
	 * straight after calling findAnchor.
	 */
	RelativeLayoutData anchorData;
	/**
	 * Rounds left in apply: collectItems adds one per collected view, and apply removes one per
	 * round until it is zero.
	 */
	int pendingCount = 0;
	/**
	 * Views collected for the current apply call; findAnchor searches only this list, so an anchor
	 * must be a child of the same group.
	 */
	a_2<TouchActor> items = new a_2<TouchActor>();
	/**
	 * Position being built for currentView: tryPlace sets the base, advanceOffset adds the margin,
	 * and apply passes the result to setPosition.
	 */
	float offsetX = 0, offsetY = 0;

	public static RelativeLayoutSolver create() {
		return new RelativeLayoutSolver();
	}

	/**
	 * Returns the collected view whose own name equals this view's anchor name, or null when
	 * nothing matches. The loop does not stop at a match, so with duplicate own names the last one
	 * in items wins. anchorData changes only on a match.
	 */
	public TouchActor findAnchor(final TouchActor view){
		
		TouchActor anchor = null;
		//find anchor
		final RelativeLayoutData rld = TypeCaster.cast(RelativeLayoutData.class, view.getLayoutData());
		String anchorName = rld.getAnchorName();
		// An empty anchor name skips the search and leaves the result null.
		if(anchorName.length() > 0){
			for(TouchActor o : this.items){
				if(o != null){
					final RelativeLayoutData ald = TypeCaster.cast(RelativeLayoutData.class, o.getLayoutData());
					if(ald != null){
						if(ald.getOwnName().equals(anchorName) ){
							anchor = o;
							this.anchorData = ald;
						}
					}
				}
			}
		 }
		return anchor;
	}
	
	/**
	 * Worked case: views A, B and C in that order, where A is anchored to B and B to C. Round one
	 * places only C, round two places B, and round three places A. A view still unplaced after the
	 * last round keeps its previous position, and views without RelativeLayoutData are counted but
	 * never moved.
	 */
	@Override
	public void apply(LayoutGroup layoutGroup) {
		/*
		 * Each round tries to place every view that is not placed yet.
		 * A view anchored to another view waits until its anchor has been placed.
		 * There are as many rounds as views.
		 */
		
		this.items.d();
		this.items.e();
		// collectItems also refills pendingCount, so it must run before the loop; with no
		// TouchActor children the count stays zero and no round runs.
		this.items.addAll(collectItems(layoutGroup));
		while(this.pendingCount > 0){
			for(int i = 0; i < items.b; ++i){
				// Must be set first, because tryPlace, findAnchor and advanceOffset all read
				// currentView.
				this.currentView = TypeCaster.cast(TouchActor.class, items.a(i));
				final RelativeLayoutData rld = TypeCaster.cast(RelativeLayoutData.class, currentView.getLayoutData());
				if(rld != null && !rld.placed){
					// tryPlace returns false only when the anchor exists and is still unplaced,
					// and the view is then retried in a later round. Setting placed here lets
					// views that come later in items and are anchored to this one pass the check
					// within the same round.
					if(this.tryPlace(layoutGroup)){
						advanceOffset();
						currentView.setPosition(offsetX, offsetY);
						rld.placed = true;
					}	
				}
			}
			
			// A round is spent whether or not anything was placed, so the loop runs exactly as
			// many rounds as views were collected.
			this.pendingCount--;
		}
		this.items.d();
		this.items.e();
	}
	
	/**
	 * Builds a new list of the group's children that cast to TouchActor, in child order. Every
	 * such child is counted into pendingCount, including ones whose layout data is not
	 * RelativeLayoutData.
	 */
	public a_2<TouchActor> collectItems(final LayoutGroup g){
		a_2<Actor>children = g.getChildList();
		a_2<TouchActor> items = new a_2<TouchActor>();
		for(Actor o : children){
			final TouchActor view = TypeCaster.cast(TouchActor.class, o);
			if(view != null){
				final RelativeLayoutData rld = TypeCaster.cast(RelativeLayoutData.class, view.getLayoutData());
				// Clearing the flag at the start of each pass makes every view wait again for its
				// anchor instead of reusing the previous pass's state.
				if(rld != null) rld.placed = false;
				this.pendingCount++;
				items.a(view);
			}
		}
		return items;
	}
	
	/**
	 * Adds the margin to the base offset from tryPlace, moving the view away from the edge it is
	 * measured from. Since y grows upward, a left margin adds to x, a right margin subtracts from
	 * x, a top margin subtracts from y and a bottom margin adds to y. For example,
	 * PARENT_TOP_RIGHT at (160, 80) with right 5 and top 3 becomes (155, 77).
	 */
	public void advanceOffset(){
		final RelativeLayoutData rld = TypeCaster.cast(RelativeLayoutData.class, currentView.getLayoutData());
		final Margin m = rld.getMargin();
		final RelativePosition r = rld.getPosition();
		switch(r){
		case NONE:
		case PARENT_TOP_LEFT:
			offsetX+=m.marginLeft;
			offsetY-=m.marginTop;
			break;
		case PARENT_TOP_CENTER_HORIZONTAL:
			offsetY-=m.marginTop;
			break;
		case PARENT_TOP_RIGHT:
			offsetX-=m.marginRight;
			offsetY-=m.marginTop;
			break;
		case PARENT_LEFT_CENTER_VERTICAL:
			offsetX+=m.marginLeft;
			break;
		// Centred on both axes, so no margin applies.
		case CENTER_IN_PARENT:
			break;
		case PARENT_RIGHT_CENTER_VERTICAL:
			offsetX-=m.marginRight;
			break;
		case PARENT_LEFT_BOTTOM:
			offsetX+=m.marginLeft;
			offsetY+=m.marginBottom;
			break;
		case PARENT_BOTTOM_CENTER_HORIZONTAL:
			offsetY+=+m.marginBottom;
			break;
		case PARENT_RIGHT_BOTTOM:
			offsetX-=m.marginRight;
			offsetY+=m.marginBottom;
			break;
		case LOCATION_ABOVE_LEFTALIGN:
			offsetY+=m.marginBottom;
			offsetX+=m.marginLeft;
			break;
		case LOCATION_ABOVE_CENTER:
			offsetY+=m.marginBottom;
			break;
		case LOCATION_ABOVE_RIGHTALIGN:
			offsetY+=m.marginBottom;
			offsetX-=m.marginRight;
			break;
		case LOCATION_LEFT_OF_TOPALIGN:
			offsetX-=m.marginRight;
			offsetY-=m.marginTop;
			break;
		case LOCATION_LEFT_OF_CENTER:
			offsetX-=m.marginRight;
			break;
		case LOCATION_LEFT_OF_BOTTOMALIGN:
			offsetX-=m.marginRight;
			offsetY+=m.marginBottom;
			break;
		case LOCATION_RIGHT_OF_TOPALIGN:
			offsetX+=m.marginLeft;
			offsetY-=m.marginTop;
			break;
		case LOCATION_RIGHT_OF_CENTER:
			offsetX+=m.marginLeft;
			break;
		case LOCATION_RIGHT_OF_BOTTOMALIGN:
			offsetX+=m.marginLeft;
			offsetY+=m.marginBottom;
			break;
		case LOCATION_BELOW_LEFTALIGN:
			offsetY-=m.marginTop;
			offsetX+=m.marginLeft;
			break;
		case LOCATION_BELOW_CENTER:
			offsetY-=m.marginTop;
			break;
		case LOCATION_BELOW_RIGHTALIGN:
			offsetY-=m.marginTop;
			offsetX-=m.marginRight;
			break;
		}
	}
	
	/**
	 * Computes the base position of currentView into offsetX and offsetY and returns true, or
	 * returns false while the view's anchor is unplaced. Parent cases use the group's layout size
	 * with (0, 0) at the bottom-left, and anchored cases use the anchor's edge getters.
	 */
	public boolean tryPlace(final LayoutGroup g){
		final Vector2 origin = currentView.getOrigin();
		final Vector2 vSize = currentView.getSize();
		final Vector2 cSize = g.getLayoutSize();
		// Reset so that an anchored position whose anchor is not found ends at zero, and
		// advanceOffset then adds only the margin.
		offsetX = 0;
		offsetY = 0;
		// Also updates anchorData, which the anchored cases check before reading the anchor's
		// edges.
		final TouchActor anchor = findAnchor(currentView);
		final RelativeLayoutData rld = TypeCaster.cast(RelativeLayoutData.class, currentView.getLayoutData());	
		
		
		
		switch(rld.getPosition()){
		case NONE:
		case PARENT_TOP_LEFT:
			// Origin times size is the distance from the view's left or bottom edge to its origin
			// point, so the left edge lands at 0.
			offsetX = (vSize.x*origin.x); //default to left
			offsetY = cSize.y - (1.0f - origin.y)*vSize.y;
			break;
		case PARENT_TOP_CENTER_HORIZONTAL:
			// Half the group width minus size times (0.5 - origin) puts the view's centre on the
			// group's centre for any origin.
			offsetX = cSize.x*0.5f - vSize.x*(0.5f - origin.x);
			offsetY = cSize.y - (1.0f - origin.y)*vSize.y;
			break;
		// For a 40x20 view with origin (0.5, 0.5) in a 200x100 group, this gives x = 200 - 20 =
		// 180 and y = 100 - 10 = 90, so the view's right and top edges meet the group's.
		case PARENT_TOP_RIGHT:
			offsetX = cSize.x - ((1.0f - origin.x)*vSize.x);
			offsetY = cSize.y - (1.0f - origin.y)*vSize.y;
			break;
		case PARENT_LEFT_CENTER_VERTICAL:
			offsetX = (vSize.x*origin.x); //default to left
			offsetY = cSize.y*0.5f - vSize.y*(0.5f - origin.y);
			break;
		case CENTER_IN_PARENT:
			offsetX = cSize.x*0.5f - vSize.x*(0.5f - origin.x);
			offsetY = cSize.y*0.5f - vSize.y*(0.5f - origin.y);
			break;
		case PARENT_RIGHT_CENTER_VERTICAL:
			offsetX = cSize.x - ((1.0f - origin.x)*vSize.x);
			offsetY = cSize.y*0.5f - vSize.y*(0.5f - origin.y);
			break;
		case PARENT_LEFT_BOTTOM:
			offsetX = vSize.x*origin.x;
			offsetY = vSize.y*origin.y;
			break;
		case PARENT_BOTTOM_CENTER_HORIZONTAL:
			offsetX = cSize.x*0.5f - vSize.x*(0.5f - origin.x);
			offsetY = vSize.y*(origin.y);
			break;
		case PARENT_RIGHT_BOTTOM:
			offsetX = cSize.x - (vSize.x*(1.0f - origin.x));
			offsetY = vSize.y*(origin.y);
			break;
		case LOCATION_ABOVE_LEFTALIGN:
			if(anchor != null){
				// Returning false leaves the view for a later round, so the edges read below come
				// from the anchor's position set in this pass.
				if(anchorData != null && !anchorData.placed) return false;
				float top = anchor.getTopEdge();
				float left = anchor.getLeftEdge();
				offsetY = top+(vSize.y*origin.y);
				offsetX = left+(origin.x*vSize.x);
			}
			break;
		case LOCATION_ABOVE_CENTER:
			if(anchor != null){
				if(anchorData != null && !anchorData.placed) return false;
				final Vector2 anchorSize = anchor.getSize();
				offsetY = anchor.getTopEdge() + vSize.y*origin.y;
				// Horizontal centre of the anchor; adding origin.x*vSize.x - vSize.x*0.5 centres
				// the view on it.
				float anchorCenter = anchor.getLeftEdge() + anchorSize.x*0.5f;
				offsetX = anchorCenter + origin.x*vSize.x - vSize.x*0.5f;
			}
			break;
		case LOCATION_ABOVE_RIGHTALIGN:
			if(anchor != null){
				if(anchorData != null && !anchorData.placed) return false;
				float top = anchor.getTopEdge();
				float right = anchor.getRightEdge();
				offsetY = top + vSize.y*origin.y;
				offsetX = right - (1.0f - origin.x)*vSize.x;
			}
			break;
		case LOCATION_LEFT_OF_TOPALIGN:
			if(anchor != null){
				if(anchorData != null && !anchorData.placed) return false;
				float top = anchor.getTopEdge();
				float left = anchor.getLeftEdge();
				// Tops line up, and the view's right edge sits on the anchor's left edge.
				offsetY = top-vSize.y*(1.0f - origin.y);
				offsetX = left-vSize.x*(1.0f - origin.x);
			}
			break;
		case LOCATION_LEFT_OF_CENTER:
			if(anchor != null){
				if(anchorData != null && !anchorData.placed) return false;
				final Vector2 anchorSize = anchor.getSize();
				offsetX = anchor.getLeftEdge() - vSize.x*(1.0f - origin.x);
				// Vertical centre of the anchor, which the view is centred on in the same way.
				float anchorCenter = anchor.getBottomEdge() + anchorSize.y*0.5f;
				offsetY = anchorCenter + vSize.y*origin.y - vSize.y*0.5f;
			}
			break;
		case LOCATION_LEFT_OF_BOTTOMALIGN:
			if(anchor != null){
				if(anchorData != null && !anchorData.placed) return false;
				float bottom = anchor.getBottomEdge();
				float left = anchor.getLeftEdge();
				offsetY = bottom + vSize.y*origin.y;
				offsetX = left - vSize.x*(1.0f - origin.x);
			}
			break;
		case LOCATION_RIGHT_OF_TOPALIGN:
			if(anchor != null){
				if(anchorData != null && !anchorData.placed) return false;
				float top = anchor.getTopEdge();
				float right = anchor.getRightEdge();
				offsetY = top-vSize.y*(1.0f - origin.y);
				offsetX = right + vSize.x*origin.x;
			}
			break;
		case LOCATION_RIGHT_OF_CENTER:
			if(anchor != null){
				if(anchorData != null && !anchorData.placed) return false;
				final Vector2 anchorSize = anchor.getSize();
				offsetX = anchor.getRightEdge() + vSize.x*origin.x;
				float anchorCenter = anchor.getBottomEdge() + anchorSize.y*0.5f;
				offsetY = anchorCenter + vSize.y*origin.y - vSize.y*0.5f;
			}
			break;
		case LOCATION_RIGHT_OF_BOTTOMALIGN:
			if(anchor != null){
				if(anchorData != null && !anchorData.placed) return false;
				float bottom = anchor.getBottomEdge();
				float right = anchor.getRightEdge();
				offsetY = bottom + vSize.y*origin.y;
				offsetX = right + vSize.x*origin.x;
			}
			break;
		case LOCATION_BELOW_LEFTALIGN:
			if(anchor != null){
				if(anchorData != null && !anchorData.placed) return false;
				float bottom = anchor.getBottomEdge();
				float left = anchor.getLeftEdge();
				// With the anchor's bottom at 50 and left at 10, a 40x20 view with origin (0.5,
				// 0.5) gets y = 40 and x = 30, so its top meets the anchor's bottom and their left
				// edges line up.
				offsetY = bottom-vSize.y*(1.0f - origin.y);
				offsetX = left+(vSize.x*origin.x);
			}
			break;
		case LOCATION_BELOW_CENTER:
			if(anchor != null){
				if(anchorData != null && !anchorData.placed) return false;
				final Vector2 anchorSize = anchor.getSize();
				offsetY = anchor.getBottomEdge() - vSize.y*(1.0f - origin.y);
				float anchorCenter = anchor.getLeftEdge() + anchorSize.x*0.5f;
				offsetX = anchorCenter + origin.x*vSize.x - vSize.x*0.5f;
			}
			break;
		case LOCATION_BELOW_RIGHTALIGN:
			if(anchor != null){
				if(anchorData != null && !anchorData.placed) return false;
				float bottom = anchor.getBottomEdge();
				float right = anchor.getRightEdge();
				offsetY = bottom-vSize.y*(1.0f - origin.y);
				offsetX = right-vSize.x*(1.0f - origin.x);
			}
			break;
		}
		
		// Reached for every parent position and for anchored positions whose anchor is placed or
		// not found.
		return true;
	}

}
