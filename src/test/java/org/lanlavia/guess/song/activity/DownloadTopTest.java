/*
 * Checks two screens: the downloaded-music screen, which lists the files in /sdcard/mfactory/music
 * or shows an empty view, and the top list, whose rows and rank line come from leaderboard replies
 * served by the phone that Screens sets up. Each helper opens its screen from the main activity's
 * menu and waits for background loading to finish before the test reads any views.
 */
package org.lanlavia.guess.song.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanlavia.guess.song.R;
import org.lanlavia.guess.song.Screens;
import org.lanlavia.guess.song.StartTest;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadTopTest {

    @Rule
    public Screens phone = new Screens();

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * The menu only starts an intent, so the activity is built from that intent; a hidden progress
     * bar marks the end of loading.
     */
    DownloadMusicActivity downloads() throws Exception {
        shadowOf(main).clickMenuItem(R.id.menu_download);
        DownloadMusicActivity activity = Robolectric
                .buildActivity(DownloadMusicActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Screens.idleUntil(() -> activity.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void downloadedMusicListsTheFolderOrShowsItEmpty() throws Exception {
        File folder = new File("/sdcard/mfactory/music/");
        folder.mkdirs();
        File song = new File(folder, "海阔天空.mp3");
        song.createNewFile();
        try {
            DownloadMusicActivity activity = downloads();
            assertEquals(1, activity.adapter.getCount());
            assertEquals("海阔天空.mp3", ((TextView) activity.adapter.getView(0, null, null).findViewById(R.id.title)).getText());
            assertEquals(View.GONE, activity.emptyView.getVisibility());
        } finally {
            song.delete();
            folder.delete();
        }

        DownloadMusicActivity activity = downloads();
        assertEquals(0, activity.adapter.getCount());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }

    /** Opens the top list from the menu and waits for the leaderboard's answers. */
    RankFragment top() throws Exception {
        shadowOf(main).clickMenuItem(R.id.menu_top);
        // Idling runs the fragment transaction that puts the RankFragment into rank_frame, and its
        // rank line is filled only after the replies arrive.
        shadowOf(Looper.getMainLooper()).idle();
        RankFragment rank = (RankFragment) main.getSupportFragmentManager().findFragmentById(R.id.rank_frame);
        Screens.idleUntil(() -> rank.views.rankView.length() > 0);
        return rank;
    }

    String cell(ListAdapter list, int row, int id) {
        return ((TextView) list.getView(row, null, null).findViewById(id)).getText().toString();
    }

    @Test
    public void topListShowsTheBoardAndAnUnrankedUser() throws Exception {
        RankFragment rank = top();
        ListAdapter list = ((TopListFragment) main.getSupportFragmentManager().findFragmentById(R.id.content)).getListAdapter();
        // The list fills from its own reply, so the test waits separately until all four rows are
        // present.
        Screens.idleUntil(() -> list.getCount() == 4);

        assertEquals("1.)", cell(list, 0, R.id.index));
        assertEquals("Lily", cell(list, 0, R.id.uid));
        assertEquals("2310", cell(list, 0, R.id.value));
        assertEquals("980", cell(list, 3, R.id.value));
        assertEquals("榜单过期时间: 2027-01-07 00:00:00", rank.views.expireView.getText().toString());
        // With no user_id on the board the rank reads as unranked; a back press then removes the
        // top list and the rank view and restores the genres.
        assertEquals("我的排名: 未上榜", rank.views.rankView.getText().toString());

        main.onBackPressed();
        StartTest.assertGenres(main);
        assertNull(main.findViewById(R.id.rank));
    }

    @Test
    public void aRankedUserSeesTheirPlace() throws Exception {
        // The user id is set in the default preferences before the top list opens, and this id
        // holds place 2 on the board.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("user_id", "e04d9a16").commit();

        assertEquals("我的排名: 2", top().views.rankView.getText().toString());
    }
}
