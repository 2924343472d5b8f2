/*
 * Handles a tap on one of the four answer buttons. It disables every choice, reports the tap to
 * analytics, then branches on the tapped button's tag. A non-null tag marks the correct answer and
 * extends the streak; a null tag resets the streak. Either way it starts the matching result
 * animation, whose listener later ends the round.
 */
package org.lanlavia.guess.song.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.lanlavia.guess.song.R;
import org.lanlavia.guess.song.model.Guess;
import org.lanlavia.guess.song.model.Song;
import org.lanlavia.utils.Logger;

class ChoiceClickListener implements View.OnClickListener {

    final GuessFragment fragment;

    ChoiceClickListener(GuessFragment guessFragment) {
        fragment = guessFragment;
    }

    @Override
    public void onClick(View v) {
        // Disabling all buttons first stops a second tap from being scored while the result
        // animation runs; startOneGuess re-enables them when the next round is ready to play.
        for (int i = 0; i < fragment.choicesLayout.getChildCount(); i++) {
            fragment.choicesLayout.getChildAt(i).setEnabled(false);
        }
        recordChoice(v);

        // The tag doubles as the correctness flag: showGuess puts the Guess object only on the
        // button whose choice equals the song.
        if (v.getTag() != null) {
            Song s = ((Guess) v.getTag()).song;
            Logger.log(GuessFragment.TAG, "guess right song: " + s.getSong());
            fragment.continueRight += 1;
            fragment.soundEffects.play(fragment.soundEffects.soundCorrect);
            fragment.playRightAnimation();
        } else {
            fragment.continueRight = 0;
            fragment.soundEffects.play(fragment.soundEffects.soundWrong);
            fragment.playWrongAnimation();
        }
    }

    /**
     * Sends one "click_choice_item" event with the button position and whether it was right, then
     * closes the "duration_guess" timed event opened in startOneGuess.
     */
    private void recordChoice(View v) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Stays "null" when the view id matches none of the four choice ids.
        String option = "null";
        switch (v.getId()) {
        case R.id.choice_1:
            option = "choice_one";
            break;
        case R.id.choice_2:
            option = "choice_two";
            break;
        case R.id.choice_3:
            option = "choice_three";
            break;
        case R.id.choice_4:
            option = "choice_four";
            break;
        default:
            break;
        }
        map.put("index", option);
        map.put("is_right", v.getTag() == null ? "false" : "true");
        MobclickAgent.onEvent(fragment.getActivity(), "click_choice_item", map);
        MobclickAgent.onEventEnd(fragment.getActivity(), "duration_guess");
    }

}
