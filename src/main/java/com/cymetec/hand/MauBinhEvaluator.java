/*
 * Evaluates a 13-card Mau Binh hand given as a list of card indexes. evaluateHands first runs
 * detectSpecialType to look for a whole-hand special. If it finds one, that hand becomes the
 * single candidate. Otherwise it builds a greedy strongest-first three-row layout and three other
 * orderings (grouped by rank, straights first, grouped by suit), ordered according to the hand's
 * features. nextHand then cycles through these candidates using hands and handIndex. setRows
 * scores a chosen layout as rows of five, five and three, and flags a foul when the rows are out
 * of order; the naming methods map the resulting codes to plist strings and image files.
 */
package com.cymetec.hand;

import com.badlogic.gdx.utils.Array;
import com.b.model.AssetLoader;
import java.util.Comparator;

public class MauBinhEvaluator {
	/**
	 * Row strength codes from the last setRows call: frontCount for the first five indexes,
	 * middleCount for the next five, backCount for the last three. countForType reads them by row
	 * number.
	 */
	int frontCount = 0;
	int middleCount = 0;
	int backCount = 0;
	/**
	 * 0 after setRows when the rows are in order, -1 when a later row compares greater than an
	 * earlier one.
	 */
	int foulState = 0;
	/**
	 * Special-hand code returned by detectSpecialType during evaluateHands, 0 when the hand has
	 * none. It is exposed through getScore and getSpecialType.
	 */
	int score = 0;
	PokerHand frontRow = new PokerHand();
	PokerHand middleRow = new PokerHand();
	PokerHand backRow = new PokerHand();
	public boolean special;
	/**
	 * Cards of the detected special hand. detectSpecialType clears and refills it on each call,
	 * and evaluateHands makes it the only candidate when a special is found.
	 */
	CardSet specialHand = new CardSet();
	/**
	 * Number of nextHand calls since the last evaluateHands; it is taken modulo hands.size to pick
	 * the candidate.
	 */
	int handIndex = 0;
	/**
	 * Candidate layouts, each a CardSet of every card in row order, produced by evaluateHands and
	 * cycled through by nextHand.
	 */
	Array hands = new Array();
	PokerHand scratch = new PokerHand();
	/**
	 * Starts with no candidates, so evaluateHands must run before nextHand. With hands empty, the
	 * modulo in nextHand divides by zero and throws.
	 */
	public MauBinhEvaluator() {
		scratch = new PokerHand();
		this.frontCount = 0;
		this.middleCount = 0;
		this.backCount = 0;
		this.foulState = 0;
		this.score = 0;
		this.frontRow = new PokerHand();
		this.middleRow = new PokerHand();
		this.backRow = new PokerHand();
		this.special = false;
		this.specialHand = new CardSet();
		this.handIndex = 0;
	}

	/**
	 * Row number to strength code: 0 front, 1 middle, 2 back, 7 the foul flag. Any other value
	 * falls back to the front row's code.
	 */
	public int countForType(int type) {
		return type == 0 ? this.frontCount : type == 1 ? this.middleCount : type == 2 ? this.backCount : type == 7 ? this.foulState : this.frontCount;
	}
	Comparator rankComparator = new RankComparator(this);

	/**
	 * Returns the first card in cards whose rank is exactly one above card's, so duplicate ranks
	 * give the earliest copy. A king (rank 13) has no such card; instead the ace counts as its
	 * successor, but only when an ace (rank 1) is the first card of the set.
	 */
	Card findSuccessorCard(Card card, CardSet cards) {
		if (cards.size() == 0)
			return null;
		if (card.getRank() != 13) {
			for (int i = 0; i < cards.getCards().size; i++) {
				Card next = (Card) cards.getCards().get(i);
				if (next.getRank() - card.getRank() == 1)
					return next;
			}
		} else if (cards.getFirst().getRank() == 1) {
			return cards.getFirst();
		}
		return null;
	}
	Comparator setCardComparator = new SetCardComparator(this);
	Comparator groupComparator = new SetLengthDescComparator(this);
	Comparator suitSetComparator = new SetSizeComparator(this);
	Comparator cardSetComparator = new CardRankComparator(this);
	Comparator countComparator = new IntDescComparator(this);
	Comparator runComparator = new SetHighComparator(this);

