/*
 * Orders boxed integers ascending, returning -1, 0 or 1 instead of a subtraction so large values
 * cannot overflow; PokerHand sorts its group keys with it.
 */
package com.cymetec.hand;

import java.util.Comparator;

class IntComparator implements Comparator {

	final PokerHand owner;

	IntComparator(PokerHand outer) {
		owner = outer;
	}

	public int compare(Integer i1, Integer i2) {
		int result = 0;
		if (i1.intValue() < i2.intValue()) {
			result = -1;
		} else if (i1.intValue() > i2.intValue()) {
			result = 1;
		}
		return result;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compare((Integer) o1, (Integer) o2);
	}

}
