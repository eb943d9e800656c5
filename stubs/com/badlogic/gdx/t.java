// Stand-in for libGDX's Net.HttpResponse under the short name of the shrunk build.
package com.badlogic.gdx;

import java.nio.charset.StandardCharsets;

public class t {
    private final int status;
    private final byte[] body;

    t(int status, byte[] body) {
        this.status = status;
        this.body = body;
    }

    /** getResult */
    public byte[] a() { return body; }
    /** getResultAsString */
    public String b() { return new String(body, StandardCharsets.UTF_8); }
    /** getStatus().getStatusCode() */
    public int c() { return status; }
}
