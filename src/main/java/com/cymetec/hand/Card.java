/*
 * Models a card as one integer index: the suit is index / 13 and the rank is index % 13 + 1, so
 * rank 1 is the ace; e.g. index 14 is rank 2 of suit 1. An index of -1 marks a card not yet set.
 */
package com.cymetec.hand;

public class Card {

	public static int SUIT_SPADES = 0;
	public static int SUIT_HEARTS = 1;
	public static int SUIT_CLUBS = 2;
	public static int SUIT_DIAMONDS = 3;

	int cardIndex = -1;

	Card()
	{
		setIndex(-1);
	}

	int getIndex()
	{
		return cardIndex;
	}

	int rankOf(int cardIndex)
	{
		return (cardIndex % 13) + 1;
	}

	int compareTo(Card card)
	{
		return compareToIndex(card.getIndex());
	}

	int getSuit()
	{
		return suitOf(cardIndex);
	}

	int suitOf(int cardIndex)
	{
		return cardIndex / 13;
	}

	int getRank()
	{
		return rankOf(cardIndex);
	}

	void setIndex(int cardIndex)
	{
		this.cardIndex = cardIndex;
	}

	/**
	 * The ace is raised to 14 here so it beats a king: ace against king gives 14 - 13 = 1.
	 */
	int rankDifference(int otherCardIndex)
	{
		int result = 0;
		int myRank = getRank();
		int otherRank = rankOf(otherCardIndex);

		if(myRank == 1)
		{
			myRank = 14;
		}
		if(otherRank == 1)
		{
			otherRank = 14;
		}

		result = myRank - otherRank;

		return result;
	}

	/**
	 * The ace stays rank 1 here, so it sorts lowest; at equal rank the lower suit code wins.
	 */
	int compareToIndex(int otherCardIndex)
	{
		int result = -1;

		if(getRank() == rankOf(otherCardIndex))
		{
			if (getSuit() < suitOf(otherCardIndex))
			{
				result = 1;
			}
			else if (getSuit() == suitOf(otherCardIndex))
			{
				result = 0;
			}
		}
		else if(getRank() > rankOf(otherCardIndex))
		{
			result = 1;
		}

		return result;
	}
}
