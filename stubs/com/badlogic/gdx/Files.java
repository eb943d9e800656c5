// Stand-in for libGDX's Files: internal files come from the assets folder, src/main/assets/ (or the
// folder that the system property gdx.assets names).
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;
import java.io.File;

public class Files {
    public static File assetsRoot() {
        return new File(System.getProperty("gdx.assets", "src/main/assets"));
    }

    /** the folder the program writes its own files in; the backend sets it to the app's files folder */
    public static String localRoot = new File(System.getProperty("java.io.tmpdir"), "gdx-local").getAbsolutePath() + "/";

    public String getLocalStoragePath() { return localRoot; }
    public FileHandle internal(String path) { return new FileHandle(path, new File(assetsRoot(), path)); }
    public FileHandle absolute(String path) { return new FileHandle(path, new File(path)); }
}
