/*
 * Once the MediaPlayer is prepared, hides the progress spinner and starts the activity's player;
 * starting has to wait for this callback because an unprepared player cannot start.
 */
package org.lanlavia.guess.song.activity;

import android.media.MediaPlayer;

class GuessedPreparedListener implements MediaPlayer.OnPreparedListener {

    final GuessedActivity activity;

    GuessedPreparedListener(GuessedActivity guessedActivity) {
        activity = guessedActivity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.setSupportProgressBarIndeterminateVisibility(false);
        activity.mediaPlayer.start();
    }

}
