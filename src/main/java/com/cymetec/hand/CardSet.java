/*
 * Keeps an ordered list of cards in which no two share an index, since every add in this class
 * goes through contains. Sorting, regrouping and the set operations rearrange this one list in
 * place. copy and setCards rebuild it from fresh Card objects, so changing a copy's cards leaves
 * the original alone. The comparators are created once per set and reused by the sort methods.
 */
package com.cymetec.hand;

import com.badlogic.gdx.utils.Array;

import java.util.Comparator;
import java.util.Iterator;

public class CardSet {

	Array cards = new Array();
	Comparator setComparator = new SetLengthComparator(this);
	Comparator descComparator = new CardDescComparator(this);
	Comparator ascComparator = new CardAscComparator(this);

	CardSet subtract(CardSet cardSet)
	{
		// Removes cards by index rather than by identity, so cards from another set match; indexes
		// not present here are skipped.
		for(int i =0; i<cardSet.getCards().size; i++)
		{
			removeCard((Card)cardSet.getCards().get(i));
		}

		return this;
	}

	void clear()
	{
		cards.clear();
	}

	void addCard(int cardIndex)
	{
		Card newCard = new Card();
		newCard.setIndex(cardIndex);
		addCard(newCard);
	}

	boolean contains(Card card)
	{
		boolean result = false;

		for(int i=0; i<cards.size; i++)
		{
			if(((Card)cards.get(i)).getIndex() == card.getIndex())
			{
				result = true;
				break;
			}
		}

		return result;
	}

	Card findCard(int cardIndex)
	{
		Card result = null;
		Card newCard;

		for(int i=0; i<cards.size; i++)
		{
			newCard = (Card)cards.get(i);
			if(newCard.getIndex() == cardIndex)
			{
				result = newCard;
				break;
			}
		}

		return result;
	}

	/**
	 * Adds the other set's own Card objects rather than copies; any index already present is
	 * dropped by addCard.
	 */
	CardSet addAll(CardSet cardSet)
	{
		for(int i =0; i<cardSet.getCards().size; i++)
		{
			addCard((Card)cardSet.getCards().get(i));
		}

		return this;
	}

	//sorts the cards by rank, lowest first, ace high
	void sortByRank()
	{
		cards.sort(ascComparator);
	}

	//sorts the cards by rank, highest first, ace high
	void sort()
	{
		cards.sort(descComparator);
	}

	void addCard(Card newCard)
	{
		if(!contains(newCard))
		{
			cards.add(newCard);
		}
	}

	/**
	 * The argument is a position in the list, not a card index; a position outside 0 to size() - 1
	 * gives null instead of throwing.
	 */
	Card getCard(int cardIndex) {
		return ((cardIndex >= 0) && (cardIndex < size())) ? (Card) cards.get(cardIndex) : null;
	}

	/**
	 * Rebuilds the set as groups of equal rank, larger groups first and, at equal size, higher
	 * rank first with the ace high; e.g. 5,K,A,5,K becomes K,K,5,5,A.
	 */
	void regroup() {
		Array groups = new Array();
		groups = HandUtils.groupByRank(HandUtils.sortedCopyByCompare(this));
		groups.sort(setComparator);
		// The groups were built from a copy, so clearing this list here does not empty them.
		clear();

		Iterator i = groups.iterator();
		CardSet group;
        while ( i.hasNext() ) {
        	group = (CardSet) i.next();
        	addAll(group);
        }
	}

	void removeCard(Card card)
	{
		Card oldCard = findCard(card.getIndex());
		if(oldCard != null)
		{
			cards.removeValue(oldCard, true);
		}
	}

	/**
	 * Creates new Card objects from the source's indexes, so the two sets never share cards and a
	 * later setIndex on one leaves the other unchanged.
	 */
	void setCards(CardSet source)
	{
		cards.clear();

		for(int i=0; i<source.getCards().size; i++)
		{
			addCard(((Card)source.getCards().get(i)).getIndex());
		}
	}

	Array getCards() {
		return cards;
	}

	public int size() {
		return cards.size;
	}

	CardSet copy() {
		CardSet copy = new CardSet();
		copy.setCards(this);
		return copy;
	}

	Card getFirst() {
		return (size() == 0) ? null : (Card) cards.get(0);
	}

	Card getLast() {
		return (size() == 0) ? null : (Card) cards.get(cards.size - 1);
	}

	/**
	 * Returns boxed indexes in the list's current order, in a new array that callers may change.
	 */
	public Array getIndexes() {
		Array result = new Array();
		for (int i = 0; i < cards.size; i++) {
			result.add(Integer.valueOf(((Card) cards.get(i)).getIndex()));
		}

		return result;
	}
}
