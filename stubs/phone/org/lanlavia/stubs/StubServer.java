// Stand-in for the servers that the app calls and that can't be had here: QQ music's play lists
// (radio.cloud.music.qq.com), Baidu's song search (box.zhangmen.baidu.com) and the leaderboard
// (the app's leaderboard_url string). It listens on 127.0.0.1:80, where stubs/hosts points those names,
// and answers from its data files catalogue.json and board.json, in the formats that the app parses.
package org.lanlavia.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

	private static HttpServer server;

	public static synchronized void start() throws IOException {
		if (server != null) return;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/fcgi-bin/", StubServer::playList);
		server.createContext("/x", StubServer::search);
		server.createContext("/board/", StubServer::board);
		server.start();
	}

	static JsonElement data(String name) {
		return new Gson().fromJson(new InputStreamReader(StubServer.class.getResourceAsStream("/" + name),
				Charset.forName("UTF-8")), JsonElement.class);
	}

	static Map<String, String> query(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) query.put(pair.substring(0, eq), pair.substring(eq + 1));
		}
		return query;
	}

	static void reply(HttpExchange exchange, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** A label's (labelid) or a singer's (singerid) songs, at most num of them in random order. */
	static void playList(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange);
		List<JsonObject> songs = new ArrayList<JsonObject>();
		for (JsonElement e : data("catalogue.json").getAsJsonArray()) {
			JsonObject song = e.getAsJsonObject();
			if (query.containsKey("singerid") ? song.get("singerid").getAsString().equals(query.get("singerid"))
					: song.getAsJsonArray("labels").contains(new Gson().toJsonTree(Integer.valueOf(query.get("labelid"))))) {
				songs.add(song);
			}
		}
		Collections.shuffle(songs);
		songs = songs.subList(0, Math.min(songs.size(), Integer.parseInt(query.get("num"))));

		JsonArray list = new JsonArray();
		for (JsonObject song : songs) {
			JsonObject item = new JsonObject();
			item.addProperty("id", song.get("id").getAsString());
			item.addProperty("data", song.get("id").getAsString() + "|" + gb2312(song.get("song").getAsString()) + "|"
					+ song.get("singerid").getAsString() + "|" + gb2312(song.get("singer").getAsString()) + "|"
					+ song.get("albumid").getAsString() + "|" + gb2312(song.get("album").getAsString()) + "|"
					+ song.get("size").getAsString() + "|" + song.get("interval").getAsString() + "|"
					+ song.get("stream").getAsString());
			list.add(item);
		}
		JsonObject result = new JsonObject();
		result.addProperty("retcode", "0");
		result.addProperty("total", String.valueOf(list.size()));
		result.add("songs", list);
		reply(exchange, "text/html", ("JsonCallBack(" + result + ")").getBytes("gb2312"));
	}

	/** URL-encoded in gb2312, characters that gb2312 lacks written as &#NNNN; first. */
	static String gb2312(String text) throws IOException {
		CharsetEncoder encoder = Charset.forName("gb2312").newEncoder();
		StringBuilder escaped = new StringBuilder();
		for (char c : text.toCharArray()) {
			escaped.append(encoder.canEncode(c) ? String.valueOf(c) : "&#" + (int) c + ";");
		}
		return URLEncoder.encode(escaped.toString(), "gb2312");
	}

	/** title=SONG$$SINGER$$$$: the song's address as an encode part and a decode part, or no url. */
	static void search(HttpExchange exchange) throws IOException {
		String[] title = query(exchange).get("title").split("\\$\\$");
		String url = "";
		for (JsonElement e : data("catalogue.json").getAsJsonArray()) {
			JsonObject song = e.getAsJsonObject();
			if (title.length >= 2 && song.get("song").getAsString().equals(URLDecoder.decode(title[0], "UTF-8"))
					&& song.get("singer").getAsString().equals(URLDecoder.decode(title[1], "UTF-8"))) {
				url = "<url><encode><![CDATA[http://stream" + (10 + song.get("stream").getAsInt())
						+ ".qqmusic.qq.com/]]></encode><decode><![CDATA[" + (30000000 + song.get("id").getAsInt())
						+ ".mp3]]></decode></url>";
			}
		}
		reply(exchange, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?><result><count>"
				+ (url.isEmpty() ? 0 : 1) + "</count>" + url + "</result>").getBytes("UTF-8"));
	}

	/** /board/top: the board sorted by value; /board/rank?uid=: its expiry and the uid's place (merank, from 0). */
	static void board(HttpExchange exchange) throws IOException {
		JsonObject board = data("board.json").getAsJsonObject();
		List<JsonElement> top = new ArrayList<JsonElement>();
		for (JsonElement e : board.getAsJsonArray("top")) top.add(e);
		Collections.sort(top, (a, b) -> Long.compare(b.getAsJsonObject().get("value").getAsLong(),
				a.getAsJsonObject().get("value").getAsLong()));
		Object answer = top;
		if (exchange.getRequestURI().getPath().endsWith("/rank")) {
			String uid = query(exchange).get("uid");
			JsonObject rank = new JsonObject();
			for (int i = 0; i < top.size(); i++) {
				String entry = top.get(i).getAsJsonObject().get("uid").getAsString();
				if (entry.equals(uid) || entry.startsWith(uid + "|")) rank.addProperty("merank", String.valueOf(i));
			}
			rank.addProperty("data count", String.valueOf(top.size()));
			rank.add("expire time", board.get("expire time"));
			rank.add("next expire", board.get("next expire"));
			answer = rank;
		}
		reply(exchange, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes("UTF-8"));
	}
}
