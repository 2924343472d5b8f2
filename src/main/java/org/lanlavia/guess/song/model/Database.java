/*
 * Keeps the player's saved songs in a local SQLite file, with each song stored as a Gson JSON
 * string beside its id. The single helper instance opens one writable handle in getInstance.
 * addSong, removeSong and getSongs all use that handle, so getInstance must run before them. New
 * songs go to the song_new table, while song holds the older format and is still read and cleared.
 */
package org.lanlavia.guess.song.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import org.lanlavia.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class Database extends SQLiteOpenHelper {
	private static Database sDatabase = null;
	private static SQLiteDatabase mDb;
	private static final String TAG = Database.class.getSimpleName();
	
	private Database(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
		
	}
	
	/**
	 * The first call creates the helper for "song.db" at schema version 2 and opens the shared
	 * writable handle; later calls return the same helper whatever context they pass.
	 */
	public static Database getInstance(Context context) {
		if (sDatabase == null) {
			sDatabase = new Database(context, "song.db", null, 2);
			mDb = sDatabase.getWritableDatabase();
		}
		return sDatabase;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists song (_id integer primary key autoincrement, "
				+ "data text, "
				+ "sid text);");
		db.execSQL("create table if not exists song_new (_id integer primary key autoincrement, "
				+ "data text, "
				+ "sid text);");
	}

	/**
	 * Only a version-1 database is missing song_new, so only that case adds the table; its
	 * existing song rows stay in place.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion == 1) {
			db.execSQL("create table if not exists song_new (_id integer primary key autoincrement, "
					+ "data text, "
					+ "sid text);");
		}
	}
	
	/**
	 * The whole object is saved as JSON in data, and its id goes in sid so that removeSong can
	 * find the row again.
	 */
	public void addSong(Song song) {
		ContentValues cv = new ContentValues();
		cv.put("data", new Gson().toJson(song));
		cv.put("sid", song.id);
		
		mDb.insert("song_new", null, cv);
	}
	
	/**
	 * Picks the table from the runtime type and deletes by sid. It returns false when no row
	 * matched or when the song is neither a Song nor a SongOld.
	 */
	public boolean removeSong(BaseSong song) {
		boolean rc = true;
		if (song instanceof Song) {
			Song songNew = (Song)song;
			
			if (mDb.delete("song_new", "sid = ?", new String[]{songNew.id}) <= 0) {
				rc = false;
			}
		} else if (song instanceof SongOld) {
			SongOld songOld = (SongOld)song;
			
			if (mDb.delete("song", "sid = ?", new String[]{songOld.sid}) <= 0) {
				rc = false;
			}
		} else {
			rc = false;
		}
		return rc;
	}
	
	/**
	 * Reads song_new first and song second, so newer songs come before older ones in the list.
	 * Each row's JSON is rebuilt into the class that matches its table.
	 */
	public List<BaseSong> getSongs() {
		List<BaseSong> songList = new ArrayList<BaseSong>();
		
		Cursor c = mDb.query("song_new", null, null, null, null, null, null);
		while (c.moveToNext()) {
			String json = c.getString(c.getColumnIndex("data"));
			Song song = new Gson().fromJson(json, Song.class);
			Logger.log(TAG, "song.title: " + song.getSong());
			
			songList.add(song);
		}
		c.close();
		
		c = mDb.query("song", null, null, null, null, null, null);
		while (c.moveToNext()) {
			String json = c.getString(c.getColumnIndex("data"));
			SongOld song = new Gson().fromJson(json, SongOld.class);
			Logger.log(TAG, "songOld.title: " + song.title);
			
			songList.add(song);
		}
		c.close();
		
		return songList;
	}
}