	/**
	 * thu: 2 doi kem 1 quan le
	 */
	CardSet arrangeByRow(PokerHand hand) {
		// Two pair: takes the pair groups at the last and first positions of getGroups(2) plus the
		// single group at index 1, giving five cards. It returns null when there are fewer than
		// two pairs or no singles.
		Array pairs = hand.getGroups(2);
		Array singles = hand.getGroups(1);
		if (pairs.size >= 2 && singles.size > 0) {
			CardSet result = new CardSet();
			result.addAll((CardSet) pairs.get(pairs.size - 1));
			result.addAll((CardSet) pairs.get(0));
			result.addAll((CardSet) singles.get(1));
			return result;
		}
		return null;
	}
	/**
	 * tim length quan bai lien tiep
	 * @param allCards
	 * @param length
	 */
	CardSet findRunOfLength(CardSet allCards, int length) {
		// Tries each starting card that has at least three cards from it to the end and rank at
		// most 10, chains successors from it, and keeps a chain only when its length equals length
		// exactly. A chain runs until the next rank is missing, so a longer stretch only counts
		// from a later start: ranks 5 to 10 give a 6-card chain from 5 but a 5-card chain from 6.
		// When several chains qualify, runComparator orders them and the last one is returned;
		// null when none qualify.
		Array runs;
		runs = new Array(0);
		CardSet result = null;
		for (int i = 0; i < allCards.size(); i++) {
			if (allCards.size() - i >= 3) {
				Card j = allCards.getCard(i);
				if (j.getRank() <= 10) {
					CardSet run = new CardSet();
					run.addCard(j);
					// Once an ace has been appended after a king the chain stops, so an ace-high
					// run ends at the ace and does not continue into 2.
					for (j = findSuccessorCard(run.getLast(), allCards); j != null; j = run.size() > 1 && run.getLast().getRank() == 1 ? null : findSuccessorCard(run.getLast(), allCards)) {
						run.addCard(j);
					}
					if (run.getLast().getRank() == 13
							&& allCards.getFirst().getRank() == 1) {
						Card ace = allCards.getFirst();
						run.addCard(ace);
					}
					// Example with sorted ranks A,2,3,4,5,9,10,J,Q,K: starting at A gives A-5
					// (five cards, kept), starting at 9 gives 9-K plus the ace (six, dropped), and
					// starting at 10 gives 10-J-Q-K-A (kept).
					if (run.size() == length) {
						runs.add(run);
					}
				}
			}
		}
		if (runs.size > 0) {
			if (runs.size == 1) {
				result = (CardSet) runs.get(0);
			} else {
				runs.sort(runComparator);
				result = (CardSet) runs.get(runs.size - 1);
			}
		}
		return result;
	}

	/**
	 * Returns the indexes of the next candidate and wraps around, so repeated calls cycle through
	 * every candidate from evaluateHands. With a single candidate (a special hand) the same
	 * indexes come back each time.
	 */
	public Array nextHand() {
		int nextIndex = handIndex % hands.size;
		CardSet hand = (CardSet) hands.get(nextIndex);
		Array handResult = hand.getIndexes();
		handIndex++;
		return handResult;
	}

	/**
	 * Splits the index list into rows of five, five and the rest, sorts each row on its own with
	 * CardSet.sort, and joins them in the same row order, so cards never move between rows.
	 */
	public Array arrangeIndexes(Array src) {
		CardSet front = new CardSet();
		CardSet middle = new CardSet();
		CardSet back = new CardSet();
		for (int i = 0; i < src.size; i++) {
			if (i < 5)
				front.addCard(((Integer) src.get(i)).intValue());
			else if (i < 10)
				middle.addCard(((Integer) src.get(i)).intValue());
			else {
				back.addCard(((Integer) src.get(i)).intValue());
			}
		}
		front.sort();
		middle.sort();
		back.sort();
		front.addAll(middle);
		front.addAll(back);
		return front.getIndexes();
	}

	/**
	 * When specialType is nonzero, the whole-hand special name wins. Otherwise, a type that earns
	 * a bonus in its row gets a row-specific name: types 3 and 12 in row 2; types 6, 7, 8, 10, 11,
	 * 13 and 21 in row 1; types 7, 8, 10, 11, 13 and 21 in row 0. Other types use getHandName, and
	 * a row outside 0 to 2 gives undefined. For example, row 0 with type 7 returns
	 * getSetSpecialName(1).
	 */
	public String describeHand(int specialType, int handType, int row) { return specialType == 0 ? row == 2 ? handType == 3 ? getSetSpecialName(6) : handType == 12 ? getSetSpecialName(11) : getHandName(handType) : row == 1 ? handType == 6 ? getSetSpecialName(3) : handType == 21 ? getSetSpecialName(13) : handType == 7 ? getSetSpecialName(5) : handType == 8 ? getSetSpecialName(4) : handType == 10 ? getSetSpecialName(10) : handType == 11 ? getSetSpecialName(9) : handType == 13 ? getSetSpecialName(13) : getHandName(handType) : row == 0 ? handType == 7 ? getSetSpecialName(1) : handType == 21 ? getSetSpecialName(12) : handType == 8 ? getSetSpecialName(2) : handType == 10 ? getSetSpecialName(8) : handType == 11 ? getSetSpecialName(7) : handType == 13 ? getSetSpecialName(12) : getHandName(handType) : "undefined" : getSpecialName(specialType); }

