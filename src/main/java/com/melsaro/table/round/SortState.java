/*
 * Four sort states: DEFAULT, SORTING, SORT_DONE and SORT_AGAIN.
 */
package com.melsaro.table.round;

public enum SortState {
    DEFAULT,
    SORTING,
    SORT_DONE,
    SORT_AGAIN
}
