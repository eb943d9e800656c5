/*
 * An empty public class with no fields or methods.
 */
package com.game.net;

public class Placeholder {
}
