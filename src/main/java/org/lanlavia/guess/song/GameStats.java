/*
 * Plain holder for the score, coin and blue-song counts; toString gives for example
 * "score:3,coins:100,bluesongs:20".
 */
package org.lanlavia.guess.song;

public class GameStats {

	public int score;
	public int coins;
	public int bluesongs;

	@Override
	public String toString() {
		return String.format("score:%d,coins:%d,bluesongs:%d", score, coins,
				bluesongs);
	}
}
