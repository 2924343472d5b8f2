// Stand-in for the Xiaomi push SDK's message receiver base (com.xiaomi.mipush.sdk, its names as the app
// calls them), which can't be had here: see a_2.
package com.xiaomi.mipush.sdk;

import java.util.List;

public abstract class b {

	private String category;

	/** The receiver's category. */
	public String a() {
		return category;
	}

	public void a(String category) {
		this.category = category;
	}

	/** Registration answered: onInitializeResult. */
	public abstract void a(long resultCode, String reason, String regId);

	/** Subscription answered: onSubscribeResult. */
	public abstract void b(long resultCode, String reason, String topic);

	/** Unsubscription answered: onUnsubscribeResult. */
	public abstract void c(long resultCode, String reason, String topic);

	/** A pushed message: onReceiveMessage. */
	public abstract void a(String content, String alias, String topic);

	/** A command answered: onCommandResult. */
	public abstract void a(String command, long resultCode, String reason, List<String> params);
}
