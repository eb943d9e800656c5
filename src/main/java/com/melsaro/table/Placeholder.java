/*
 * Empty class: it declares no fields, methods or constructors.
 */
package com.melsaro.table;

public class Placeholder {
}
