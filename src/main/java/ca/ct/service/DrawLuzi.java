package ca.ct.service;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

/**
 * Drawing and sound helpers shared by the game screens.
 */
public interface DrawLuzi {

	/**
	 * A bitmap read from a drawable resource.
	 */
	Bitmap readBitMap(Context context, int resId);

	/**
	 * A toast in the middle of the screen, long when duration (ms) is over two seconds.
	 */
	void showToast(String message, Context context, int duration);

	/**
	 * Starts the sound service with the action, the sound index and the volume.
	 */
	void startFrontMuzicService(String action, int index, ComponentName component, Context context, int volume);

	/**
	 * Draws a chip of money in layout at x, y, w, h with its amount at txtX, txtY, txtW, txtH,
	 * in place of the one drawn before; 0 clears it.
	 */
	void showChip(int money, FrameLayout layout, Context context, int x, int y, int w, int h,
			int txtX, int txtY, int txtW, int txtH);
}
