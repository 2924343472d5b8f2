/*
 * Preloads four short game sounds into one SoundPool at construction and plays them by the ids
 * that load returned.
 */
package org.lanlavia.guess.song;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundPlayer {

	public int soundCorrect;
	public int soundWrong;

	public int soundCork;
	public int soundBubble;

	private SoundPool soundPool;

	public SoundPlayer(final Context c) {
		// At most five sounds can play at once, all on the music stream.
		this.soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		soundCorrect = soundPool.load(c, R.raw.correct, 0);
		soundWrong = soundPool.load(c, R.raw.wrong, 0);

		soundCork = soundPool.load(c, R.raw.cork1, 0);
		soundBubble = soundPool.load(c, R.raw.bubble, 0);
	}

	/**
	 * Plays once at full volume on both channels, with priority 0, no loop and normal rate.
	 */
	public void play(int soundId) {
		soundPool.play(soundId, 1, 1, 0, 0, 1);
	}
}