	/**
	 * Checks that neighbouring ranks differ by exactly one. When the set starts with an ace and
	 * ends with a king, the ace is treated as high and the gap after it is not checked. So ranks
	 * A,Q,K pass, while A,J,K fail on the step from J to K.
	 */
	boolean isConsecutive(CardSet cards) {
		if (cards.getFirst().getRank() == 1
				&& cards.getLast().getRank() == 13) {
			for (int i = 1; i < cards.size() - 1; i++) {
				if (cards.getCard(i + 1).getRank()
						- cards.getCard(i).getRank() != 1)
					return false;
			}
		} else {
			for (int i = 0; i < cards.size() - 1; i++) {
				if (cards.getCard(i + 1).getRank()
						- cards.getCard(i).getRank() != 1)
					return false;
			}
		}
		return true;
	}
	/**
	 * Returns true when the hand is a special, in which case the only candidate is specialHand and
	 * score holds its code. Otherwise score stays 0 and hands holds four candidates, read back one
	 * at a time through nextHand.
	 */
	public boolean evaluateHands(Array cardIndexes) {
		boolean dem0 = false;
		// Resets the cycle state so nextHand starts from the first candidate of this hand.
		hands.clear();
		handIndex = 0;
		this.special = false;
		this.score = 0;
		CardSet allCards = new CardSet();
		for (int i = 0; i < cardIndexes.size; i++) {
			allCards.addCard(((Number) cardIndexes.get(i)).intValue());
		}
		hands.add(allCards);
		PokerHand hand = new PokerHand(allCards.copy());
		// detectSpecialType refills specialHand as a side effect, and the branch below places it
		// in hands.
		int input1 = detectSpecialType(cardIndexes);
		if (input1 != 0) {
			hands.clear();
			hands.add(specialHand);
			this.special = true;
			this.score = input1;
			dem0 = true;
		} else {
			hands.clear();
			// Among non-special candidates, the greedy strongest-first build is always first.
			hands.add(buildRemainingRows(hand));
			CardSet sortedCards = sortCards(hand);
			CardSet splitHands = buildSplitHands(hand);
			CardSet suitGroups = collectCardGroups(hand);
			new CardSet();
			new CardSet();

			hand.getGroups(1);
			hand.getGroups(2);
			hand.getGroups(3);
			Array quads = hand.getGroups(4);
			CardSet firstSuit = (CardSet) hand.getSuitMap().get(0);
			CardSet secondSuit = (CardSet) hand.getSuitMap().get(1);
			CardSet thirdSuit = (CardSet) hand.getSuitMap().get(2);
			CardSet fourthSuit = (CardSet) hand.getSuitMap().get(3);
			// Largest number of cards in any one suit; five or more means a flush is available.
			int maxSuitSize = Math.max(
					Math.max(
							Math.max(firstSuit.size(),
									secondSuit.size()),
							thirdSuit.size()),
					fourthSuit.size());
			// The order of the three other candidates depends on the hand. A four of a kind puts
			// the rank-grouped order first; a suit with five or more cards puts the suit-grouped
			// order first; a five-card straight puts the straight-split order first; otherwise
			// rank-grouped comes first.
			if (quads.size != 0) {
				hands.add(sortedCards);
				hands.add(splitHands);
				hands.add(suitGroups);
			} else if (maxSuitSize >= 5) {
				hands.add(suitGroups);
				hands.add(sortedCards);
				hands.add(splitHands);
			} else if (this.findRunOfLength(hand.getCards(), 5) != null) {
				hands.add(splitHands);
				hands.add(sortedCards);
				hands.add(suitGroups);
			} else {
				hands.add(sortedCards);
				hands.add(splitHands);
				hands.add(suitGroups);
			}
		}
		return dem0;
	}

	/**
	 * tra ve -1 neu binh lung
	 */
	public int getFoulState() {
		// Reset to 0 at the start of each setRows call, then set to -1 there if the rows break the
		// order.
		return foulState;
	}

