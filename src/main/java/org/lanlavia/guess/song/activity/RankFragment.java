/*
 * Shows the player's leaderboard rank and expiry in two text views. Each time the view is created
 * it requests them from the server's rank endpoint with the install's user id, and
 * RankInfoCallback receives the response.
 */
package org.lanlavia.guess.song.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.lanlavia.guess.song.R;

public class RankFragment extends SherlockFragment {

    static class Views {
        TextView expireView;
        TextView rankView;
    }

    /**
     * Filled in onCreateView before the request is sent, so both views exist by the time any
     * response arrives.
     */
    final Views views = new Views();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_rank, container, false);
        views.expireView = (TextView) view.findViewById(R.id.expire);
        views.rankView = (TextView) view.findViewById(R.id.rank);

        new AsyncHttpClient().get(getString(R.string.leaderboard_url) + "rank",
                new RequestParams("uid", MainActivity.getUserId(getActivity())),
                new RankInfoCallback(this));
        return view;
    }
}
