/*
 * Orders actors by ascending zIndex and returns 0 for equal values; both Actor and Group sort
 * their child lists with it.
 */
package com.app.ui;

import java.util.Comparator;

class ZIndexComparator implements Comparator
{
   int compareByZIndex(Actor i, Actor j)
   {
      return i.zIndex < j.zIndex ? -1 : (i.zIndex > j.zIndex ? 1 : 0);
   }

   @Override
   public int compare(Object i, Object j)
   {
      // Casts without a check, so a non-Actor element throws ClassCastException.
      return compareByZIndex( (Actor)i, (Actor)j);
   }
}
