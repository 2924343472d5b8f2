/*
 * Shared error callback for both media players: it logs the round state and records an analytics
 * event. On an I/O error it requests a new guess for the same mode. Only that case returns true;
 * any other code returns false, so MediaPlayer goes on to call its completion listener.
 */
package org.lanlavia.guess.song.activity;

import android.media.MediaPlayer;

import com.umeng.analytics.MobclickAgent;

import org.lanlavia.utils.Logger;

class MediaErrorListener implements MediaPlayer.OnErrorListener {

    final GuessFragment fragment;

    MediaErrorListener(GuessFragment guessFragment) {
        fragment = guessFragment;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.log(GuessFragment.TAG, "mMediaPlayer onError: what " + what + ", extra: " + extra
                + ", usingMediaIndex: " + fragment.activePlayerIndex + ", mStarted: " + fragment.started
                + ", mGuessed: " + fragment.guessed);
        boolean handled = false;
        MobclickAgent.onEvent(fragment.getActivity(), "error_mediaplayer");
        // Switches on extra rather than what, because MEDIA_ERROR_IO is one of the extra codes.
        switch (extra) {
        case MediaPlayer.MEDIA_ERROR_IO:
            try {
                // Unlike prepareGuess, this refetch leaves activePlayerIndex unchanged.
                fragment.guessLoader.fetchGuessList(fragment.mode, fragment.prepareListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
            handled = true;
            break;
        default:
            break;
        }
        return handled;
    }

}
