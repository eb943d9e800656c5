// Stand-in for the Facebook SDK's GraphResponse under the short name of the shrunk build: the
// answer's JSON object.
package com.facebook;

public class ap {
    final d.c.c_2 object;

    ap(d.c.c_2 object) { this.object = object; }
}
