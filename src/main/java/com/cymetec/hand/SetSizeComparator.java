/*
 * Orders card sets by size, largest first; equal sizes give -1, so it never reports two sets as
 * equal.
 */
package com.cymetec.hand;

import java.util.Comparator;

class SetSizeComparator implements Comparator {

	final MauBinhEvaluator owner;

	SetSizeComparator(MauBinhEvaluator outer) {
		owner = outer;
	}

	public int compare(CardSet i1, CardSet i2) {
		int result = i1.size() < i2.size() ? 1 : -1;
		return result;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compare((CardSet) o1, (CardSet) o2);
	}

}
