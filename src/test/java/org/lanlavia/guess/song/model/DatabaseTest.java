/*
 * Checks Database against two kinds of row: songs written through addSong, and rows put straight
 * into the song table as JSON with a sid column. It also checks that a database file left at
 * version 1 still lets songs be added and read once getInstance opens it.
 */
package org.lanlavia.guess.song.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanlavia.guess.song.Screens;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

	@Rule
	public Screens phone = new Screens();

	final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void keepsNewAndLegacySongsAndRemovesEachKindOnce() throws Exception {
		Database db = Database.getInstance(app);
		db.addSong(ModelTest.song("101", "海阔天空"));
		// An older kind of row, with the song as a JSON object keyed title, artist and sid;
		// getSongs must turn artist into the singer.
		db.getWritableDatabase().execSQL("insert into song (data, sid) values "
				+ "('{\"title\":\"Beat It\",\"artist\":\"Michael Jackson\",\"sid\":\"s9\"}', 's9')");

		List<BaseSong> songs = db.getSongs();
		assertEquals(2, songs.size());
		assertEquals("海阔天空", songs.get(0).getSong());
		assertEquals("Michael Jackson", songs.get(1).getSinger());

		// Removing a song answers true the first time and false after that; a blank BaseSong
		// matches nothing and also answers false.
		for (BaseSong song : songs) {
			assertTrue(db.removeSong(song));
			assertFalse(db.removeSong(song));
		}
		assertFalse(db.removeSong(new BaseSong()));
		assertTrue(db.getSongs().isEmpty());
	}

	@Test
	public void aVersionOneDatabaseGainsTheNewTable() throws Exception {
		// Writes song.db by hand as a version-1 file with only the song table, before Database
		// opens it.
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("song.db"), null);
		old.execSQL("create table song (_id integer primary key autoincrement, data text, sid text)");
		old.setVersion(1);
		old.close();

		Database db = Database.getInstance(app);
		db.addSong(ModelTest.song("102", "光辉岁月"));
		assertEquals("光辉岁月", db.getSongs().get(0).getSong());
	}
}
