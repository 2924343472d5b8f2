/*
 * Callback that GuessMediaPlayer calls once its asynchronous preparation finishes.
 */
package org.lanlavia.guess.song;

public interface PreparedListener {

	public void onPrepared();

}
