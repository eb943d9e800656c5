/*
 * Hashes a string with MD5 over its ISO-8859-1 bytes and writes the digest as lowercase hex.
 */
package com.game.net;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {

    public static String hash(String str)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(str.getBytes("iso-8859-1"), 0, str.length());
        return toHex(md.digest());
    }

    private static String toHex(byte[] bytes) {
        StringBuffer buf = new StringBuffer();
        int i = 0;
        while (i < bytes.length) {
            int i2 = 0;
            // Each byte yields two digits, high nibble first, then low. The & 15 keeps each nibble
            // within 0..15 even for negative bytes, so byte -1 gives "ff" and 0x3F gives "3f", and
            // a 16-byte digest gives 32 characters.
            int j = (bytes[i] >>> 4) & 15;
            do {
                if (j < 0 || j > 9) {
                    buf.append((char) ((j - 10) + 97));
                } else {
                    buf.append((char) (j + 48));
                }
                j = bytes[i] & 15;
                int i3 = i2 + 1;
                if (i2 >= 1) {
                    break;
                }
                i2 = i3;
            } while (true);
            i++;
        }
        return buf.toString();
    }
}
