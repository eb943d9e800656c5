/*
 * Declares an empty type that carries no state and no behaviour.
 */
package com.b.f.l.tienlen.model;

public class TableBase
{
}
