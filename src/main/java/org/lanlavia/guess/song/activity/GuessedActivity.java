/*
 * Lists the songs stored in the local database by title and singer, and plays one when it is
 * tapped. A tap shows the indeterminate progress indicator and asks SongApi for the song's URL.
 * The URL comes back through onResult, which points the single shared MediaPlayer at it and
 * prepares it asynchronously for GuessedPreparedListener. A failure during that setup goes to the
 * same error listener the player reports to.
 */
package org.lanlavia.guess.song.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Window;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lanlavia.guess.song.SongApi;
import org.lanlavia.guess.song.StringCallback;
import org.lanlavia.guess.song.model.BaseSong;
import org.lanlavia.guess.song.model.Database;

public class GuessedActivity extends SherlockListActivity implements StringCallback {

    MediaPlayer mediaPlayer;
    private MediaPlayer.OnErrorListener errorListener = new GuessedErrorListener(this);
    private List<BaseSong> songs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before the content view exists.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new GuessedPreparedListener(this));
        mediaPlayer.setOnErrorListener(errorListener);

        // Kept as a field so that a click position maps back to the same song, since the rows are
        // built in the same order.
        songs = Database.getInstance(this).getSongs();
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (BaseSong song : songs) {
            Map<String, String> row = new HashMap<String, String>();
            row.put("title", song.getSong());
            row.put("singer", song.getSinger());
            rows.add(row);
        }
        setListAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[] { "title", "singer" }, new int[] { android.R.id.text1, android.R.id.text2 }));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        setSupportProgressBarIndeterminateVisibility(true);
        new SongApi(this).searchSongUrl(songs.get(position), this);
    }

    @Override
    public void onResult(String url) {
        try {
            // reset comes first because a player accepts a new data source only from its idle
            // state, for example after an earlier song was already prepared.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    protected void onDestroy() {
        mediaPlayer.release();
        super.onDestroy();
    }
}
