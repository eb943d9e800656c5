// Stand-in for the Facebook SDK's AccessToken (the code never names it, only calls it): the token of
// the profile that a test signed in with.
package com.facebook;

public class AccessToken {
    final String token;
    final d.c.c_2 profile;

    AccessToken(String token, d.c.c_2 profile) {
        this.token = token;
        this.profile = profile;
    }

    /** a fresh token for a profile signed in with */
    public static AccessToken create(d.c.c_2 profile) {
        return new AccessToken(java.util.UUID.randomUUID().toString(), profile);
    }

    /** getToken */
    public String b() { return token; }
}
