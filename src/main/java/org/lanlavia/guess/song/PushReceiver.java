/*
 * Receives push-service callbacks for the App and turns incoming messages into system
 * notifications. A message is expected to be JSON with a "content" string and a "notify" boolean.
 * The text becomes the notification body, and tapping the notification opens MainActivity. Once
 * initialization completes the receiver subscribes to a topic, while the remaining callbacks only
 * log.
 */
package org.lanlavia.guess.song;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import org.json.JSONObject;
import org.lanlavia.guess.song.activity.MainActivity;
import org.lanlavia.utils.Logger;

public class PushReceiver extends MiPushClient.MiPushClientCallback {

	/**
	 * Supplies the context and the strings, plus the notification manager that App.onCreate sets
	 * before it creates this receiver.
	 */
	final App app;

	public PushReceiver(App app) {
		super();
		this.app = app;
	}

	@Override
	public String getCategory() {
		return super.getCategory();
	}

	@Override
	public void setCategory(String category) {
		super.setCategory(category);
	}

	@Override
	public void onUnsubscribeResult(long resultCode, String reason, String topic) {
		Logger.log(App.TAG, "onUnsubscribeResult is called.");
	}

	@Override
	public void onSubscribeResult(long resultCode, String reason, String topic) {
		Logger.log(App.TAG, "onSubscribeResult is called.");
	}

	@Override
	public void onReceiveMessage(String content, String alias, String topic) {
		Logger.log(App.TAG,
				"onReceiveMessage is called. " + content + ", alias: " + alias
						+ ", topic: " + topic);
		// A missing key or malformed JSON throws and is caught below, so that message shows no
		// notification.
		try {
			JSONObject jsonObject = new JSONObject(content);
			String msg = jsonObject.getString("content");

			boolean needAlert = jsonObject.getBoolean("notify");
			Logger.log(App.TAG, "msg: " + msg + ", notify: " + needAlert);

			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					this.app.getApplicationContext());
			builder.setSmallIcon(R.drawable.app_icon);
			builder.setContentTitle(this.app
					.getString(R.string.msg_about_guess));
			builder.setContentText(msg);
			// Auto-cancel removes the notification when the user taps it.
			builder.setAutoCancel(true);

			// DEFAULT_ALL adds the default sound, vibration and lights, but only when the message
			// asks for it.
			if (needAlert) builder.setDefaults(Notification.DEFAULT_ALL);

			Intent t = new Intent(this.app.getApplicationContext(),
					MainActivity.class);
			// FLAG_UPDATE_CURRENT with a fixed request code reuses one pending intent and
			// refreshes it each time.
			builder.setContentIntent(PendingIntent.getActivity(
					this.app.getApplicationContext(), 11, t,
					PendingIntent.FLAG_UPDATE_CURRENT));

			// With a fixed id, each new message replaces the previous notification instead of
			// adding another.
			this.app.notificationManager.notify(101, builder.build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onInitializeResult(long resultCode, String reason, String regId) {
		Logger.log(App.TAG, "onInitializeResult is called. regID: " + regId);
		MiPushClient.subscribe(this.app.getApplicationContext(),
				"",
				null);
	}

	@Override
	public void onCommandResult(String command, long resultCode, String reason,
			List<String> params) {
		Logger.log(App.TAG, "onCommandResult is called. " + command + ": "
				+ params);
	}

}
