/*
 * Backs a list view with a growing list of File entries, showing each file's name in a row
 * inflated from the download item layout; files are only appended through addFiles, which
 * refreshes the view, and nothing here removes them.
 */
package org.lanlavia.guess.song.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import org.lanlavia.guess.song.R;

class LocalMusicAdapter extends BaseAdapter {
    ArrayList<File> files = new ArrayList<File>();
    final DownloadMusicActivity activity;
    
    LocalMusicAdapter(DownloadMusicActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public int getCount() {
        return files.size();
    }

    public File getFile(int index) {
        return files.get(index);
    }
    
    @Override
    public Object getItem(int position) {
        return getFile(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    /**
     * Appends rather than replaces, so passing the same list twice shows each file twice.
     */
    public void addFiles(ArrayList<File> files) {
        this.files.addAll(files);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row only when there is no recycled view; a recycled row just gets its
        // title text replaced.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_download, null);
        }
        
        File file = getFile(position);
        TextView titleView = (TextView)convertView.findViewById(R.id.title);
        titleView.setText(file.getName());
        
        return convertView;
    }
}
