/*
 * Holds a right-answer count and a set of achievement flags, together with the game store it was
 * created with.
 */
package org.lanlavia.guess.song;

public class Achievements {

	final GameStore store;

	public int rightCount;
	public boolean firstRight;
	public boolean contRight5;
	public boolean contRight10;
	public boolean contRight100;
	public boolean coins50;
	public boolean coins500;
	public boolean coins5000;

	public Achievements(GameStore store) {
		this.store = store;
	}
}
