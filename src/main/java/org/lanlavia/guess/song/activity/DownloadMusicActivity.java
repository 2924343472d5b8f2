/*
 * Shows a list screen backed by LocalMusicAdapter and starts LocalMusicLoadTask, keeping the
 * progress bar, list and empty view in fields.
 */
package org.lanlavia.guess.song.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockActivity;

import org.lanlavia.guess.song.R;

public class DownloadMusicActivity extends SherlockActivity {

    LocalMusicAdapter adapter;
    ProgressBar progressBar;
    ListView listView;
    View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        progressBar = (ProgressBar) findViewById(R.id.progress);
        listView = (ListView) findViewById(R.id.list);
        emptyView = findViewById(R.id.empty);

        adapter = new LocalMusicAdapter(this);
        listView.setAdapter(adapter);
        // Runs last, so every field is assigned before the task, which receives this activity,
        // begins.
        new LocalMusicLoadTask(this).execute();
    }
}
