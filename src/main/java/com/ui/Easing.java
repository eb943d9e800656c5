/*
 * Easing curves that map progress, normally 0 to 1, to eased progress; the back variants leave
 * that range, for example easeInBack(0.5) is about -0.088.
 */
package com.ui;

public class Easing {
   public static float easeOutCubic(float input) {
      // Computes 1 - (input-1)^4, so 0.5 gives 0.9375.
      return -((input = input-1) * (input * input * input) - 1);
   }

   public static float easeInOutPow(float input, float power) {
      // Doubles input; at 0.25 with power 2 this gives 0.5 * 0.5^2 = 0.125.
      if (((input *= 2) < 1)) {
         return 0.5f * (float) Math.pow(input, power);
      } else {
         return 1.0f - (0.5f * (float) Math.pow(2 - input, power));
      }
   }
   
   public static float easeOutQuart(float input) {
      return (input = input-1) * (input * input * input * input) + 1;
   }
   
   public static float easeInBack(float t) {
       float s = 1.70158f;
       float postFix = t * t;
       return postFix * ((s + 1) * t - s);
   }
   
   public static float easeOutBack(float t) {
       float s = 1.70158f;
       return (1 * ((t = t-1) * t * ((s + 1) * t + s) + 1));
   }
}
