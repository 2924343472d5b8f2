/*
 * Delivers a single string result; BaiduSongHandler passes null when the response could not be
 * parsed.
 */
package org.lanlavia.guess.song;

public interface StringCallback {
	public void onResult(String output);
}
