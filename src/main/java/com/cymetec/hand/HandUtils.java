/*
 * Static helpers that PokerHand and CardSet build on: ordering hand type codes, sorting copies of
 * card sets, selecting cards by suit, splitting into equal-rank groups and testing for a single
 * suit. The sorting helpers never move Card objects; they swap the index stored in the cards of a
 * fresh copy, so the caller's set keeps its order.
 */
package com.cymetec.hand;

import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

public class HandUtils {

	 //hand type codes in comparison order
	 static Array handRankOrder = new Array();

	 static int compareHandRank(int i1, int i2)
	{

		// Fills the order table on first use; a code placed later ranks higher, so 14 sits between
		// 4 and 5.
		if (handRankOrder.size == 0) {
			handRankOrder.add(Integer.valueOf(-1));
			handRankOrder.add(Integer.valueOf(0));
			handRankOrder.add(Integer.valueOf(1));
			handRankOrder.add(Integer.valueOf(2));
			handRankOrder.add(Integer.valueOf(3));
			handRankOrder.add(Integer.valueOf(4));
			handRankOrder.add(Integer.valueOf(14));
			handRankOrder.add(Integer.valueOf(15));
			handRankOrder.add(Integer.valueOf(5));
			handRankOrder.add(Integer.valueOf(6));
			handRankOrder.add(Integer.valueOf(7));
			handRankOrder.add(Integer.valueOf(21));
			handRankOrder.add(Integer.valueOf(8));
			handRankOrder.add(Integer.valueOf(10));
			handRankOrder.add(Integer.valueOf(11));
		}

		int int1 = 0;
		int int2 = 0;

		// Each code maps to its position in the table, and a code not in the table keeps position
		// 0, the same as -1; e.g. compareHandRank(5, 14) gives 8 - 6 = 2.
		for (int i = 0, int3 = 0; i < handRankOrder.size; i++, int3++) {
			int rank = ((Integer) handRankOrder.get(i)).intValue();
			if (i1 == rank) {
				int1 = int3;
			}
			if (i2 == rank) {
				int2 = int3;
			}
		}

		return int1 - int2;
	}

	/**
	 * Sorts a copy ascending by rank with the ace high by swapping indexes between its cards; e.g.
	 * A,3,K becomes 3,A,K after the first pass and 3,K,A at the end.
	 */
	static CardSet sortedCopy(CardSet cardSet) {
		CardSet result = cardSet.copy();

		Array cards = result.getCards();
		Card card, card2;
		for (int i = 0; i < cards.size; i++) {
			for (int j = i + 1; j < cards.size; j++) {
				card = (Card) cards.get(i);
				card2 = (Card) cards.get(j);
				if (card.rankDifference(card2.getIndex()) > 0) {
					int temp = card.getIndex();
					card.setIndex(card2.getIndex());
					card2.setIndex(temp);
				}
			}
		}

		return result;
	}

	/**
	 * Collects new cards of the given suit code in input order; a code no card has gives an empty
	 * set.
	 */
	static CardSet cardsOfSuit(CardSet cardSet, int suit) {
		CardSet result = new CardSet();
		Card card;
		for (int i = 0; i < cardSet.getCards().size; i++) {
			card = (Card) cardSet.getCards().get(i);
			if (suit == card.getSuit()) {
				result.addCard(card.getIndex());
			}
		}

		return result;
	}

	/**
	 * Same swap sort as sortedCopy but driven by Card.compareTo, so the ace is low and, at equal
	 * rank, the higher suit code comes first; e.g. K,A,2 becomes A,2,K.
	 */
	public static CardSet sortedCopyByCompare(CardSet cardSet) {
		CardSet result = cardSet.copy();

		Array cards = result.getCards();
		Card card, card2;
		for (int i = 0; i < cards.size; i++) {
			for (int j = i + 1; j < cards.size; j++) {
				card = (Card) cards.get(i);
				card2 = (Card) cards.get(j);
				if (card.compareTo(card2) > 0) {
					int temp = card.getIndex();
					card.setIndex(card2.getIndex());
					card2.setIndex(temp);
				}
			}
		}

		return result;
	}

	/**
	 * A new group starts whenever a card's rank differs from the first card of the latest group,
	 * so only adjacent equal ranks merge; both callers pass a rank-sorted set.
	 */
	public static Array groupByRank(CardSet cardSet) {
		Array result = new Array();
		Array baseCards = cardSet.getCards();

		for (Iterator i = baseCards.iterator(); i.hasNext();) {
			Card thisCard = (Card) i.next();
			if (result.size == 0) {
				CardSet thisCardSet = new CardSet();
				thisCardSet.addCard(thisCard.getIndex());
				result.add(thisCardSet);
			} else {
				CardSet thisCardSet = (CardSet) result.get(result.size - 1);

				if ((thisCardSet.getCards().size > 0)
						&& (thisCard.getRank() == ((Card) thisCardSet.getCards().get(0)).getRank())) {
					thisCardSet.addCard(thisCard.getIndex());
				} else {
					if (thisCardSet.getCards().size == 0) {
						thisCardSet.addCard(thisCard.getIndex());
					} else {
						CardSet newCardSet = new CardSet();
						newCardSet.addCard(thisCard.getIndex());
						result.add(newCardSet);
					}
				}
			}
		}

		//order the groups by size, largest first
		if (result.size > 0) {
			// Contents are swapped with setCards rather than swapping array slots, and the pass
			// leaves larger groups first; e.g. sizes 1,2,2 end as 2,2,1.
			for (int x = 0; x < result.size; x++) {
				for (int y = 0; y < result.size; y++) {
					CardSet a = (CardSet) result.get(x);
					CardSet b = (CardSet) result.get(y);
					if (a.size() > b.size()) {
						CardSet c = a.copy();
						a.setCards(b);
						b.setCards(c);
					}
				}
			}
		}
		return result;
	}

	/**
	 * The first card's suit becomes the reference; an empty set gives true because no card breaks
	 * it.
	 */
	static boolean isSingleSuit(CardSet cardSet) {
		int suit = -1;
		for (int i = 0; i < cardSet.getCards().size; i++) {
			Card card = (Card) cardSet.getCards().get(i);
			if (suit == -1) {
				suit = card.getSuit();
			} else if (suit != card.getSuit()) {
				return false;
			}
		}

		return true;
	}

}
