/*
 * Logs under the fragment's tag each time the MediaPlayer finishes a seek; it changes no player or
 * fragment state.
 */
package org.lanlavia.guess.song.activity;

import android.media.MediaPlayer;

import org.lanlavia.utils.Logger;

class MediaSeekListener implements MediaPlayer.OnSeekCompleteListener {

    final GuessFragment fragment;

    MediaSeekListener(GuessFragment guessFragment) {
        fragment = guessFragment;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        Logger.log(GuessFragment.TAG, "onSeekComplete");
    }
}
