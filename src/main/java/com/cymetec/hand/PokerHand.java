/*
 * Analyses a hand of cards: load sorts a copy ace-low, splits it into equal-rank groups, indexes
 * those groups by size and the cards by suit, and evaluate turns that shape into a type code.
 * evaluate only returns the code; setType stores it, and compareTo depends on it, ordering hands
 * by HandUtils.compareHandRank and then breaking ties by card ranks or group keys. load must run
 * before evaluate, compareTo or the group getters.
 */
package com.cymetec.hand;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.Comparator;
import java.util.Iterator;

public class PokerHand {

	CardSet cards = new CardSet();
	/**
	 * Snapshot of the hand as passed to load, before sorting.
	 */
	CardSet copy = new CardSet();
	CardSet spareCards = new CardSet();
	ObjectMap suitGroups = new ObjectMap();
	Array groups = new Array();
	//rank groups, keyed by group size
	ObjectMap lengthGroups = new ObjectMap();
	/**
	 * Type code stored by setType; -1 until then, which compareHandRank places lowest.
	 */
	int rank = -1;
	Comparator intComparator = new IntComparator(this);

	PokerHand() {
		rank = -1;
	}

	PokerHand(CardSet cards) {
		load(cards);
	}

	int compareTo(PokerHand hand) {
		int result = 0;

		result = HandUtils.compareHandRank(getRank(),hand.getRank());

		//if rank is not significant, compare pip strength
		if (result == 0) {
			if(groups.size == cards.size()) {
				//no pairs - sort at the card level
				CardSet lhsCards = HandUtils.sortedCopy(getCards());
				CardSet rhsCards = HandUtils.sortedCopy(hand.getCards());

				//compare pips from the highest down
				for (int i = 1; result == 0 && i <= Math.min(lhsCards.size(), rhsCards.size()); i++) {
					// Walks from the top card down in ace-high order; e.g. A,9,5 against K,Q,J is
					// decided on the first step as 14 - 13 = 1.
					result = lhsCards
							.getCard(lhsCards.size() - i)
							.rankDifference(
									rhsCards.getCard(rhsCards.size() - i)
											.getIndex());
				}
			} else {
				//compare by group size and group rank
				Array lhsSortKeys = buildSortKeys();
				Array rhsSortKeys = hand.buildSortKeys();

				//compare pips from the highest down
				for (int i = 1; result == 0 && i <= Math.min(lhsSortKeys.size, rhsSortKeys.size); i++) {
					// Keys are size * 1000 + rank, so a bigger group outweighs any rank; e.g. a
					// pair of 7s (2007) beats a single ace (1014).
					result = ((Integer)lhsSortKeys.get(lhsSortKeys.size - i)) - ((Integer)rhsSortKeys.get(rhsSortKeys.size - i));
				}
			}
		}

		return result;
	}

	CardSet getCards() {
		return cards;
	}

	/**
	 * A size with no entry gives a new empty array, so callers need no null check; after load,
	 * sizes 1 to 4 always have entries.
	 */
	Array getGroups(int length) {
		Array result = new Array();
		if (lengthGroups.get(length) != null) {
			result = (Array) lengthGroups.get(length);
		}
		return result;
	}
	void load(CardSet hand) {
		copy = hand.copy();
		// Ace-low order puts equal ranks side by side, which groupByRank needs.
		cards = HandUtils.sortedCopyByCompare(hand);
		groups = HandUtils.groupByRank(cards);

		Array size1 = new Array();
		Array size2 = new Array();
		Array size3 = new Array();
		Array size4 = new Array();

		CardSet group;

		// Groups of a size outside 1 to 4 get no bucket.
		for (int i = 0; i < groups.size; i++) {
			group = (CardSet)groups.get(i);
			if (group.size() == 1) {
				size1.add(group);
			} else if (group.size() == 2) {
				size2.add(group);
			} else if (group.size() == 3) {
				size3.add(group);
			} else if (group.size() == 4) {
				size4.add(group);
			}
		}

		lengthGroups.put(1, size1);
		lengthGroups.put(2, size2);
		lengthGroups.put(3, size3);
		lengthGroups.put(4, size4);

		suitGroups.put(Card.SUIT_SPADES,
				HandUtils.cardsOfSuit(cards, Card.SUIT_SPADES));
		suitGroups.put(Card.SUIT_HEARTS,
				HandUtils.cardsOfSuit(cards, Card.SUIT_HEARTS));
		suitGroups.put(Card.SUIT_CLUBS,
				HandUtils.cardsOfSuit(cards, Card.SUIT_CLUBS));
		suitGroups.put(Card.SUIT_DIAMONDS,
				HandUtils.cardsOfSuit(cards, Card.SUIT_DIAMONDS));
	}

