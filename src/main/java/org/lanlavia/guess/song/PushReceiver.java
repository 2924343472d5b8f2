package org.lanlavia.guess.song;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import java.util.List;

import org.json.JSONObject;
import org.lanlavia.guess.song.activity.MainActivity;
import org.lanlavia.utils.Logger;

public class PushReceiver extends com.xiaomi.mipush.sdk.b {

	final App app;

	public PushReceiver(App app) {
		super();
		this.app = app;
	}

	@Override
	public String a() {
		return super.a();
	}

	@Override
	public void a(String sequence) {
		super.a(sequence);
	}

	@Override
	public void c(long resultCode, String reason, String subregId) {
		Logger.log(App.TAG, "onUnsubscribeResult is called.");
	}

	@Override
	public void b(long resultCode, String reason, String subregId) {
		Logger.log(App.TAG, "onSubscribeResult is called.");
	}

	@Override
	public void a(String content, String ruleId, String topic) {
		Logger.log(App.TAG,
				"onReceiveMessage is called. " + content + ", alias: " + ruleId
						+ ", topic: " + topic);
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
			builder.setAutoCancel(true);

			if (needAlert) builder.setDefaults(Notification.DEFAULT_ALL);

			Intent t = new Intent(this.app.getApplicationContext(),
					MainActivity.class);
			builder.setContentIntent(PendingIntent.getActivity(
					this.app.getApplicationContext(), 11, t,
					PendingIntent.FLAG_UPDATE_CURRENT));

			this.app.notificationManager.notify(101, builder.build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void a(long resultCode, String reason, String regId) {
		Logger.log(App.TAG, "onInitializeResult is called. regID: " + regId);
		com.xiaomi.mipush.sdk.a_2.a(this.app.getApplicationContext(),
				"",
				null);
	}

	@Override
	public void a(String command, long resultCode, String reason,
			List<String> subregList) {
		Logger.log(App.TAG, "onCommandResult is called. " + command + ": "
				+ subregList);
	}

}
