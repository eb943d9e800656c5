// Stand-in for the Facebook SDK's FacebookSdk under the short name of the shrunk build: keeps the
// application context; nothing is sent.
package com.facebook;

import android.content.Context;

public class s {
    static Context context;

    /** sdkInitialize */
    public static void a(Context applicationContext) { context = applicationContext; }
}
