/*
 * Phase a SortData is in; reset puts it back to NONE.
 */
package com.melsaro.table.round;

public enum SortPhase {
    NONE,
    WAITING,
    SORTING,
    COMPARING
}
