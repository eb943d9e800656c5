// Stand-in for the Facebook SDK's GraphRequest.GraphJSONObjectCallback under the short name of the
// shrunk build.
package com.facebook;

public interface af {
    /** onCompleted */
    void a(d.c.c_2 object, ap response);
}
