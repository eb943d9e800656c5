// Stand-in for libGDX's ShapeRenderer.ShapeType under the short name of the shrunk build.
package com.badlogic.gdx.graphics.glutils;

public enum s { Point, Line, Filled }
