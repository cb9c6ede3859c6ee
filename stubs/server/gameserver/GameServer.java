/*
 * Stand-in for the game server that the app talks to (the real one can't be had here).
 * It answers the paths that the app posts to from data.txt beside it, on this machine only;
 * the app reaches it through the HTTP proxy setting, so the server's fixed address is never contacted.
 *
 * Start: java stubs/server/gameserver/GameServer.java [port, default 8080] [data file]
 *
 * Replies, one plain form each:
 *   /index.jsp                  "ok", and a new session cookie JSESSIONID=<id>
 *   /ipad/getMobileVersion.jsp  <versionCode>#<url of the update's file on this server>
 *   that file                   the update's bytes
 *   /ipad/ipadVerify.jsp        LoginOK | User Name/Password error | User has already login
 *                               (sUserId, sUserPassword; a user is logged in until Header.jsp)
 *   /Header.jsp                 "ok": logs the session's user out
 *   /gameGG.jsp                 Results=ok|<announcement>
 *   /select_tb_info.jsp         <balance>, then for each table id^shoe^round^video dir^min1^max1^..^min4^max4, all ^-separated
 *   /select_Timer.jsp           <table id>,<bet seconds> for each table, ^-separated
 *   /bx_bjl_state.jsp           Results=ok#<insurance: 0 closed, 1 banker, 2 player>#<odds>#<limit> (Tbid)
 *   /bjl_bxbet.jsp              Results=ok#<balance>#<PBXMultiple>#<player total>#<BBXMultiple>#<banker total>,
 *                               or Results=error#<why> (Tbid, PlayerBX, BankerBX, PBXMultiple, BBXMultiple)
 *   /report.jsp                 HTML: the session's user and balance
 *   each page of the data file  its HTML
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GameServer {

	public final Map<String, String[]> users = new HashMap<>();
	public final List<String[]> tables = new ArrayList<>();
	private final Map<String, String> pages = new HashMap<>();
	private final Map<String, String> sessions = new HashMap<>();
	private final Map<String, String> loggedIn = new HashMap<>();
	private final Map<String, Integer> insurance = new HashMap<>();
	private String[] version;
	private String announcement;
	private HttpServer server;

	public static void main(String[] args) throws IOException {
		GameServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
				args.length > 1 ? args[1] : "stubs/server/gameserver/data.txt");
		System.out.println("stand-in game server on 127.0.0.1:" + s.port());
	}

	public static GameServer start(int port, String dataFile) throws IOException {
		GameServer s = new GameServer();
		for (String line : Files.readAllLines(Paths.get(dataFile))) {
			String[] f = line.split(" ");
			switch (f[0]) {
			case "version": s.version = f; break;
			case "user": s.users.put(f[1], f); break;
			case "announcement": s.announcement = line.substring(13); break;
			case "table": s.tables.add(f); break;
			case "page": s.pages.put(f[1], line.substring(6 + f[1].length())); break;
			default: break;
			}
		}
		s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.server.createContext("/", s::handle);
		s.server.start();
		return s;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> form = form(ex);
		String session = session(ex);
		String user = sessions.get(session);
		String reply;
		if (path.equals("/index.jsp")) {
			session = UUID.randomUUID().toString().replace("-", "");
			ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
			reply = "ok";
		} else if (path.equals("/ipad/getMobileVersion.jsp")) {
			reply = version[1] + "#http://" + ex.getRequestHeaders().getFirst("Host") + version[2];
		} else if (path.equals(version[2])) {
			reply = ("855casino update " + version[1] + "\n").repeat(1000);
		} else if (path.equals("/ipad/ipadVerify.jsp")) {
			reply = login(session, form.get("sUserId"), form.get("sUserPassword"));
		} else if (path.equals("/Header.jsp")) {
			loggedIn.remove(user);
			sessions.remove(session);
			reply = "ok";
		} else if (path.equals("/gameGG.jsp")) {
			reply = "Results=ok|" + announcement;
		} else if (user == null) {
			reply = "Results=error#session";
		} else if (path.equals("/select_tb_info.jsp")) {
			StringBuilder b = new StringBuilder(users.get(user)[3]);
			for (String[] t : tables) {
				b.append('^').append(String.join("^", t[1], t[2], t[3], t[4]));
				for (int i = 9; i < 17; i++) {
					b.append('^').append(t[i]);
				}
			}
			reply = b.toString();
		} else if (path.equals("/select_Timer.jsp")) {
			List<String> timers = new ArrayList<>();
			for (String[] t : tables) {
				timers.add(t[1] + "," + t[5]);
			}
			reply = String.join("^", timers);
		} else if (path.equals("/bx_bjl_state.jsp")) {
			String[] t = table(form.get("Tbid"));
			reply = t == null ? "Results=error#table" : "Results=ok#" + t[6] + "#" + t[7] + "#" + t[8];
		} else if (path.equals("/bjl_bxbet.jsp")) {
			reply = insure(user, form);
		} else if (path.equals("/report.jsp")) {
			reply = "<html><body><h1>Report</h1><p>" + user + ": balance " + users.get(user)[3] + "</p></body></html>";
		} else if (pages.containsKey(path)) {
			reply = pages.get(path);
		} else {
			reply = null;
		}
		System.out.println("stand-in game server: " + ex.getRequestMethod() + " " + path + " -> "
				+ (reply == null ? 404 : reply.length() > 80 ? reply.substring(0, 80) + "…" : reply));
		byte[] body = (reply == null ? "not found" : reply).getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(reply == null ? 404 : 200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private String login(String session, String name, String password) {
		String[] account = users.get(name);
		if (session == null || account == null || !account[2].equals(password)) {
			return "User Name/Password error";
		}
		String other = loggedIn.get(name);
		if (other != null && !other.equals(session)) {
			return "User has already login";
		}
		loggedIn.put(name, session);
		sessions.put(session, name);
		return "LoginOK";
	}

	private String insure(String user, Map<String, String> form) {
		String[] t = table(form.get("Tbid"));
		if (t == null || t[6].equals("0")) {
			return "Results=error#closed";
		}
		int player = Integer.parseInt(form.getOrDefault("PlayerBX", "0"));
		int banker = Integer.parseInt(form.getOrDefault("BankerBX", "0"));
		int amount = player + banker;
		String key = user + "#" + t[1] + "#";
		int playerTotal = insurance.getOrDefault(key + "p", 0) + player;
		int bankerTotal = insurance.getOrDefault(key + "b", 0) + banker;
		double balance = Double.parseDouble(users.get(user)[3]);
		if (player < 0 || banker < 0 || amount == 0 || playerTotal + bankerTotal > Integer.parseInt(t[8])) {
			return "Results=error#limit";
		}
		if (amount > balance) {
			return "Results=error#balance";
		}
		users.get(user)[3] = String.valueOf(balance - amount);
		insurance.put(key + "p", playerTotal);
		insurance.put(key + "b", bankerTotal);
		return "Results=ok#" + users.get(user)[3] + "#" + form.get("PBXMultiple") + "#" + playerTotal
				+ "#" + form.get("BBXMultiple") + "#" + bankerTotal;
	}

	private String[] table(String id) {
		for (String[] t : tables) {
			if (t[1].equals(id)) {
				return t;
			}
		}
		return null;
	}

	private static String session(HttpExchange ex) {
		String cookie = ex.getRequestHeaders().getFirst("Cookie");
		if (cookie == null) {
			return null;
		}
		for (String c : cookie.split(";")) {
			if (c.trim().startsWith("JSESSIONID=")) {
				return c.trim().substring(11);
			}
		}
		return null;
	}

	private static Map<String, String> form(HttpExchange ex) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = ex.getRequestBody()) {
			in.transferTo(body);
		}
		String query = ex.getRequestURI().getRawQuery();
		String all = body.toString(StandardCharsets.UTF_8) + (query == null ? "" : "&" + query);
		Map<String, String> form = new HashMap<>();
		for (String pair : all.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}
}
