/*
 * Orders card sets with larger sets first, then, at equal size, by comparing cards from each set's
 * last one back with the ace high, the stronger set first. Full ties and any empty set give -1, so
 * it never returns 0.
 */
package com.cymetec.hand;

import java.util.Comparator;

class SetCardComparator implements Comparator {

	final MauBinhEvaluator owner;

	SetCardComparator(MauBinhEvaluator outer) {
		owner = outer;
	}

	public int compare(CardSet i1, CardSet i2) {
		int result = -1;

		if (i1.size() <= 0 || i2.size() <= 0) {
			return result;
		} else {
			int diff = i1.size() - i2.size();

			//compare cards from the last one down
			for (int i = 0; ((diff == 0) && (i < i1.size()) && (i < i2.size())); i++) {
				diff = i1.getCard(i1.size() - 1 - i).rankDifference(
						i2.getCard(i2.size() - 1 - i).getIndex());
			}

			if (diff < 0) {
				result = 1;
			}
		}

		return result;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compare((CardSet) o1, (CardSet) o2);
	}

}
