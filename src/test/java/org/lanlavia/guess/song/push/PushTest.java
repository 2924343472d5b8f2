/*
 * Checks the push side of the app. A message handed to PushReceiver becomes notification 101, or
 * no notification at all. The Baidu push broadcasts reach a receiver that logs them, and
 * ManifestMetaData reads values from the manifest by name.
 */
package org.lanlavia.guess.song.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanlavia.guess.song.App;
import org.lanlavia.guess.song.PushReceiver;
import org.lanlavia.guess.song.activity.MainActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	final App app = (App) RuntimeEnvironment.getApplication();
	final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	/**
	 * Passes content to PushReceiver as if the push service had delivered it, then returns
	 * notification 101, or null when nothing was posted.
	 */
	Notification push(String content) {
		new PushReceiver(app).onReceiveMessage(content, "alias", "topic");
		return shadowOf(notifications).getNotification(101);
	}

	@Test
	public void aPushedMessageBecomesANotificationThatOpensTheApp() {
		Notification alert = push("{\"content\": \"新歌上线\", \"notify\": true}");

		assertEquals("猜歌消息", alert.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("新歌上线", alert.extras.getString(Notification.EXTRA_TEXT));
		assertTrue((alert.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(Notification.DEFAULT_ALL, alert.defaults);
		assertEquals(MainActivity.class.getName(),
				shadowOf(alert.contentIntent).getSavedIntent().getComponent().getClassName());

		// The second push is posted under the same id 101 and replaces the first; with notify
		// false, none of the sound, vibration or light defaults is set.
		assertEquals(0, push("{\"content\": \"安静\", \"notify\": false}").defaults);
	}

	@Test
	public void aMessageThatIsNotJsonPostsNothing() {
		assertNull(push("新歌上线"));
	}

	boolean logged(String message) {
		// True when any line logged under PushMessageReceiver.TAG starts with the given text.
		return ShadowLog.getLogsForTag(PushMessageReceiver.TAG).stream().anyMatch(l -> l.msg.startsWith(message));
	}

	@Test
	public void theBaiduReceiverTakesItsThreeActions() {
		app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").putExtra("message_string", "hi"));
		app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.RECEIVE").putExtra("method", "bind")
				.putExtra("error_msg", 0).putExtra("content", "ok".getBytes()));
		app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.notification.CLICK"));
		// The broadcasts are only queued at first; running the main looper delivers them before
		// the logs are checked.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(logged("onMessage: hi"));
		// The content extra is sent as bytes and must show up in the log as the text ok.
		assertTrue(logged("onMessage: content : ok"));
		// A CLICK logs the whole intent in its URI form, which begins intent=#Intent;action=.
		assertTrue(logged("intent=#Intent;action=com.baidu.android.pushservice.action.notification.CLICK"));
	}

	@Test
	public void manifestMetaDataIsReadByName() {
		assertEquals("lanlavia", ManifestMetaData.getMetaDataValue(app, "UMENG_CHANNEL"));
		// For api_key the lookup answers null instead of throwing.
		assertNull(ManifestMetaData.getMetaDataValue(app, "api_key"));
	}
}
