// Stand-in for libGDX's Pixmap under the short name of the shrunk build: keeps the encoded image it
// was made from (nothing is drawn); data that is no PNG or JPEG image is refused, as libGDX does.
package com.badlogic.gdx.graphics;

import java.util.Arrays;

public class n {
    final byte[] encoded;

    public n(byte[] data, int offset, int length) {
        encoded = Arrays.copyOfRange(data, offset, offset + length);
        boolean png = length > 4 && (encoded[0] & 0xff) == 0x89 && encoded[1] == 'P' && encoded[2] == 'N' && encoded[3] == 'G';
        boolean jpeg = length > 2 && (encoded[0] & 0xff) == 0xff && (encoded[1] & 0xff) == 0xd8;
        if (!png && !jpeg) throw new RuntimeException("Couldn't load pixmap from image data");
    }

    public n(com.badlogic.gdx.files.FileHandle file) { this(read(file), 0, read(file).length); }

    private int width = -1, height = -1;

    /** a blank pixmap of a size */
    public n(int width, int height, p format) { encoded = new byte[0]; this.width = width; this.height = height; }

    /** getWidth (a PNG's header gives it; other images count as 1) */
    public int b() { return width >= 0 ? width : header(16); }
    /** getHeight */
    public int d() { return height >= 0 ? height : header(20); }
    private int header(int at) {
        if (encoded.length < at + 4 || encoded[1] != 'P') return 1;
        return java.nio.ByteBuffer.wrap(encoded, at, 4).getInt();
    }
    /** getGLFormat */
    public int e() { return 0x1908; }
    /** getGLType */
    public int g() { return 0x1401; }
    /** getPixels */
    public java.nio.ByteBuffer h() { return java.nio.ByteBuffer.allocate(0); }

    private static byte[] read(com.badlogic.gdx.files.FileHandle file) {
        try {
            return java.nio.file.Files.readAllBytes(file.file().toPath());
        } catch (java.io.IOException e) {
            throw new RuntimeException("Couldn't load file: " + file, e);
        }
    }

    /** dispose */
    public void c() {}
}
