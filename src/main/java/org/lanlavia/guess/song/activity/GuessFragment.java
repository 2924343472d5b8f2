/*
 * Runs the song-guessing game screen: it fetches a guess through SongApi, buffers the song in one
 * of two GuessMediaPlayer instances, shows four choices with a 30-second countdown, and animates
 * the result. Which instance is current depends on activePlayerIndex, which prepareGuess flips
 * before every fetch, so the player used in one round becomes otherPlayer in the next. A round
 * runs startOneGuess, then startPlay once prepared, then a choice tap or skip, then the reveal
 * animation, then onGuessed, which starts the next fetch. The listener classes in this package
 * read and write its package-private fields directly, so those fields are state shared with them.
 */
package org.lanlavia.guess.song.activity;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import org.lanlavia.guess.song.GameStore;
import org.lanlavia.guess.song.GuessCallback;
import org.lanlavia.guess.song.GuessMediaPlayer;
import org.lanlavia.guess.song.PreparedListener;
import org.lanlavia.guess.song.R;
import org.lanlavia.guess.song.SongApi;
import org.lanlavia.guess.song.SoundPlayer;
import org.lanlavia.guess.song.model.Guess;
import org.lanlavia.guess.song.model.Song;
import org.lanlavia.utils.Logger;

public class GuessFragment extends SherlockFragment implements
        View.OnClickListener {

    /**
     * Also used as the log tag by the package's listener classes.
     */
    protected static final String TAG = GuessFragment.class.getSimpleName();

    /**
     * Two players let one keep playing while the other loads; currentPlayer returns player1 when
     * activePlayerIndex is 1 and player2 otherwise.
     */
    private GuessMediaPlayer player1;
    private GuessMediaPlayer player2;

    public TextView scoreView;
    public TextView continueRightView;
    public TextView continueCountView;

    /**
     * Game type read from the "type" argument in onCreate and passed to every fetchGuessList call,
     * including the retry in MediaErrorListener.
     */
    int mode;
    SoundPlayer soundEffects;
    GuessResultListener resultListener;

    private TextView guessLabel;
    private ProgressBar progressBar;
    private TextView skipButton;
    private TextSwitcher countdownSwitcher;
    private ImageView coverImage;
    LinearLayout choicesLayout;
    ImageView resultImage;
    private GameStore blueSongStore;

    /**
     * Only used to fill scoreView in onCreateView; setScore changes it without touching the
     * displayed text.
     */
    private int score = 0;

    /**
     * Stores the type in the arguments bundle, which onCreate reads back unconditionally, so
     * instances must be built through this method rather than the bare constructor.
     */
    public static GuessFragment newInstance(int type) {
        GuessFragment fragment = new GuessFragment();

        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);

        return fragment;
    }

    public void setResultListener(GuessResultListener listener) {
        resultListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.log(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        mode = arguments.getInt("type");

        // Both players are built before any view exists; preparedCallback and the listener fields
        // they receive come from field initializers, which run before onCreate, so they are
        // already set here.
        createFirstPlayer();
        createSecondPlayer();

        finished = false;
        soundEffects = new SoundPlayer(getActivity());
        blueSongStore = GameStore.getInstance(getActivity());
        guessLoader = new SongApi(getActivity());
    }

    @Override
    public void onDestroy() {
        Logger.log(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * Sets finished and releases both players, whichever role each currently has.
     */
    public void finishGuessing() {
        Logger.log(TAG, "finish");
        finished = true;
        releasePlayer((GuessMediaPlayer) currentPlayer());
        releasePlayer((GuessMediaPlayer) otherPlayer());
    }

    /**
     * Null-tolerant teardown; an exception, for example from isPlaying on a player in an error
     * state, is only logged.
     */
    private void releasePlayer(GuessMediaPlayer p) {
        if (p != null) {
            try {
                p.resetState();
                if (p.isPlaying()) {
                    p.pause();
                    p.stop();
                }
                p.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Logger.log(TAG, "onCreateView");
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater
                .inflate(R.layout.guess_fragment, container, false);
        guessLabel = (TextView) view.findViewById(R.id.guess_label);

        coverImage = (ImageView) view.findViewById(R.id.cover_img);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);

        skipButton = (TextView) view.findViewById(R.id.skip_button);
        skipButton.setOnClickListener(this);

        countdownSwitcher = (TextSwitcher) view
                .findViewById(R.id.countdown_view);
        countdownSwitcher.setFactory(new TextViewFactory(this));

        resultImage = (ImageView) view.findViewById(R.id.result_img);

        choicesLayout = (LinearLayout) view
                .findViewById(R.id.choices_container);
        // Every child of the choices container is cast to Button; all share one
        // ChoiceClickListener, which tells them apart by id and tag.
        for (int i = 0; i < choicesLayout.getChildCount(); i++) {
            Button choiceBtn = (Button) choicesLayout.getChildAt(i);
            choiceBtn.setOnClickListener(choiceClickListener);
        }

        hackButton = (TextView) view.findViewById(R.id.hack_btn);
        hackButton.setOnClickListener(this);
        // Hidden at creation, so the hack_btn branch of onClick runs only after the button is made
        // visible.
        hackButton.setVisibility(View.GONE);

        scoreView = (TextView) view.findViewById(R.id.score);
        continueRightView = (TextView) view.findViewById(R.id.continue_right);
        // Fills the labels from the current fields; later changes arrive through
        // updateScoreDisplay and updateContinueDisplay.
        scoreView.setText(String.valueOf(score));
        continueRightView.setText(String.valueOf(continueRight));

        continueCountView = (TextView) view
                .findViewById(R.id.continue_right_count);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger.log(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // prepareGuess flips activePlayerIndex from its initial 2 to 1 and requests a guess; if
        // prepared is still false when startOneGuess runs, it shows only the progress bar and skip
        // button.
        prepareGuess();
        startOneGuess();
    }

    /**
     * Correct-answer sequence, played one after another: hide the image instantly, fade the
     * choices out in 100 ms, fade the ring in over 200 ms, hold 800 ms, hide it instantly, 1100 ms
     * in total.
     */
    final void playRightAnimation() {
        resultImage.setImageResource(R.drawable.answer_ring);

        AnimatorSet s = new AnimatorSet();
        s.addListener(new ChoiceRevealListener(this));

        ObjectAnimator s1 = ObjectAnimator.ofFloat(resultImage, "alpha", new float[] { 0 })
                .setDuration(0L);
        ObjectAnimator s2 = ObjectAnimator.ofFloat(choicesLayout, "alpha", new float[] { 1,
                0 }).setDuration(100L);
        ObjectAnimator s3 = ObjectAnimator.ofFloat(resultImage, "alpha", new float[] { 0, 1 })
                .setDuration(200L);
        // An animator from 1 to 1 changes nothing visible; it only keeps the image shown for 800
        // ms inside the sequence.
        ObjectAnimator s4 = ObjectAnimator.ofFloat(resultImage, "alpha", new float[] { 1, 1 })
                .setDuration(800L);
        ObjectAnimator s5 = ObjectAnimator.ofFloat(resultImage, "alpha", new float[] { 1, 0 })
                .setDuration(0L);
        s.playSequentially(s1, s2, s3, s4, s5);

        s.start();
    }

    /**
     * Same as the correct-answer sequence except the cross fades out over 200 ms and the choices
     * fade back in over 100 ms: 100+200+800+200+100 = 1400 ms, after which GuessRevealListener
     * ends the round.
     */
    final void playWrongAnimation() {
        resultImage.setImageResource(R.drawable.answer_cross);

        AnimatorSet s = new AnimatorSet();
        s.addListener(new GuessRevealListener(this));

        ObjectAnimator s1 = ObjectAnimator.ofFloat(resultImage, "alpha", new float[] { 0 })
                .setDuration(0L);
        ObjectAnimator s2 = ObjectAnimator.ofFloat(choicesLayout, "alpha", new float[] { 1,
                0 }).setDuration(100L);
        ObjectAnimator s3 = ObjectAnimator.ofFloat(resultImage, "alpha", new float[] { 0, 1 })
                .setDuration(200L);
        ObjectAnimator s4 = ObjectAnimator.ofFloat(resultImage, "alpha", new float[] { 1, 1 })
                .setDuration(800L);
        ObjectAnimator s5 = ObjectAnimator.ofFloat(resultImage, "alpha", new float[] { 1, 0 })
                .setDuration(200L);
        ObjectAnimator s6 = ObjectAnimator.ofFloat(choicesLayout, "alpha", new float[] { 0,
                1 }).setDuration(100L);
        s.playSequentially(s1, s2, s3, s4, s5, s6);

        s.start();
    }

    /**
     * Starts at 2 so the first prepareGuess flips it to 1 and player1 is current first.
     */
    int activePlayerIndex = 2;

    private MediaPlayer currentPlayer() {
        return activePlayerIndex == 1 ? player1 : player2;
    }

    private MediaPlayer otherPlayer() {
        return activePlayerIndex == 1 ? player2 : player1;
    }

    /**
     * Ends the round at most once per guess: after currentGuess is cleared, further calls do
     * nothing until a new guess is set. It resets the round flags, keeps the current song playing
     * and starts loading the next guess.
     */
    final void onGuessed() {
        Logger.log(TAG, "onGuessed: " + currentGuess);
        if (currentGuess != null) {
            currentGuess = null;
            guessed = true;
            started = false;
            prepared = false;
            MediaPlayer currentPlayer = currentPlayer();
            try {
                // Keeps the song audible after the answer; startOneGuess stops it later, once it
                // has become otherPlayer.
                if (!currentPlayer.isPlaying()) {
                    currentPlayer.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // prepareGuess swaps activePlayerIndex, so from here on currentPlayer() refers to the
            // other instance.
            prepareGuess();
        }
    }

    boolean finished = false;

    View.OnClickListener choiceClickListener = new ChoiceClickListener(this);

    int continueRight = 0;
    /**
     * The guess on screen; null between rounds, which both onGuessed and the hint branch of
     * onClick check.
     */
    Guess currentGuess = null;
    /**
     * True from the end of a round until startOneGuess; while true, stopPlay leaves the audio
     * running.
     */
    boolean guessed = false;
    boolean started = false;
    MediaPlayer.OnErrorListener mediaErrorListener = new MediaErrorListener(this);
    MediaPlayer.OnSeekCompleteListener seekListener = new MediaSeekListener(this);
    MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaBufferingListener(this);

    /**
     * Each new player receives the same shared callbacks, so a replacement made in preparePlayer
     * behaves like the first one; the number passed matches its slot.
     */
    private GuessMediaPlayer createFirstPlayer() {
        player1 = new GuessMediaPlayer(getActivity(), 1);
        player1.preparedListener = preparedCallback;
        player1.setOnErrorListener(mediaErrorListener);
        player1.setOnSeekCompleteListener(seekListener);
        player1.setOnBufferingUpdateListener(bufferingListener);
        return player1;
    }

    private GuessMediaPlayer createSecondPlayer() {
        player2 = new GuessMediaPlayer(getActivity(), 2);
        player2.preparedListener = preparedCallback;
        player2.setOnErrorListener(mediaErrorListener);
        player2.setOnSeekCompleteListener(seekListener);
        player2.setOnBufferingUpdateListener(bufferingListener);
        return player2;
    }

    final Handler handler = new Handler();
    /**
     * Seconds left in the round; set to 30 in startPlay and startOneGuess and reported through
     * onGuessRevealedWithTime after a correct answer.
     */
    int countdown = 30;

    /**
     * Starts looping playback on the current player, swaps the loading widgets for the countdown,
     * and schedules the first countdown tick. A playback exception is only logged, so the screen
     * still switches to countdown mode.
     */
    final void startPlay() {
        Logger.log(TAG, "startPlay");
        long start = SystemClock.elapsedRealtime();
        GuessMediaPlayer currentPlayer = (GuessMediaPlayer) currentPlayer();
        try {
            countdown = 30;
            currentPlayer.setLooping(true);
            currentPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.log(TAG, "startPlay run time: " + (SystemClock.elapsedRealtime() - start));
        countdownSwitcher.setText(String.valueOf(countdown));
        countdownSwitcher.setVisibility(View.VISIBLE);
        coverImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        skipButton.setVisibility(View.GONE);
        // The first tick fires after 1000 ms; startOneGuess removes any pending tick before the
        // next round.
        handler.postDelayed(countdownTask, 1000);
    }

    Runnable countdownTask = new CountdownTask(this);

    /**
     * Replaces the current player with a fresh instance before loading, because a released
     * MediaPlayer cannot be used again. It returns false only when load throws IOException; other
     * exceptions propagate to the caller.
     */
    boolean preparePlayer(Song song) {
        Logger.log(TAG, "prepareMusicPlayer url: " + song.getMp3Url());

        boolean success = true;
        GuessMediaPlayer p = (GuessMediaPlayer) currentPlayer();
        try {
            p.resetState();
            p.release();
            if (activePlayerIndex == 1) {
                player1 = createFirstPlayer();
            } else {
                player2 = createSecondPlayer();
            }
            p = (GuessMediaPlayer) currentPlayer();
            // Integer division: a size of 3456789 is passed as 3456.
            p.load(song.getMp3Url(), song.getSize() / 1000, song.getInterval());
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    void showCountdown(int countdown) {
        countdownSwitcher.setText(String.valueOf(countdown));
    }

    /**
     * Pauses the current player only while the round is unanswered, then shows the cover image in
     * place of the countdown.
     */
    final void stopPlay() {
        Logger.log(TAG, "playStop");
        MediaPlayer player = currentPlayer();
        if (player != null) {
            try {
                if (player.isPlaying() && !guessed) {
                    player.pause();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        progressBar.setVisibility(View.GONE);
        skipButton.setVisibility(View.GONE);
        countdownSwitcher.setVisibility(View.GONE);
        coverImage.setVisibility(View.VISIBLE);
    }

    GuessCallback prepareListener = new PrepareGuessCallback(this);

    /**
     * A fetch that throws while starting is only logged, leaving prepared false so the round stays
     * in its loading state.
     */
    public void prepareGuess() {
        Logger.log(TAG, "prepareGuess");
        // The two players alternate: one plays the current song while the other loads the next one.
        if (activePlayerIndex == 2) {
            activePlayerIndex = 1;
        } else {
            activePlayerIndex = 2;
        }

        try {
            guessLoader.fetchGuessList(mode, prepareListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cleared by onGuessed; startOneGuess reads it to decide whether to enable the choices and
     * start playback at once.
     */
    boolean prepared = false;
    PreparedListener preparedCallback = new PreparedCallback(this);
    SongApi guessLoader;

    /**
     * Resets the per-round flags and countdown, shows the loading state, and stops the previous
     * round's player. It then shows currentGuess if one is loaded and starts playback only when
     * prepared is true; otherwise the choices stay disabled.
     */
    public void startOneGuess() {
        MobclickAgent.onEventBegin(getActivity(), "duration_guess");
        hasHacked = false;
        guessed = false;
        started = true;
        // Removes a tick left from the previous round so two countdowns never run together.
        handler.removeCallbacks(countdownTask);
        countdown = 30;
        countdownSwitcher.setText(String.valueOf(countdown));

        choicesLayout.clearAnimation();
        choicesLayout.setVisibility(View.GONE);
        for (int i = 0; i < choicesLayout.getChildCount(); i++) {
            choicesLayout.getChildAt(i).setEnabled(false);
        }
        progressBar.setVisibility(View.VISIBLE);
        skipButton.setVisibility(View.VISIBLE);
        countdownSwitcher.setVisibility(View.GONE);
        coverImage.setVisibility(View.GONE);

        long start = SystemClock.elapsedRealtime();
        // otherPlayer is the one that played the previous round, because prepareGuess has already
        // flipped the index. Only an active player is stopped and reset; an idle new instance is
        // left alone.
        GuessMediaPlayer p = (GuessMediaPlayer) otherPlayer();
        if (p != null) {
            try {
                if (p.isActive()) {
                    if (p.isPlaying()) {
                        p.pause();
                        p.stop();
                    }
                    p.reset();
                    p.resetState();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.log(TAG, "stop befor elapse: " + (SystemClock.elapsedRealtime() - start));

        Logger.log(TAG, "startOneGuess mGuess: " + currentGuess);
        if (currentGuess != null) {
            showGuess(currentGuess);
        }
        Logger.log(TAG, "startOneGuess mPrepared: " + prepared);
        long start2 = SystemClock.elapsedRealtime();
        if (prepared) {
            for (int i = 0; i < choicesLayout.getChildCount(); i++) {
                choicesLayout.getChildAt(i).setEnabled(true);
            }
            startPlay();
        }
        Logger.log(TAG, "start elapse: " + (SystemClock.elapsedRealtime() - start2));
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * Assumes four choice buttons and at least four entries in g.choice. Each button is moved back
     * to translationX 0, undoing a hint that slid it away. It is then tagged with g only when its
     * choice equals the song, which is how ChoiceClickListener tells right from wrong.
     */
    void showGuess(Guess g) {
        guessLabel.setText(g.getGuessLabel());
        for (int i = 0; i < 4; i++) {
            Button choiceBtn = (Button) choicesLayout.getChildAt(i);
            ObjectAnimator.ofFloat(choiceBtn, "translationX", new float[] { 0 }).setDuration(0L).start();
            choiceBtn.clearAnimation();

            choiceBtn.setText(g.getChoiceText(i));
            if (g.choice.get(i).equals(g.song)) {
                choiceBtn.setTag(g);
            } else {
                choiceBtn.setTag(null);
            }
        }
        choicesLayout.setVisibility(View.VISIBLE);
        choicesLayout.requestLayout();
        choicesLayout.invalidate();

    }

    public void updateScoreDisplay(int singleScore) {
        Logger.log(TAG, "updatescore single: " + singleScore);
        scoreView.setText(String.valueOf(singleScore));
    }

    public void updateContinueDisplay(int count) {
        Logger.log(TAG, "updateContinueRightDisplay count: " + count);
        continueRightView.setText(String.valueOf(count));
    }

    /**
     * Stores the total only; scoreView shows it at the next onCreateView.
     */
    public void setScore(int totalScore) {
        Logger.log(TAG, "updateContinueRightDisplay score: " + totalScore);
        score = totalScore;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.skip_button:
            MobclickAgent.onEvent(getActivity(), "click_guess_pass");
            // Skipping runs the same end-of-round path as a reveal and then starts the next round
            // right away.
            onGuessed();
            startOneGuess();
            Toast.makeText(getActivity(), "已经跳过了哦，亲，请稍作等待。", Toast.LENGTH_SHORT).show();
            break;
        case R.id.hack_btn:
            MobclickAgent.onEvent(getActivity(), "click_hack_item", "hack_remove");
            Logger.log(TAG, "mGuess: " + currentGuess + ", mHasHacked: " + hasHacked);
            // One hint per round, and only while a guess is shown; startOneGuess clears hasHacked.
            if (currentGuess != null && !hasHacked) {
                GameStore bs = GameStore.getInstance(getActivity());
                Logger.log(TAG, "onClick getBlueSongs: " + bs.getHintCount());
                if (bs.getHintCount() > 0) {
                    bs.spendCoins();
                    hasHacked = true;
                    // Indexes 0 and 1 are read, so getRandomWrongIndexes must return at least two
                    // entries; both buttons slide right by the container's width.
                    int[] wrongs = currentGuess.getRandomWrongIndexes();
                    Logger.log(TAG, "wrongs: " + wrongs[0] + ", " + wrongs[1]);

                    soundEffects.play(soundEffects.soundBubble);

                    ObjectAnimator.ofFloat(choicesLayout.getChildAt(wrongs[0]),
                            "translationX", new float[] { choicesLayout.getWidth() }).start();
                    ObjectAnimator.ofFloat(choicesLayout.getChildAt(wrongs[1]),
                            "translationX", new float[] { choicesLayout.getWidth() }).start();
                } else {
                    showNoBlueSongsDialog();
                }
            }
            break;
        }
    }

    /**
     * Builds the out-of-coins dialog; its two buttons delegate to ConfirmDialogListener and
     * CancelDialogListener.
     */
    private void showNoCoinsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("获取金币");
        builder.setMessage("没有金币了，点击获取更多金币");
        builder.setPositiveButton("获取", new ConfirmDialogListener(this));
        builder.setNegativeButton("取消", new CancelDialogListener(this));
        builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(TAG, "onResume");
    }

    private TextView hackButton;
    private boolean hasHacked = false;

    /**
     * Records an analytics event, then shows the same dialog as showNoCoinsDialog.
     */
    private void showNoBlueSongsDialog() {
        MobclickAgent.onEvent(getActivity(), "showNoBlueSongs");
        showNoCoinsDialog();
    }
}
