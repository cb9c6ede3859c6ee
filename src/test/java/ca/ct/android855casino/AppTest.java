package ca.ct.android855casino;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import ca.ct.bean.AppData;

import cambodia.crowntechnology.android_855casino.R;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

/**
 * Runs the app against the stand-in game server on this machine, reached through the HTTP proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected GameServer server;
	protected AppData appData;

	@Before
	public void startServer() throws Exception {
		server = GameServer.start(0, "stubs/server/gameserver/data.txt");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		appData = (AppData) RuntimeEnvironment.getApplication();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main thread's messages until the condition holds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Opens the login screen and waits for the version check to answer. */
	static LoginActivity openLogin() throws InterruptedException {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return login;
	}

	/** Opens the login screen and declines the update. */
	static LoginActivity openLoginWithoutUpdate() throws InterruptedException {
		LoginActivity login = openLogin();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		return login;
	}

	static void typeAndLogin(LoginActivity login, String name, String password) {
		EditText nameView = login.findViewById(R.id.name);
		nameView.setText(name);
		((EditText) login.findViewById(R.id.password)).setText(password);
		shadowOf(login).setCurrentFocus(nameView);
		login.findViewById(R.id.btn_Login).performClick();
	}

	/** Logs in as demo and opens the lobby that the login started. */
	static MainActivity loginToLobby() throws InterruptedException {
		LoginActivity login = openLoginWithoutUpdate();
		typeAndLogin(login, "demo", "demo123");
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
	}

	static <T extends Activity> T started(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
