/*
 * Tests MauBinhEvaluator on 13-card hands written as text and turned into card indexes with
 * PokerHandTest.cards. evaluateHands reports whether a hand is special and sets the score and
 * special hand that the getters then read. nextHand gives an arrangement into rows of 5, 5 and 3
 * cards. setRows types given rows for countForType and getFoulState, arrangeIndexes orders each
 * row, and describeHand names hands. text() turns indexes back into the same notation, so laid-out
 * rows can be compared as strings. One evaluator serves a whole test, so each call must replace
 * what the previous hand left.
 */
package com.cymetec.hand;

import static com.cymetec.hand.PokerHandTest.cards;
import static org.junit.Assert.*;

import com.badlogic.gdx.utils.Array;
import org.junit.Test;

/** Mau Binh: the special hands of 13 cards, the three rows and their order, the suggested arrangement. */
public class MauBinhEvaluatorTest {
    final MauBinhEvaluator rules = new MauBinhEvaluator();

    static Array indexes(String text) {
        // Converts text into a CardSet and returns its indexes in the written order.
        return cards(text).getIndexes();
    }

    static String text(Array indexes, int from, int to) {
        StringBuilder b = new StringBuilder();
        for (int i = from; i < to; i++) {
            // index % 13 + 1 gives the rank 1 to 13 and index / 13 picks the suit letter: index 14
            // gives rank 2 in H, written 2H.
            int index = ((Integer) indexes.get(i)).intValue(), rank = index % 13 + 1;
            b.append(i > from ? " " : "").append(rank == 1 ? "A" : rank == 11 ? "J" : rank == 12 ? "Q" : rank == 13 ? "K" : String.valueOf(rank))
                    .append("SHCD".charAt(index / 13));
        }
        return b.toString();
    }

    @Test
    public void specialHandsFound() {
        // Each entry holds the expected score, then the hand; 0 means no special hand.
        String[][] hands = {
            {"1", "AS 2S 3S 4S 5S 6S 7S 8S 9S 10S JS QS KS"},   // rong cuon
            {"2", "AS 2H 3S 4C 5S 6S 7D 8S 9S 10S JS QS KS"},   // sanh rong
            {"3", "2S 2H 3S 3H 5S 5H 7D 7S 9C 9S JC JH JS"},    // 5 doi 1 sam
            {"4", "2S 2H 3S 3H 5S 5H 7D 7S 9C 9S JC JS QH"},    // 6 doi
            {"5", "2S 4S 6S 8S 10S 3H 5H 7H 9H JH QC KC 2C"},   // ba thung
            {"6", "2S 3H 4C 5D 6S 5H 6C 7D 8S 9H 10C JD QS"},   // ba sanh
            {"7", "AH 2D 3H 4D 5H 6H 7D 8H 9H 10H JH QH QC"},   // muoi hai do
            {"8", "AC 2S 3C 4S 5C 6C 7S 8C 9C 10C JC QC QH"},   // muoi hai den
            {"9", "AH 2H 3H 4H 5H 6H 7H AD 2D 3D 4D 5D 6D"},    // muoi ba do
            {"10", "AS 2S 3S 4S 5S 6S 7S AC 2C 3C 4C 5C 6C"},   // muoi ba den
            {"11", "7S 7H 7C AS 2H 3C 4D 6S 8H 9C JD QS KH"},   // xam co
            {"12", "AS 2H 3C 4D 4S 5H 5C 6D 6S 7H 7C 8D 8S"},   // 5 doi thong
            {"0", "2S 5H 9C JD KS 3S 4H 6C 8D 10S 7C QH QD"},
        };
        for (String[] hand : hands) {
            int type = Integer.parseInt(hand[0]);
            assertEquals(hand[1], type != 0, rules.evaluateHands(indexes(hand[1])));
            assertEquals(hand[1], type, rules.getScore());
            // A special hand keeps all 13 cards; an ordinary hand keeps none.
            assertEquals(hand[1], type == 0 ? 0 : 13, rules.getSpecialHand().size());
        }
    }

    @Test
    public void specialHandLaidOutStrongestRowFirst() {
        rules.evaluateHands(indexes("2S 4S 6S 8S 10S 3H 5H 7H 9H JH QC KC 2C"));
        Array laid = rules.nextHand();
        // row += 5 checks rows starting at 0, 5 and 10, and Math.min caps the last row at card 13.
        for (int row = 0; row < 13; row += 5) assertTrue(HandUtils.isSingleSuit(cards(text(laid, row, Math.min(row + 5, 13)))));
        rules.evaluateHands(indexes("2S 3H 4C 5D 6S 5H 6C 7D 8S 9H 10C JD QS"));
        laid = rules.nextHand();
        assertEquals("5H 6S 7D 8S 9H|2S 3H 4C 5D 6C|10C JD QS", text(laid, 0, 5) + "|" + text(laid, 5, 10) + "|" + text(laid, 10, 13));
        rules.evaluateHands(indexes("2S 2H 3S 3H 4C 4D 5S 5C 6H 6D 9S JC KH"));
        // The pairs come from six down to two, each with its higher-index card first: 6D (44)
        // before 6H (18).
        assertEquals("6D 6H 5C 5S 4D 4C 3H 3S 2H 2S", text(rules.nextHand(), 0, 10));
    }

