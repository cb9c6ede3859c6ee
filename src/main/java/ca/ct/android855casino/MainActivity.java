/*
 * Builds the lobby from the tables that AppData holds, one button per table labelled with its id
 * and its bet seconds, and plays looping background music while the screen is in front. A table
 * button opens the limit chooser for a result, and only an OK result opens the table screen. The
 * back key opens a tips screen, and an OK result from it logs out on a worker thread and then
 * finishes. The music settings write to AppData and to the running player directly, and playSong
 * and stopSong between them keep backgroundPlayer either null or holding a live player.
 */
package ca.ct.android855casino;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import ca.ct.bean.AppData;
import ca.ct.bean.BaccaratTableInfo;
import ca.ct.tools.WebSiteUrl;

import cambodia.crowntechnology.android_855casino.R;

/**
 * The lobby: the announcement, a button for each table, the web pages, the music settings and exit.
 */
public class MainActivity extends Activity {

	/**
	 * Request codes that let onActivityResult tell the limit chooser's result from the exit
	 * prompt's.
	 */
	static final int REQUEST_LIMIT = 1;
	static final int REQUEST_EXIT = 2;

	/**
	 * Indexed by AppData's song minus one, so songs 1 to 3 map to these three entries; any other
	 * song value throws in playSong.
	 */
	private static final int[] SONGS = { R.raw.song1, R.raw.song2, R.raw.song3 };

	private AppData appData;
	MediaPlayer backgroundPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		appData = (AppData) getApplication();
		((TextView) findViewById(R.id.main_announcement)).setText(appData.getAnnouncement());
		LinearLayout tables = (LinearLayout) findViewById(R.id.main_tables);
		// The buttons come out in the order the server listed the tables, because AppData keeps
		// them in a LinkedHashMap.
		for (final BaccaratTableInfo table : appData.getTables()) {
			Button button = new Button(this);
			// For table 2 with 30 bet seconds the label reads "Table 2  30s"; the seconds are
			// whatever splitTimer last set, or 0 if no timer entry matched that table.
			button.setText("Table " + table.getTableId() + "  " + table.getBetTime() + "s");
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					openTable(table.getTableId());
				}
			});
			tables.addView(button);
		}
	}

	/**
	 * Music starts on every resume and is released on every pause, so no player outlives the
	 * visible lobby.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		playSong();
	}

	@Override
	protected void onPause() {
		stopSong();
		super.onPause();
	}

	private void openTable(int tableId) {
		// The flag is cleared before the chooser starts, so further taps do nothing until
		// something sets it to true again.
		if (appData.isOpenLimitActivity()) {
			appData.setOpenLimitActivity(false);
			appData.setClickButtonIndex(tableId);
			startActivityForResult(new Intent(this, LimitActivity.class), REQUEST_LIMIT);
		}
	}

	/**
	 * Report, About us, Contact and Rules: the button's tag is AppData's url index.
	 */
	public void openWebPage(View v) {
		// The tag must be a decimal string; a missing or non-numeric tag makes parseInt throw
		// NumberFormatException.
		appData.setUrlIndex(Integer.parseInt((String) v.getTag()));
		startActivity(new Intent(this, ReportActivity.class));
	}

	public void openMuzic(View v) {
		MuzicActivity muzic = new MuzicActivity(this, new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// Focus on one of the song views picks it: muzic_1 gives 1, muzic_2 gives 2
					// and any other view gives 3, and the song then restarts from the beginning.
					appData.setSong(v.getId() == R.id.muzic_1 ? 1 : v.getId() == R.id.muzic_2 ? 2 : 3);
					playSong();
				}
			}
		}, new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The front slider only stores the volume for later sounds; the background slider
				// also applies progress / 100 to the playing music, so 40 gives 0.4 on both
				// channels.
				if (seekBar.getId() == R.id.muzic_front) {
					appData.setFrontVolume(progress);
				} else {
					appData.setBackgroundVolume(progress);
					if (backgroundPlayer != null) {
						backgroundPlayer.setVolume(progress / 100f, progress / 100f);
					}
				}
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		}, appData.getBackgroundVolume(), appData.getFrontVolume(), appData.getSong());
		View lobby = findViewById(R.id.main_layout);
		muzic.showAtLocation(lobby, Gravity.BOTTOM, 0, 0);
	}

	private void playSong() {
		// Releasing the old player first keeps at most one player alive when the song changes.
		stopSong();
		backgroundPlayer = MediaPlayer.create(this, SONGS[appData.getSong() - 1]);
		// MediaPlayer.create returns null when it cannot prepare the resource, and in that case no
		// music plays.
		if (backgroundPlayer != null) {
			float volume = appData.getBackgroundVolume() / 100f;
			backgroundPlayer.setVolume(volume, volume);
			backgroundPlayer.setLooping(true);
			backgroundPlayer.start();
		}
	}

	private void stopSong() {
		if (backgroundPlayer != null) {
			backgroundPlayer.release();
			backgroundPlayer = null;
		}
	}

	@Override
	public void onBackPressed() {
		// Back does not finish the lobby; only an OK result from the tips screen does, through
		// onActivityResult.
		startActivityForResult(new Intent(this, TipsActivity.class), REQUEST_EXIT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_LIMIT && resultCode == RESULT_OK) {
			startActivity(new Intent(this, BaccaratActivity1.class));
		} else if (requestCode == REQUEST_EXIT && resultCode == RESULT_OK) {
			// The logout post is network work, so it runs off the main thread; the cookie is
			// cleared and the activity finished after the post returns, whatever its reply,
			// netError included.
			new Thread() {
				public void run() {
					appData.getHttpClient().sendPost(WebSiteUrl.LOGOUT_URL, "Usid=" + Uri.encode(appData.getUserName()));
					appData.setCookie("");
					runOnUiThread(new Runnable() {
						public void run() {
							finish();
						}
					});
				}
			}.start();
		}
	}
}
