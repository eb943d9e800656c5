package com.ui;

/** The sprite batch that the stage draws its actors with. */
public class StageBatch extends com.badlogic.gdx.graphics.g2d.SpriteBatch {
}