    @Test
    public void rowsTypedAndFoulFoundBothWays() {
        rules.setRows(indexes("2S 2H 2C 9D 9S 3S 3H 6C 8D 10S 7C QH AD"));
        // The first row is a full house (6), the second a pair (1), the third high cards (0), and
        // there is no foul (0).
        assertArrayEquals(new int[] {6, 1, 0, 0}, counts());
        rules.setRows(indexes("3S 3H 6C 8D 10S 2S 2H 2C 9D 9S 7C QH AD"));   // middle beats front
        assertArrayEquals(new int[] {1, 6, 0, -1}, counts());
        rules.setRows(indexes("3S 3H 6C 8D 10S 2S 5H 9C JD KS 7C QH AD"));   // back beats middle
        // A later row that outranks an earlier one gives -1: here the third row's A high beats the
        // second row's K high.
        assertEquals(-1, rules.getFoulState());
        rules.setRows(indexes("3S 3H 6C 8D 10S 4S 4H 9C JD KS 7C 7H 7D"));   // back trips beat front pair
        assertArrayEquals(new int[] {1, 1, 3, -1}, counts());
        // Within each row, single cards are ordered from highest rank down and the pair is put
        // last.
        assertEquals("10S 8D 6C 3S 3H KS JD 9C 4S 4H AD QH 7C",
                text(rules.arrangeIndexes(indexes("3S 3H 6C 8D 10S 4S 4H 9C JD KS 7C QH AD")), 0, 13));
    }

    int[] counts() {
        // Holds the type of each row in order, followed by the foul state.
        return new int[] {rules.countForType(0), rules.countForType(1), rules.countForType(2), rules.getFoulState()};
    }

    @Test
    public void firstSuggestionIsAValidArrangement() {
        String[][] hands = {
            {"4 4 0", "2S 3H 4C 5D 6S 9C 10S JD QD KH 2H 3C QH", "9C 10S JD QD KH"},   // two straights: the higher first
            {"8 8 1", "3S 4S 5S 6S 7S 9H 10H JH QH KH 2C 2D AC", "9H 10H JH QH KH"},   // two straight flushes
            {"5 5 0", "2S 4S 6S 8S 10S 3H 5H 7H 9H JH QC KD 2C", "3H 5H 7H 9H JH"},    // two flushes: the higher first
            {"6 0 0", "KS KH KC 5D 5S 2H 3C 7D 8S 9H JC QD 4S", "KC KH KS 5D 5S"},     // full house
            {"7 1 0", "2S 2H 2C 2D 9S 9H 5C 6D 8S 10H 7C QH KD", "2D 2C 2H 2S 6D"},    // four of a kind
            {"15 2 1", "10S JH QC KD AS 2H 2C 4D 5S 7H 7C 8D 8S", "10S JH QC KD AS"},  // the top straight, with a two in the hand
        };
        // None of these hands is special, so the suggestion must give the expected row types, no
        // foul and the expected first row.
        for (String[] hand : hands) {
            assertFalse(rules.evaluateHands(indexes(hand[1])));
            Array suggested = rules.nextHand();
            rules.setRows(suggested);
            assertEquals(hand[1], hand[0], rules.countForType(0) + " " + rules.countForType(1) + " " + rules.countForType(2));
            assertEquals(hand[1], 0, rules.getFoulState());
            assertEquals(hand[1], hand[2], text(suggested, 0, 5));
            CardSet laid = cards(text(suggested, 0, suggested.size));
            assertEquals(13, laid.size());
            // The suggestion must hold 13 cards with none outside the hand.
            assertEquals(0, laid.subtract(cards(hand[1])).size());
        }
    }

    @Test
    public void namesOfHandsAndRows() {
        // describeHand(0, type, row) adds "chi" and row + 1 for rows 0 and 1, and the bare name
        // for row 2; a first argument of 5 names the special hand, as with hand 5 above.
        assertEquals("Tứ quý chi 1", rules.describeHand(0, 7, 0));
        assertEquals("Cù lũ chi 2", rules.describeHand(0, 6, 1));
        assertEquals("Đôi", rules.describeHand(0, 1, 2));
        assertEquals("Ba thùng", rules.describeHand(5, 0, 0));
    }
}
