package com.widget.layout;

import com.app.ui.Actor;
import com.app.util.TypeCaster;
import com.badlogic.gdx.math.j;
import com.badlogic.gdx.utils.a_2;

public final class LinearLayoutApplier extends LayoutAlgorithm {
	
	public static LinearLayoutApplier create(){
		return new LinearLayoutApplier();
	}
	
	@Override
	public void apply(LayoutGroup layoutGroup){
		
		j containerSize = layoutGroup.getSize2();
		
		float nextY = containerSize.e;//Container top
		float nextX = 0.0f;
		a_2<Actor> children = layoutGroup.getChildren2();
		
		for(int i = 0; i < children.b; ++i){
			LayoutHolder lh = TypeCaster.cast(LayoutHolder.class, children.a(i));
			if( lh != null ){
				LinearLayoutData ld = TypeCaster.cast(LinearLayoutData.class, lh.getLayoutData());
				if( ld != null ){
					Alignment a = ld.getAlignment();
					Actor c = (Actor)lh;
					j origin = c.getOrigin();
					j size = c.getSize();
					nextX = (size.d*origin.d); //Default to left
					nextY -= ((1.0f - origin.e)*size.e);
					switch(a){
					case CENTER_HORIZONTAL:
						nextX = containerSize.d/2.0f - size.d*(0.5f - origin.d);
						break;
					case RIGHT:
						nextX = containerSize.d - ((1.0f - origin.d)*size.d);
						break;
					}
					Margin m = ld.getMargin();
					c.setPosition(
							nextX + m.marginLeft, nextY - m.marginTop );
					//Setup next row
					nextY = c.getPosition().e - c.getOrigin().e*c.getSize().e - m.marginBottom;
				}
				
			}
		}
	}
}
