// Stand-in for the Facebook SDK's LoginManager under the short name of the shrunk build: no
// Facebook app or page is opened. A login reports itself cancelled unless a test's own call has set
// a profile with setProfile, then it succeeds with that profile.
package com.facebook.c;

import android.app.Activity;
import com.facebook.AccessToken;
import com.facebook.i;
import com.facebook.l;
import java.util.Collection;

public class w {
    private static final w instance = new w();
    private static d.c.c_2 profile;
    private l<ac> callback;

    /** getInstance */
    public static w a() { return instance; }

    /** for tests only: the profile the next logins sign in with (null: they are cancelled) */
    public static void setProfile(d.c.c_2 signedIn) { profile = signedIn; }

    /** registerCallback */
    public void a(i callbackManager, l<ac> callback) { this.callback = callback; }

    /** logInWithReadPermissions */
    public void a(Activity activity, Collection<String> permissions) {
        if (callback == null) return;
        if (profile == null) {
            callback.a();
        } else {
            callback.a(new ac(AccessToken.create(profile)));
        }
    }
}
