// Stand-in for libGDX's XmlReader: parses an XML file into its elements (com.badlogic.gdx.utils.ca).
package com.badlogic.gdx.utils;

import java.io.InputStream;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds an element tree with a SAX parser, keeping one current element as the parent of each new
 * one.
 */
public class XmlReader {
    public ca parse(com.badlogic.gdx.files.FileHandle file) {
        try (InputStream in = file.read()) {
            final ca[] root = new ca[1];
            SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
                ca current;
                StringBuilder text = new StringBuilder();

                @Override
                public void startElement(String uri, String localName, String qName, Attributes atts) {
                    ca element = new ca(qName, current);
                    for (int i = 0; i < atts.getLength(); i++) {
                        if (element.attributes == null) element.attributes = new aq<String, String>();
                        element.attributes.a(atts.getQName(i), atts.getValue(i));
                    }
                    if (current == null) root[0] = element; else current.children.a(element);
                    current = element;
                    text.setLength(0);
                }

                @Override
                public void characters(char[] ch, int start, int length) {
                    text.append(ch, start, length);
                }

                @Override
                public void endElement(String uri, String localName, String qName) {
                    String t = text.toString().trim();
                    if (!t.isEmpty()) current.text = t;
                    text.setLength(0);
                    current = current.getParent();
                }
            });
            return root[0];
        } catch (Exception e) {
            // libGDX raises SerializationException here; this stub wraps any failure in
            // RuntimeException.
            throw new RuntimeException("Error parsing file: " + file, e);
        }
    }
}
