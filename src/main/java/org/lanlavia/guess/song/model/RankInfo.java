/*
 * Gson data holder for rank details; SerializedName maps JSON keys that contain spaces onto these
 * fields.
 */
package org.lanlavia.guess.song.model;

import com.google.gson.annotations.SerializedName;

public class RankInfo {
	public String merank;
	@SerializedName(value="data count")
	public String data_count;
	@SerializedName(value="expire time")
	public String expire_time;
	@SerializedName(value="next expire")
	public String next_expire;
}
