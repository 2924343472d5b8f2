/*
 * Checks the song models against hand-made server text: the pipe-separated data field of Song, the
 * JSON that PlayList finds inside its callback, and the choices, label and random wrong answers of
 * Guess.
 */
package org.lanlavia.guess.song.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanlavia.guess.song.R;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

	/**
	 * Builds a Song in the play-list format
	 * id|song|singerid|singer|albumid|album|size|interval|stream, with names URL-encoded in gb2312
	 * and spaces written as +.
	 */
	static Song song(String id, String title) throws Exception {
		Song song = new Song();
		song.id = id;
		song.data = id + "|" + URLEncoder.encode(title, "gb2312") + "|2|" + URLEncoder.encode("黄家驹", "gb2312")
				+ "|8003|Beyond+IV|4600000|276|4";
		return song;
	}

	@Test
	public void songDecodesGb2312AndNumericEscapesAndMakesItsMp3Url() throws Exception {
		// The decimal escape &#24859; is plain ASCII, so it survives the gb2312 encoding unchanged
		// and must be turned into 愛 when the song is read.
		Song song = song("103", "真的&#24859;你");

		assertEquals("真的愛你", song.getSong());
		assertEquals("黄家驹", song.getSinger());
		assertEquals("Beyond IV", song.getAlbum());
		assertEquals(4600000, song.getSize());
		assertEquals(276, song.getInterval());
		// The last field, 4, gives the host stream14 (10 + 4), and the id 103 gives the file
		// 30000103 (30000000 + 103).
		assertEquals("http://stream14.qqmusic.qq.com/30000103.mp3", song.getMp3Url());
	}

	@Test
	public void playListReadsTheJsonInsideItsCallback() {
		PlayList list = PlayList.valueOf("JsonCallBack({\"retcode\":\"0\",\"total\":\"2\",\"songs\":["
				+ "{\"id\":\"1\",\"data\":\"1|a|2|b|3|c|4|5|6\"},{\"id\":\"7\",\"data\":\"7|d|2|e|3|f|4|5|6\"}]})");

		// valueOf removes the JsonCallBack( ) wrapper before parsing; total stays a string, and
		// the songs keep their order.
		assertEquals("2", list.total);
		assertEquals(2, list.songs.size());
		assertEquals("7", list.songs.get(1).id);
		assertEquals("d", list.songs.get(1).getSong());
	}

	@Test
	public void guessNamesItsChoicesAndLabelAndTwoWrongChoices() throws Exception {
		Guess guess = new Guess();
		guess.guessField = "msong";
		for (int i = 0; i < 4; i++) {
			guess.choice.add(song(String.valueOf(i), "歌" + i));
		}
		assertEquals("歌2", guess.getChoiceText(2));
		assertEquals(R.string.guess_song, guess.getGuessLabel());

		for (int right = 0; right < 4; right++) {
			guess.song = guess.choice.get(right);
			// The wrong indexes are random, so each right answer is tried 20 times: the two must
			// differ from each other and from right, and both must lie in 0..3.
			for (int k = 0; k < 20; k++) {
				int[] wrongs = guess.getRandomWrongIndexes();
				assertNotEquals(wrongs[0], wrongs[1]);
				for (int wrong : wrongs) {
					assertTrue(wrong >= 0 && wrong < 4 && wrong != right);
				}
			}
		}

		guess.guessField = "msinger";
		assertEquals(-1, guess.getGuessLabel());
	}
}
