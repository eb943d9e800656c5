/*
 * Mutable per-card state that is kept as a card actor's user object; dealing clears enabled.
 */
package com.b.f.l.tienlen.model;

public class CardState
{
  public boolean enabled;
  public int index;
}
