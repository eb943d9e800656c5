/*
 * Loads property-list files into JsonValue trees and picks each path's source: absolute paths come
 * from the file system, others from the packaged internal assets. parse opens the file through
 * getFile, builds a DOM and hands the root's first element to read, which recurses through
 * dictionaries and arrays.
 */
package com.app.parser;

import com.badlogic.gdx.Gdx;
import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Reads the property lists (.plist) that atlases and string tables are written in, and tells the
 * packaged assets (primary paths) from files the program saved itself (secondary, absolute paths).
 */
public class ExpressionParser {

    public static boolean isSecondaryPath(String path) {
        return new File(path).isAbsolute();
    }

    public static boolean isPrimaryPath(String path) {
        return !isSecondaryPath(path);
    }

    public static com.badlogic.gdx.files.FileHandle getFile(String path) {
        return isSecondaryPath(path) ? Gdx.files.absolute(path) : Gdx.files.internal(path);
    }

    public static boolean exists(String path) {
        return getFile(path).exists();
    }

    /** Parses a property list; its top dictionary is the value returned. */
    public static JsonValue parse(String path) {
        try (InputStream in = getFile(path).read()) {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            // Every external entity, such as a DOCTYPE's DTD, resolves to empty text, so parsing
            // looks up nothing beyond the plist itself.
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            Element root = builder.parse(in).getDocumentElement();
            // Only the first element child of the plist root is read; a root with no element
            // children yields an empty node.
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) return (JsonValue) read((Element) n);
            }
            return new JsonValue();
        } catch (Exception e) {
            // Any I/O or parser failure reaches the caller as one unchecked exception naming the
            // path.
            throw new RuntimeException("Cannot parse " + path, e);
        }
    }

    static Object read(Element element) {
        String tag = element.getTagName();
        if (tag.equals("dict") || tag.equals("array")) {
            JsonValue value = new JsonValue();
            String key = null;
            int index = 0;
            for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element)) continue;
                Element child = (Element) n;
                if (child.getTagName().equals("key")) {
                    key = child.getTextContent();
                } else {
                    // Array items are keyed by position as strings, so an array's third item sits
                    // under "2"; a dictionary value takes the text of the key element before it.
                    value.put(tag.equals("array") ? String.valueOf(index++) : key, read(child));
                }
            }
            return value;
        }
        // Booleans come back as the strings "true" or "false"; every other leaf comes back as its
        // text.
        if (tag.equals("true") || tag.equals("false")) return tag;
        return element.getTextContent();
    }
}
