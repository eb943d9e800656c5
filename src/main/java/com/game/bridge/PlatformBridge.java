/*
 * Implements the game's platform interface on Android: network state, device and app identity, the
 * keep-screen-on flag, SMS and a file download. Calls that touch the UI post small Runnable tasks
 * to the activity's UI thread. startDownload stores the target path and the callback in fields.
 * onActivityResult with code 100 then copies the returned content to that path and reports true or
 * false once. setActivity must run before any method that uses the activity.
 */
package com.game.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.game.net.DownloadCallback;
import com.game.net.NetworkType;
import com.game.net.PlatformApi;
import com.game.net.ScreenState;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Arrays;

public class PlatformBridge implements PlatformApi {

	Activity activity = null;
	/**
	 * The switch in onActivityResult uses the literal 100, so the two must stay equal.
	 */
	private final int requestCode = 100;
	/**
	 * Only one download can be pending: a second startDownload overwrites both the path and the
	 * callback before the first result arrives.
	 */
	private String filePath= "";
	private DownloadCallback callback;

	public static PlatformBridge create(Activity activity) {
		PlatformBridge bridge = new PlatformBridge();
		bridge.setActivity(activity);
		return bridge;
	}

	/**
	 * Returns "" for null or empty input and upper-cases only the first character, e.g. "acme"
	 * becomes "Acme". A string that already starts in upper case comes back unchanged.
	 */
	private static String capitalize(String s) {
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Only request code 100 is handled; every other code falls to default and does nothing.
		case 100:
			if (resultCode == Activity.RESULT_OK) {
				final Uri link = data.getData();
				
				byte[] buffer = new byte[1024];
				InputStream inputStream = null;
				OutputStream output = null;
				try
				{
					inputStream = activity.getContentResolver().openInputStream(link);
					output = new FileOutputStream(filePath);
					int len;
					// The loop copies in chunks of up to 1024 bytes until read returns 0 or -1.
					// Each chunk is cut to len, so a short final read writes no leftover bytes
					// from the previous chunk.
					while ((len = inputStream.read(buffer)) > 0)
					{
						byte[] copy = Arrays.copyOfRange(buffer, 0, Math.max(0, len));
						output.write(copy);
					}
					
					// The callback is reported once and then cleared, so a later result cannot
					// call it again.
					if (callback != null)
					{
						callback.onComplete(true);
						callback = null;
					}
				}
				catch (Exception e1)
				{
					// Any exception while opening or copying reports false.
					if (callback != null)
					{
						callback.onComplete(false);
						callback = null;
					}
				}
				finally
				{
					// Errors while closing are ignored, so they cannot change the result that was
					// already reported.
					try
					{
						inputStream.close();
						output.close();
					}
					catch (Exception ignored)
					{						
					}					
				}
			}			
			else
			{
				// Any result code other than RESULT_OK reports false, and no file is touched.
				if (callback != null)
				{
					callback.onComplete(false);
					callback = null;
				}				
			}
			
			break;
		default:
			break;
		}
	}

	@Override
	public void setScreenState(ScreenState state) {
		activity.runOnUiThread(new ScreenFlagTask(this, state));
	}
	
	@Override
	public void startDownload(String filePath, DownloadCallback callback) {
		this.filePath = filePath;
		this.callback = callback;
		activity.runOnUiThread(new DownloadTask(this));		
	}

	@Override
	public void sendSms(String phoneNumber, String message) {
		activity.runOnUiThread(new SmsSender(this, phoneNumber, message));
	}

	/**
	 * A missing or unavailable Wi-Fi network gives false. Otherwise both connected and still
	 * connecting count as true.
	 */
	public boolean isWifiConnected() {
		final ConnectivityManager connMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifi == null) {
			return false;
		}
		if (!wifi.isAvailable()) {
			return false;
		}
		return wifi.isConnectedOrConnecting();
	}

	public PlatformBridge() {
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Applies the same checks as isWifiConnected, but to the mobile network type.
	 */
	public boolean is3gConnected() {
		final ConnectivityManager connMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (wifi == null) {
			return false;
		}
		if (!wifi.isAvailable()) {
			return false;
		}
		return wifi.isConnectedOrConnecting();
	}

	@Override
	public String getDeviceId2() {
		final TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId;
		// Without the needed permission, getDeviceId throws SecurityException and the id becomes
		// null, so the result is "android_null". The prefix is always present.
		try {
			deviceId = tm.getDeviceId();
		} catch (SecurityException e) {
			deviceId = null;
		}
		return "android_" + deviceId;
	}

	@Override
	public String getDeviceInfo() {
		final String manufacturer = Build.MANUFACTURER;
		final String model = Build.MODEL;
		final String version = Build.VERSION.RELEASE;
		String deviceName;
		// The manufacturer is not repeated when the model already starts with it. Manufacturer
		// "acme" with model "acme X1" gives "Acme X1"; with model "X1" it also gives "Acme X1".
		if (model.startsWith(manufacturer)) {
			deviceName = capitalize(model);
		} else {
			deviceName = capitalize(manufacturer) + " " + model;
		}

		String deviceInfo = "Device: " + deviceName + " - Android: " + version;
		return deviceInfo;
	}


	@Override
	public String getPlatformName() {
		return "Android";
	}

	@Override
	public NetworkType getNetworkType() {
		// Wi-Fi wins when both networks are up; when neither is up the result is _NONE.
		if (isWifiConnected()) {
			return NetworkType._WIFI;
		}
		if (is3gConnected()) {
			return NetworkType._3G;
		}
		return NetworkType._NONE;
	}

	@Override
	public void exitApp() {
		// Ends the process at once, without finishing the activities.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * @return the package name
	 */
	@Override
	public String getPackageName() {
		return activity.getPackageName();
	}

	/**
	 * @return the sha1 signature
	 */
	@Override
	public String getAppSignature() {
		String signature = "";
		PackageInfo info;
		try {
			info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
			// Each signature is hashed with SHA-1 and Base64-encoded. Every pass overwrites the
			// previous value, so the hash of the last signature is the one returned.
			for (Signature sig : info.signatures) {
				MessageDigest md;
				md = MessageDigest.getInstance("SHA");
				md.update(sig.toByteArray());
				signature = Base64.encodeToString(md.digest(), Base64.DEFAULT);
			}
		} catch (Exception e) {
		}

		// Any exception leaves the empty string. trim removes the trailing newline that
		// Base64.DEFAULT adds.
		return signature.trim();
	}

}
