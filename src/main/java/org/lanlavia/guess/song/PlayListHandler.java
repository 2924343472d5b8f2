/*
 * Handles the binary play-list response for SongApi.fetchGuessList and turns it into one guess
 * question. The bytes are decoded as GB2312 and parsed by PlayList.valueOf, then one song is
 * picked as the answer and up to three others become wrong choices. A transport failure, a parse
 * failure or a list that is too short all end in callback.onFailure.
 */
package org.lanlavia.guess.song;

import com.loopj.android.http.BinaryHttpResponseHandler;

import org.lanlavia.guess.song.model.Guess;
import org.lanlavia.guess.song.model.PlayList;
import org.lanlavia.utils.Logger;

class PlayListHandler extends BinaryHttpResponseHandler {
	
	final SongApi api;
	private final GuessCallback callback;
	
	PlayListHandler(SongApi api, String[] mimeType, GuessCallback callback) {
		super(mimeType);
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		Logger.log(SongApi.TAG, "API_URL_LIST onFinish");
	}

	@Override
	public void onFailure(Throwable error, byte[] content) {
		super.onFailure(error, content);
		error.printStackTrace();
		Logger.log(SongApi.TAG, "API_URL_LIST onFailure: " + content);
		callback.onFailure();
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		Logger.log(SongApi.TAG, "API_URL_LIST onFailure: " + content);
		callback.onFailure();
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		Logger.log(SongApi.TAG, "API_URL_LIST onSuccess String");
	}

	@Override
	public void onSuccess(byte[] content) {
		Logger.log(SongApi.TAG, "API_URL_LIST bytes: " + content);

		PlayList playList = null;
		try {
			String utf8res = new String(content, "gb2312").trim();
			Logger.log(SongApi.TAG, "API_URL_LIST utf8res: " + utf8res);
			playList = PlayList.valueOf(utf8res);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// At least five songs are needed because randomIndex can return 4. Five songs also leave
		// four others, enough for three wrong choices.
		if (playList == null || playList.songs == null || playList.songs.size() <= 4) {
			callback.onFailure();	
		} else {
			int index = api.randomIndex();
			Guess guess = new Guess();
			// Picks from SongApi.guessFields which field of the song the player must guess.
			guess.guessField = SongApi.guessFields[api.random.nextInt(SongApi.guessFields.length)];
			guess.song = playList.songs.get(index);
			
			// Takes the first three songs that are not the answer, in list order.
			for (int k = 0; k < playList.songs.size(); k++) {
				if (guess.choice.size() >= 3) break;
				if (k != index) guess.choice.add(playList.songs.get(k));
			}

			// put the right answer at a random position among the choices
			guess.choice.add(api.randomChoiceIndex(), guess.song);

			if (callback != null) callback.onSuccess(guess);
		}
	}
}
