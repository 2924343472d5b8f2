/*
 * Listens to the wrong-answer animation: it shows the result image at the start and, at the end,
 * reports currentGuess to resultListener when one is set. Only after that does it call onGuessed,
 * which clears currentGuess.
 */
package org.lanlavia.guess.song.activity;

import android.view.View;

import com.nineoldandroids.animation.Animator;

import org.lanlavia.guess.song.NoOpAnimatorListener;

class GuessRevealListener extends NoOpAnimatorListener {

    final GuessFragment fragment;

    GuessRevealListener(GuessFragment guessFragment) {
        fragment = guessFragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        fragment.resultImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (fragment.resultListener != null) {
            fragment.resultListener.onGuessRevealed(fragment.currentGuess);
        }
        fragment.onGuessed();
    }

}