	/**
	 * sanh 5 quan
	 */
	CardSet findFiveCardSet(PokerHand hand) {
		// A straight of exactly five cards from the whole card set, or null. chooseBestHand tries
		// this after the flush and full-house checks.
		CardSet run = findRunOfLength(hand.getCards(), 5);
		return run == null ? null
				: run;
	}
	/**
	 * Maps a special code from detectSpecialType (1 to 12) to its text in strings/maubinh.plist,
	 * looked up through AssetLoader.loadPlistFile. Any other code gives an empty string.
	 */
	public String getSpecialName(int idx) {
		String tmp = idx == 1 ? AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SPECIAL_RONG_CUON")
				: idx == 2 ? AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SPECIAL_SANH_RONG")
				: idx == 3 ? AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SPECIAL_5_DOI_1_SAM")
				: idx == 4 ? AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SPECIAL_LUC_PHE_BON")
				: idx == 5 ? AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SPECIAL_BA_THUNG")
				: idx == 6 ? AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SPECIAL_BA_SANH")
				: idx == 7 ? AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SPECIAL_MUOI_HAI_DO")
				: idx == 8 ? AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SPECIAL_MUOI_HAI_DEN")
				: idx == 9 ? AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SPECIAL_MUOI_BA_DO")
				: idx == 10 ? AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SPECIAL_MUOI_BA_DEN")
				: idx == 11 ? AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SPECIAL_XAM_CO")
				: idx == 12 ? AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SPECIAL_5_DOI_THONG")
				: "";
		return tmp;
	}
	/**
	 * quan bai bai len 3 chi set diem cho 3 chi
	 * @param specialIndex
	 */
	public void setRows(Array specialIndex) {
		// Expects indexes in row order, as arrangeIndexes or nextHand return them: the first five
		// are the front row, the next five the middle, then the back row. Any index past the
		// thirteenth is ignored because the back row takes at most three.
		this.frontCount = 0;
		this.middleCount = 0;
		this.backCount = 0;
		this.foulState = 0;
		CardSet frontCards = new CardSet();
		CardSet middleCards = new CardSet();
		CardSet backCards = new CardSet();
		for (int i = 0; i < specialIndex.size; i++) {
			if (i < 5)
				frontCards.addCard(((Integer) specialIndex.get(i)).intValue());
			else if (i < 10)
				middleCards.addCard(((Integer) specialIndex.get(i)).intValue());
			else if (backCards.size() < 3) {
				backCards.addCard(((Integer) specialIndex.get(i)).intValue());
			}
		}
		this.frontRow.load(frontCards);
		this.middleRow.load(middleCards);
		this.backRow.load(backCards);
		// evaluate returns each row's type code. The code is stored here and also on the row
		// through setType before the rows are compared.
		this.frontCount = this.frontRow.evaluate();
		this.middleCount = this.middleRow.evaluate();
		this.backCount = this.backRow.evaluate();
		this.frontRow.setType(this.frontCount);
		this.middleRow.setType(this.middleCount);
		this.backRow.setType(this.backCount);
		// A compareTo result above 0 marks the first hand as stronger, the same sense
		// pickBestSpecial relies on. So the layout is foul when the back beats the front or
		// middle, or the middle beats the front; equal rows pass.
		if (this.backRow.compareTo(this.frontRow) > 0
				|| this.backRow.compareTo(this.middleRow) > 0
				|| this.middleRow.compareTo(this.frontRow) > 0)
			this.foulState = -1;
	}
	/**
	 * lay diem cua hand
	 */
	public int getScore() {
		// Holds the special code from the last evaluateHands, 0 when the hand had no special.
		return this.score;
	}
	/**
	 * lua quan co diem cao nhat trong 4 lai
	 * @param handIn
	 */
	CardSet pickBestSet(PokerHand handIn) {
		// With thirteen cards or fewer, at most two suits can reach five cards (three would need
		// fifteen), so only the one-suit and two-suit cases arise. A qualifying suit set is sorted
		// with sortByRank and its first five cards form the flush; with two, the suit whose
		// PokerHand compares greater is used. Returns null when no suit has five cards.
		int j = 0;
		Array setAr = new Array();
		if (((CardSet) handIn.getSuitMap().get(0)).size() >= 5)
			setAr.add((CardSet) handIn.getSuitMap().get(0));
		if (((CardSet) handIn.getSuitMap().get(1)).size() >= 5)
			setAr.add((CardSet) handIn.getSuitMap().get(1));
		if (((CardSet) handIn.getSuitMap().get(2)).size() >= 5)
			setAr.add((CardSet) handIn.getSuitMap().get(2));
		if (((CardSet) handIn.getSuitMap().get(3)).size() >= 5)
			setAr.add((CardSet) handIn.getSuitMap().get(3));
		CardSet newSet = null;
		if (setAr.size == 1) {
			CardSet suitSet = (CardSet) setAr.get(0);
			suitSet.sortByRank();
			newSet = new CardSet();
			for (; newSet.size() < 5
					&& j < suitSet.size(); j++) {
				newSet.addCard(suitSet.getCard(j));
			}
		} else if (setAr.size == 2) {
			CardSet suitSet = (CardSet) setAr.get(new PokerHand((CardSet) setAr.get(0)).compareTo(new PokerHand(
					(CardSet) setAr.get(1))) > 0 ? 0 : 1);
			suitSet.sortByRank();
			newSet = new CardSet();
			for (; newSet.size() < 5
					&& j < suitSet.size(); j++) {
				newSet.addCard(suitSet.getCard(j));
			}
		}
		return newSet;
	}

	/**
	 * thung pha sanh
	 */
	CardSet pickBestSpecial(PokerHand handIn) {
		// Looks for a five-card straight inside each suit that has at least five cards. With two
		// such suits, the stronger run by PokerHand.compareTo wins, and a tie goes to the second.
		// Returns null when no suited run of exactly five exists.
		Array setAr = new Array();
		if (((CardSet) handIn.getSuitMap().get(0)).size() >= 5)
			setAr.add((CardSet) handIn.getSuitMap().get(0));
		if (((CardSet) handIn.getSuitMap().get(1)).size() >= 5)
			setAr.add((CardSet) handIn.getSuitMap().get(1));
		if (((CardSet) handIn.getSuitMap().get(2)).size() >= 5)
			setAr.add((CardSet) handIn.getSuitMap().get(2));
		if (((CardSet) handIn.getSuitMap().get(3)).size() >= 5)
			setAr.add((CardSet) handIn.getSuitMap().get(3));
		CardSet run1;
		if (setAr.size == 2) {
			CardSet suit1 = (CardSet) setAr.get(0);
			CardSet suit2 = (CardSet) setAr.get(1);
			run1 = findRunOfLength(suit1, 5);
			CardSet run2 = findRunOfLength(suit2, 5);
			if (run1 != null && run2 != null) {
				if (new PokerHand(run1).compareTo(new PokerHand(run2)) > 0) {
					return run1;
				}
				return run2;
			}
			if (run1 != null) {
				return run1;
			}
			if (run2 != null) {
				return run2;
			}
		}
		if (setAr.size == 1) {
			run1 = findRunOfLength((CardSet) setAr.get(0), 5);
			if (run1 != null) {
				return run1;
			}
		}
		return null;
	}

	/**
	 * tu quy kem 1 quan
	 */
	CardSet buildFourOfKind(PokerHand handIn) {
		// Takes the last group from getGroups(4) and adds one kicker. The kicker is the first card
		// of the first single group or, when there are no singles, the first card of the first
		// pair group. Returns null without a four of a kind.
		CardSet quad;
		if (handIn.getGroups(4).size > 0) {
			quad = (CardSet) handIn.getGroups(4).get(handIn.getGroups(4).size - 1);
			if (handIn.getGroups(1).size > 0) {
				quad.addCard(((CardSet) handIn.getGroups(1).get(0)).getFirst());
			} else {
				quad.addCard(((CardSet) handIn.getGroups(2).get(0)).getFirst());
			}
		} else {
			quad = null;
		}
		return quad;
	}

