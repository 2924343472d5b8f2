/*
 * Plain data holder that pairs a uid with a value string.
 */
package org.lanlavia.guess.song.model;

public class TopData {
	public String uid;
	public String value;
}
