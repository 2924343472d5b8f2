/*
 * Shows a ranked list of TopData entries. setItems replaces the contents and tells the list to
 * redraw. Each row shows its 1-based rank, the part of the uid after the first bar, and the value.
 */
package org.lanlavia.guess.song.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.lanlavia.guess.song.R;
import org.lanlavia.guess.song.model.TopData;

class TopListAdapter extends BaseAdapter {
    /**
     * This list lasts for the adapter's whole life; setItems copies into it instead of keeping the
     * caller's list.
     */
    ArrayList<TopData> items = new ArrayList<TopData>();
    
    final TopListFragment host;
    
    TopListAdapter(TopListFragment host) {
        this.host = host;
    }
    
    @Override
    public int getCount() {
        return items.size();
    }
    
    public void setItems(ArrayList<TopData> items) {
        this.items.clear();
        this.items.addAll(items);
        // Without this call the list view keeps the old row count and contents.
        notifyDataSetChanged();
    }
    
    public TopData getTopData(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getTopData(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        if (convertView == null) {
            convertView = this.host.getActivity().getLayoutInflater().inflate(R.layout.item_topdata, null);
        }
        
        TopData topData = getTopData(position);
        
        TextView indexView = (TextView)convertView.findViewById(R.id.index);
        // The rank is position plus one, so the first row reads 1.)
        indexView.setText(""+(position+1)+".)");

        TextView uidView = (TextView)convertView.findViewById(R.id.uid);
        // For example, uid abc|Tom has its bar at 3, so the text starts at 4 and shows Tom. A uid
        // with no bar is shown whole. Only the first bar counts, so a|b|c shows b|c.
        int index = topData.uid.indexOf('|');
        if (index == -1) {
            index = 0;
        } else {
            index++;
        }
        uidView.setText(topData.uid.substring(index));
        
        TextView valueView = (TextView)convertView.findViewById(R.id.value);
        valueView.setText(topData.value);
        
        return convertView;
    }
}
