/*
 * Holds one quiz question: the candidate songs in choice, the correct song, and guessField, the
 * name of the Song field being asked about. Choice text is read from that field by reflection, and
 * the remaining methods map the field to a label resource or pick random indexes of choices other
 * than the correct one.
 */
package org.lanlavia.guess.song.model;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.lanlavia.guess.song.SongApi;
import org.lanlavia.utils.Logger;

public class Guess {
	public List<Song> choice = new ArrayList<Song>();
	public String guessField;
	public Song song;
	
	private static final String TAG = Guess.class.getSimpleName();
	
	public String getChoiceText(int whichChoice) {
		try {
			Song song = choice.get(whichChoice);
			Logger.log(TAG, "song: " + song.getSong());
			// getDeclaredField searches only the runtime class of the choice, so guessField must
			// name a field declared there; any reflection failure falls through to the title
			// below.
			Field field = choice.get(whichChoice).getClass().getDeclaredField(guessField);
			return (String) field.get(choice.get(whichChoice));
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return choice.get(whichChoice).getSong();
	}
	
	/**
	 * SongApi.guessFields and SongApi.fieldResIds are read as parallel arrays; -1 means guessField
	 * matched none.
	 */
	public int getGuessLabel() {
		for (int i = 0; i < SongApi.guessFields.length; ++i) {
			if (SongApi.guessFields[i].equals(guessField)) {
				return SongApi.fieldResIds[i];
			}
		}
		return -1;
	}
	
	/**
	 * right is -1 when song is not in choice; the loop redraws from 0 to 3 until it differs, so
	 * four choices are assumed.
	 */
	public int getRandomWrongIndex() {
		int right = choice.indexOf(song), wrong;
		Random rd = new Random(System.currentTimeMillis());
		do {
			wrong = rd.nextInt(4);
		} while(wrong == right);
		return wrong;
	}
	
	public int[] getRandomWrongIndexes() {
		int[] wrongs = new int[2];
		Random rd = new Random(System.currentTimeMillis());
		int right = choice.indexOf(song);
		// Example: right = 2 gives {3, 0 or 1}, never right and never duplicated; any other right
		// leaves {0, 0}.
		if (right == 0) {
			wrongs[0] = 3;
			wrongs[1] = 1 + rd.nextInt(2);
		} else if (right == 1) {
			wrongs[0] = 0;
			wrongs[1] = 2 + rd.nextInt(2);
		} else if (right == 2) {
			wrongs[0] = 3;
			wrongs[1] = rd.nextInt(2);
		} else if (right == 3) {
			wrongs[0] = 0;
			wrongs[1] = 1 + rd.nextInt(2);
		}
		return wrongs;
	}
	
}
