/*
 * Callbacks for a revealed guess, one variant also passing the remaining countdown.
 */
package org.lanlavia.guess.song.activity;

import org.lanlavia.guess.song.model.Guess;

public interface GuessResultListener {
    void onGuessRevealedWithTime(Guess guess, int countdown);

    void onGuessRevealed(Guess guess);
}
