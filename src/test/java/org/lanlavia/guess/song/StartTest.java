/*
 * Launches the main activity and checks that the app has set up its image loader and push
 * registration. It then checks that the genre list shows, that the menu swaps in the singers list,
 * and that back presses return through both screens.
 */
package org.lanlavia.guess.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanlavia.guess.song.activity.MainActivity;
import org.lanlavia.guess.song.activity.MusicFragment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Rule
	public Screens phone = new Screens();

	/**
	 * Scans the log lines Robolectric captured for the tag and matches only on the start of each
	 * message.
	 */
	static boolean logged(String tag, String start) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(start)) return true;
		}
		return false;
	}

	@Test
	public void launchInitialisesAppAndListsTheGenres() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertTrue(ImageLoader.getInstance().isInited());
		assertTrue(logged(App.TAG, "onInitializeResult is called. regID: reg_"));
		assertTrue(logged(App.TAG, "onSubscribeResult is called."));

		assertGenres(activity);

		shadowOf(activity).clickMenuItem(R.id.menu_singers);
		// The fragment change is posted to the main looper, so the looper must be idled before the
		// content is read; type 1 marks the singers list.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ((MusicFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content)).getArguments().getInt("type"));
		// The first back press pops the singers list back to the genres, and the second finishes
		// the activity.
		activity.onBackPressed();
		assertGenres(activity);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	/** The genre list is the main screen's content: its 12 names in order. */
	public static void assertGenres(MainActivity activity) {
		// Each row is built through getView with no recycled view, and its title text is compared
		// with the expected name in order.
		ListAdapter list = ((MusicFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content)).getListAdapter();
		String[] names = { "合拍", "流行", "歌曲", "国产", "低调", "经典", "校园", "激情", "对外", "现象", "旅程", "新使命" };
		assertEquals(names.length, list.getCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((TextView) list.getView(i, null, null).findViewById(R.id.title)).getText().toString());
		}
	}
}
