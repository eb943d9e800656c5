/*
 * Declares an empty public class with no fields or methods.
 */
package com.cymetec.app.table.model;

public class TablePlaceholder {
}