	Array getGroups() {
		return groups;
	}

	 void setType(int newRank) {
		rank = newRank;
	}

	ObjectMap getSuitMap() {
		return suitGroups;
	}

	/**
	 * Three-card case: one group gives 3, two groups give 1, and any other shape gives 0.
	 */
	int classifyGroups() {
		int result = 0;
		if (groups.size == 1) {
			result = 3;
		} else if (groups.size == 2) {
			result = 1;
		} else {
			HandUtils.isSingleSuit(cards);
		}
		return result;
	}

	/**
	 * Picks a type code from the group shape first, so the straight and suit checks run only when
	 * no two-, three- or four-group shape matched; three-card hands go to classifyGroups.
	 */
	int evaluate() {
		int result = 0;

		if (cards.size() == 3) {
			result = classifyGroups();
		} else if (groups.size == 2) {

			// Two groups: a group of four gives 7, or 21 when its rank is the ace; any other split
			// gives 6.
			Iterator i = groups.iterator();
			CardSet cardSet;
			while ( i.hasNext()) {
				cardSet = (CardSet)i.next();
				if(cardSet.size() == 4)
				{
					if(cardSet.getFirst().getRank()==1)
						return 21;

					return 7;
				}

			}

			result = 6;

		} else if (groups.size == 3) {
			// With five cards, three groups are either 3+1+1, giving 3, or 2+2+1, giving 2.
			for(int i =0;i< groups.size;i++){
				CardSet group = (CardSet)groups.get(i);
				if (group.size()==3) return  3;
			}
			result = 2;
		} else if (groups.size == 4) {
			result = 1;
		} else if (cards.getFirst().getRank() == 1
				&& cards.getCard(1).getRank() == 10
				&& cards.getCard(cards.size() - 1).getRank() == 13) {
			// Ranks are distinct here, and ace-low order puts A,10,J,Q,K as 1,10,11,12,13, so the
			// ace first, a 10 next and a king last; one suit gives 11, otherwise 15.
			result = HandUtils.isSingleSuit(cards) ? 11 : 15;
		} else if (cards.getLast().getRank() - cards.getFirst().getRank() == 4) {
			// With distinct ranks, a spread of 4 from lowest to highest means consecutive ranks; a
			// run from the ace gives 10 or 14, any other run 8 or 4, the first code of each pair
			// when all cards share a suit.
			if(cards.getFirst().getRank() == 1)
				result = HandUtils.isSingleSuit(cards) ? 10 : 14;
			else
				result = HandUtils.isSingleSuit(cards) ? 8 : 4;
		} else if (HandUtils.isSingleSuit(cards)) {
			// Distinct, non-consecutive ranks of one suit give 5; otherwise result stays 0.
			result = 5;
		}

		return result;
	}

	int getRank() {
		return rank;
	}

	 /**
	  * One key per group, size * 1000 + rank with the ace as 14, sorted ascending; e.g. K,K,K,2,2
	  * gives 2002 and 3013.
	  */
	 Array buildSortKeys() {
		Array result = new Array();
		for (int i = 0; i < getGroups().size; i++) {
			CardSet group = (CardSet)getGroups().get(i);
			int groupRank = group.getFirst().getRank();
			if (groupRank == 1)
				groupRank = 14;
			result.add(Integer.valueOf(group.size() * 1000 + groupRank));
		}
		result.sort(intComparator);
		return result;
	}

}
