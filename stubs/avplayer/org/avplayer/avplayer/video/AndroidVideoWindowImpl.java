/*
 * Stand-in for the native live-video player's window (a renderer that can't be had here):
 * it draws nothing into the view that it is given.
 */
package org.avplayer.avplayer.video;

import android.opengl.GLSurfaceView;

public class AndroidVideoWindowImpl {

	public AndroidVideoWindowImpl(GLSurfaceView view, Object listener) {
	}

	public void init() {
	}

	public void set_render_mark(int mark) {
	}
}
