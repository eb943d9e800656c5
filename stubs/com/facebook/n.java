// Stand-in for the Facebook SDK's FacebookException under the short name of the shrunk build.
package com.facebook;

public class n extends RuntimeException {
    public n(String message) { super(message); }
}
