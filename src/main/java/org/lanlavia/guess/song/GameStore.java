/*
 * Keeps the player's score, coins and blue-song count in one process-wide instance backed by
 * private shared preferences. The numbers are stored as strings encoded through DesEncrypt and
 * read back with a fallback default, while flags and achievements are stored as plain booleans and
 * ints. The constructor loads everything once, so later reads come from memory. Coins are written
 * on every addCoins, but changes to the score reach storage only through saveAll.
 */
package org.lanlavia.guess.song;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.lanlavia.utils.DesEncrypt;
import org.lanlavia.utils.KeyUtils;
import org.lanlavia.utils.Logger;

public class GameStore {
	
	private static final String TAG = GameStore.class.getSimpleName();

	/**
	 * Created lazily by getInstance, and the context from the first call is the one kept.
	 */
	private static GameStore instance = null;
	
	private Context context;
	private DesEncrypt crypt;
	private SharedPreferences prefs;
	
	private int score = 0;
	/**
	 * These field defaults match the defaults passed to the load methods, so a fresh install
	 * starts with 0 score, 100 coins and 20 blue songs.
	 */
	private int coins = 100;
	private int bluesongs = 20;
	
	/**
	 * Initialized before the constructor body runs, so loadAchievements can fill it in.
	 */
	public Achievements achievements = new Achievements(this);
	
	private GameStore(final Context context) {
		this.context = context;
		
		this.prefs = this.context.getSharedPreferences("xml_db", Context.MODE_PRIVATE);
		this.crypt = new DesEncrypt(KeyUtils.getKey(this.context));
		
		score = loadScore();
		coins = loadCoins();
		bluesongs = loadBluesongs();
		
		loadAchievements();
	}

	public static GameStore getInstance(final Context context) {
		if (instance == null) instance = new GameStore(context);
		return instance;
	}
	
	private int loadScore() {
		return readEncrypted("score", 0);
	}
	
	private int loadCoins() {
		return readEncrypted("coins", 100);
	}
	
	private int loadBluesongs() {
		return readEncrypted("bluesongs", 20);
	}
	
	private void saveScore(final int score) {
		writeEncrypted("score", score);
	}
	
	private void saveCoins(final int coins) {
		writeEncrypted("coins", coins);
	}
	
	private void saveBluesongs(final int bluesongs) {
		writeEncrypted("bluesongs", bluesongs);
	}
	
	public void saveAll() {
		saveScore(score);
		saveCoins(coins);
		saveBluesongs(bluesongs);
	}

	public int getScore() {
		return score;
	}

	public void addScore(final int value) {
		score += value;
	}

	public void addCoins(final int coins) {
		this.coins += coins;
		this.saveCoins(this.coins);
	}
	
	/**
	 * One hint costs five coins, so 23 coins give 4 hints.
	 */
	public int getHintCount() {
		return coins / 5;
	}
	
	/**
	 * Deducts five coins only when at least five remain, so 7 becomes 2 and 3 stays 3. The change
	 * stays in memory until saveAll.
	 */
	public void spendCoins() {
		if (coins >= 5) {
			coins -= 5;
		}
	}
	
	public void saveConRights(final int rights) {
		writeEncrypted("conRights", rights);
	}
	
	public int loadConRights() {
		return readEncrypted("conRights", 0);
	}

	public boolean isFlagSet(final String key) {
		return this.prefs.getBoolean(key, false);
	}
	
	public void setFlag(final String key, final boolean value) {
		this.prefs.edit().putBoolean(key, value).commit();
	}
	
	/**
	 * Reads plain values under the achievement. prefix; absent keys leave the count at 0 and the
	 * flags false.
	 */
	public void loadAchievements() {
		achievements.rightCount = this.prefs.getInt("achievement.rightCount", 0);
		achievements.firstRight = this.prefs.getBoolean("achievement.firstRight", false);
		achievements.contRight5 = this.prefs.getBoolean("achievement.contRight5", false);
		achievements.contRight10 = this.prefs.getBoolean("achievement.contRight10", false);
		achievements.contRight100 = this.prefs.getBoolean("achievement.contRight100", false);
		achievements.coins50 = this.prefs.getBoolean("achievement.coins50", false);
		achievements.coins500 = this.prefs.getBoolean("achievement.coins500", false);
		achievements.coins5000 = this.prefs.getBoolean("achievement.coins5000", false);
	}
	/**
	 * Returns defValue when the key is absent, when the stored string is empty, or when decoding
	 * or integer parsing throws.
	 */
	private int readEncrypted(final String key, int defValue) {
		int value = defValue;
		
		String encValue = this.prefs.getString(key, null);
		Logger.log(TAG, "encrypt key value: " + encValue);
		if (!TextUtils.isEmpty(encValue)) {
			try {
				String decValue = this.crypt.getDesString(encValue);
				value = Integer.valueOf(decValue);
				
				Logger.log(TAG, "decrypt key value: " + value);
			} catch (Exception e) { }
			
		}
		
		Logger.log(TAG, "final key value: " + value);
		return value;
	}
	
	/**
	 * Stores the decimal text of the value in encoded form; commit writes synchronously before
	 * returning.
	 */
	private void writeEncrypted(final String key, final int value) {
		String encValue = this.crypt.getEncString(String.valueOf(value));
		this.prefs.edit().putString(key, encValue).commit();
	}

}
