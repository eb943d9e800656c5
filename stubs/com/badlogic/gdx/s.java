// Stand-in for libGDX's Net.HttpRequest under the short name of the shrunk build.
package com.badlogic.gdx;

import java.util.LinkedHashMap;
import java.util.Map;

public class s {
    String url;
    String method = "GET";
    final Map<String, String> headers = new LinkedHashMap<String, String>();

    /** setUrl */
    public void a(String url) { this.url = url; }
    /** setMethod */
    public void b(String method) { this.method = method; }
    /** setHeader */
    public void a(String name, String value) { headers.put(name, value); }
}
