/*
 * Same order as SetLengthComparator, larger sets first and then the higher first card with the ace
 * high, except that an empty set on either side gives -1 instead of 0.
 */
package com.cymetec.hand;

import java.util.Comparator;

class SetLengthDescComparator implements Comparator {

	final MauBinhEvaluator owner;

	SetLengthDescComparator(MauBinhEvaluator outer) {
		owner = outer;
	}

	public int compare(CardSet i1, CardSet i2) {
		int result = -1;
		if(i2.size()>0 && i1.size()>0)
		{
			result = i2.size() - i1.size();
			if(result == 0)
			{
				result = (i2.getFirst().rankDifference(i1.getFirst().getIndex()));
			}
		}

		return result;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compare((CardSet) o1, (CardSet) o2);
	}

}
