/*
 * Exercises the lobby reached through AppTest's loginToLobby. It covers table buttons leading
 * through the limit picker to a baccarat table, disabled limit slots, the four web pages with
 * their session cookie, the music popup and the exit prompt. Child activities' results are handed
 * back by hand with receiveResult, as Robolectric does not deliver them to the starting activity.
 */
package ca.ct.android855casino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import ca.ct.bean.TableInfo;
import ca.ct.tools.HttpClient;

import cambodia.crowntechnology.android_855casino.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MainActivityTest extends AppTest {

	@Test
	public void tableOpensLimitThenTable() throws Exception {
		MainActivity lobby = loginToLobby();
		assertEquals(appData.getAnnouncement(), ((TextView) lobby.findViewById(R.id.main_announcement)).getText().toString());
		LinearLayout tables = lobby.findViewById(R.id.main_tables);
		// Each table button shows the table and its bet seconds, two spaces apart.
		assertEquals("Table 2  25s", ((Button) tables.getChildAt(1)).getText().toString());

		tables.getChildAt(1).performClick();
		assertFalse(appData.isOpenLimitActivity());
		LimitActivity limit = started(lobby, LimitActivity.class);
		assertEquals("20 - 2000", ((Button) limit.findViewById(R.id.btn_limit2)).getText().toString());
		// While the limit picker is open, a click on another table starts nothing.
		tables.getChildAt(0).performClick();
		assertEquals(null, shadowOf(lobby).getNextStartedActivity());

		// Choosing the second limit stores index 2. The lobby opens the baccarat table only after
		// the picker's result is passed back.
		limit.findViewById(R.id.btn_limit2).performClick();
		assertEquals(2, appData.getTableIndex());
		shadowOf(lobby).receiveResult(shadowOf(lobby).getNextStartedActivityForResult().intent,
				shadowOf(limit).getResultCode(), shadowOf(limit).getResultIntent());
		assertEquals(BaccaratActivity1.class.getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void limitSlotsWithoutLimitAreDisabled() throws Exception {
		loginToLobby();
		TableInfo table = appData.getTableInfoById(3);
		// Empty, null and 0 - 0 each count as no limit, so those three slots come out disabled
		// while slot 1 keeps its own.
		table.setLimitIndex2("");
		table.setLimitIndex3(null);
		table.setLimitIndex4("0 - 0");
		// The picker reads which table to show from the clicked button index, set here as a lobby
		// click would.
		appData.setClickButtonIndex(3);
		LimitActivity limit = org.robolectric.Robolectric.buildActivity(LimitActivity.class).setup().get();
		assertTrue(limit.findViewById(R.id.btn_limit1).isEnabled());
		assertFalse(limit.findViewById(R.id.btn_limit2).isEnabled());
		assertFalse(limit.findViewById(R.id.btn_limit3).isEnabled());
		assertFalse(limit.findViewById(R.id.btn_limit4).isEnabled());
	}

	@Test
	public void webPagesLoadWithTheSessionCookie() throws Exception {
		MainActivity lobby = loginToLobby();
		int[] buttons = { R.id.main_report, R.id.main_about, R.id.main_contact, R.id.main_rules };
		String[] urls = { "http://203.0.113.10/report.jsp", "http://203.0.113.10/English/AboutUs.html",
				"http://203.0.113.10/English/contact.html", "http://203.0.113.10/en/helps/default.html#baccarat" };
		for (int i = 0; i < 4; i++) {
			lobby.findViewById(buttons[i]).performClick();
			// Each button records its page as urlIndex, in the order of the arrays above.
			assertEquals(i, appData.getUrlIndex());
			ReportActivity report = started(lobby, ReportActivity.class);
			WebView web = report.findViewById(R.id.web_report);
			String url = urls[i];
			waitFor(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
			// The WebView's cookie store must hold the session cookie, minus its semicolons, for
			// that page's address.
			assertEquals(appData.getCookie().replace(";", ""), CookieManager.getInstance().getCookie(url));
			// Fetched directly with the session cookie, each page is HTML, not a session error.
			assertTrue(new HttpClient(url, appData.getCookie()).sendPost(url, "").startsWith("<html>"));
			// A home-key close broadcast must finish the page; idling the main looper delivers it
			// before the check.
			report.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
			shadowOf(android.os.Looper.getMainLooper()).idle();
			assertTrue(report.isFinishing());
		}
	}

	@Test
	public void musicSettingsChangeVolumesAndSong() throws Exception {
		// Robolectric's media player needs media info for a source before it can prepare and play;
		// every source here gets a 1000 ms length.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		MainActivity lobby = loginToLobby();
		lobby.findViewById(R.id.main_music).performClick();
		PopupWindow popup = shadowOf(lobby.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View muzic = popup.getContentView();

		((SeekBar) muzic.findViewById(R.id.muzic_front)).setProgress(80);
		((SeekBar) muzic.findViewById(R.id.muzic_background)).setProgress(30);
		// Song 3 is chosen on focus, not on click.
		muzic.findViewById(R.id.muzic_3).requestFocus();

		assertEquals(80, appData.getFrontVolume());
		assertEquals(30, appData.getBackgroundVolume());
		assertEquals(3, appData.getSong());
		assertTrue(lobby.backgroundPlayer.isPlaying());
		assertTrue(lobby.backgroundPlayer.isLooping());
		assertEquals(R.raw.song3, shadowOf(lobby.backgroundPlayer).getSourceResId());
		// Volume 30 out of 100 reaches the player as 0.3.
		assertEquals(0.3f, shadowOf(lobby.backgroundPlayer).getLeftVolume(), 0.001f);
	}

	@Test
	public void exitAsksThenLogsOut() throws Exception {
		MainActivity lobby = loginToLobby();
		// Back opens the exit prompt instead of leaving, and cancelling keeps the lobby open.
		lobby.onBackPressed();
		TipsActivity tips = started(lobby, TipsActivity.class);
		tips.findViewById(R.id.btn_exit_cancel).performClick();
		shadowOf(lobby).receiveResult(shadowOf(lobby).getNextStartedActivityForResult().intent,
				shadowOf(tips).getResultCode(), shadowOf(tips).getResultIntent());
		assertFalse(lobby.isFinishing());

		lobby.onBackPressed();
		tips = started(lobby, TipsActivity.class);
		tips.findViewById(R.id.btn_exit).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(tips).getResultCode());
		shadowOf(lobby).receiveResult(shadowOf(lobby).getNextStartedActivityForResult().intent,
				shadowOf(tips).getResultCode(), shadowOf(tips).getResultIntent());
		waitFor(() -> lobby.isFinishing());
		// Exit clears the stored cookie and logs out on the server. A fresh session can then log
		// the same user in instead of being told that user is already logged in.
		assertEquals("", appData.getCookie());
		HttpClient again = new HttpClient("http://203.0.113.10/index.jsp", "");
		assertTrue(again.connect("POST"));
		assertEquals("LoginOK", again.sendPost("http://203.0.113.10/ipad/ipadVerify.jsp", "sUserId=demo&sUserPassword=demo123"));
	}
}
