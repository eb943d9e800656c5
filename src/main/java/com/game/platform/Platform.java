package com.game.platform;

/** The app store that the game's purchases go through; the launcher sets it. */
public class Platform {
    public static com.badlogic.gdx.e.PurchaseManager billing;
}
