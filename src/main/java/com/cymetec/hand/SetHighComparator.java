/*
 * Scores each set by where its aces sit: an ace as the last card adds 1000 and as the first adds
 * 100, so a set ending in an ace outranks one that only starts with an ace.
 */
package com.cymetec.hand;

import java.util.Comparator;

class SetHighComparator implements Comparator {

	final MauBinhEvaluator owner;

	SetHighComparator(MauBinhEvaluator outer) {
		owner = outer;
	}

	public int compare(CardSet i1, CardSet i2) {
		int i1rank = 0;
		int i2rank = 0;
		if (i1.getLast().getRank() == 1) {
			i1rank += 1000;
		}
		if (i1.getFirst().getRank() == 1) {
			i1rank += 100;
		}
		if (i2.getLast().getRank() == 1) {
			i2rank += 1000;
		}
		if (i2.getFirst().getRank() == 1) {
			i2rank += 100;
		}

		int diff = i1rank - i2rank;
		int j = 0;

		//without aces, compare the cards from the last one down
		if (i1rank == 0 && i2rank == 0) {
			j = 1;
			while (((diff == 0) && (j <= i1.size()) && (j <= i2.size()))) {
				i1rank = i1.getCard(i1.size() - j).getRank();
				i2rank = i2.getCard(i2.size() - j).getRank();
				diff = i1rank - i2rank;
				j++;

			}
		}

		// Compares the last pair of values read, either the ace scores or the final ranks
		// compared; equal values give -1.
		return i1rank > i2rank ? 1 : -1;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compare((CardSet) o1, (CardSet) o2);
	}

}
