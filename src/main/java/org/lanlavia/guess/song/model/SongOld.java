/*
 * Song in the older stored format, read back from the song table. The BaseSong getters are mapped
 * onto picture, title and artist.
 */
package org.lanlavia.guess.song.model;

import android.text.TextUtils;

import java.io.Serializable;

public class SongOld extends BaseSong implements Serializable {
	private static final long serialVersionUID = 1796087457998454391L;
	
	public String album;
	public String albumtitle;
	public String artist;
	public String company;
	public String picture;
	public String title;
	public long length;
	public String sid;
	public float rating_avg;
	public String public_time;
	public String url;
	
	/**
	 * Two songs are equal only when the other song's sid is non-empty and matches this one's. If
	 * both sids are empty, the songs are not equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof SongOld) {
			SongOld song1 = (SongOld)o;
			return (!TextUtils.isEmpty(song1.sid) && song1.sid.equals(sid));
		}
		return false;
	}

	@Override
	public String getAlbumPicUrl() {
		return picture;
	}
	
	@Override
	public String getSong() {
		return title;
	}

	@Override
	public String getSinger() {
		return artist;
	}
}
