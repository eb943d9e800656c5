// Stand-in for gdx-pay's Offer under the short name of the shrunk build.
package com.badlogic.gdx.e;

public class a_2 {
    b_2 type;
    String identifier;

    /** setType */
    public a_2 a(b_2 type) { this.type = type; return this; }
    /** setIdentifier */
    public a_2 a(String identifier) { this.identifier = identifier; return this; }
}
