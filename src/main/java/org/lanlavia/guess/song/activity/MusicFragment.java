/*
 * Lists either genre or singer categories, chosen by a mode argument of 0 or 1. A tap stores the
 * chosen category's value as the pref_channel preference and then opens SingleGuessActivity with
 * the same mode.
 */
package org.lanlavia.guess.song.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListFragment;

import org.lanlavia.guess.song.Category;
import org.lanlavia.guess.song.SongApi;

public class MusicFragment extends SherlockListFragment {

    private int mode;

    public static MusicFragment newInstance(int mode) {
        MusicFragment fragment = new MusicFragment();

        Bundle args = new Bundle();
        args.putInt("type", mode);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read from the arguments rather than from a constructor, so the mode survives the system
        // recreating the fragment.
        mode = getArguments().getInt("type");
        setListAdapter(new SongListAdapter(this, mode == 0 ? SongApi.genres : SongApi.singers));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Category category = (Category) l.getItemAtPosition(position);
        // commit writes synchronously, so the preference is stored before the next activity
        // starts.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                .putString("pref_channel", String.valueOf(category.value)).commit();

        Intent intent = new Intent(getActivity(), SingleGuessActivity.class);
        intent.putExtra("type", mode);
        startActivity(intent);
    }
}
