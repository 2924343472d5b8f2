/*
 * Runs once the choices have faded back in after a correct answer. It passes the guess and the
 * seconds left on the countdown to resultListener when one is set, then ends the round through
 * onGuessed.
 */
package org.lanlavia.guess.song.activity;

import com.nineoldandroids.animation.Animator;

import org.lanlavia.guess.song.NoOpAnimatorListener;

class RevealEndListener extends NoOpAnimatorListener {

    final ChoiceRevealListener parentListener;

    RevealEndListener(ChoiceRevealListener listener) {
        parentListener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // currentGuess is read before onGuessed sets it to null.
        if (parentListener.fragment.resultListener != null) {
            parentListener.fragment.resultListener
                    .onGuessRevealedWithTime(parentListener.fragment.currentGuess,
                            parentListener.fragment.countdown);
        }
        parentListener.fragment.onGuessed();
    }

}
