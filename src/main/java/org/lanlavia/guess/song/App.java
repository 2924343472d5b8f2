package org.lanlavia.guess.song;

import android.app.Application;
import android.app.NotificationManager;

import com.d.a.b.d_2;

public class App extends Application {

	static final String TAG = App.class.getSimpleName();

	NotificationManager notificationManager;

	@Override
	public void onCreate() {
		super.onCreate();
		d_2 options = new com.d.a.b.e()
				.a(R.drawable.app_icon).b(
						R.drawable.app_icon).c(
						R.drawable.app_icon).a().b()
				.c().d();

		com.d.a.b.h config = new com.d.a.b.i(getApplicationContext())
				.a(options).a();

		com.d.a.b.g.a().a(config);

		this.notificationManager = (NotificationManager) getSystemService("");

		registerPush();
	}
	
	public boolean registerPush() {
		PushReceiver pushReceiver = new PushReceiver(this);
		pushReceiver.a();
		pushReceiver.a(null);

		com.xiaomi.mipush.sdk.a_2.a(this,
				"",
				"", pushReceiver);
		return true;
	}

}
