/*
 * Frames a request as a string: a binary header, with each byte held in one char, followed by the
 * JSON text of the body.
 */
package com.game.client;

import org.json.JSONObject;

public class MessageEncoder {
    // Header: 4-byte request id, 1-byte route length, route bytes; the JSON body follows.
    public static String encode(int requestId, String route, JSONObject body) {
        String bodyText = body.toString();
        // A route longer than 255 chars cannot fit the one-byte length field, so it is rejected.
        if (route.length() > 255) {
            throw new RuntimeException("route max length is overflow.");
        } else {
            byte[] header = new byte[5 + route.length()];
            // The id is written big-endian; for example, 258 gives the bytes 0, 0, 1, 2.
            header[0] = (byte)(requestId >> 24 & 255);
            header[1] = (byte)(requestId >> 16 & 255);
            header[2] = (byte)(requestId >> 8 & 255);
            header[3] = (byte)(requestId & 255);
            header[4] = (byte)(route.length() & 255);
            int offset = 5;

            for(int index = 0; index < route.length(); ++index) {
                // Each route char is cast to a single byte, so only chars below 256 keep their
                // value.
                header[offset++] = (byte)route.codePointAt(index);
            }

            return toStr(header, 0, header.length) + bodyText;
        }
    }

    private static String toStr(byte[] bytes, int start, int end) {
        StringBuffer buffer = new StringBuffer();

        for(int index = start; index < bytes.length && index < end; ++index) {
            // Adding 256 and taking the remainder maps a signed byte back to 0..255; for example,
            // byte -1 becomes char 255.
            buffer.append(String.valueOf(Character.toChars((bytes[index] + 256) % 256)));
        }

        return buffer.toString();
    }
}
