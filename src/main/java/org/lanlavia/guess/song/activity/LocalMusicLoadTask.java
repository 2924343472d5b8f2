/*
 * Lists the entries of a fixed music directory off the main thread, then on completion hands them
 * to the activity's adapter, hides the progress bar and attaches the empty view; an empty list
 * comes back when the directory is missing or cannot be listed.
 */
package org.lanlavia.guess.song.activity;

import android.view.View;

import java.io.File;
import java.util.ArrayList;

import org.lanlavia.utils.AsyncLoader;

class LocalMusicLoadTask extends AsyncLoader<Void,Void,ArrayList<File>> {
    final DownloadMusicActivity activity;
    
    LocalMusicLoadTask(DownloadMusicActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected ArrayList<File> doInBackground(Void... params) {
        ArrayList<File> files = new ArrayList<File>();
        
        File musicDir = new File("/sdcard/mfactory/music/");
        if (!musicDir.exists()) {
            return files;
        }
        
        File[] filesArray = musicDir.listFiles();
        if (filesArray == null) {
            return files;
        }
        
        for (File f : filesArray) {
            files.add(f);
        }
        
        return files;
    }
    
    @Override
    protected void onPostExecute(ArrayList<File> result) {
        super.onPostExecute(result);
        activity.adapter.addFiles(result);
        activity.progressBar.setVisibility(View.GONE);
        // Attached only after loading, so the empty placeholder appears once results are in rather
        // than while the progress bar is still showing.
        activity.listView.setEmptyView(activity.emptyView);
    }
}
