/*
 * Stand-in for the native live-video player (a renderer that can't be had here).
 * It plays nothing: it keeps the stream URL that the table opened and whether it plays,
 * so that a run can see which stream the table asked for.
 */
package org.avplayer.avplayer;

import org.avplayer.avplayer.video.AndroidVideoWindowImpl;

public class AvplayerNative {

	public static volatile String openedUrl;
	public static volatile boolean playing;

	public static void AvplayInit() {
		openedUrl = null;
		playing = false;
	}

	public static void AvplaySetWindowHandle(AndroidVideoWindowImpl window) {
	}

	public static boolean AvplayOpen(String url, int timeoutSeconds, int flags) {
		openedUrl = url;
		System.out.println("avplayer stand-in: open " + url);
		return true;
	}

	public static void AvpalyPlay(double start, int flags) {
		playing = true;
	}

	public static void AvplayClose() {
		playing = false;
	}

	public static void AvplayUninit() {
	}
}
