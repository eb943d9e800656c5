/*
 * Orders cards by descending rank with the ace high by swapping the arguments to rankDifference;
 * cards of equal rank compare as 0.
 */
package com.cymetec.hand;

import java.util.Comparator;

class CardDescComparator implements Comparator {

	final CardSet owner;

	CardDescComparator(CardSet outer) {
		owner = outer;
	}

	public int compare(Card i1, Card i2) {
		int result = 0;
		result = i2.rankDifference(i1.getIndex());
		return result;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compare((Card) o1, (Card) o2);
	}
}
