/*
 * Stacks a group's children from the top of its layout size downward, one per row, in child order;
 * y grows upward. Only children that are LayoutHolders with LinearLayoutData are positioned, and
 * others are skipped and take no vertical space. Each child's Alignment picks left (any value
 * other than RIGHT or CENTER_HORIZONTAL), centre or right, and its margins shift both it and the
 * next row.
 */
package com.widget.layout;

import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.a_2;

public final class LinearLayoutApplier extends LayoutAlgorithm {
	
	public static LinearLayoutApplier create(){
		return new LinearLayoutApplier();
	}
	
	@Override
	public void apply(LayoutGroup layoutGroup){
		
		Vector2 containerSize = layoutGroup.getLayoutSize();
		
		float nextY = containerSize.y;//Container top
		float nextX = 0.0f;
		a_2<Actor> children = layoutGroup.getChildList();
		
		for(int i = 0; i < children.b; ++i){
			LayoutHolder lh = TypeCaster.cast(LayoutHolder.class, children.a(i));
			if( lh != null ){
				LinearLayoutData ld = TypeCaster.cast(LinearLayoutData.class, lh.getLayoutData());
				if( ld != null ){
					Alignment a = ld.getAlignment();
					Actor c = (Actor)lh;
					Vector2 origin = c.getOrigin();
					Vector2 size = c.getSize();
					nextX = (size.x*origin.x); //Default to left
					// Positions are origin points: a 40x20 child with origin (0.5, 0.5) under a
					// top of 100 gets x = 20 and y = 90, which puts its left edge at 0 and its top
					// edge at 100.
					nextY -= ((1.0f - origin.y)*size.y);
					switch(a){
					case CENTER_HORIZONTAL:
						nextX = containerSize.x/2.0f - size.x*(0.5f - origin.x);
						break;
					case RIGHT:
						nextX = containerSize.x - ((1.0f - origin.x)*size.x);
						break;
					}
					Margin m = ld.getMargin();
					c.setPosition(
							a == Alignment.RIGHT ? nextX - m.marginRight : nextX + m.marginLeft, nextY - m.marginTop );
					//Setup next row
					nextY = c.getPosition().y - c.getOrigin().y*c.getSize().y - m.marginBottom;
				}
				
			}
		}
	}
}
