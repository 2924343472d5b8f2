/*
 * Feeds PlayListHandler reply bodies encoded in gb2312 and records what it passes to the callback:
 * a Guess on success, or the string failure.
 */
package org.lanlavia.guess.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanlavia.guess.song.model.Guess;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayListHandlerTest {

	final List<Object> results = new ArrayList<Object>();

	final GuessCallback callback = new GuessCallback() {
		@Override
		public void onSuccess(Guess guess) {
			results.add(guess);
		}

		@Override
		public void onFailure() {
			results.add("failure");
		}
	};

	PlayListHandler handler() {
		return new PlayListHandler(new SongApi(RuntimeEnvironment.getApplication()), new String[] { "text/html" }, callback);
	}

	void reply(String body) throws Exception {
		handler().onSuccess(body.getBytes("gb2312"));
	}

	/**
	 * Builds a reply of count songs wrapped in JsonCallBack. Each data field is pipe-separated
	 * with the URL-encoded title in second place, and the test expects that title to decode to one
	 * starting with 歌.
	 */
	static String songs(int count) {
		StringBuilder songs = new StringBuilder();
		for (int i = 0; i < count; i++) {
			songs.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i).append("\",\"data\":\"")
					.append(i).append("|%B8%E8").append(i).append("|2|b|3|c|4|5|6\"}");
		}
		return "JsonCallBack({\"retcode\":\"0\",\"songs\":[" + songs + "]})";
	}

	@Test
	public void fivePlacesTheRightSongAmongThreeOthers() throws Exception {
		reply(songs(5));

		// Five songs give four distinct choices that include the right song exactly once, and the
		// guess asks for the song title field.
		Guess guess = (Guess) results.get(0);
		assertEquals(4, guess.choice.size());
		assertEquals(1, guess.choice.stream().filter(s -> s.equals(guess.song)).count());
		assertEquals(4, guess.choice.stream().distinct().count());
		assertEquals("msong", guess.guessField);
		assertTrue(guess.song.getSong().startsWith("歌"));
	}

	@Test
	public void fewerThanFiveSongsAnUnreadableReplyOrAFailedRequestFail() throws Exception {
		// Four songs are too few, an HTML body cannot be parsed, and a failed request has no body;
		// each of the three gives one failure.
		reply(songs(4));
		reply("<html>busy</html>");
		handler().onFailure(new ConnectException(), (byte[]) null);

		assertEquals(Arrays.asList("failure", "failure", "failure"), results);
	}
}
