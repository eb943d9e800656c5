/*
 * Loads saved login details from libGDX preferences into one shared UserData at init and writes
 * them back on save; init must run first, since the stores and the object are null until then.
 */
package com.game.screens.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class UserCache {

    public static UserData userData;
    /** userData under the name the Lieng table reads it by (the same object) */
    public static UserData current;
    public static Preferences loginView;
    public static Preferences cache;

    public static void init() {
        cache = Gdx.app.getPreferences("usercache");
        userData = new UserData();
        current = userData;
        userData.name = cache.getString("name", "");
        userData.account = cache.getString("account", "");
        userData.password = cache.getString("password", "");
        // -1 is the value when no login type was stored.
        userData.loginType = cache.getInteger("type", -1);
        loginView = Gdx.app.getPreferences("login_view");
    }

    public static void save() {
        cache.putString("name", userData.name);
        cache.putString("account", userData.account);
        // The password is removed, not written, so the next init reads it as an empty string.
        cache.remove("password");
        cache.putInteger("type", userData.loginType);
        cache.flush();
    }

}
