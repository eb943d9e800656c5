/*
 * Orders cards by ascending rank with the ace high, delegating to rankDifference; cards of equal
 * rank compare as 0 whatever their suit.
 */
package com.cymetec.hand;

import java.util.Comparator;

class CardAscComparator implements Comparator {

	final CardSet owner;

	CardAscComparator(CardSet outer) {
		owner = outer;
	}

	public int compare(Card i1, Card i2) {
		int result = 0;
		result = i1.rankDifference(i2.getIndex());
		return result;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compare((Card) o1, (Card) o2);
	}

}
