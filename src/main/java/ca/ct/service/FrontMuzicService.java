/*
 * Loads three short sounds into a SoundPool when the service is created, then plays one per
 * PLAY_CHIP start command. The index extra picks the sound and the volume extra gives its loudness
 * as a percentage.
 */
package ca.ct.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.IBinder;

import cambodia.crowntechnology.android_855casino.R;

/**
 * Plays the table's short sounds: 8 chip chosen, 9 chip placed, 10 bet accepted.
 */
public class FrontMuzicService extends Service {

	public static final String PLAY_CHIP = "PLAY_CHIP";
	public static final String INDEX = "index";
	public static final String VOLUME = "volume";

	SoundPool soundPool;
	/**
	 * Sized 11 so that the sound numbers 8, 9 and 10 index it directly; the other slots stay 0.
	 */
	private int[] sounds = new int[11];

	@Override
	public void onCreate() {
		super.onCreate();
		// At most four sounds play at the same time.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		sounds[8] = soundPool.load(this, R.raw.chip_choose, 1);
		sounds[9] = soundPool.load(this, R.raw.chip_place, 1);
		sounds[10] = soundPool.load(this, R.raw.bet_accepted, 1);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && PLAY_CHIP.equals(intent.getAction())) {
			// Missing extras default to volume 50, which is 0.5, and to sound 8; an index above 10
			// throws.
			float volume = intent.getIntExtra(VOLUME, 50) / 100f;
			soundPool.play(sounds[intent.getIntExtra(INDEX, 8)], volume, volume, 1, 0, 1f);
		}
		// The system does not restart the service after killing it, and a lost sound is simply not
		// played.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		soundPool.release();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
