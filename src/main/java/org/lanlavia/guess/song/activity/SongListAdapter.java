package org.lanlavia.guess.song.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.lanlavia.guess.song.Category;
import org.lanlavia.guess.song.R;

public class SongListAdapter extends BaseAdapter {
    final MusicFragment host;
    Category[] songs;
    
    public SongListAdapter(MusicFragment host, Category[] songs) {
        this.host = host;
        this.songs = songs;
    }
    
    @Override
    public int getCount() {
        return songs.length;
    }
    
    public Category getSong(int position) {
        Category song = songs[position];
        song.enabled = false;
        
        return song;
    }

    @Override
    public Object getItem(int position) {
        return getSong(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.host.getActivity().getLayoutInflater().inflate(R.layout.item_music, null);
        }
        
        Category song = getSong(position);
        
        TextView titleView = (TextView)convertView.findViewById(R.id.title);
        titleView.setText(song.getText(host.getActivity()));
        
        ImageView lockView = (ImageView)convertView.findViewById(R.id.lock);
        lockView.setVisibility(song.enabled ? View.VISIBLE : View.GONE);
        
        return convertView;
    }
}
