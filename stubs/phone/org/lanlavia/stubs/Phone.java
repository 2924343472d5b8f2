// Stand-in for the phone: Robolectric runs the app here as a phone would, with the stand-in server up.
// The README's start command (mvn -q test -Dtest=Phone) launches App and MainActivity, prints the texts
// on the screen and saves its picture as target/main-screen.png.
package org.lanlavia.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanlavia.guess.song.activity.MainActivity;
import org.lanlavia.guess.song.activity.ShareImageUtil;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

	/** Brings the stand-in server up; the phone plays any song address but an empty one, as a phone with a network does. */
	public static void setUp() throws IOException {
		StubServer.start();
		final DataSource none = DataSource.toDataSource("");
		// Every address but the empty one plays as 30 seconds and prepares at once, whatever it
		// points to. On a phone the length comes from the file.
		ShadowMediaPlayer.setMediaInfoProvider(source -> source.equals(none) ? null : new ShadowMediaPlayer.MediaInfo(30000, 0));
	}

	@Test
	public void start() throws Exception {
		setUp();
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		printTexts(activity.getWindow().getDecorView());
		Files.copy(Paths.get(ShareImageUtil.createShareImage(activity)),
				Paths.get(System.getProperty("buildDir"), "main-screen.png"), StandardCopyOption.REPLACE_EXISTING);
		System.out.println("picture of the screen: target/main-screen.png");
	}

	static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
		}
	}
}
