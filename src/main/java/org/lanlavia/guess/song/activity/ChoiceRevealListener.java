package org.lanlavia.guess.song.activity;

import android.view.View;

import com.c.a.a_2;
import com.c.a.q;

import org.lanlavia.guess.song.NoOpPushListener;

class ChoiceRevealListener extends NoOpPushListener {

    final GuessFragment fragment;

    ChoiceRevealListener(GuessFragment guessFragment) {
        fragment = guessFragment;
    }

    @Override
    public void a(a_2 animator) {
        fragment.resultImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(a_2 animator) {
        q property = q.a(fragment.choicesLayout, "alpha", new float[] { 0, 1 })
                .a(0L);
        property.a(new RevealEndListener(this));
        property.a();
    }

}
