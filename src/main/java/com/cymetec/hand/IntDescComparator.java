/*
 * Orders boxed integers descending; equal values give -1, so it never reports two values as equal.
 */
package com.cymetec.hand;

import java.util.Comparator;

class IntDescComparator implements Comparator {

	final MauBinhEvaluator owner;

	IntDescComparator(MauBinhEvaluator outer) {
		owner = outer;
	}

	public int compare(Integer i1, Integer i2) {
		int result = i1.intValue() < i2.intValue() ? 1 : -1;
		return result;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compare((Integer) o1, (Integer) o2);
	}
}
