// Stand-in for the Facebook SDK's GraphRequest under the short name of the shrunk build: a "me"
// request answers with the fields asked for of the profile that the token was signed in with; no
// request leaves the device.
package com.facebook;

import android.os.Bundle;
import d.c.c_2;

public class y {
    private final AccessToken token;
    private final af callback;
    private Bundle parameters = new Bundle();

    private y(AccessToken token, af callback) {
        this.token = token;
        this.callback = callback;
    }

    /** newMeRequest */
    public static y a(AccessToken token, af callback) { return new y(token, callback); }

    /** setParameters */
    public void a(Bundle parameters) { this.parameters = parameters; }

    /** executeAsync */
    public void h() {
        c_2 answer = new c_2();
        String fields = parameters.getString("fields");
        if (fields != null) {
            for (String field : fields.split(",")) {
                if (token.profile.has(field)) answer.put(field, token.profile.get(field));
            }
        }
        callback.a(answer, new ap(answer));
    }
}
