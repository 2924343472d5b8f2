/*
 * Checks that GameStore writes its values encrypted into the xml_db preferences and reads them
 * back once its singleton is cleared. It also checks that a stored value which does not decrypt
 * reads as its default.
 */
package org.lanlavia.guess.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameStoreTest {

	@Rule
	public Screens phone = new Screens();

	final Context app = RuntimeEnvironment.getApplication();
	final SharedPreferences prefs = app.getSharedPreferences("xml_db", Context.MODE_PRIVATE);

	/**
	 * Clearing the static instance makes getInstance build a fresh store, which must load
	 * everything from preferences.
	 */
	GameStore reopened() throws Exception {
		Screens.clear(GameStore.class, "instance");
		return GameStore.getInstance(app);
	}

	@Test
	public void valuesComeBackEncryptedInANewStoreWithFlagsAndAchievements() throws Exception {
		GameStore store = GameStore.getInstance(app);
		assertEquals(20, store.getHintCount());
		store.addScore(27);
		store.addCoins(50);
		store.saveConRights(27);
		store.saveAll();
		store.setFlag("share-awarded", true);
		prefs.edit().putInt("achievement.rightCount", 12).putBoolean("achievement.contRight10", true).commit();

		assertFalse(prefs.getString("score", "").contains("27"));
		// Score and conRights both hold 27, yet their stored strings differ.
		assertNotEquals(prefs.getString("score", ""), prefs.getString("conRights", ""));
		store = reopened();
		assertEquals(27, store.getScore());
		// Hints are coins divided by five: the starting 100 coins give 20 hints, and after adding
		// 50 the 150 coins give 30.
		assertEquals(30, store.getHintCount());
		assertEquals(27, store.loadConRights());
		assertTrue(store.isFlagSet("share-awarded"));
		assertEquals(12, store.achievements.rightCount);
		assertTrue(store.achievements.contRight10);
		assertFalse(store.achievements.firstRight);
	}

	@Test
	public void aValueThatDoesNotDecryptReadsAsItsDefault() throws Exception {
		GameStore.getInstance(app).addCoins(400);
		// Replaces the stored coins and score with strings that do not decrypt, so the 400 added
		// coins are lost and both values read as their defaults.
		prefs.edit().putString("coins", "bm90IGl0").putString("score", "%%").commit();

		GameStore store = reopened();
		assertEquals(20, store.getHintCount());
		assertEquals(0, store.getScore());
	}
}
