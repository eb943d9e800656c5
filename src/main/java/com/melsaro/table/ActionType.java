/*
 * Action kinds a button can show; __DEFAULT__ leaves the button's label unchanged.
 */
package com.melsaro.table;

public enum ActionType {
    __DEFAULT__,
    __CHECK__,
    __FOLD__,
    __CALL__,
    __RAISE__,
    __ALL_IN__,
    __SMALL_BLIND__,
    __BIG_BLIND__
}
