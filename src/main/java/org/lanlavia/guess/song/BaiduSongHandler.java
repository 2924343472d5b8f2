/*
 * Turns an XML lookup response into a playable song URL and hands it to a StringCallback. The
 * platform DOM parser reads the response, SongApi.getNodeText takes the text of the first encode
 * and decode elements, and the two are joined.
 */
package org.lanlavia.guess.song;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.lanlavia.utils.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

class BaiduSongHandler extends AsyncHttpResponseHandler {
	
	final SongApi api;
	private final StringCallback callback;
	
	BaiduSongHandler(SongApi api, StringCallback callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String response) {
		Logger.log(SongApi.TAG, "API_URL_BAIDU_MUSIC response: " + response);
		// With no callback the response is only logged and never parsed.
		if (callback != null) {
			// Stays null if parsing throws, so on any failure the callback receives null.
			String url = null;
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder;
			try {
				builder = factory.newDocumentBuilder();

				// The string is turned back into UTF-8 bytes so the parser reads it in a known
				// encoding.
				InputSource is = new InputSource(new ByteArrayInputStream(
						response.getBytes("utf-8")));

				Document doc = builder.parse(is);
				NodeList nodes = doc.getElementsByTagName("encode");
				Logger.log(SongApi.TAG, "encode length: " + nodes.getLength());
				// A missing element makes item(0) null, which getNodeText turns into an empty
				// string instead of throwing.
				String encodeKey = SongApi.getNodeText(nodes.item(0));
				Logger.log(SongApi.TAG, "encode node 0 value: " + encodeKey);

				NodeList nodes2 = doc.getElementsByTagName("decode");
				Logger.log(SongApi.TAG, "decode length: " + nodes2.getLength());
				String decodeKey = SongApi.getNodeText(nodes2.item(0));
				Logger.log(SongApi.TAG, "decode node 0 value: " + decodeKey);

				// the song url is the encode part followed by the decode part
				url = encodeKey + decodeKey;
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs exactly once per response, whether or not parsing succeeded.
			callback.onResult(url);
		}
	}
}
