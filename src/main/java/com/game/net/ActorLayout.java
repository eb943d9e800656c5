package com.game.net;

import com.app.ui.Actor;

public final class ActorLayout {
    public static float computeX(Actor actor, Alignment alignment) {
        float x;
        com.badlogic.gdx.math.j size = actor.getSize();
        com.badlogic.gdx.math.j position = actor.getPosition();
        com.badlogic.gdx.math.j origin = actor.getOrigin();
        if (alignment == Alignment.RIGHT || alignment == Alignment.BOTTOM_RIGHT || alignment == Alignment.TOP_RIGHT) {
            x = position.d + (size.d * (1.0f - origin.d));
        } else if (alignment == Alignment.TOP || alignment == Alignment.CENTER || alignment == Alignment.BOTTOM) {
            x = position.d + (size.d * (0.5f - origin.d));
        } else {
            x = position.d - (size.d * origin.d);
        }
        return x;
    }

    public static void alignX(Actor actor, float alignedValue, Alignment alignment) {
        com.badlogic.gdx.math.j size = actor.getSize();
        com.badlogic.gdx.math.j origin = actor.getOrigin();
        if (alignment == Alignment.RIGHT || alignment == Alignment.BOTTOM_RIGHT || alignment == Alignment.TOP_RIGHT) {
            alignedValue -= size.d / 2.0f;
        } else if (alignment == Alignment.LEFT || alignment == Alignment.TOP_LEFT || alignment == Alignment.BOTTOM_LEFT) {
            alignedValue += size.d / 2.0f;
        }
        actor.setX(alignedValue - (size.d * (0.5f - origin.d)));
    }

    public static void align(Actor actor, float x, float y, Alignment alignment) {
        alignX(actor, x, alignment);
        alignY(actor, y, alignment);
    }

    public static float computeY(Actor actor, Alignment alignment) {
        float y;
        com.badlogic.gdx.math.j size = actor.getSize();
        com.badlogic.gdx.math.j position = actor.getPosition();
        com.badlogic.gdx.math.j origin = actor.getOrigin();
        if (alignment == Alignment.TOP_LEFT || alignment == Alignment.TOP || alignment == Alignment.TOP_RIGHT) {
            y = position.e + (size.e * (1.0f - origin.e));
        } else if (alignment == Alignment.LEFT || alignment == Alignment.CENTER || alignment == Alignment.RIGHT) {
            y = position.e + (size.e * (0.5f - origin.e));
        } else {
            y = position.e - (size.e * origin.e);
        }
        return y;
    }

    public static void alignY(Actor actor, float alignedValue, Alignment alignment) {
        com.badlogic.gdx.math.j size = actor.getSize();
        com.badlogic.gdx.math.j origin = actor.getOrigin();
        if (alignment == Alignment.TOP || alignment == Alignment.TOP_LEFT || alignment == Alignment.TOP_RIGHT) {
            alignedValue -= size.e / 2.0f;
        } else if (alignment == Alignment.BOTTOM_LEFT || alignment == Alignment.BOTTOM || alignment == Alignment.BOTTOM_RIGHT) {
            alignedValue += size.e / 2.0f;
        }
        actor.setY(alignedValue - (size.e * (0.5f - origin.e)));
    }
}
