/*
 * Parses a round's "game_result" array into one BranchResult per entry, keyed by seat in
 * resultMap, and keeps the whole object as its own data. loadData clears the map first, so each
 * call replaces the previous round's results.
 */
package com.melsaro.table.round;

import com.badlogic.gdx.utils.aq;
import com.badlogic.gdx.utils.as;
import com.b.model.DataArray;
import com.b.model.DataObject;

public class GameRoundData extends BaseRound {
    int maxIndex;
    int minIndex;
    aq resultMap = new aq();

    @Override
    public void loadData(DataObject dataObject) {
        this.resultMap.a();
        this.maxIndex = -1;
        this.minIndex = -1;
        DataArray array = dataObject.getArray("game_result");
        // An empty "game_result" array leaves the map empty, so hasResult is false for every seat.
        for (int i = 0; i < array.size(); i++) {
            DataObject object = array.getObject(i);
            BranchResult branchResult = new BranchResult();
            branchResult.loadData(object);
            this.resultMap.a(Integer.valueOf(branchResult.getSeat()), branchResult);
        }
        this.data = dataObject;
    }

    /**
     * True as soon as any seat's result has a nonzero money_ace; an empty map gives false.
     */
    public boolean hasBranchWithValue() {
        for (as entry : (Iterable<as>) getResults().c()) {
            ((Integer) entry.a).intValue();
            if (((BranchResult) entry.b).getMoneyAce() != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean hasResult(int i) {
        return this.resultMap.d(Integer.valueOf(i));
    }

    public aq getResults() {
        return this.resultMap;
    }

    /** under the names the Mau Binh table calls them by */
    public boolean hasSpecial() { return hasBranchWithValue(); }
    public boolean hasSeat(int i) { return hasResult(i); }
    public aq getPlayerResults() { return getResults(); }
}
