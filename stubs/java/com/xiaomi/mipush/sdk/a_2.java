// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, its names as the app calls them), which can't
// be had here: registering answers at once with a new registration id, and a
// subscription is answered to the registered receiver. No message arrives unless handed to the receiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.UUID;

public class a_2 {

	private static b receiver;

	/** Registers the app: answers receiver.a(resultCode, reason, regId). */
	public static void a(Context context, String appId, String appKey, b callback) {
		receiver = callback;
		callback.a(0L, null, "reg_" + UUID.randomUUID());
	}

	/** Subscribes to a topic: answers the registered receiver's b(resultCode, reason, topic). */
	public static void a(Context context, String topic, String category) {
		if (receiver != null) receiver.b(0L, null, topic);
	}
}
