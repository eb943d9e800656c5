// Stand-in for libGDX's PixmapIO under its plain name: writes the pixmap's image.
package com.badlogic.gdx.graphics;

import java.io.IOException;
import java.nio.file.Files;

public class PixmapIO {
    public static void writePNG(com.badlogic.gdx.files.FileHandle file, Pixmap pixmap) {
        try {
            if (file.file().getParentFile() != null) file.file().getParentFile().mkdirs();
            // Raw source bytes, not re-encoded.
            Files.write(file.file().toPath(), pixmap.encoded);
        } catch (IOException e) {
            throw new RuntimeException("Error writing file: " + file, e);
        }
    }
}
