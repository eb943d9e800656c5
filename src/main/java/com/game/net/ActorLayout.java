/*
 * Converts between an actor's stored position and the point on its box named by an Alignment, one
 * axis at a time. The maths treats origin as a fraction of size and position as the point where
 * that fraction sits, so the left edge is position.x minus size.x times origin.x. getAnchorX and
 * getAnchorY read an anchor, alignX and alignY invert them to move the actor so that anchor lands
 * on a given value, and place runs both.
 */
package com.game.net;

import com.app.ui.Actor;

public final class ActorLayout {
    public static float getAnchorX(Actor actor, Alignment alignment) {
        float x;
        com.badlogic.gdx.math.Vector2 size = actor.getSize();
        com.badlogic.gdx.math.Vector2 position = actor.getPosition();
        com.badlogic.gdx.math.Vector2 origin = actor.getOrigin();
        // Right-hand alignments give the right edge, the middle branch covers TOP, CENTER and
        // BOTTOM, and every other value, LEFT included, falls to the left edge.
        if (alignment == Alignment.RIGHT || alignment == Alignment.BOTTOM_RIGHT || alignment == Alignment.TOP_RIGHT) {
            x = position.x + (size.x * (1.0f - origin.x));
        } else if (alignment == Alignment.TOP || alignment == Alignment.CENTER || alignment == Alignment.BOTTOM) {
            x = position.x + (size.x * (0.5f - origin.x));
        } else {
            x = position.x - (size.x * origin.x);
        }
        return x;
    }

    public static void alignX(Actor actor, float alignedValue, Alignment alignment) {
        com.badlogic.gdx.math.Vector2 size = actor.getSize();
        com.badlogic.gdx.math.Vector2 origin = actor.getOrigin();
        if (alignment == Alignment.RIGHT || alignment == Alignment.BOTTOM_RIGHT || alignment == Alignment.TOP_RIGHT) {
            alignedValue -= size.x / 2.0f;
        } else if (alignment == Alignment.LEFT || alignment == Alignment.TOP_LEFT || alignment == Alignment.BOTTOM_LEFT) {
            alignedValue += size.x / 2.0f;
        }
        // Shifting by half the width before subtracting the centre offset gives value minus
        // size.x*(1-origin.x) for right and value plus size.x*origin.x for left. Example: width
        // 100, origin.x 0.5, RIGHT and value 300 set x to 250, and getAnchorX then returns 300.
        actor.setX(alignedValue - (size.x * (0.5f - origin.x)));
    }

    public static void place(Actor actor, float x, float y, Alignment alignment) {
        alignX(actor, x, alignment);
        alignY(actor, y, alignment);
    }

    public static float getAnchorY(Actor actor, Alignment alignment) {
        float y;
        com.badlogic.gdx.math.Vector2 size = actor.getSize();
        com.badlogic.gdx.math.Vector2 position = actor.getPosition();
        com.badlogic.gdx.math.Vector2 origin = actor.getOrigin();
        if (alignment == Alignment.TOP_LEFT || alignment == Alignment.TOP || alignment == Alignment.TOP_RIGHT) {
            y = position.y + (size.y * (1.0f - origin.y));
        } else if (alignment == Alignment.LEFT || alignment == Alignment.CENTER || alignment == Alignment.RIGHT) {
            y = position.y + (size.y * (0.5f - origin.y));
        } else {
            y = position.y - (size.y * origin.y);
        }
        return y;
    }

    public static void alignY(Actor actor, float alignedValue, Alignment alignment) {
        com.badlogic.gdx.math.Vector2 size = actor.getSize();
        com.badlogic.gdx.math.Vector2 origin = actor.getOrigin();
        if (alignment == Alignment.TOP || alignment == Alignment.TOP_LEFT || alignment == Alignment.TOP_RIGHT) {
            alignedValue -= size.y / 2.0f;
        } else if (alignment == Alignment.BOTTOM_LEFT || alignment == Alignment.BOTTOM || alignment == Alignment.BOTTOM_RIGHT) {
            alignedValue += size.y / 2.0f;
        }
        actor.setY(alignedValue - (size.y * (0.5f - origin.y)));
    }
}
