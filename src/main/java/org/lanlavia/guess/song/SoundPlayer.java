package org.lanlavia.guess.song;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundPlayer {

	public int soundOne;
	public int soundTwo;

	public int soundThree;
	public int soundFour;

	private SoundPool soundPool;

	public SoundPlayer(final Context c) {
		this.soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		soundOne = soundPool.load(c, R.raw.correct, 0);
		soundTwo = soundPool.load(c, R.raw.wrong, 0);

		soundThree = soundPool.load(c, R.raw.cork1, 0);
		soundFour = soundPool.load(c, R.raw.bubble, 0);
	}

	public void play(int soundId) {
		soundPool.play(soundId, 1, 1, 0, 0, 1);
	}
}
