/*
 * Base type for a played song: each getter returns null here, and subclasses override them.
 */
package org.lanlavia.guess.song.model;

public class BaseSong {

	public String getAlbumPicUrl() {
		return null;
	}
	
	public String getSong() {
		return null;
	}
	
	public String getSinger() {
		return null;
	}
}
