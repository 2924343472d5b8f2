/*
 * Plays rounds of the song-guessing screen through the real UI. A category is tapped on the main
 * screen, the SingleGuessActivity it starts is built from that intent, and its GuessFragment is
 * polled until a round plays. The tests then check scoring by seconds left, the continue-right
 * streak, saved songs, skipping, countdown expiry, refetching the play list after a media error,
 * and the hack button's coin cost and coin offer. The activity and fragment fields are set by open
 * and read by every other helper.
 */
package org.lanlavia.guess.song.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanlavia.guess.song.GameStore;
import org.lanlavia.guess.song.R;
import org.lanlavia.guess.song.Screens;
import org.lanlavia.guess.song.SongApi;
import org.lanlavia.guess.song.model.Database;
import org.lanlavia.guess.song.model.Guess;
import org.lanlavia.guess.song.model.Song;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class GuessTest {

    @Rule
    public Screens phone = new Screens();

    /**
     * Both fields are set by open, and the helpers read them, so play or open must run first.
     */
    SingleGuessActivity activity;
    GuessFragment fragment;

    /** Taps a category on the main screen (mode 1: from the singers' list) and opens the round screen it asks for. */
    void play(int mode, int value) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (mode == 1) {
            shadowOf(main).clickMenuItem(R.id.menu_singers);
            shadowOf(Looper.getMainLooper()).idle();
        }
        MusicFragment music = (MusicFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        // Walks the rows while they are Category items with a different value, stopping at the
        // matching category or at the first row of another kind.
        int position = 0;
        while (music.getListAdapter().getItem(position) instanceof org.lanlavia.guess.song.Category
                && ((org.lanlavia.guess.song.Category) music.getListAdapter().getItem(position)).value != value) {
            position++;
        }
        shadowOf(music.getListView()).performItemClick(position);
        // Tapping a category stores its value as a string under pref_channel before the round
        // screen starts.
        assertEquals(String.valueOf(value), PreferenceManager.getDefaultSharedPreferences(main).getString("pref_channel", null));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SingleGuessActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(mode, intent.getIntExtra("type", -1));
        open(intent);
    }

    void open(Intent intent) throws Exception {
        activity = Robolectric.buildActivity(SingleGuessActivity.class, intent).setup().get();
        fragment = activity.fragment;
    }

    /**
     * Reads the fragment's private field named player followed by the index; activePlayerIndex
     * says which player holds the current round.
     */
    MediaPlayer player(int index) throws Exception {
        Field field = GuessFragment.class.getDeclaredField("player" + index);
        field.setAccessible(true);
        return (MediaPlayer) field.get(fragment);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only the right choice carries a tag, so a non-null tag marks it; the method throws if no
     * button matches.
     */
    View choice(boolean right) {
        for (int i = 0; i < 4; i++) {
            View button = fragment.choicesLayout.getChildAt(i);
            if ((button.getTag() != null) == right) return button;
        }
        throw new AssertionError();
    }

    /** A round is on: its guess shown, its song loaded in the current player and playing, the countdown running. */
    Guess roundIsPlaying() throws Exception {
        Screens.idleUntil(() -> fragment.prepared && fragment.currentGuess != null);
        Guess guess = fragment.currentGuess;
        assertEquals("猜歌名", text(R.id.guess_label));
        // Choice texts come from the guess in order, so button i must show choice i.
        for (int i = 0; i < 4; i++) {
            assertEquals(guess.getChoiceText(i), ((TextView) fragment.choicesLayout.getChildAt(i)).getText().toString());
        }
        MediaPlayer current = player(fragment.activePlayerIndex);
        assertEquals(DataSource.toDataSource(guess.song.getMp3Url()), shadowOf(current).getDataSource());
        assertTrue(current.isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.countdown_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        return guess;
    }

    @Test
    public void rightChoiceScoresTheSecondsLeftAndSavesTheSong() throws Exception {
        // Seeding 42 before the screen opens makes the score label start at 42.
        GameStore.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).addScore(42);
        play(0, 198);
        Guess guess = roundIsPlaying();
        assertEquals("42", text(R.id.score));
        for (Song song : guess.choice) {
            assertEquals("BEYOND", song.getSinger());
        }
        int firstPlayer = fragment.activePlayerIndex;

        choice(true).performClick();
        // Idling two seconds lets the countdown advance and the answer settle before any values
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The score gains the seconds left on the countdown: with 27 left, 42 becomes 69, and the
        // streak goes from 0 to 1 and is saved.
        int seconds = fragment.countdown;
        assertTrue(seconds > 0 && seconds < 30);
        assertEquals(42 + seconds, GameStore.getInstance(activity).getScore());
        assertEquals(String.valueOf(42 + seconds), text(R.id.score));
        assertEquals("1", text(R.id.continue_right));
        assertEquals(1, GameStore.getInstance(activity).loadConRights());
        // The guessed song is stored and then read back as the first of the saved songs.
        assertEquals(guess.song, Database.getInstance(activity).getSongs().get(0));

        // The next button is pressed only once prepared is true again; the new round must be a
        // different guess, and the first round's player must have stopped.
        Screens.idleUntil(() -> fragment.prepared);
        activity.findViewById(R.id.next_button).performClick();
        assertNotSame(guess, roundIsPlaying());
        assertFalse(player(firstPlayer).isPlaying());
    }

    @Test
    public void wrongChoiceEndsTheStreak() throws Exception {
        play(1, 2);
        roundIsPlaying();
        // A streak of 3 is set by hand so the wrong answer shows it reset to 0, with no score
        // gained and no song saved.
        fragment.continueRight = 3;

        choice(false).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("0", text(R.id.continue_right));
        assertEquals(0, GameStore.getInstance(activity).getScore());
        assertTrue(Database.getInstance(activity).getSongs().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.next_button).getVisibility());
    }

    @Test
    public void skipStartsTheNextRound() throws Exception {
        play(0, 187);
        Guess guess = roundIsPlaying();

        activity.findViewById(R.id.skip_button).performClick();

        assertEquals("已经跳过了哦，亲，请稍作等待。", ShadowToast.getTextOfLatestToast());
        assertNotSame(guess, roundIsPlaying());
    }

    @Test
    public void countdownEndPausesAndShowsTheCover() throws Exception {
        play(0, 126);
        roundIsPlaying();

        // Thirty-two seconds of main-looper time lets the countdown run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));

        assertFalse(player(fragment.activePlayerIndex).isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cover_img).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.countdown_view).getVisibility());
    }

    /**
     * Counts log lines whose message matches exactly, unlike the prefix match in StartTest.
     */
    static long logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.equals(message)).count();
    }

    @Test
    public void aMediaErrorOfIoFetchesThePlayListAgain() throws Exception {
        play(0, 198);
        roundIsPlaying();
        // The fetch count before the error is the baseline, since the first round has already
        // fetched the list.
        long fetches = logged("SongApi", "API_URL_LIST onFinish");

        // The extra -1004 is MediaPlayer.MEDIA_ERROR_IO; the screen must log one error event and
        // fetch the list once more.
        shadowOf(player(fragment.activePlayerIndex)).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, -1004);

        assertEquals(1, logged("MobclickAgent", "error_mediaplayer"));
        Screens.idleUntil(() -> logged("SongApi", "API_URL_LIST onFinish") == fetches + 1);
    }

    boolean played(int sound) throws Exception {
        // soundPool is private to the sound effects object, so it is read by reflection to ask its
        // shadow which resources were played.
        Field pool = fragment.soundEffects.getClass().getDeclaredField("soundPool");
        pool.setAccessible(true);
        return shadowOf((android.media.SoundPool) pool.get(fragment.soundEffects)).wasResourcePlayed(sound);
    }

    @Test
    public void hackSpendsFiveCoinsToSlideTwoWrongChoicesAwayOncePerRound() throws Exception {
        play(0, 198);
        roundIsPlaying();
        View hack = activity.findViewById(R.id.hack_btn);
        // The button starts out hidden, but performClick still reaches its listener.
        assertEquals(View.GONE, hack.getVisibility());

        hack.performClick();
        // The second tap in the same round charges nothing: coins go from 100 to 95 (19 hints),
        // and exactly two buttons slide right.
        hack.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(19, GameStore.getInstance(activity).getHintCount());
        assertTrue(played(R.raw.bubble));
        int away = 0;
        for (int i = 0; i < 4; i++) {
            View button = fragment.choicesLayout.getChildAt(i);
            // A button that slid away has moved right, and each one must be a wrong choice, one
            // without a tag.
            if (button.getTranslationX() > 0) {
                away++;
                assertNull(button.getTag());
            }
        }
        assertEquals(2, away);
    }

    @Test
    public void hackWithoutCoinsOffersTheCoinDialog() throws Exception {
        play(0, 198);
        View hack = activity.findViewById(R.id.hack_btn);
        // Each of the 20 rounds spends five coins on the hack and then skips, taking the 100
        // starting coins to 0.
        for (int hints = 20; hints > 0; hints--) {
            roundIsPlaying();
            hack.performClick();
            activity.findViewById(R.id.skip_button).performClick();
        }
        assertEquals(0, GameStore.getInstance(activity).getHintCount());

        roundIsPlaying();
        hack.performClick();
        android.app.AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("获取金币", shadowOf(offer).getTitle());
        assertEquals("没有金币了，点击获取更多金币", shadowOf(offer).getMessage());
        // Cancelling closes the offer and logs its cancel event; confirming a second offer opens
        // the three-option coin dialog without adding any coins.
        offer.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(offer.isShowing());
        assertEquals(1, logged("MobclickAgent", "click_co_coins_cancel"));

        hack.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logged("MobclickAgent", "click_co_coins_confirm"));
        assertEquals(3, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
        assertEquals(0, GameStore.getInstance(activity).getHintCount());
    }

    @Test
    public void shortPlayListFailsWithoutACrash() throws Exception {
        // Channel 999 gives a play list too short for a round. The screen is opened directly with
        // type 0, logs a prepare error, and stays open with no guess.
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString("pref_channel", "999").commit();
        open(new Intent().putExtra("type", 0));

        Screens.idleUntil(() -> logged("MobclickAgent", "error_prepare_guess") == 1);
        assertNull(fragment.currentGuess);
        assertFalse(activity.isFinishing());
    }
}
