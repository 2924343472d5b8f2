/*
 * Runs when the player reports it is ready. Unless the round is finished, it marks the fragment
 * prepared, notifies the host activity, which it casts to SingleGuessActivity, starts playback if
 * the round has started, and enables every choice view.
 */
package org.lanlavia.guess.song.activity;

import org.lanlavia.guess.song.PreparedListener;
import org.lanlavia.utils.Logger;

class PreparedCallback implements PreparedListener {

    final GuessFragment fragment;

    PreparedCallback(GuessFragment guessFragment) {
        fragment = guessFragment;
    }

    @Override
    public void onPrepared() {
        Logger.log(GuessFragment.TAG, "onPrepared");
        // A finished round is skipped, so a late prepare callback neither restarts play nor
        // re-enables the choices.
        if (!fragment.finished) {
            fragment.prepared = true;
            ((SingleGuessActivity) fragment.getActivity()).onGuessPrepared();
            if (fragment.started) {
                fragment.startPlay();
            }
            for (int i = 0; i < fragment.choicesLayout.getChildCount(); i++) {
                fragment.choicesLayout.getChildAt(i).setEnabled(true);
            }
        }
    }
}
