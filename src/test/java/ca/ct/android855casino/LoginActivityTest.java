/*
 * Drives LoginActivity under Robolectric against the server and appData inherited from AppTest.
 * Each test changes the server's users or tables, or stops it, before acting. It then polls with
 * waitFor until the background work shows up as a started intent, a toast, the message view or
 * appData.
 */
package ca.ct.android855casino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import ca.ct.tools.HttpClient;

import cambodia.crowntechnology.android_855casino.R;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;

public class LoginActivityTest extends AppTest {

	@Test
	public void loginLoadsTablesAndOpensLobby() throws Exception {
		// Slot 2 of a user record is the password the server compares. An ampersand and an equals
		// sign in it mean login succeeds only if the form is URL-encoded. Unencoded,
		// sUserPassword=demo&123= would split into the password demo and a stray pair.
		server.users.get("demo")[2] = "demo&123=";
		LoginActivity login = openLoginWithoutUpdate();
		typeAndLogin(login, "demo", "demo&123=");
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals(10000, appData.getBalance(), 0);
		assertEquals("Welcome to the live baccarat tables. Good luck!", appData.getAnnouncement());
		assertEquals(3, appData.getTables().size());
		// Limit labels read min - max, and a slot with zero limits still reads 0 - 0 rather than
		// staying empty.
		assertEquals("10 - 1000", appData.getTableInfoById(1).getLimitIndex1());
		assertEquals("0 - 0", appData.getTableInfoById(1).getLimitIndex4());
		assertEquals("bjl2", appData.getTableInfoById(2).getFmsUrl_dir());
		assertEquals(20, appData.getTables().toArray(new ca.ct.bean.BaccaratTableInfo[0])[2].getBetTime());
	}

	@Test
	public void loginErrorsShowTheirMessages() throws Exception {
		LoginActivity login = openLoginWithoutUpdate();
		TextView message = login.findViewById(R.id.loginMesseg);

		typeAndLogin(login, "", "x");
		assertEquals("Please input user name", ShadowToast.getTextOfLatestToast());

		typeAndLogin(login, "demo", "wrong");
		waitFor(() -> message.getText().length() > 0);
		assertEquals(login.getString(R.string.username_password_error), message.getText().toString());

		// A second client logs guest in on its own session first. The app's attempt then meets a
		// different session already holding that user.
		HttpClient other = new HttpClient("http://203.0.113.10/index.jsp", "");
		assertTrue(other.connect("POST"));
		assertEquals("LoginOK", other.sendPost("http://203.0.113.10/ipad/ipadVerify.jsp", "sUserId=guest&sUserPassword=guest123"));
		typeAndLogin(login, "guest", "guest123");
		waitFor(() -> message.getText().length() > 0);
		assertEquals(login.getString(R.string.user_already_login), message.getText().toString());

		// Keeping only the first table makes the table reply disagree with what the app expects,
		// which it reports as a data error toast.
		server.tables.subList(1, server.tables.size()).clear();
		typeAndLogin(login, "demo", "demo123");
		waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Data error"));
		assertEquals(String.format(login.getString(R.string.date_error), 3), ShadowToast.getTextOfLatestToast());

		// With the server gone, the network message appears and no lobby is started.
		server.stop();
		typeAndLogin(login, "demo", "demo123");
		waitFor(() -> message.getText().length() > 0);
		assertEquals(login.getString(R.string.please_check_network), message.getText().toString());
		assertEquals(null, shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void repliesWithoutTheirMarkersEndTheWait() throws Exception {
		server.stop();
		// This server answers LoginOK to the verify call and plain ok to every other path, so no
		// later reply carries the markers the app parses. The wait must still end, in a data error
		// toast.
		HttpServer odd = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		odd.createContext("/", ex -> {
			byte[] body = (ex.getRequestURI().getPath().endsWith("ipadVerify.jsp") ? "LoginOK" : "ok").getBytes();
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		odd.start();
		// Requests reach this server because the proxy port property now names its port.
		System.setProperty("http.proxyPort", String.valueOf(odd.getAddress().getPort()));
		try {
			LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
			typeAndLogin(login, "demo", "demo123");
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals(String.format(login.getString(R.string.date_error), 3), ShadowToast.getTextOfLatestToast());
		} finally {
			// Stopped in finally so the port is released even when an assertion fails.
			odd.stop(0);
		}
	}

	@Test
	public void newVersionIsDownloadedAndInstalled() throws Exception {
		LoginActivity login = openLogin();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		NotificationUpdateActivity update = started(login, NotificationUpdateActivity.class);
		waitFor(() -> update.isFinishing());

		Intent install = shadowOf(update).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertTrue(new String(java.nio.file.Files.readAllBytes(apk.toPath())).startsWith("855casino update 2"));
	}
}
