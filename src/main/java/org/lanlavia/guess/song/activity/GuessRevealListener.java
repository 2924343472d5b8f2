package org.lanlavia.guess.song.activity;

import android.view.View;

import com.c.a.a_2;

import org.lanlavia.guess.song.NoOpPushListener;

class GuessRevealListener extends NoOpPushListener {

    final GuessFragment fragment;

    GuessRevealListener(GuessFragment guessFragment) {
        fragment = guessFragment;
    }

    @Override
    public void a(a_2 animator) {
        fragment.resultImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(a_2 animator) {
        if (fragment.resultListener != null) {
            fragment.resultListener.onGuessRevealed(fragment.currentGuess);
        }
        fragment.onGuessed();
    }

}
