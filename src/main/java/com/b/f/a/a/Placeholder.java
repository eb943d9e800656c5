/*
 * Declares an empty public class with no fields or methods.
 */
package com.b.f.a.a;

public class Placeholder {
}