	/**
	 * Maps a row type code to its name. Codes -1 to 8, 10, 11, 14 and 15 have keys; any other code
	 * keeps Undefined.
	 */
	public String getHandName(int type) {
		String tmp = "Undefined";
		if (type == -1) {
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("BINH_LUNG");
		} else if (type == 0) {
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("MAU_THAU");
		} else if (type == 1) {
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("DOI");
		} else if (type == 2) {
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("THU");
		} else if (type == 3) {
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("XAM_CHI");
		} else if (type == 4) {
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SANH");
		} else if (type == 5) {
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("THUNG");
		} else if (type == 6) {
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("CU_LU");
		} else if (type == 7) {
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("TU_QUY");
		} else if (type == 8) {
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("THUNG_PHA_SANH");
		} else if (type == 10) {
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("THUNG_PHA_SANH_HA");
		} else if (type == 11) {
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("THUNG_PHA_SANH_THUONG");
		} else if (type == 14) {
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SANH_HA");
		} else if (type == 15) {
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SANH_THUONG");
		}
		return tmp;
	}

	/**
	 * True only after an evaluateHands call that found a special.
	 */
	public boolean isSpecial() {
		return this.special;
	}

	public CardSet getSpecialHand() {
		return this.specialHand;
	}

	/**
	 * cu lu
	 */
	CardSet arrangeCards(PokerHand handIn) {
		// Full house: the last trip group plus the first pair group, or null unless both exist.
		Array trips = handIn.getGroups(3);
		Array pairs = handIn.getGroups(2);
		CardSet result;
		if (trips.size > 0 && pairs.size > 0) {
			result = new CardSet();
			result.addAll((CardSet) trips.get(trips.size - 1));
			result.addAll((CardSet) pairs.get(0));
		} else {
			result = null;
		}
		return result;
	}
	/**
	 * Row-specific bonus names used by describeHand, for codes 1 to 13; other codes give an empty
	 * string.
	 */
	String getSetSpecialName(int idx) {
		String tmp = "";
		if (idx == 1)
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SET_SPECIAL_TUQUYCHI1");
		else if (idx == 2)
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SET_SPECIAL_THUNGPHASANHCHI1");
		else if (idx == 3)
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SET_SPECIAL_CULUCHI2");
		else if (idx == 4)
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SET_SPECIAL_THUNGPHASANHCHI2");
		else if (idx == 5)
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SET_SPECIAL_TUQUYCHI2");
		else if (idx == 6)
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SET_SPECIAL_SAMCHI3");
		else if (idx == 7)
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SET_SPECIAL_THUNGPHASANHTHUONGCHI1");
		else if (idx == 9)
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SET_SPECIAL_THUNGPHASANHTHUONGCHI2");
		else if (idx == 8)
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SET_SPECIAL_THUNGPHASANHHACHI1");
		else if (idx == 10)
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SET_SPECIAL_THUNGPHASANHHACHI2");
		else if (idx == 11)
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SET_SPECIAL_SAMATCHI3");
		else if (idx == 12)
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SET_SPECIAL_TUQUYATCHI1");
		else if (idx == 13)
			tmp = AssetLoader.loadPlistFile("strings/maubinh.plist").getString("SET_SPECIAL_TUQUYATCHI2");
		return tmp;
	}
	/**
	 * Image file for a special code, where -1 gives the foul image. Codes without an image return
	 * the text undefined.
	 */
	public String getSpecialImage(int idx) {
		String s = "undefined";
		if (idx == 2) {
			s = "mb_sanh_rong_small.png";
		} else if (idx == 1) {
			s = "mb_rongcuon_small.png";
		} else if (idx == 3) {
			s = "mb_1_sam_small.png";
		} else if (idx == 4) {
			s = "mb_lucphebon_small.png";
		} else if (idx == 6) {
			s = "mb_ba_sanh_small.png";
		} else if (idx == 5) {
			s = "mb_ba_thung_small.png";
		} else if (idx == 7) {
			s = "mb_muoihai_do.png";
		} else if (idx == 8) {
			s = "mb_muoihai_den.png";
		} else if (idx == 9) {
			s = "mb_muoiba_do.png";
		} else if (idx == 10) {
			s = "mb_muoiba_den.png";
		} else if (idx == 11) {
			s = "mb_mot_xam.png";
		} else if (idx == 12) {
			s = "mb_5doithong.png";
		} else if (idx == -1) {
			s = "mb_binh_lung.png";
		}
		return s;
	}
	/**
	 * Tests specials in a fixed order and returns the first match. The order is: all cards in one
	 * suit (1), every rank distinct (2), red or black counts of 13 then 12 (9, 10, 7, 8), five
	 * pairs and a trip (3), six pairs (4), and one trip with ten singles and no flush or straight
	 * (11). Then come consecutive pairs (12), three flushes (5) and three straights (6); the
	 * result is 0 when none fits.
	 */
	int detectSpecialType(Array cardIndexes) {
		specialHand.clear();
		CardSet inputHand = new CardSet();
		for (int i = 0; i < cardIndexes.size; i++) {
			inputHand.addCard(((Number) cardIndexes.get(i)).intValue());
		}
		PokerHand hand = new PokerHand(inputHand);
		int handSize = cardIndexes.size;
		int spadeCount = ((CardSet) hand.getSuitMap().get(Card.SUIT_SPADES)).size();
		int heartCount = ((CardSet) hand.getSuitMap().get(Card.SUIT_HEARTS)).size();
		int clubCount = ((CardSet) hand.getSuitMap().get(Card.SUIT_CLUBS)).size();
		int diamondCount = ((CardSet) hand.getSuitMap().get(Card.SUIT_DIAMONDS)).size();
		int singleCount = hand.getGroups(1).size;
		int pairCount = hand.getGroups(2).size;
		int tripCount = hand.getGroups(3).size;
		int quadCount = hand.getGroups(4).size;
		if (spadeCount != handSize
				&& heartCount != handSize
				&& clubCount != handSize
				&& diamondCount != handSize) {
			// A group count equal to the card count means each rank appears once; with 13 cards
			// that is every rank from ace to king.
			if (hand.getGroups().size == handSize) {
				specialHand.addAll(hand.getCards());
				return 2; // Sảnh rồng
			} else if (heartCount + diamondCount == 13) {
				specialHand.addAll(hand.getCards());
				return 9; // Mười 3 đỏ
			} else if (spadeCount + clubCount == 13) {
				specialHand.addAll(hand.getCards());
				return 10; // Mười 3 đen
			} else if (heartCount + diamondCount == 12) {
				specialHand.addAll(hand.getCards());
				return 7; // Mười 2 đỏ
			} else if (spadeCount + clubCount == 12) {
				specialHand.addAll(hand.getCards());
				return 8; // Mười 2 đen
			} else if (pairCount == 5
					&& tripCount == 1) {
				specialHand.addAll(hand.getCards());
				return 3; // 5 đôi 1 sám
			} else if (pairCount == 6) {
				specialHand.addAll(hand.getCards());
				return 4; // 6 đôi
			} else if (tripCount == 1
					&& singleCount == 10
					&& Math.max(
							diamondCount,
							Math.max(
									clubCount,
									Math.max(heartCount,
											spadeCount)))
					< 5
					&& this.findRunOfLength(hand.getCards().copy(), 5) == null) {
				// The trip is placed ahead of the full card list in specialHand.
				specialHand
				.addAll((CardSet) hand.getGroups(3).get(
						0));
				specialHand.addAll(hand.getCards());
				return 11;
			} else {
				// Consecutive pairs need at most three singles, and the first card of every group
				// of two or more must form a run. For example, pairs of 3,4,5,6,7 plus three
				// singles pass, while pairs of 3,4,6,7,8 fail on the step from 4 to 6.
				if (singleCount <= 3) {
					Array rankGroups = hand.getGroups();
					CardSet groupHeads = new CardSet();
					for (int i = 0; i < rankGroups.size; i++) {
						CardSet group = (CardSet) rankGroups.get(i);
						if (group.size() >= 2) {
							groupHeads.addCard(group.getFirst());
						}
					}
					PokerHand headsHand = new PokerHand(groupHeads);
					if (isConsecutive(headsHand.getCards())) {
						CardSet sorted = sortCards(hand);
						specialHand.addAll(sorted);
						return 12;
					}
				}
				// A product of zero means at least one suit is empty, so the cards use at most
				// three suits.
				if (spadeCount * clubCount * diamondCount * heartCount == 0) {
					Array suitCounts = new Array();
					suitCounts.add(Integer.valueOf(spadeCount));
					suitCounts.add(Integer.valueOf(heartCount));
					suitCounts.add(Integer.valueOf(clubCount));
					suitCounts.add(Integer.valueOf(diamondCount));
					suitCounts.sort(countComparator);
					// After sorting with countComparator, the leading counts are matched against
					// 10 and 3, 8 and 5, or 5, 5 and 3. These are the splits that fill two
					// five-card flushes and one three-card flush.
					boolean isThreeFlushes = (((Integer) suitCounts.get(0)).intValue() == 10
							&& ((Integer) suitCounts.get(1)).intValue() == 3)
							|| (((Integer) suitCounts.get(0)).intValue() == 8
							&& ((Integer) suitCounts.get(1)).intValue() == 5)
							|| (((Integer) suitCounts.get(0)).intValue() == 5
							&& ((Integer) suitCounts.get(1)).intValue() == 5 && ((Integer) suitCounts.get(
									2)).intValue() == 3);
					if (isThreeFlushes) {
						CardSet flushGroups = collectCardGroups(hand);
						specialHand.addAll(flushGroups);
						return 5;
					}
				}
				// Three straights: buildThreeSets returns the rows already ordered, or null.
				CardSet threeSets = buildThreeSets(hand);
				if (threeSets != null) {
					specialHand.addAll(threeSets);
					return 6;
				}
				return 0;
			}
		} else {
			// Every card is in one suit.
			specialHand.addAll(hand.getCards());
			return 1;
		}

	}
	/**
	 * sam co kem 2 quan le
	 * @param hand
	 */
	CardSet buildMiddleHand(PokerHand hand) {
		// Three of a kind: the last trip group plus the first two single groups. It needs at least
		// three singles, otherwise it returns null.
		Array trips = hand.getGroups(3);
		Array singles = hand.getGroups(1);
		CardSet result;
		if (trips.size > 0 && singles.size > 2) {
			result = new CardSet();
			result.addAll((CardSet) trips.get(trips.size - 1));
			result.addAll((CardSet) singles.get(0));
			result.addAll((CardSet) singles.get(1));
		} else {
			result = null;
		}
		return result;
	}
	/**
	 * lay day lien tiep 3 hoac 5 quan bat dau tu vi tri start
	 * @param cards
	 * @param start
	 */
	CardSet collectHand(CardSet cards, int start) {
		// Walks from start, collecting cards one rank apart; it skips repeats of the last rank and
		// stops at a gap of two or more or at five cards. A four-card run ending in a king gets
		// the leading ace, making 10-J-Q-K-A. A four-card run starting with the ace drops the ace,
		// leaving three. Only runs of three or five are returned.
		CardSet collected = new CardSet();
		for (; collected.size() < 5
				&& start < cards.size(); start++) {
			if (collected.size() == 0) {
				collected.addCard(cards.getCard(start));
			} else {
				int gap = cards.getCard(start).getRank()
						- collected.getLast().getRank();
				if (gap == 1) {
					collected.addCard(cards.getCard(start));
				}
				if (gap >= 2)
					break;
			}
		}
		//bu quan A lam canh
		if (collected.size() == 4
				&& collected.getLast().getRank() == 13
				&& cards.getFirst().getRank() == 1) {
			collected.addCard(cards.getFirst());
		} else if (collected.size() == 4
				&& collected.getFirst().getRank() == 1) {
			collected.removeCard(collected.getFirst());
		}
		CardSet result = collected.size() == 3
				|| collected.size() == 5 ? collected
				: null;
		// Fallback for an ace-high run: starts from the ace and the set's last card (a king), then
		// steps down through earlier cards while each is one rank lower. For example, ranks
		// A,2,5,9,10,J,Q,K collect A,2 and stop at 5; the fallback then builds A,K,Q,J,10.
		if (result == null
				&& collected.getFirst().getRank() == 1
				&& cards.getLast().getRank() == 13) {
			Card ace = collected.getFirst();
			result = new CardSet();
			result.addCard(collected.getFirst());
			result.addCard(cards.getLast());
			int i = cards.size() - 2;
			int gap = result.getLast().getRank()
					- cards.getCard(i).getRank();
			while (gap == 1
					&& result.size() < 5
					&& i >= 0) {
				result.addCard(cards.getCard(i));
				i--;
				gap = result.getLast().getRank()
						- cards.getCard(i).getRank();
			}
			result = result.size() == 5 || result.size() == 3 ? result
					: null;
		}
		return result;
	}
	/**
	 * chọn 1 tâp hop trong tập các bài còn lại để xếp tiếp
	 * @param handUnion
	 */
	CardSet chooseBestHand(PokerHand handUnion) {
		// Picks the strongest five-card set it can find, trying in turn straight flush, four of a
		// kind, flush, full house, straight, three of a kind and two pair. If none exists, it uses
		// the first five cards after CardSet.sort.
		CardSet bestSet = pickBestSpecial(handUnion);
		if (bestSet == null) {
			bestSet = buildFourOfKind(handUnion);
			if (bestSet == null) {
				bestSet = pickBestSet(handUnion);
				if (bestSet == null) {
					bestSet = arrangeCards(handUnion);
					if (bestSet == null) {
						bestSet = findFiveCardSet(handUnion);
						if (bestSet == null) {
							bestSet = buildMiddleHand(handUnion);
							if (bestSet == null) {
								bestSet = arrangeByRow(handUnion);
								if (bestSet == null) {
									CardSet leftover = handUnion.getCards()
											.copy();
									leftover.sort();
									bestSet = new CardSet();
									for (int i = 0; bestSet
											.size() < 5
											&& i < leftover.size(); i++) {
										bestSet
										.addCard(leftover
												.getCard(i));
									}
								}
							}
						}
					}
				}
			}
		}
		return bestSet;
	}
	/**
	 * tao 1 chi bai hoan chỉnh*
	 * @param input
	 */
	CardSet buildRemainingRows(PokerHand input) {
		// Greedy rows: the best set from all cards becomes the first row, the best from the
		// remaining eight the second, and the leftover three the third. They are joined in that
		// order, which matches the five, five, three split that setRows reads.
		CardSet bestHand1 = chooseBestHand(input);
		CardSet remainingCards = input.getCards()
				.copy().subtract(bestHand1);
		CardSet bestHand2 = chooseBestHand(new PokerHand(remainingCards));
		CardSet bestHand3 = remainingCards.subtract(bestHand2);
		bestHand1.addAll(bestHand2);
		bestHand1.addAll(bestHand3);
		return bestHand1;
	}
	/**
	 * lấy bộ bài mạnh nhất trong bộ bài
	 * @param input
	 */
	CardSet sortCards(PokerHand input) {
		// Concatenates the rank groups after sorting them with groupComparator, so cards of the
		// same rank stay together.
		Array groups = new Array(input.getGroups());
		groups.sort(groupComparator);
		CardSet cardCombo = new CardSet();
		for (int i = 0; i < groups.size; i++) {
			cardCombo.addAll((CardSet) groups.get(i));
		}
		return cardCombo;
	}
	/**
	 * lay bai co cung chat*
	 * @param input
	 */
	CardSet collectCardGroups(PokerHand input) {
		// Concatenates the four suit sets, gathered as spades, hearts, clubs, diamonds and then
		// reordered by suitSetComparator, so cards of one suit stay together.
		input.getCards().copy();
		CardSet grouped = new CardSet();
		Array suits = new Array();
		suits.add((CardSet) input.getSuitMap().get(Card.SUIT_SPADES));
		suits.add((CardSet) input.getSuitMap().get(Card.SUIT_HEARTS));
		suits.add((CardSet) input.getSuitMap().get(Card.SUIT_CLUBS));
		suits.add((CardSet) input.getSuitMap().get(Card.SUIT_DIAMONDS));
		suits.sort(suitSetComparator);
		for (int i = 0; i < suits.size; i++) {
			grouped.addAll((CardSet) suits.get(i));
		}
		return grouped;
	}
	/**
	 * pha sanh
	 * @param input
	 */
	CardSet buildSplitHands(PokerHand input) {
		// Puts a five-card straight first, followed by a second straight when the rest holds one;
		// otherwise the rest follows, ordered by sortCards. Without any straight, it falls back to
		// sortCards over the whole hand.
		CardSet remainingCards = input.getCards().copy();
		CardSet cardsOut = new CardSet();
		CardSet bestCards1 = findRunOfLength(remainingCards.copy(), 5);
		if (bestCards1 != null) {
			cardsOut.addAll(bestCards1);
			CardSet restCards = remainingCards.copy()
					.subtract(bestCards1);
			CardSet bestCards2 = findRunOfLength(restCards.copy(), 5);
			if (bestCards2 != null) {
				cardsOut.addAll(bestCards2);
			} else {
				PokerHand restHand = new PokerHand(restCards);
				CardSet sortedRest = sortCards(restHand);
				cardsOut.addAll(sortedRest);
			}
		} else {
			CardSet sorted = sortCards(input);
			cardsOut.addAll(sorted);
		}
		// This is the only step that adds the three cards left over after two straights.
		cardsOut.addAll(remainingCards);
		return cardsOut;
	}
	/**
	 * tim ba sanh cho 3 chi
	 * @param input
	 */
	CardSet buildThreeSets(PokerHand input) {
		// Takes a run of three or five from the low end, then another from the rest, and requires
		// the remaining cards to be consecutive. With 13 cards, a 5+5 split leaves three, a 3+5 or
		// 5+3 split leaves five, and 3+3 would need seven in a row. The three sets are ordered
		// with setCardComparator before being joined.
		CardSet allCards = input.getCards().copy();
		CardSet cardSet1 = collectHand(allCards, 0);
		if (cardSet1 != null) {
			allCards = allCards.subtract(cardSet1);
			CardSet cardSet2 = collectHand(allCards, 0);
			if (cardSet2 != null) {
				allCards = allCards.subtract(cardSet2);
				if (isConsecutive(allCards)) {
					cardSet1.sortByRank();
					cardSet2.sortByRank();
					allCards.sortByRank();
					Array threeSets = new Array();
					threeSets.add(cardSet1);
					threeSets.add(cardSet2);
					threeSets.add(allCards);
					threeSets.sort(setCardComparator);
					allCards = new CardSet();
					allCards.addAll((CardSet)threeSets.get(0));
					allCards.addAll((CardSet)threeSets.get(1));
					allCards.addAll((CardSet)threeSets.get(2));
					return allCards;
				}
			}
		}
		return null;
	}


