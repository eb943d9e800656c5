// Stand-in for the Facebook SDK's AppEventsLogger under the short name of the shrunk build: the events
// and purchases logged are kept in memory (events), nothing is sent.
package com.facebook.a;

import android.app.Activity;
import android.os.Bundle;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class a_2 {
    /** each logged event: its name, value and parameters ("fb_mobile_purchase" for purchases) */
    public static final List<Object[]> events = new ArrayList<Object[]>();
    static boolean active;

    /** activateApp */
    public static void a(Activity activity) { active = true; }

    /** deactivateApp */
    public static void b(Activity activity) { active = false; }

    /** newLogger */
    public static a_2 c(Activity activity) { return new a_2(); }

    /** logPurchase */
    public void a(BigDecimal amount, Currency currency) {
        Bundle params = new Bundle();
        params.putString("fb_currency", currency.getCurrencyCode());
        events.add(new Object[] {"fb_mobile_purchase", amount.doubleValue(), params});
    }

    /** logEvent */
    public void a(String name, double value, Bundle params) { events.add(new Object[] {name, value, params}); }

    /** logEvent */
    public void a(String name, double value) { a(name, value, null); }
}
