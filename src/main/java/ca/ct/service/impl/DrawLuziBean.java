/*
 * Implements the shared drawing and sound helpers: bitmaps decoded as RGB_565, centred toasts,
 * intents to the sound service, and chips placed in a FrameLayout by their margins. A chip is
 * found again by its tag, so each showChip call first removes the chip image and amount text that
 * an earlier call left in that layout.
 */
package ca.ct.service.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ca.ct.service.DrawLuzi;
import ca.ct.service.FrontMuzicService;

import cambodia.crowntechnology.android_855casino.R;

public class DrawLuziBean implements DrawLuzi {

	private static final String CHIP_TAG = "chip";

	@Override
	public Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 takes two bytes per pixel instead of four and drops alpha.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeStream(context.getResources().openRawResource(resId), null, opt);
	}

	@Override
	public void showToast(String message, Context context, int duration) {
		// Toast has only two lengths, so 3000 gives LENGTH_LONG while 2000 or less gives
		// LENGTH_SHORT.
		Toast toast = Toast.makeText(context, message, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	public void startFrontMuzicService(String action, int index, ComponentName component, Context context, int volume) {
		Intent intent = new Intent(action);
		intent.setComponent(component);
		intent.putExtra(FrontMuzicService.INDEX, index);
		intent.putExtra(FrontMuzicService.VOLUME, volume);
		context.startService(intent);
	}

	@Override
	public void showChip(int money, FrameLayout layout, Context context, int x, int y, int w, int h,
			int txtX, int txtY, int txtW, int txtH) {
		// Both views of an earlier chip carry the tag, and the loop removes tagged views one at a
		// time until none is left.
		for (View old; (old = layout.findViewWithTag(CHIP_TAG)) != null;) {
			layout.removeView(old);
		}
		if (money == 0) {
			return;
		}
		ImageView chip = new ImageView(context);
		chip.setTag(CHIP_TAG);
		chip.setImageResource(R.drawable.chip);
		// The amount text is added after the image, so it draws on top and stays the layout's last
		// child.
		layout.addView(chip, place(x, y, w, h));
		TextView amount = new TextView(context);
		amount.setTag(CHIP_TAG);
		amount.setText(String.valueOf(money));
		amount.setGravity(Gravity.CENTER);
		layout.addView(amount, place(txtX, txtY, txtW, txtH));
	}

	private static FrameLayout.LayoutParams place(int x, int y, int w, int h) {
		// Width and height come from the caller in pixels, and the position is set as left and top
		// margins from the layout's corner.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
		params.leftMargin = x;
		params.topMargin = y;
		return params;
	}
}
