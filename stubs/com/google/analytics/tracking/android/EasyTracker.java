/*
 * Stand-in for Google Analytics v3's EasyTracker, which no registry serves. It logs each hit and
 * screen start or stop, and sends nothing.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EasyTracker {

	private static final String LOG = "EasyTracker";
	private static EasyTracker instance;

	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	public void activityStart(Activity activity) {
		Log.i(LOG, "start " + activity.getClass().getName());
	}

	public void activityStop(Activity activity) {
		Log.i(LOG, "stop " + activity.getClass().getName());
	}

	public void send(Map<String, String> hit) {
		Log.i(LOG, "hit " + hit);
	}
}
