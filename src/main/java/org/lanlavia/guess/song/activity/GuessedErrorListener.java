/*
 * Handles MediaPlayer errors in GuessedActivity by showing a long download-failure toast and
 * hiding the activity's indeterminate progress spinner.
 */
package org.lanlavia.guess.song.activity;

import android.media.MediaPlayer;
import android.widget.Toast;

import org.lanlavia.guess.song.R;

class GuessedErrorListener implements MediaPlayer.OnErrorListener {

    final GuessedActivity activity;

    GuessedErrorListener(GuessedActivity guessedActivity) {
        activity = guessedActivity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(activity, R.string.failed_download, Toast.LENGTH_LONG)
                .show();
        activity.setSupportProgressBarIndeterminateVisibility(false);
        // Returning false tells MediaPlayer the error was not handled, so it then calls its
        // OnCompletionListener if one is set.
        return false;
    }

}
