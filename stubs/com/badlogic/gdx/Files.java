// Stand-in for libGDX's Files: internal files come from the assets folder, src/main/assets/ (or the
// folder that the system property gdx.assets names).
package com.badlogic.gdx;

import com.badlogic.gdx.c.a_2;
import java.io.File;

public class Files {
    public static File assetsRoot() {
        return new File(System.getProperty("gdx.assets", "src/main/assets"));
    }

    /** the folder the program writes its own files in; the backend sets it to the app's files folder */
    public static String localRoot = new File(System.getProperty("java.io.tmpdir"), "gdx-local").getAbsolutePath() + "/";

    public String getLocalStoragePath() { return localRoot; }
    public a_2 internal(String path) { return new a_2(path, new File(assetsRoot(), path)); }
    public a_2 absolute(String path) { return new a_2(path, new File(path)); }
}
