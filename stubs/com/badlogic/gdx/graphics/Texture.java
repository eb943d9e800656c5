// Stand-in for libGDX's Texture under its plain name: it holds the size of its image (read from a PNG's
// header where the file is one; a placeholder without one is 1 x 1) and draws nothing.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;
import java.io.DataInputStream;
import java.io.InputStream;

public class Texture {
    protected int width = 1;
    protected int height = 1;

    public Texture() {}

    public Texture(int width, int height) { this.width = width; this.height = height; }

    public Texture(FileHandle file) {
        if (!file.exists()) throw new RuntimeException("File not found: " + file.path());
        try (InputStream in = file.read()) {
            DataInputStream data = new DataInputStream(in);
            byte[] head = new byte[16];
            if (data.read(head) == 16 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
                width = data.readInt();
                height = data.readInt();
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public void setFilter(TextureFilter min, TextureFilter mag) {}
    public void dispose() {}
    public int glTarget = 0x0DE1;
    public void bind() {}
    /** draw a pixmap into the texture: nothing is drawn */
    public void draw(Pixmap pixmap, int x, int y) {}

    public enum TextureFilter {
        Nearest, Linear
    }
}
