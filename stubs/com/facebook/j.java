// Stand-in for the Facebook SDK's CallbackManager.Factory under the short name of the shrunk build:
// the stand-in's sign-in answers at once, so no activity result is the SDK's own.
package com.facebook;

import android.content.Intent;

public class j {
    /** create */
    public static i a() {
        return new i() {
            @Override
            public boolean a(int requestCode, int resultCode, Intent data) { return false; }
        };
    }
}
