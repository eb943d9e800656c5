/*
 * FacebookBridge.requestResult runs this on the UI thread. It requests only "public_profile",
 * using the activity that setActivity stored.
 */
package com.game.bridge;

import java.util.ArrayList;

class LoginRequestRunnable implements Runnable
{
	final FacebookBridge owner;

	LoginRequestRunnable(FacebookBridge owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
        ArrayList<String> permission = new ArrayList<String>();
        permission.add("public_profile");
        com.facebook.c.w.a().a(owner.activity, permission);
	}
}
