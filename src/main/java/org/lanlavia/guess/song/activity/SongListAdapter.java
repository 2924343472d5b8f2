/*
 * Fills a list view with one row per category from a fixed array, showing each category's text and
 * a lock icon tied to its enabled field. A row is inflated from item_music only when no recycled
 * view is offered.
 */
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
    Category[] categories;
    
    public SongListAdapter(MusicFragment host, Category[] categories) {
        this.host = host;
        this.categories = categories;
    }
    
    @Override
    public int getCount() {
        return categories.length;
    }
    
    /**
     * Returns the stored category object itself and clears its enabled field, so every getItem or
     * getView call changes shared state.
     */
    public Category getCategory(int position) {
        Category category = categories[position];
        category.enabled = false;
        
        return category;
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, because the fields it shows are all set again below.
        if (convertView == null) {
            convertView = this.host.getActivity().getLayoutInflater().inflate(R.layout.item_music, null);
        }
        
        Category category = getCategory(position);
        
        TextView titleView = (TextView)convertView.findViewById(R.id.title);
        titleView.setText(category.getText(host.getActivity()));
        
        ImageView lockView = (ImageView)convertView.findViewById(R.id.lock);
        // The lock shows only when enabled is true; GONE removes it from the layout instead of
        // leaving a blank gap.
        lockView.setVisibility(category.enabled ? View.VISIBLE : View.GONE);
        
        return convertView;
    }
}
