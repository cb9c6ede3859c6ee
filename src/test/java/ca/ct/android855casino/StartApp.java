/*
 * Finds the launcher activity through the package manager, builds it with its launch intent and
 * waits for the version check's alert. It then prints every text view on screen, followed by the
 * dialog's title, message and both button labels.
 */
package ca.ct.android855casino;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The README's start: the stand-in game server on this machine, and the manifest's launcher
 * activity under Robolectric, whose screen is printed once the version check has answered.
 */
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Class.forName with asSubclass turns the manifest's class name into an Activity type,
		// throwing ClassCastException if it is not one.
		Activity screen = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		System.out.println("== " + screen.getLocalClassName() + " ==");
		print(screen.getWindow().getDecorView());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog shadow = shadowOf(dialog);
		System.out.println("== dialog: " + shadow.getTitle() + " ==\n" + shadow.getMessage() + "\n["
				+ dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "] ["
				+ dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
	}

	/**
	 * Walks the view tree depth first. Each text view, buttons and fields included, prints its
	 * class and text, or its hint in parentheses when empty; other views print nothing.
	 */
	private static void print(View view) {
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		} else if (view instanceof TextView) {
			TextView text = (TextView) view;
			System.out.println(text.getClass().getSimpleName() + ": " + (text.length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
		}
	}
}
