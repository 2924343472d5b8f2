/*
 * Listens to the correct-answer animation set. It shows the result image as the set starts. When
 * the set ends, it restores the choices' alpha and hands off to RevealEndListener.
 */
package org.lanlavia.guess.song.activity;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import org.lanlavia.guess.song.NoOpAnimatorListener;

class ChoiceRevealListener extends NoOpAnimatorListener {

    final GuessFragment fragment;

    ChoiceRevealListener(GuessFragment guessFragment) {
        fragment = guessFragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        fragment.resultImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // A zero-duration animator still fires its end callback, so RevealEndListener runs right
        // after the alpha is back to 1.
        ObjectAnimator property = ObjectAnimator.ofFloat(fragment.choicesLayout, "alpha", new float[] { 0, 1 })
                .setDuration(0L);
        property.addListener(new RevealEndListener(this));
        property.start();
    }

}
