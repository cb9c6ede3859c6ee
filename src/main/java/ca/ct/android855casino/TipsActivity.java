/*
 * A confirmation screen whose two click handlers return a result and close. Cancel returns
 * RESULT_CANCELED with data "CANCEL", and exit returns RESULT_OK with data "OK".
 */
package ca.ct.android855casino;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cambodia.crowntechnology.android_855casino.R;

public class TipsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tips);
	}
	/**
	 * Both handlers take a View so the layout can bind them as button click callbacks.
	 */
	public void onCancelApp(View v) {
		Uri data = Uri.parse("CANCEL");
		Intent result = new Intent(null,data);
		setResult(RESULT_CANCELED, result);
		finish();
	}
	public void onExitApp(View v) {
		Uri data = Uri.parse("OK");
		Intent result = new Intent(null,data);
		setResult(RESULT_OK, result);
		finish();	
	}
}
