// Stand-in for the Facebook SDK's LoginResult under the short name of the shrunk build.
package com.facebook.c;

import com.facebook.AccessToken;

public class ac {
    private final AccessToken token;

    ac(AccessToken token) { this.token = token; }

    /** getAccessToken */
    public AccessToken a() { return token; }
}
