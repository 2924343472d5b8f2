package org.lanlavia.guess.song;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wanpu.pay.PayConnect;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.lanlavia.guess.song.model.Database;
import org.lanlavia.stubs.Phone;

/** The phone for a test: the stand-in server up before it; after it, the app's singletons cleared as for a new install. */
public class Screens extends ExternalResource {

	@Override
	protected void before() throws Throwable {
		Phone.setUp();
	}

	@Override
	protected void after() {
		try {
			Field db = Database.class.getDeclaredField("sDatabase");
			db.setAccessible(true);
			// Close the open database before dropping it, so the next test opens a fresh one.
			if (db.get(null) != null) ((Database) db.get(null)).close();
			clear(GameStore.class, "instance");
			clear(Database.class, "sDatabase");
			clear(Database.class, "mDb");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// Destroyed so the next launch can init the loader again.
		ImageLoader.getInstance().destroy();
		// A paid answer set by one test must not carry into the next.
		PayConnect.answerPaidForTest(false);
	}

	static void clear(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	/** Runs the main looper until done, as answers from the stand-in server arrive on other threads. */
	public static void idleUntil(Callable<Boolean> done) throws Exception {
		// At most 400 × 25 ms, about 10 seconds, before the final assertion fails.
		for (int i = 0; i < 400 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertTrue(done.call());
	}
}
