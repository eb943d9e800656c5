// Stand-in for libGDX's Net.HttpResponseListener under the short name of the shrunk build.
package com.badlogic.gdx;

public interface u {
    /** handleHttpResponse */
    void a(t response);
    /** failed */
    void a(Throwable error);
}
