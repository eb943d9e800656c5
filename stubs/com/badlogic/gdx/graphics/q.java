// Stand-in for libGDX's PixmapIO under the short name of the shrunk build: writes the pixmap's image.
package com.badlogic.gdx.graphics;

import java.io.IOException;
import java.nio.file.Files;

public class q {
    /** writePNG */
    public static void a(com.badlogic.gdx.files.FileHandle file, n pixmap) {
        try {
            if (file.file().getParentFile() != null) file.file().getParentFile().mkdirs();
            Files.write(file.file().toPath(), pixmap.encoded);
        } catch (IOException e) {
            throw new RuntimeException("Error writing file: " + file, e);
        }
    }
}
