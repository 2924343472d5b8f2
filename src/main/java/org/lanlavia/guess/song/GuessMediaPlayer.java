/*
 * Wraps the platform media player so a caller can load a stream URL asynchronously and be told
 * through a PreparedListener when it is ready. An active flag marks a player that has been loaded,
 * until resetState clears it.
 */
package org.lanlavia.guess.song;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

import org.lanlavia.utils.Logger;

public class GuessMediaPlayer extends MediaPlayer implements MediaPlayer.OnPreparedListener {

	static final String TAG = GuessMediaPlayer.class.getSimpleName();

	final int index;
	public PreparedListener preparedListener;
	private boolean active = false;

	public GuessMediaPlayer(Context context, int index) {
		this.index = index;
		setAudioStreamType(AudioManager.STREAM_MUSIC);
		setOnPreparedListener(this);
	}

	public void load(String url, long sizeKb, long intervalSeconds) throws IOException {
		Logger.log(TAG, "player " + index + " load " + url + ", " + sizeKb + " KB, " + intervalSeconds + " s");
		// Set before prepareAsync, so the player counts as active even while preparation is still
		// pending.
		active = true;
		setDataSource(url);
		prepareAsync();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if (preparedListener != null) preparedListener.onPrepared();
	}

	public boolean isActive() {
		return active;
	}

	public void resetState() {
		active = false;
	}
}
