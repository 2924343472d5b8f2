// Stand-in for Umeng's analytics SDK (com.umeng.analytics), which can't be had here:
// it writes each event to the log under the tag "MobclickAgent" instead of sending it, and has no online parameters.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class MobclickAgent {

	static final String TAG = "MobclickAgent";

	public static void onEvent(Context context, String event) {
		Log.i(TAG, event);
	}

	public static void onEvent(Context context, String event, String label) {
		Log.i(TAG, event + " " + label);
	}

	public static void onEvent(Context context, String event, HashMap<String, String> map) {
		Log.i(TAG, event + " " + map);
	}

	public static void onEventBegin(Context context, String event) {
		Log.i(TAG, "begin " + event);
	}

	public static void onEventEnd(Context context, String event) {
		Log.i(TAG, "end " + event);
	}

	/** Online parameters come from Umeng's server, which is not here: there are none. */
	public static String getConfigParams(Context context, String key) {
		return "";
	}
}
