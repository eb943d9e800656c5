// Stand-in for the AppsFlyer SDK's AppsFlyerLib under the short name of the shrunk build: the events
// tracked are kept in memory (events), nothing is sent.
package com.appsflyer;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class d_2 {
    private static final d_2 instance = new d_2();
    /** each tracked event: its name and values */
    public final List<Object[]> events = new ArrayList<Object[]>();

    /** getInstance */
    public static d_2 a() { return instance; }

    /** trackEvent */
    public void a(Context context, String name, Map<String, Object> values) { events.add(new Object[] {name, values}); }
}
