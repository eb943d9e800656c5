package com.cymetec.hand;

import static org.junit.Assert.*;

import org.junit.Test;

/** The hand rules: each kind of a row found and ranked, and rows of one kind compared by their cards. */
public class PokerHandTest {

    /** "AS 10H QC" to a card set (index = suit * 13 + rank - 1, suits S H C D). */
    static CardSet cards(String text) {
        // Any run of spaces separates cards; e.g. "10H" is 1 * 13 + 10 - 1 = 22.
        CardSet set = new CardSet();
        for (String t : text.trim().split(" +")) {
            String r = t.substring(0, t.length() - 1);
            int rank = r.equals("A") ? 1 : r.equals("J") ? 11 : r.equals("Q") ? 12 : r.equals("K") ? 13 : Integer.parseInt(r);
            set.addCard("SHCD".indexOf(t.charAt(t.length() - 1)) * 13 + rank - 1);
        }
        return set;
    }

    static PokerHand row(String text) {
        PokerHand hand = new PokerHand(cards(text));
        // The found type is stored on the hand before its rank is read or it is compared.
        hand.setType(hand.evaluate());
        return hand;
    }

    // weakest first, with the type each is found as
    static final String[][] KINDS = {
        {"0", "2S 5H 9C JD KS"}, {"1", "2S 2H 9C JD KS"}, {"2", "2S 2H 9C 9D KS"}, {"3", "2S 2H 2C 9D KS"},
        {"4", "3S 4H 5C 6D 7S"}, {"14", "AS 2H 3C 4D 5S"}, {"15", "10S JH QC KD AS"}, {"5", "2S 5S 9S JS KS"},
        {"6", "2S 2H 2C 9D 9S"}, {"7", "2S 2H 2C 2D 9S"}, {"21", "AS AH AC AD 9S"}, {"8", "3H 4H 5H 6H 7H"},
        {"10", "AH 2H 3H 4H 5H"}, {"11", "10H JH QH KH AH"},
    };

    @Test
    public void eachKindIsFound() {
        for (String[] kind : KINDS) assertEquals(kind[1], Integer.parseInt(kind[0]), row(kind[1]).getRank());
        // A three-card row is only ever high card, pair or three of a kind.
        assertEquals(0, row("2S 5H 9C").getRank());
        assertEquals(1, row("2S 2H 9C").getRank());
        assertEquals(3, row("2S 2H 2C").getRank());
    }

    @Test
    public void kindsRankInOrderBothWays() {
        // Order follows KINDS, not the type numbers: 14 and 15 rank between 4 and 5, 21 above 7.
        for (int i = 0; i + 1 < KINDS.length; i++) {
            PokerHand weaker = row(KINDS[i][1]), stronger = row(KINDS[i + 1][1]);
            // Both directions, so each neighbour pair is ordered consistently.
            assertTrue(KINDS[i + 1][1], stronger.compareTo(weaker) > 0);
            assertTrue(KINDS[i][1], weaker.compareTo(stronger) < 0);
        }
    }

    @Test
    public void sameKindComparedFromTheHighestCardDown() {
        String[][] strongerWeaker = {
            {"KS QH JC 9D 3S", "KH QC JD 9S 2S"},   // down to the last card
            {"AS 3H 4C 6D 8S", "KH QC JD 9S 7S"},   // ace high
            {"5S 5H KC QD 3S", "5C 5D KD QS 2S"},   // pair, then kickers
            {"6S 6H 2C 3D 4S", "5C 5D KD QS JS"},   // pair rank before kickers
            {"AS AH 2C 3D 4S", "KC KD QD JS 9S"},
            {"9S 9H 3C 3D 2S", "8C 8D 7D 7S AS"},   // two pair: the top pair
            {"7S 7H 7C", "6S 6H 6C AD KS"},         // a 3-card row against a 5-card row
            {"AS 3H 2C", "KS QH JC 9D 8S"},
        };
        for (String[] pair : strongerWeaker) {
            // Three sevens of 3 cards beat three sixes of 5; an ace high of 3 beats a king high of
            // 5.
            assertTrue(pair[0], row(pair[0]).compareTo(row(pair[1])) > 0);
            assertTrue(pair[1], row(pair[1]).compareTo(row(pair[0])) < 0);
        }
        // Same ranks in other suits compare equal: suits break no ties.
        assertEquals(0, row("KS QH JC 9D 3S").compareTo(row("KH QC JD 9S 3C")));
    }
}
