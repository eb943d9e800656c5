/*
 * Orders Plugins by integer paths each writes through applyArray, comparing from the last element
 * backward; the first difference decides, and a path that runs out first orders first.
 */
package com.ui;

import com.badlogic.gdx.utils.a_2;
import com.ui.listeners.Plugin;

import java.util.Comparator;

class ListenerOrderComparator implements Comparator {
	a_2/*<Integer>*/ pathA = new a_2();
	a_2/*<Integer>*/ pathB = new a_2();
	
	public int compareListeners(Plugin a, Plugin b) {
		a.applyArray(this.pathA);
		b.applyArray(this.pathB);
		int countA = this.pathA.b;
		int countB = this.pathB.b;
		int i = countA - 1, j = countB - 1;
		for (; i >= 0 && j >= 0; --i, --j) {
			int valueA = (Integer) this.pathA.a(i);
			int valueB = (Integer) this.pathB.a(j);
			if (valueA < valueB) {
				return -1;
			}
			if (valueA > valueB) {
				return 1;
			}
		}
		if (i == j) {
			return 0;
		}
		// E.g. paths [4] and [1,4]: 4 ties, A runs out while B has entries left, giving -1.
		return i < 0 ? -1 : j < 0 ? 1 : 0;
	}
   
   @Override
   public int compare(Object o1, Object o2) {
   	return compareListeners((Plugin) o1, (Plugin) o2);
   }
}
