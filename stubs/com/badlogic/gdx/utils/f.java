// Stand-in for libGDX's Base64Coder under the short name of the shrunk build.
package com.badlogic.gdx.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class f {
    /** decodeString */
    public static String a(String s) {
        return new String(Base64.getMimeDecoder().decode(s), StandardCharsets.UTF_8);
    }
}
