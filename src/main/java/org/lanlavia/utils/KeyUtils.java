package org.lanlavia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class KeyUtils {

	/** A random key made on first use and kept for this install. */
	public static String getKey(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("xml_key", Context.MODE_PRIVATE);
		String key = prefs.getString("key", null);
		if (key == null) {
			key = UUID.randomUUID().toString();
			prefs.edit().putString("key", key).commit();
		}
		return key;
	}
}
