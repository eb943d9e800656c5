// Stand-in for libGDX's Pixmap under its plain name: keeps the encoded image it
// was made from (nothing is drawn); data that is no PNG or JPEG image is refused, as libGDX does.
package com.badlogic.gdx.graphics;

import java.util.Arrays;

public class Pixmap {
    final byte[] encoded;

    public Pixmap(byte[] data, int offset, int length) {
        encoded = Arrays.copyOfRange(data, offset, offset + length);
        boolean png = length > 4 && (encoded[0] & 0xff) == 0x89 && encoded[1] == 'P' && encoded[2] == 'N' && encoded[3] == 'G';
        boolean jpeg = length > 2 && (encoded[0] & 0xff) == 0xff && (encoded[1] & 0xff) == 0xd8;
        if (!png && !jpeg) throw new RuntimeException("Couldn't load pixmap from image data");
    }

    public Pixmap(com.badlogic.gdx.files.FileHandle file) { this(read(file), 0, read(file).length); }

    private int width = -1, height = -1;

    /** a blank pixmap of a size */
    public Pixmap(int width, int height, Format format) { encoded = new byte[0]; this.width = width; this.height = height; }

    /** getWidth (a PNG's header gives it; other images count as 1) */
    public int getWidth() { return width >= 0 ? width : header(16); }
    public int getHeight() { return height >= 0 ? height : header(20); }
    private int header(int at) {
        if (encoded.length < at + 4 || encoded[1] != 'P') return 1;
        return java.nio.ByteBuffer.wrap(encoded, at, 4).getInt();
    }
    /**
     * Fixed at RGBA and unsigned bytes whatever the format, unlike libGDX.
     */
    public int getGLFormat() { return 0x1908; }
    public int getGLType() { return 0x1401; }
    /**
     * Empty here; libGDX gives the pixel data.
     */
    public java.nio.ByteBuffer getPixels() { return java.nio.ByteBuffer.allocate(0); }

    private static byte[] read(com.badlogic.gdx.files.FileHandle file) {
        try {
            return java.nio.file.Files.readAllBytes(file.file().toPath());
        } catch (java.io.IOException e) {
            throw new RuntimeException("Couldn't load file: " + file, e);
        }
    }

    public void dispose() {}

    public enum Format { Alpha, RGB565, RGBA4444, RGB888, RGBA8888 }
}
