/*
 * Runs a list of Constraint objects as an Action: update calls apply on each one whose view is
 * active, while the ready flag, set on construction and onAdded and cleared by onRemoved and end,
 * decides whether update first calls d() and e() on the list.
 */
package com.game.constraint;

import com.a.i.action.Action;
import com.badlogic.gdx.utils.a_2;

public class ConstraintGroup extends Action {
	private a_2<Constraint> constraints = new a_2<Constraint>();
	private boolean ready;
	
	public ConstraintGroup() {
		ready = true;
	}
	
	public static ConstraintGroup create(String name){
		ConstraintGroup constraintGroup = new ConstraintGroup();
		constraintGroup.isEnabled();
		constraintGroup.setName(name);
		return constraintGroup;
	}
	
	public void add(Constraint constraint){
		constraints.a(constraint);
	}
	
	@Override
	public void onAdded() {
		super.onAdded();
		ready = true;
	}
	
	public void update(float deltaSeconds) {
		if(!ready){
			constraints.d();
			constraints.e();
		}
		
		// constraints whose view is no longer active are dropped
		for(int i = 0, size = constraints.b; i < size; i++){
			final Constraint constraint = constraints.a(i);
			if(!constraint.getView().isActive()){
				constraints.b(i);
				// Index and cached size step back together, so position i is checked again and the
				// loop ends one entry sooner.
				i--; size--;
				continue;
			}
			constraint.apply(deltaSeconds);
		}
	}
	
	@Override
	public void onRemoved() {
		super.onRemoved();
		ready = false;
	}
	
	@Override
	public void end() {
		super.end();
		ready = false;
		constraints.d();
		constraints.e();
	}
	
	public boolean isReady(){
		return ready;
	}
}
