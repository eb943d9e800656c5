/*
 * Reads one seat's round result out of its DataObject. Top-level keys give the seat, money totals,
 * "special_set", the total chi count and the "list_bi_sap" and "list_bat_sap" int lists. The
 * "branch_info" array holds one object per branch with its cards, type, chi count and money
 * result. getAllCards concatenates branches 0 to 2, and getCardsDivisibleBy13 filters those to ids
 * whose value mod 13 is 0. The trailing one-line methods only forward to these readers, and
 * loadData must have run before any of them.
 */
package com.melsaro.table.round;

import com.badlogic.gdx.utils.a_2;

public class BranchResult extends BaseRound {
    public int getSeat() {
        return this.data.getInt("seat");
    }

    /**
     * Reads the "cards" int array of branch i into a freshly built list.
     */
    public a_2 getBranchCards(int i) {
        a_2 result = new a_2();
        a_2 intArrayCards = this.data.getArray("branch_info").getObject(i).getIntArray("cards");
        // Each entry goes through Number.intValue, so the result holds Integer values whatever
        // numeric type the stored array uses.
        for (int index = 0; index < intArrayCards.b; index++) {
            result.a(Integer.valueOf(((Number) intArrayCards.a(index)).intValue()));
        }
        return result;
    }

    public int getMoneyAce() {
        return this.data.getInt("money_ace");
    }

    public int getNumberChi(int i) {
        return this.data.getArray("branch_info").getObject(i).getInt("number_chi");
    }

    public int getSpecialSet() {
        return this.data.getInt("special_set");
    }

    public int getMoneyResult(int i) {
        return this.data.getArray("branch_info").getObject(i).getInt("money_result");
    }

    public int getNumberChiTotal() {
        return this.data.getInt("number_chi");
    }

    public int getBranchType(int i) {
        return this.data.getArray("branch_info").getObject(i).getInt("type");
    }

    public long getTotalMoney() {
        return this.data.getLong("total_money");
    }

    public long getMoneyChange() {
        return this.data.getLong("money_change");
    }

    public a_2 getListBiSap() {
        a_2 result = new a_2();
        a_2 intArrayCards = this.data.getIntArray("list_bi_sap");
        for (int i = 0; i < intArrayCards.b; i++) {
            result.a(Integer.valueOf(((Number) intArrayCards.a(i)).intValue()));
        }
        return result;
    }

    public a_2 getListBatSap() {
        a_2 result = new a_2();
        a_2 intArrayCards = this.data.getIntArray("list_bat_sap");
        for (int i = 0; i < intArrayCards.b; i++) {
            result.a(Integer.valueOf(((Number) intArrayCards.a(i)).intValue()));
        }
        return result;
    }

    public a_2 getAllCards() {
        a_2 result = new a_2();
        // Reads branches 0, 1 and 2 in that order, so the result lists cards grouped by branch.
        for (int i = 0; i <= 2; i++) {
            a_2 cards = getBranchCards(i);
            for (int j = 0; j < cards.b; j++) {
                result.a(Integer.valueOf(((Integer) cards.a(j)).intValue()));
            }
        }
        return result;
    }

    public a_2 getCardsDivisibleBy13() {
        int i = 0;
        a_2 result = new a_2();
        a_2 allCards = getAllCards();
        while (i < allCards.b) {
            int intValue = ((Integer) allCards.a(i)).intValue();
            // Keeps ids 0, 13, 26, 39 and so on; e.g. 26 is kept and 27 is not.
            if (intValue % 13 == 0) {
                result.a(Integer.valueOf(intValue));
            }
            i++;
        }
        return result;
    }

    /** under the names the Mau Binh table calls them by */
    public int getSpecialType() { return getSpecialSet(); }
    public int getSpecialHand() { return getSpecialSet(); }
    public a_2 getScoopSeats() { return getListBatSap(); }
    public a_2 getBonusSeats() { return getListBiSap(); }
    /**
     * getTotal, getScore and getWinAmount all return money_change; only getMoney returns
     * total_money.
     */
    public long getTotal() { return getMoneyChange(); }
    public long getScore() { return getMoneyChange(); }
    public long getWinAmount() { return getMoneyChange(); }
    public int getChi() { return getNumberChiTotal(); }
    public int getAmount() { return getNumberChiTotal(); }
    public long getMoney() { return getTotalMoney(); }
    public int getBonus() { return getMoneyAce(); }
    public int getBranchRank(int i) { return getBranchType(i); }
    public int getBranchChi(int i) { return getNumberChi(i); }
    public int getBranchScore(int i) { return getMoneyResult(i); }
    public a_2 getBranch(int i) { return getBranchCards(i); }
    public a_2<Integer> getAllCardIds() { return getAllCards(); }
    public a_2<Integer> getWinningCardIds() { return getCardsDivisibleBy13(); }
    /**
     * Builds the whole filtered list again on every call just to count it.
     */
    public int getWinningCount() { return getCardsDivisibleBy13().b; }
}
