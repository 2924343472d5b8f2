// Stand-in for the Xiaomi push SDK's client (com.xiaomi.mipush.sdk), which can't be had here:
// initializing answers at once with a new registration id, and a subscription is answered to the
// registered callback. No message arrives unless handed to the callback.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.List;
import java.util.UUID;

public class MiPushClient {

	private static MiPushClientCallback callback;

	/** Registers the app: answers callback.onInitializeResult(resultCode, reason, regId). */
	public static void initialize(Context context, String appId, String appKey, MiPushClientCallback callback) {
		// appId and appKey are ignored, so any pair registers. The real client registers the app
		// with them.
		MiPushClient.callback = callback;
		callback.onInitializeResult(0L, null, "reg_" + UUID.randomUUID());
	}

	/** Subscribes to a topic: answers the registered callback's onSubscribeResult(resultCode, reason, topic). */
	public static void subscribe(Context context, String topic, String category) {
		if (callback != null) callback.onSubscribeResult(0L, null, topic);
	}

	/** The app's receiver of the push service's answers and messages. */
	public abstract static class MiPushClientCallback {

		private String category;

		public String getCategory() {
			return category;
		}

		public void setCategory(String category) {
			this.category = category;
		}

		public abstract void onInitializeResult(long resultCode, String reason, String regId);

		public abstract void onSubscribeResult(long resultCode, String reason, String topic);

		public abstract void onUnsubscribeResult(long resultCode, String reason, String topic);

		public abstract void onReceiveMessage(String content, String alias, String topic);

		public abstract void onCommandResult(String command, long resultCode, String reason, List<String> params);
	}
}
