/*
 * Shows the leaderboard's top entries. It fetches the server's top endpoint, logs the JSON body,
 * parses it with Gson into a list of TopData and hands that list to the adapter.
 */
package org.lanlavia.guess.song.activity;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockListFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.lanlavia.guess.song.R;
import org.lanlavia.guess.song.model.TopData;
import org.lanlavia.utils.Logger;

public class TopListFragment extends SherlockListFragment {

    static final String TAG = TopListFragment.class.getSimpleName();

    private TopListAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new TopListAdapter(this);
        setListAdapter(adapter);

        new AsyncHttpClient().get(getString(R.string.leaderboard_url) + "top", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                Logger.d(TAG, "top list: " + response);
                // The anonymous TypeToken subclass keeps the generic element type, which a plain
                // ArrayList class literal would lose, so the items come back as TopData rather
                // than generic maps.
                ArrayList<TopData> items = new Gson().fromJson(response, new TypeToken<ArrayList<TopData>>() {
                }.getType());
                adapter.setItems(items);
            }
        });
    }
}
