/*
 * Receives the outcome of a guess request: a built Guess on success, or a failure with no details.
 */
package org.lanlavia.guess.song;

import org.lanlavia.guess.song.model.Guess;

public interface GuessCallback {

	public void onSuccess(Guess guess);
	
	public void onFailure();
	
}
