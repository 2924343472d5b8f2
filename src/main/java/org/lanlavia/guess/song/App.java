/*
 * Sets up process-wide services when the application starts: it configures the shared image
 * loader, keeps the notification manager and registers for push messages. The notification manager
 * is assigned before registerPush runs because the push receiver created there posts notifications
 * through that field.
 */
package org.lanlavia.guess.song;

import android.app.Application;
import android.app.NotificationManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.xiaomi.mipush.sdk.MiPushClient;

public class App extends Application {

	static final String TAG = App.class.getSimpleName();

	NotificationManager notificationManager;

	@Override
	public void onCreate() {
		super.onCreate();
		// The app icon is shown while an image loads, for an empty URI and on failure, and images
		// are cached both in memory and on disc.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.app_icon).showImageForEmptyUri(
						R.drawable.app_icon).showImageOnFail(
						R.drawable.app_icon).resetViewBeforeLoading().cacheInMemory()
				.cacheOnDisc().build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.defaultDisplayImageOptions(options).build();

		// Must run before any ImageLoader.getInstance() display call elsewhere, because the loader
		// needs this configuration first.
		ImageLoader.getInstance().init(config);

		this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		registerPush();
	}
	
	/**
	 * Always returns true, since the outcome of initialization arrives later through the
	 * receiver's callbacks.
	 */
	public boolean registerPush() {
		PushReceiver pushReceiver = new PushReceiver(this);
		pushReceiver.getCategory();
		pushReceiver.setCategory(null);

		MiPushClient.initialize(this,
				"",
				"", pushReceiver);
		return true;
	}

}
