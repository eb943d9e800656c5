/*
 * Holds two long times, both starting at 0; ViewingResetHandler reads startTime from the instance
 * seatStates keeps for an area.
 */
package com.b.f.p.xocdia;

class TimePair {
  public long startTime = 0;
  public long endTime = 0;

  public TimePair() {
  }
}
