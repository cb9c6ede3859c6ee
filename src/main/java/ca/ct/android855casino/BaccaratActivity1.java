/*
 * Shows a baccarat table screen with a background image, a bet panel and a live video stream drawn
 * into a GLSurfaceView. onCreate registers the activity in the static WebSiteUrl.IBaccarat slot,
 * binds the video window and starts a worker thread that initializes, opens and plays the stream.
 * The bOpenVideo flag set by that thread controls the back button and onDestroy. openInsurance
 * asks the server for the table's insurance state and opens BxBetActivity, which later calls
 * callBack to draw the accepted chip on the banker or player spot.
 */
package ca.ct.android855casino;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ca.ct.bean.AppData;
import ca.ct.service.DrawLuzi;
import ca.ct.service.impl.DrawLuziBean;
import ca.ct.tools.WebSiteUrl;

import cambodia.crowntechnology.android_855casino.R;

import org.avplayer.avplayer.AvplayerNative;
import org.avplayer.avplayer.video.AndroidVideoWindowImpl;

public class BaccaratActivity1 extends Activity implements IBaccaratActivity {

	private AppData appData;
	private DrawLuzi drawLuzi ;
	private GLSurfaceView view;
	private Bitmap bitmap_background;
	private AndroidVideoWindowImpl m_window;
	private Thread threadVideo = null;
	
	private boolean bVideo;
	/**
	 * Set by the video thread once its open attempt ends, whether or not it succeeded; until then
	 * back presses do nothing and onDestroy skips closing the player.
	 */
	private boolean bOpenVideo;
	private Bitmap bmp_bet_font_bg;
	
	@Override
	public void onBackPressed() {
		if (bOpenVideo == true) {
			m_window.set_render_mark(0);
			AvplayerNative.AvplayClose();//to close Avplay Player
			
			// The result has to be set before super.onBackPressed finishes the activity, or the
			// caller would not receive it.
			Uri data = Uri.parse("ok");
			Intent result = new Intent(null,data);
			setResult(RESULT_OK, result);
			appData.setOpenLimitActivity(true);
			
			super.onBackPressed();//press back button event
			
			view = null;
			// A null m_window is how onDestroy tells that the player was already closed here, so
			// it does not close it a second time.
			m_window = null;
			drawLuzi = null;
			bitmap_background = null;
			threadVideo = null;
			
			AvplayerNative.AvplayUninit();
			finish();
			System.gc();//vm will recycling the memory
        }
		
	}
	@Override
	protected void onDestroy() {
		if (bOpenVideo && m_window != null) {// not closed by the back button
			m_window.set_render_mark(0);
			AvplayerNative.AvplayClose();
			AvplayerNative.AvplayUninit();
		}
		super.onDestroy();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_baccarat1);
		super.onCreate(savedInstanceState);
		appData = (AppData)getApplication();
		drawLuzi = new DrawLuziBean();
		// Static slot that BxBetActivity reads to reach this screen from its network thread.
		WebSiteUrl.IBaccarat = this;
		
		view = (GLSurfaceView) findViewById(R.id.b_imageView_video);
		view.setZOrderOnTop(false);
		m_window = new AndroidVideoWindowImpl(view, null);
		m_window.init();
		
		// The open call blocks while it connects to the server, so it runs off the UI thread.
		if(threadVideo == null){
			bVideo = true;
			threadVideo = new Thread(new updateVideo());
			threadVideo.start();
		}
		
		bitmap_background = drawLuzi.readBitMap(this, R.drawable.ipad_baccarat_bg);
		((ImageView)findViewById(R.id.b_baccarat_bg)).setImageBitmap(bitmap_background);
		
		bmp_bet_font_bg = drawLuzi.readBitMap(this, R.drawable.bet_font_bg_en);
		((ImageView)findViewById(R.id.b_imageview_bet_bg)).setImageBitmap(bmp_bet_font_bg);
	}
	
	boolean m_res_video = false;
	public class updateVideo implements Runnable {
		boolean bInit = false;
		@Override
		public void run() {
			// releaseVideo stays false from here until the open attempt ends.
			appData.setReleaseVideo(false);
			// Stream address is the video line, then the current table's directory, then a fixed
			// stream suffix.
			String urlPath = appData.getVideoLine_Bavet1() + "/" + appData.getTableInfoById(appData.getTableIndex()).getFmsUrl_dir() + "/855crovd1 live=1";
			
			AvplayerNative.AvplayInit();
			AvplayerNative.AvplaySetWindowHandle(m_window);
			bOpenVideo = false;
			m_res_video = AvplayerNative.AvplayOpen(urlPath, 5, 0);//the function will link to the server
			if (!m_res_video) {
				Log.e(WebSiteUrl.Tag, "AvplayOpen Fail");
				// bOpenVideo becomes true on failure as well, so back still works and still runs
				// the close steps.
				bOpenVideo = true;
			}else {
				AvplayerNative.AvpalyPlay(0.0,0);
				bOpenVideo = true;
			}
			appData.setReleaseVideo(true);
		}
	}

	/**
	 * Asks the server whether the table takes insurance now, and opens the insurance bet if so.
	 */
	public void openInsurance(View v) {
		new Thread() {
			public void run() {
				// reply: Results=ok#state#odds#limit, state 0 closed, 1 banker, 2 player
				String strRes = appData.getHttpClient().sendPost(WebSiteUrl.BJL_BX_TABLE_STATUS_URL,
						"Tbid=" + appData.getTableInfoById(appData.getTableIndex()).getTableId());
				String[] state = strRes.split("#");
				// startsWith is tested first, so state[1] is read only on an ok reply; a state of
				// "0" falls through to the toast.
				if (strRes.startsWith("Results=ok") && !"0".equals(state[1])) {
					// State, odds and limit are kept in AppData, where BxBetActivity reads them in
					// onCreate.
					appData.setBxState(Integer.parseInt(state[1]));
					appData.setBxpl(Float.parseFloat(state[2]));
					appData.setBxxe(Integer.parseInt(state[3]));
					startActivity(new Intent(BaccaratActivity1.this, BxBetActivity.class));
				} else {
					// This runs on a worker thread, so the toast is posted to the UI thread.
					runOnUiThread(new Runnable() {
						public void run() {
							drawLuzi.showToast("Insurance is closed", BaccaratActivity1.this, 3000);
						}
					});
				}
			}
		}.start();
	}

	@Override
	public void callBack(final int money, final String side) {
		// Called from BxBetActivity's request thread, so drawing is posted to the UI thread. A
		// side of "b" picks the banker spot; any other value, null included, picks the player
		// spot.
		runOnUiThread(new Runnable() {
			public void run() {
				FrameLayout spot = (FrameLayout) findViewById("b".equals(side) ? R.id.b_frameLayout_banker : R.id.b_frameLayout_player);
				drawLuzi.showChip(money, spot, BaccaratActivity1.this, 10, 10, 68, 68, 10, 84, 68, 30);
			}
		});
	}
}
