/*
 * Wraps the remote song services the game uses. fetchGuessList requests a five-song list for the
 * channel stored in preferences and lets PlayListHandler build a Guess from it, while
 * searchSongUrl looks up a playable URL for a song and lets BaiduSongHandler extract it. Both
 * share one AsyncHttpClient and return at once, with results arriving through the callbacks. The
 * shared Random supplies the answer's index and its position among the choices.
 */
package org.lanlavia.guess.song;

import android.content.Context;
import android.preference.PreferenceManager;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.net.URLEncoder;
import java.util.Random;

import org.lanlavia.guess.song.model.BaseSong;
import org.lanlavia.utils.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Node;

public class SongApi {

	static final String TAG = SongApi.class.getSimpleName();

	/**
	 * Both list endpoints ask for five songs (num=5) in GB2312, which randomIndex and
	 * PlayListHandler rely on.
	 */
	static final String API_URL_ONE = "http://radio.cloud.music.qq.com/fcgi-bin/qm_guessyoulike.fcg?start=-1&num=5&outCharset=gb2312";
	static final String API_URL_LIST = "http://radio.cloud.music.qq.com/fcgi-bin/fcg_singer_radio_client.fcg?start=-1&num=5&outCharset=gb2312";
	
	/**
	 * searchSongUrl puts the title and then the singer into the two %s slots.
	 */
	static final String API_URL_BAIDU_MUSIC = "http://box.zhangmen.baidu.com/x?op=12&count=1&title=%s$$%s$$$$";
	
	/**
	 * Parallel to fieldResIds, so entry i of one describes entry i of the other.
	 */
	public static final String[] guessFields = new String[] { "msong" };
	public static final int[] fieldResIds = new int[] { R.string.guess_song };

	/**
	 * Built with the text constructor, so every singer category starts enabled.
	 */
	public static final Category[] singers = new Category[] {
		new Category("", 4558),
		new Category("", 224),
		new Category("", 7221),
		new Category("", 13578),
		new Category("", 143),
		new Category("", 44),
		new Category("", 265),
		new Category("", 40089),
		new Category("Justin Bieber", 16257),
		new Category("", 11606),
		new Category("", 6499),
		new Category("", 109),
		new Category("Rihanna", 6966),
		new Category("Avril Lavigne", 4417),
		new Category("", 74),
		new Category("Michael Jackson", 4712),
		new Category("", 163),
		new Category("", 4651),
		new Category("", 4740),
		new Category("", 4286),
		new Category("", 87),
		new Category("", 29),
		new Category("Taylor Swift", 11921),
		new Category("", 24833),
		new Category("", 264),
		new Category("", 112),
		new Category("", 141),
		new Category("WestLife", 4404),
		new Category("", 4607),
		new Category("", 218),
		new Category("", 54),
		new Category("", 13203),
		new Category("", 101),
		new Category("Twins", 113),
		new Category("", 51),
		new Category("", 146),
		new Category("", 2924),
		new Category("", 4615),
		new Category("", 174),
		new Category("", 4365),
		new Category("", 159),
		new Category("", 11979),
		new Category("", 219),
		new Category("", 4359),
		new Category("", 173),
		new Category("", 89),
		new Category("", 4604),
		new Category("", 5924),
		new Category("", 227),
		new Category("", 6621),
		new Category("", 1066),
		new Category("", 1577),
		new Category("", 167),
		new Category("", 4351),
		new Category("", 4367),
		new Category("", 165),
		new Category("", 12492),
		new Category("", 178),
		new Category("", 4658),
		new Category("", 4367),
		new Category("", 5829),
		new Category("BEYOND", 2),//BEYOND
		new Category("", 4713),
		new Category("", 4427),
		new Category("", 62)
		};

	/**
	 * Built with the resource constructor, so these start disabled and get their label through
	 * Category.getText.
	 */
	public static final Category[] genres = new Category[] {
		new Category(R.string.genre_hepai, 198),
		new Category(R.string.genre_liuxing, 126),
		new Category(R.string.genre_song, 118),
		new Category(R.string.genre_guochan, 264),
		new Category(R.string.genre_ditiao, 123),
		new Category(R.string.genre_jingdian, 124),
		new Category(R.string.genre_xiaoyuan, 187),
		new Category(R.string.genre_jiqing, 189),
		new Category(R.string.genre_duiwai, 119),
		new Category(R.string.genre_xianxiang, 120),
		new Category(R.string.genre_journey, 149),
		new Category(R.string.genre_xinshiming, 150)
	};

	/**
	 * Seeded from the clock in the constructor and read directly by PlayListHandler.
	 */
	Random random;

	/**
	 * Range 0 to 4, one slot for each song the list endpoints return.
	 */
	final int randomIndex() {
		return random.nextInt(5);
	}

	/**
	 * Range 0 to 3, so the answer can go before, between or after the three wrong choices, giving
	 * four options.
	 */
	final int randomChoiceIndex() {
		return random.nextInt(4);
	}

	private Context context;
	private AsyncHttpClient httpClient;

	public SongApi(final Context context) {
		this.context = context;
		this.httpClient = new AsyncHttpClient();
		random = new Random(System.currentTimeMillis());
	}

	/**
	 * Returns the trimmed value of the first text or CDATA child of root. A null root, no
	 * children, no such child or a DOMException give an empty string.
	 */
	public static final String getNodeText(Node root) {
		String result = "";
		try {
			Node child;
			if ((root != null) && (root.hasChildNodes())) {
				for (child = root.getFirstChild(); child != null; child = child.getNextSibling())
					if ((child.getNodeType() == Node.CDATA_SECTION_NODE)
							|| (child.getNodeType() == Node.TEXT_NODE)) {
						result = child.getNodeValue().trim();
						return result;
					}
			}
			result = "";
		} catch (DOMException e) {
		}
		return result;
	}
	
	/**
	 * Both parts are URL-encoded before they go into the template, and the request runs
	 * asynchronously.
	 */
	public void searchSongUrl(final BaseSong simpleSong, final StringCallback callback) { 
		String url = String.format(API_URL_BAIDU_MUSIC,
				URLEncoder.encode(simpleSong.getSong()),
				URLEncoder.encode(simpleSong.getSinger()));
		Logger.log(TAG, "baidu url: " + url);
		httpClient.get(url, new BaiduSongHandler(this, callback));
	}

	/**
	 * Genre 0 selects the single-label endpoint with a labelid parameter, and any other value
	 * selects the list endpoint with a singerid parameter. Both use the pref_channel preference,
	 * which defaults to the default_channel string.
	 */
	public void fetchGuessList(final int genre, final GuessCallback callback) {
		String url;
		RequestParams params = new RequestParams();

		String flag = PreferenceManager.getDefaultSharedPreferences(context)
				.getString("pref_channel",
						context.getString(R.string.default_channel));
		Logger.log(TAG, "getOneGuess channel: " + flag);
		if (genre == 0) {
			url = API_URL_ONE;
			params.put("labelid", flag);
		} else {
			url = API_URL_LIST;
			params.put("singerid", flag);
		}

		// A timestamp parameter makes each request URL distinct.
		params.put("rnd", String.valueOf(System.currentTimeMillis()));
		// These are the content types the binary handler accepts; it rejects responses of other
		// types as failures.
		String[] types = { "text/html;charset=gb2312", "text/html" };

		Logger.log(TAG, "url: " + url + "&" + params.toString());

		// Set on the shared client, so it also applies to later searchSongUrl requests.
		httpClient
				.setUserAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_8_4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/28.0.1500.71 Safari/537.36");

		httpClient.get(url, params, new PlayListHandler(this, types, callback));
	}

}
