/*
 * Logs each buffering progress update from the fragment's MediaPlayer under the fragment's tag;
 * percent is the buffered share of the stream, from 0 to 100.
 */
package org.lanlavia.guess.song.activity;

import android.media.MediaPlayer;

import org.lanlavia.utils.Logger;

class MediaBufferingListener implements MediaPlayer.OnBufferingUpdateListener {

    final GuessFragment fragment;

    MediaBufferingListener(GuessFragment guessFragment) {
        fragment = guessFragment;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Logger.log(GuessFragment.TAG, "onBufferingUpdate percent: " + percent);
    }

}
