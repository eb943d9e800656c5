// Stand-in for libGDX's Base64Coder.
package com.badlogic.gdx.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Decodes Base64 text as UTF-8.
 */
public class Base64Coder {
    public static String decodeString(String s) {
        return new String(Base64.getMimeDecoder().decode(s), StandardCharsets.UTF_8);
    }
}
