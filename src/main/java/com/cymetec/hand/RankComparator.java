/*
 * Orders raw card indexes by rank with the ace high, decoding rank and suit the same way Card
 * does. At equal rank it returns the suit difference, so the lower suit code sorts first;
 * differing ranks give only 1 or -1.
 */
package com.cymetec.hand;

import java.util.Comparator;

class RankComparator implements Comparator {

	final MauBinhEvaluator owner;

	RankComparator(MauBinhEvaluator outer) {
		owner = outer;
	}

	public int compare(Integer i1, Integer i2) {
		int result = 0;
		int rank1 = (i1) % 13 + 1;
		int rank2 = (i2) % 13 + 1;
		int suit1 = i1 / 13;
		int suit2 = i2 / 13;
		if (rank1 == rank2) {
			result = suit1 - suit2;
		} else {
			int diff = (rank1 == 1 ? 14 : rank1) - (rank2 == 1 ? 14 : rank2);
			result = (diff > 0) ? 1 : -1;
		}

		return result;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compare((Integer) o1, (Integer) o2);
	}

}
