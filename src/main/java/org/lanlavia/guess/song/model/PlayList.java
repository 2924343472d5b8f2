/*
 * Parses a playlist reply that comes wrapped in a JSONP callback. Gson then maps the inner object
 * onto the public fields.
 */
package org.lanlavia.guess.song.model;

import com.google.gson.Gson;

import org.lanlavia.utils.Logger;

import java.util.List;

public class PlayList {
	public String retcode;
	public String total;
	public List<Song> songs;
	
	private static final String TAG = PlayList.class.getSimpleName();

	/**
	 * Drops the 13-character "JsonCallBack(" prefix and the final ")". For example,
	 * "JsonCallBack({\"total\":\"1\"})" becomes "{\"total\":\"1\"}". The input must be at least 14
	 * characters long.
	 */
	public static PlayList valueOf(String json) {
		Gson gson = new Gson();
		String strippedJson = json.substring(
				"JsonCallBack(".length(), 
				json.length() - ")".length());
		Logger.log(TAG, "json: " + json);
		Logger.log(TAG, "trueJson: " + strippedJson);
		
		return gson.fromJson(strippedJson, PlayList.class);
	}
}
