/*
 * Stand-in for the game's online score server, which is not part of this game. It keeps the
 * scores in memory while it runs. The game reaches it through an HTTP proxy setting given to the
 * emulator's JVM (README), so it answers requests for any host.
 *
 *   /misc/SubScore.aspx?name=&score=&Pid=       stores the score with the day it came
 *   /misc/getscore.aspx?date=&Pid=&sort=&totalRec=N
 *       the N best scores of that Pid for the day, month or year of date (y-m-d), highest first,
 *       as <Root><Score><Name/><Points/><Country/></Score>...</Root>; "No record found" when none.
 *
 * A submission carries no country, so every score's country is "Unknown".
 *
 * Run: java stubs/scoreserver/ScoreServer.java [port]   (port 8080 when none is given)
 */
package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ScoreServer {

	private static final class Score {
		final String name;
		final int points;
		final String pid;
		final LocalDate day;

		Score(String name, int points, String pid, LocalDate day) {
			this.name = name;
			this.points = points;
			this.pid = pid;
			this.day = day;
		}
	}

	private final List<Score> scores = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		ScoreServer server = new ScoreServer();
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", server::handle);
		http.start();
		System.out.println("Score server stand-in listening on 127.0.0.1:" + port);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
		String path = exchange.getRequestURI().getPath();
		String reply;
		int status = 200;
		try {
			if (path.equalsIgnoreCase("/misc/SubScore.aspx")) {
				reply = submit(query);
			} else if (path.equalsIgnoreCase("/misc/getscore.aspx")) {
				reply = table(query);
			} else {
				status = 404;
				reply = "Not found";
			}
		} catch (RuntimeException e) {
			status = 400;
			reply = "Bad request: " + e.getMessage();
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private synchronized String submit(Map<String, String> query) {
		String name = required(query, "name");
		int points = Integer.parseInt(required(query, "score"));
		scores.add(new Score(name, points, required(query, "Pid"), LocalDate.now()));
		return "OK";
	}

	private synchronized String table(Map<String, String> query) {
		String[] date = required(query, "date").split("-");
		LocalDate day = LocalDate.of(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]));
		String sort = required(query, "sort");
		String pid = required(query, "Pid");
		int count = Integer.parseInt(required(query, "totalRec"));
		List<Score> found = new ArrayList<>();
		for (Score score : scores) {
			boolean inPeriod = score.day.getYear() == day.getYear()
					&& (sort.equals("year") || score.day.getMonth() == day.getMonth())
					&& (!sort.equals("day") || score.day.equals(day));
			if (score.pid.equals(pid) && inPeriod)
				found.add(score);
		}
		if (found.isEmpty())
			return "No record found";
		found.sort(Comparator.comparingInt((Score score) -> score.points).reversed());
		StringBuilder xml = new StringBuilder("<Root>");
		for (Score score : found.subList(0, Math.min(count, found.size()))) {
			xml.append("<Score><Name>").append(escape(score.name)).append("</Name><Points>").append(score.points)
					.append("</Points><Country>Unknown</Country></Score>");
		}
		return xml.append("</Root>").toString();
	}

	private static String required(Map<String, String> query, String key) {
		String value = query.get(key);
		if (value == null)
			throw new IllegalArgumentException("missing " + key);
		return value;
	}

	private static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> query = new HashMap<>();
		if (rawQuery == null)
			return query;
		for (String pair : rawQuery.split("&")) {
			int split = pair.indexOf('=');
			if (split > 0)
				query.put(pair.substring(0, split), URLDecoder.decode(pair.substring(split + 1), StandardCharsets.UTF_8));
		}
		return query;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
