/*
 * Saves a song to the database, opens the guessed-songs list from the main menu and taps that
 * song. It then checks either that the song is found and played with the window's progress spinner
 * hidden, or that a player error or an unknown song shows a load-failure toast.
 */
package org.lanlavia.guess.song.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.net.URLEncoder;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanlavia.guess.song.Screens;
import org.lanlavia.guess.song.model.Database;
import org.lanlavia.guess.song.model.Song;
import org.lanlavia.stubs.Phone;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class GuessedTest {

    @Rule
    public Screens phone = new Screens();

    GuessedActivity activity;

    /** Saves a guessed song, opens the guessed songs from the main screen's menu and taps the song. */
    void tap(String title, String singer) throws Exception {
        // The data field is pipe-separated, with the title and singer URL-encoded in gb2312 in
        // second and fourth place, and the list row must show them decoded.
        Song song = new Song();
        song.id = "101";
        song.data = "101|" + URLEncoder.encode(title, "gb2312") + "|2|" + URLEncoder.encode(singer, "gb2312")
                + "|8001|x|5120000|326|3";
        Database.getInstance(RuntimeEnvironment.getApplication()).addSong(song);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(org.lanlavia.guess.song.R.id.menu_guessed);
        activity = Robolectric.buildActivity(GuessedActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The saved song is the last row, so that row is the one read and tapped.
        int last = activity.getListView().getCount() - 1;
        View row = activity.getListView().getAdapter().getView(last, null, activity.getListView());
        assertEquals(title, ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals(singer, ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

        shadowOf(activity.getListView()).performItemClick(last);
        assertTrue(progress());
    }

    boolean progress() {
        // The spinner is the framework view with id progress_circular in the window's decor view,
        // so its id is looked up from system resources.
        View progress = activity.getWindow().getDecorView()
                .findViewById(Resources.getSystem().getIdentifier("progress_circular", "id", "android"));
        return progress.getVisibility() == View.VISIBLE;
    }

    @Test
    public void aGuessedSongIsFoundAndPlayed() throws Exception {
        tap("海阔天空", "BEYOND");

        // The song is found and then played from the address given for it, after which the spinner
        // must be hidden.
        Screens.idleUntil(() -> activity.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource("http://stream13.qqmusic.qq.com/30000101.mp3"),
                shadowOf(activity.mediaPlayer).getDataSource());
        assertFalse(progress());
    }

    @Test
    public void aPlayerErrorOrASongNotFoundTellsTheDownloadFailed() throws Exception {
        // The media is 30 seconds long, prepared at once, with an I/O error scheduled 10 ms in;
        // the provider hands it to every data source, so the player starts and then fails.
        ShadowMediaPlayer.MediaInfo failing = new ShadowMediaPlayer.MediaInfo(30000, 0);
        failing.scheduleErrorAtOffset(10, MediaPlayer.MEDIA_ERROR_UNKNOWN, -1004);
        ShadowMediaPlayer.setMediaInfoProvider(source -> failing);
        tap("光辉岁月", "BEYOND");
        Screens.idleUntil(() -> activity.mediaPlayer.isPlaying());
        // Idling 100 ms of main-looper time passes the error's offset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Exactly one toast must report the failure.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("歌曲加载失败", ShadowToast.getTextOfLatestToast());
        assertFalse(progress());

        Phone.setUp();
        // This song is not found, and waiting for a second toast shows that it fails with the same
        // message.
        tap("无名之歌", "无名氏");
        Screens.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("歌曲加载失败", ShadowToast.getTextOfLatestToast());
        assertFalse(progress());
    }
}
