// Stand-in for libGDX's FileHandle under the short name of the shrunk build: a file read from the
// assets folder (internal) or from the file system (absolute).
package com.badlogic.gdx.c;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class a_2 {
    protected final File file;
    protected final String path;

    public a_2(String path, File file) {
        this.path = path;
        this.file = file;
    }

    /** path */
    public String a() { return path; }
    /** exists */
    public boolean c() { return file.isFile(); }
    /** the underlying file */
    public File d() { return file; }

    /** delete */
    public boolean q() { return file.delete(); }

    /** read */
    public InputStream b() {
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            throw new RuntimeException("File not found: " + path, e);
        }
    }

    /** readString */
    public String e() {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("Error reading file: " + path, e);
        }
    }

    @Override
    public String toString() { return path; }
}
