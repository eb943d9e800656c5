// Stand-in for libGDX's FileHandle: a file read from the
// assets folder (internal) or from the file system (absolute).
package com.badlogic.gdx.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileHandle {
    protected final File file;
    protected final String path;

    public FileHandle(String path, File file) {
        this.path = path;
        this.file = file;
    }

    public String path() { return path; }
    /**
     * This uses isFile, so a folder counts as missing; libGDX's exists is true for folders.
     */
    public boolean exists() { return file.isFile(); }
    /** the underlying file */
    public File file() { return file; }

    public boolean delete() { return file.delete(); }

    public InputStream read() {
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            throw new RuntimeException("File not found: " + path, e);
        }
    }

    public String readString() {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("Error reading file: " + path, e);
        }
    }

    @Override
    public String toString() { return path; }
}
