// Stand-in for libGDX's ShapeRenderer under the short name of the shrunk build.
package com.badlogic.gdx.graphics.glutils;

public class r extends ShapeRenderer {
}
