/*
 * Runs the single-player guessing screen around a GuessFragment and reacts to its results. When a
 * guess is revealed with a countdown, that countdown is added to the score in the shared
 * GameStore, the best streak is saved when beaten, and the song is recorded in the database. After
 * any reveal a Next button appears, and pressing it hides the button and starts another round.
 * Closing the screen ends guessing and saves the store.
 */
package org.lanlavia.guess.song.activity;

import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Window;

import org.lanlavia.guess.song.GameStore;
import org.lanlavia.guess.song.R;
import org.lanlavia.guess.song.model.Database;
import org.lanlavia.guess.song.model.Guess;

public class SingleGuessActivity extends SherlockFragmentActivity implements
        GuessResultListener, View.OnClickListener {

    GuessFragment fragment;
    private View nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.activity_single_guess);

        nextButton = findViewById(R.id.next_button);
        nextButton.setOnClickListener(this);

        // On recreation the fragment manager has already restored the fragment, so a new one with
        // the intent's mode is added only on first start. The listener and score are set in either
        // case.
        fragment = (GuessFragment) getSupportFragmentManager().findFragmentById(R.id.guess_container);
        if (fragment == null) {
            fragment = GuessFragment.newInstance(getIntent().getIntExtra("type", 0));
            getSupportFragmentManager().beginTransaction().add(R.id.guess_container, fragment).commit();
        }
        fragment.setResultListener(this);
        fragment.setScore(GameStore.getInstance(this).getScore());
        setSupportProgressBarIndeterminateVisibility(true);
    }

    public void onGuessPrepared() {
        setSupportProgressBarIndeterminateVisibility(false);
    }

    @Override
    public void onGuessRevealedWithTime(Guess guess, int countdown) {
        GameStore store = GameStore.getInstance(this);
        store.addScore(countdown);
        fragment.setScore(store.getScore());
        fragment.updateScoreDisplay(store.getScore());
        fragment.updateContinueDisplay(fragment.continueRight);
        // Only a streak longer than the stored best is saved, so the record never goes down.
        if (fragment.continueRight > store.loadConRights()) {
            store.saveConRights(fragment.continueRight);
        }
        Database.getInstance(this).addSong(guess.song);
        nextButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGuessRevealed(Guess guess) {
        fragment.updateContinueDisplay(fragment.continueRight);
        nextButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        nextButton.setVisibility(View.GONE);
        fragment.startOneGuess();
    }

    @Override
    protected void onDestroy() {
        fragment.finishGuessing();
        GameStore.getInstance(this).saveAll();
        super.onDestroy();
    }
}
