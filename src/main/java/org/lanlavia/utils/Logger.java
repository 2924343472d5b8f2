/*
 * Thin wrappers that send messages to the Android log at info or debug level.
 */
package org.lanlavia.utils;

import android.util.Log;

public class Logger {

	public static void log(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
