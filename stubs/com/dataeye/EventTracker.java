// Stand-in for the analytics SDK's event tracker (its server is outside this project): each
// event is written with its parameters to the Android log.
package com.dataeye;

import android.util.Log;

import java.util.Map;

public class EventTracker {

	public static void onEvent(String eventId, Map<String, String> params) {
		Log.i("EventTracker", eventId + " " + params);
	}
}
