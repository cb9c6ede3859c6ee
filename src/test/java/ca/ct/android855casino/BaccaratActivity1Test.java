/*
 * Drives the baccarat table screen through a full login against the local game server, then checks
 * its live video, the insurance bet screen and the balance the server records. openTable logs in,
 * picks the table through AppData's table index and waits until the screen reports its video
 * started. openInsurance taps the insurance button and opens the screen that the tap started. The
 * tests read the server's stored balance, the toasts and the started sound intents to confirm what
 * the screens did.
 */
package ca.ct.android855casino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import ca.ct.service.FrontMuzicService;

import cambodia.crowntechnology.android_855casino.R;

import org.avplayer.avplayer.AvplayerNative;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class BaccaratActivity1Test extends AppTest {

	private BaccaratActivity1 openTable(int tableId) throws Exception {
		loginToLobby();
		// The table screen takes its table from AppData, not from an intent, so the index is set
		// before the screen is built.
		appData.setTableIndex(tableId);
		BaccaratActivity1 table = Robolectric.buildActivity(BaccaratActivity1.class).setup().get();
		// Waits until the screen has set releaseVideo, so no assertion runs against a half-started
		// player.
		waitFor(() -> appData.isReleaseVideo());
		return table;
	}

	private BxBetActivity openInsurance(BaccaratActivity1 table) throws Exception {
		table.findViewById(R.id.b_btn_insurance).performClick();
		waitFor(() -> shadowOf(table).peekNextStartedActivity() != null);
		return started(table, BxBetActivity.class);
	}

	private static String chipText(FrameLayout layout) {
		// DrawLuziBean adds the amount text last, so the last child holds the chip's amount.
		return ((TextView) layout.getChildAt(layout.getChildCount() - 1)).getText().toString();
	}

	@Test
	public void tablePlaysItsLiveVideoAndBackCloses() throws Exception {
		BaccaratActivity1 table = openTable(2);
		assertEquals("rtmp://203.0.113.10/live/bjl2/855crovd1 live=1", AvplayerNative.openedUrl);
		assertTrue(AvplayerNative.playing);
		table.onBackPressed();
		assertFalse(AvplayerNative.playing);
		// Back stops the video, finishes the screen and sets the flag that lets lobby table taps
		// work again.
		assertTrue(table.isFinishing());
		assertTrue(appData.isOpenLimitActivity());

		// A second table screen built and then destroyed must stop its player as well.
		ActivityController<BaccaratActivity1> rotated = Robolectric.buildActivity(BaccaratActivity1.class).setup();
		waitFor(() -> AvplayerNative.playing && appData.isReleaseVideo());
		rotated.destroy();
		assertFalse(AvplayerNative.playing);
	}

	@Test
	public void insuranceBetIsAcceptedAndShownOnTheTable() throws Exception {
		BaccaratActivity1 table = openTable(1);
		BxBetActivity bet = openInsurance(table);
		assertEquals("1-1000", ((TextView) bet.findViewById(R.id.bxLimit)).getText().toString());
		// Focusing a chip selects it just as clicking does, so 100 and then 50 on the area add up
		// to 150.
		bet.findViewById(R.id.b_chip_100).requestFocus();
		bet.findViewById(R.id.b_frameLayout_bxbet_bg).performClick();
		bet.findViewById(R.id.b_chip_50).performClick();
		bet.findViewById(R.id.b_frameLayout_bxbet_bg).performClick();
		assertEquals("150", chipText(bet.findViewById(R.id.b_frameLayout_bxbet_bg)));

		bet.findViewById(R.id.bx_ok).performClick();
		waitFor(() -> bet.isFinishing());
		// Both the app and the server hold 10000 - 150 afterwards, and the server stores the
		// balance as a double string.
		assertEquals(9850, appData.getBalance(), 0);
		assertEquals("9850.0", server.users.get("demo")[3]);
		assertEquals("150", chipText(table.findViewById(R.id.b_frameLayout_banker)));
		List<Intent> sounds = shadowOf(appData).getAllStartedServices();
		Intent sound = sounds.get(sounds.size() - 1);
		assertEquals(FrontMuzicService.PLAY_CHIP, sound.getAction());
		// Sound 10 is FrontMuzicService's bet-accepted sound.
		assertEquals(10, sound.getIntExtra(FrontMuzicService.INDEX, 0));
	}

	@Test
	public void insuranceIsClosedOnATableWithoutIt() throws Exception {
		BaccaratActivity1 table = openTable(3);
		table.findViewById(R.id.b_btn_insurance).performClick();
		// Table 3 offers no insurance, so the button shows a toast instead of opening the bet
		// screen.
		waitFor(() -> "Insurance is closed".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void insuranceBetRules() throws Exception {
		BaccaratActivity1 table = openTable(1);
		BxBetActivity bet = openInsurance(table);
		FrameLayout area = bet.findViewById(R.id.b_frameLayout_bxbet_bg);

		// A 500 chip against a 400 balance is refused and draws nothing, leaving the area with its
		// one original child.
		appData.setBalance(400);
		bet.findViewById(R.id.b_chip_500).performClick();
		area.performClick();
		assertEquals("Lack of balance", ShadowToast.getTextOfLatestToast());
		assertEquals(1, area.getChildCount());

		appData.setBalance(10000);
		// Three 500 taps stop at 1000, the top of the 1-1000 insurance limit.
		area.performClick();
		area.performClick();
		area.performClick();
		assertEquals("1000", chipText(area));

		// Cancel removes the chip, and OK with nothing staked neither finishes the screen nor
		// changes the server's balance; the fixed sleep gives any request time to arrive.
		bet.findViewById(R.id.bx_cancel).performClick();
		assertEquals(1, area.getChildCount());
		bet.findViewById(R.id.bx_ok).performClick();
		Thread.sleep(200);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(bet.isFinishing());
		assertEquals("10000", server.users.get("demo")[3]);

		// With the server's balance at 100 the 500 bet is refused with "bet fail". After 10000 is
		// restored, pressing OK again without a new stake sends the same 500 and leaves 9500.
		server.users.get("demo")[3] = "100";
		area.performClick();
		bet.findViewById(R.id.bx_ok).performClick();
		waitFor(() -> "bet fail".equals(ShadowToast.getTextOfLatestToast()));
		server.users.get("demo")[3] = "10000";
		bet.findViewById(R.id.bx_ok).performClick();
		waitFor(() -> bet.isFinishing());
		assertEquals("9500.0", server.users.get("demo")[3]);
	}
}
