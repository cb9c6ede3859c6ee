/*
 * Starts FrontMuzicService with a play-chip intent and checks, through Robolectric's SoundPool
 * shadow, which sound it played and how loud.
 */
package ca.ct.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cambodia.crowntechnology.android_855casino.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class FrontMuzicServiceTest {

	@Test
	public void playsTheSoundOfTheIndexAtTheVolume() {
		Intent intent = new Intent(FrontMuzicService.PLAY_CHIP).putExtra(FrontMuzicService.INDEX, 10)
				.putExtra(FrontMuzicService.VOLUME, 40);
		FrontMuzicService service = Robolectric.buildService(FrontMuzicService.class, intent).create().startCommand(0, 1).get();
		// Index 10 plays bet_accepted, and volume 40 out of 100 becomes 0.4 on the left channel.
		ShadowSoundPool.Playback played = shadowOf(service.soundPool).getResourcePlaybacks(R.raw.bet_accepted).get(0);
		assertEquals(0.4f, played.leftVolume, 0.001f);
	}
}
