/*
 * Hosts the main screen and switches its content frame between fragments from the options menu. A
 * fresh start shows the genre list. The singers item shows the singer list, the top item fills two
 * frames with the rank summary and the leaderboard, and the last two items open other screens. It
 * also supplies a per-install user id that RankFragment sends to the leaderboard server.
 */
package org.lanlavia.guess.song.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.UUID;

import org.lanlavia.guess.song.R;

public class MainActivity extends SherlockFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Skipped on recreation because the fragment manager restores the earlier fragments
        // itself; adding again would place a second list over them.
        if (savedInstanceState == null) {
            showCategories(0);
        }
    }

    /** A random id made on first use and kept for this install. */
    public static String getUserId(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String userId = prefs.getString("user_id", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("user_id", userId).commit();
        }
        return userId;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.menu_singers:
            showCategories(1);
            return true;
        case R.id.menu_top:
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.rank_frame, new RankFragment())
                    .replace(R.id.content, new TopListFragment()).addToBackStack(null).commit();
            return true;
        case R.id.menu_guessed:
            startActivity(new Intent(this, GuessedActivity.class));
            return true;
        case R.id.menu_download:
            startActivity(new Intent(this, DownloadMusicActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showCategories(int mode) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, MusicFragment.newInstance(mode));
        // Removed so that switching back to a category list does not leave the rank summary from
        // the top view showing.
        Fragment rank = getSupportFragmentManager().findFragmentById(R.id.rank_frame);
        if (rank != null) {
            transaction.remove(rank);
        }
        // Only the singer view is pushed on the back stack, so Back from it returns to the earlier
        // content, while the initial genre list has nothing to undo.
        if (mode == 1) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
