/*
 * Orders cards by rank with the ace promoted to 14, returning only 1 or -1.
 */
package com.cymetec.hand;

import java.util.Comparator;

class CardRankComparator implements Comparator {

	final MauBinhEvaluator owner;

	CardRankComparator(MauBinhEvaluator outer) {
		owner = outer;
	}

	public int compare(Card i1, Card i2) {
		int result = 0;
		int rank1 = i1.getRank();
		int rank2 = i2.getRank();

		if (rank1 == 1) {
			rank1 = 14;
		}
		if (rank2 == 1) {
			rank2 = 14;
		}

		// Returns 1 only when the first rank is higher; equal ranks give -1, the same as a lower
		// rank.
		result = (rank1 - rank2) > 0 ? 1 : -1;

		return result;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compare((Card) o1, (Card) o2);
	}

}