	/** under the names the Mau Binh table calls them by */
	public boolean enabled, sortAllowed; // set by the table when the hand is shown (done / declared)
	/**
	 * Each method in this block forwards to one above; the a_2 overloads first wrap their argument
	 * in a new Array.
	 */
	public boolean hasSpecialHand(com.badlogic.gdx.utils.a_2 cardIndexes) { return evaluateHands(new Array(cardIndexes)); }
	/**
	 * getSortedCards and dealCards advance the same nextHand cycle, so calling both moves two
	 * candidates ahead.
	 */
	public Array getSortedCards() { return nextHand(); }
	public Array dealCards() { return nextHand(); }
	/**
	 * setRows fills the row codes and foul flag, which getBranchRank and getFoulState then read.
	 */
	public void evaluate(com.badlogic.gdx.utils.a_2 indexes) { setRows(new Array(indexes)); }
	public int getBranchRank(int row) { return countForType(row); }
	/**
	 * Returns score, which is the special code rather than a point total.
	 */
	public int getSpecialType() { return getScore(); }
	public boolean isSpecialValid() { return isSpecial(); }
	public String getFoulName(int type) { return getHandName(type); }
	public String getBranchName(int specialType, int handType, int row) { return describeHand(specialType, handType, row); }
	/**
	 * Returns an image file name from getSpecialImage, not display text.
	 */
	public String getLabel(int special) { return getSpecialImage(special); }
	public CardSet currentSet() { return getSpecialHand(); }
	public Array resolveIndexes(Array indexes) { return arrangeIndexes(indexes); }
	public Array filterSeats(com.badlogic.gdx.utils.a_2 indexes) { return arrangeIndexes(new Array(indexes)); }
}
