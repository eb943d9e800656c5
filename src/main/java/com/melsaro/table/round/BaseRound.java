/*
 * Holds a round's DataObject for subclasses to read, plus a depth initialised to -1.
 */
package com.melsaro.table.round;

import com.b.model.DataObject;

public class BaseRound {
    DataObject data;
    int depth = -1;

    BaseRound() {
        setDepth(-1);
    }

    void loadData(DataObject data) {
        this.data = data;
    }

    void setDepth(int i) {
        this.depth = i;
    }
}
