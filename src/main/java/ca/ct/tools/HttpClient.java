/*
 * Wraps HttpURLConnection for the game server. connect requests the base url and records the
 * session cookie from Set-Cookie, getBodyString reads the body of that same connection, and
 * sendPost posts form data to any url. Every connection sends the stored cookie and gives up after
 * 10 seconds, both for connecting and for reading.
 */
package ca.ct.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Talks to the game server over HTTP, keeping the session cookie that it set.
 */
public class HttpClient {

	private String url;
	private String cookie;
	/**
	 * Holds the connection from the last connect; getBodyString must follow a connect that
	 * returned true.
	 */
	private HttpURLConnection conn;

	public HttpClient(String url, String cookie) {
		this.url = url;
		this.cookie = cookie;
	}

	/**
	 * Requests url; true when the server answered.
	 */
	public boolean connect(String method) {
		try {
			conn = open(url);
			conn.setRequestMethod(method);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			String setCookie = conn.getHeaderField("Set-Cookie");
			if (setCookie != null) {
				// Only the first NAME=value pair is kept, so "sid=ab1; Path=/" becomes "sid=ab1;";
				// a reply without Set-Cookie keeps the old cookie.
				cookie = setCookie.split(";")[0] + ";";
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public String getBodyString(String charset) throws IOException {
		return read(conn.getInputStream(), charset);
	}

	/**
	 * The session cookie, as NAME=value;
	 */
	public String getSessionId() {
		return cookie;
	}

	/**
	 * Posts params to url with the session cookie; the body of the answer, or netError.
	 */
	public String sendPost(String url, String params) {
		try {
			HttpURLConnection post = open(url);
			post.setRequestMethod("POST");
			post.setDoOutput(true);
			post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = post.getOutputStream();
			out.write(params.getBytes("UTF-8"));
			out.close();
			// A reply status of 400 or above makes getInputStream throw, so such a reply also
			// yields netError.
			return read(post.getInputStream(), "UTF-8");
		} catch (IOException e) {
			return "netError";
		}
	}

	private HttpURLConnection open(String url) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setConnectTimeout(10000);
		c.setReadTimeout(10000);
		// A null or empty cookie means no Cookie header is sent.
		if (cookie != null && cookie.length() > 0) {
			c.setRequestProperty("Cookie", cookie);
		}
		return c;
	}

	private static String read(InputStream in, String charset) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// The whole body is collected before decoding, so a multi-byte character split across two
		// reads still decodes correctly.
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		in.close();
		return body.toString(charset);
	}
}
