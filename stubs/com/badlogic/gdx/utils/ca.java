// Stand-in for libGDX's XmlReader.Element under the short name of the shrunk build: one element of a
// parsed XML file, with its name, attributes (in document order), text and child elements.
package com.badlogic.gdx.utils;

public class ca {
    private final String name;
    private final ca parent;
    aq<String, String> attributes;
    final a_2<ca> children = new a_2<ca>();
    String text;

    public ca(String name, ca parent) {
        this.name = name;
        this.parent = parent;
    }

    /** getName */
    public String a() { return name; }

    /** getAttribute: fails when the element lacks it */
    public String a(String name) {
        if (attributes == null || !attributes.d(name)) {
            throw new RuntimeException("Element " + this.name + " doesn't have attribute: " + name);
        }
        return attributes.a(name);
    }

    /** getAttribute with a default */
    public String a(String name, String defaultValue) {
        return attributes == null || !attributes.d(name) ? defaultValue : attributes.a(name);
    }

    /** getAttributes: null when the element has none */
    public aq<String, String> b() { return attributes; }

    /** getText */
    public String d() { return text; }

    public int getChildCount() { return children.b; }

    public ca getChild(int index) { return children.a(index); }

    public ca getParent() { return parent; }
}
