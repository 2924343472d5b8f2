/*
 * Receives the next guess loaded for the fragment. It stores that guess as the current one and
 * shows it at once only if the round has already started. It then begins preparing the player for
 * the guess's song. A failure is logged and reported as an analytics event.
 */
package org.lanlavia.guess.song.activity;

import com.umeng.analytics.MobclickAgent;

import org.lanlavia.guess.song.GuessCallback;
import org.lanlavia.guess.song.model.Guess;
import org.lanlavia.utils.Logger;

class PrepareGuessCallback implements GuessCallback {

    final GuessFragment fragment;

    PrepareGuessCallback(GuessFragment guessFragment) {
        fragment = guessFragment;
    }

    @Override
    public void onSuccess(Guess guess) {
        Logger.log(GuessFragment.TAG, "mPrepareGuessListener onGetGuess guess: " + guess.song.getMp3Url());
        fragment.currentGuess = guess;
        if (fragment.started) {
            fragment.showGuess(fragment.currentGuess);
        }
        // The returned flag is only logged here.
        boolean success = fragment.preparePlayer(guess.song);
        Logger.log(GuessFragment.TAG, "mPrepareGuessListener success: " + success);
    }

    @Override
    public void onFailure() {
        Logger.log(GuessFragment.TAG, "mPrepareGuessListener onGetError");
        MobclickAgent.onEvent(fragment.getActivity(), "error_prepare_guess");
    }
}
