/*
 * Runs the login screen: on start a background thread asks the update server for the newest
 * version code, and the login button starts a second thread that signs in and then prefetches the
 * announcement, table info and countdown data into the application-wide AppData. Both threads
 * share AppData's cookie and HttpClient; when the cookie is empty, either thread first opens a new
 * session and stores its id as the cookie, and every later request reuses that client. Each return
 * path of the two threads posts one integer code to the handler. The handler closes the progress
 * dialog and turns the code into navigation, an on-screen message, a toast or an update prompt.
 */
package ca.ct.android855casino;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ca.ct.bean.AppData;
import ca.ct.service.DrawLuzi;
import ca.ct.service.impl.DrawLuziBean;
import ca.ct.tools.HttpClient;
import ca.ct.tools.WebSiteUrl;

import cambodia.crowntechnology.android_855casino.R;

import java.io.IOException;

public class LoginActivity extends Activity {

	/**
	 * Class Member
	 */
	static final int VERSION_CHECK = 99;
	
	/**
	 * Variable Member
	 */
	private ProgressDialog mProgressDialog;	
	private EditText name;
	private EditText password;
	private TextView loginMesseg;
	private DrawLuzi drawLuzi;
	private Bitmap bitmap_background;
	private AppData appData;
	private Thread loginThread;
	private Thread downloadThread;
	/**
	 * Written by the download thread and read on the main thread by the handler; it stays 0 when
	 * the server reply has no '#', so no update is offered then.
	 */
	private int iVersion;
	
	/**
	 * Handles the results posted by the version check and login threads
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Both threads are started right after a progress dialog is shown, so every message
			// closes that dialog before its own case runs.
			mProgressDialog.dismiss();
			switch (msg.what) {
			case 0:
				gotoMain();
				break;
			case 1:
				loginMesseg.setText(R.string.user_already_login);
				break;
			case 2:
				loginMesseg.setText(R.string.please_check_network);
				break;
			case 3:
				String err = getResources().getString(R.string.date_error);
				// The date_error string is a format pattern whose placeholder is filled with 3.
				String sFinalErr = String.format(err,3);
				showToast(sFinalErr);
				break;
			case 4:
				loginMesseg.setText(R.string.username_password_error);
				break;
			case VERSION_CHECK:
				try {
					// Only a strictly newer server version prompts: a server code of 12 against an
					// installed 11 opens the dialog, while 11 against 11 does nothing.
					if(iVersion > getVersionCode()) {
						alertDownload();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:	
				break;
			}
		}
	};
	
	@Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.activity_login);
        Button button = (Button) findViewById(R.id.btn_Login);  
        name = (EditText) findViewById(R.id.name);  
        password = (EditText) findViewById(R.id.password);  
        loginMesseg = (TextView)findViewById(R.id.loginMesseg);
        button.setOnClickListener(new ButtonClickListener());
		appData = (AppData)getApplication();
		// The DrawLuzi instance is kept on the application object, so later activities reuse the
		// one created on the first login screen.
		if(appData.getDrawLuzi() == null) {
			drawLuzi = new DrawLuziBean();
			appData.setDrawLuzi(drawLuzi);
		} else
			drawLuzi = appData.getDrawLuzi();
		bitmap_background = drawLuzi.readBitMap(this, R.drawable.login_bg);
		ImageView mImageView = (ImageView)findViewById(R.id.login_background_bg);
		mImageView.setImageBitmap(bitmap_background);
		// The dialog is indeterminate and can't be cancelled, so it stays up until the version
		// thread posts its result.
		mProgressDialog = ProgressDialog.show(LoginActivity.this,
			getResources().getString(R.string.version_check),getResources()
			.getString(R.string.please_wait), true,false);
		downloadThread = new ThreadDownload();
		downloadThread.start();
    }  
    
    @Override
	protected void onDestroy() {
    	bitmap_background = null;
		drawLuzi = null;
		appData = null;
		super.onDestroy();
	}

	private final class ButtonClickListener implements View.OnClickListener {  
        public void onClick(View v) {  
	        loginMesseg.setText("");
	        // Input is trimmed and stored on AppData before it is checked, so a name of only
	        // spaces counts as empty, and the login thread reads these stored copies.
	        appData.setUserName(name.getText().toString().trim());
	        appData.setUserPassword(password.getText().toString().trim());
	        if(appData.getUserName() == null || appData.getUserName().length() == 0) {
	        	showToast("Please input user name");
	        } else if(appData.getUserPassword() == null || appData.getUserPassword().length() == 0) {
	        	showToast("Please input user password");
	        } else {
				mProgressDialog = ProgressDialog.show(LoginActivity.this,
						getResources().getString(R.string.please_wait), getResources()
						.getString(R.string.logining), true,false);
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
			    loginThread = new ThreadLogin();
			    loginThread.start();
				// Clearing the fields after the thread starts doesn't change the request, because
				// the thread sends the values already copied into AppData.
				name.setText("".toCharArray(), 0, 0);
				password.setText("".toCharArray(), 0, 0);
				
	        }
        }
    }
    
    public void gotoMain() {
    	Intent intent = new Intent(this, MainActivity.class);
    	startActivity(intent);
    	overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	

	/**
	 * Show Tips
	 * 
	 * @param strMessage
	 *            Prompt message.
	 */
	public void showToast(String strMessage) {
		Toast toast = Toast.makeText(getApplicationContext(), strMessage,Toast.LENGTH_LONG); 
		toast.setGravity(Gravity.CENTER, 0, 0); 
		toast.show();

	}
	
	public class ThreadDownload extends Thread {

		public void run() {
			String strRes;
			// A new session is opened only when no cookie is stored: the client connects to the
			// index page with POST, its body is read, and the session id becomes the cookie used
			// by later requests.
			if(appData.getCookie().equals("") || appData.getCookie() == null) {
				appData.setHttpClient(new HttpClient(WebSiteUrl.INDEX,appData.getCookie()));
				if(!appData.getHttpClient().connect("POST")) {
					handler.sendEmptyMessage(2);
					return;			
				} else {
					try {
						appData.getHttpClient().getBodyString("UTF-8");
						appData.setCookie(appData.getHttpClient().getSessionId());
					} catch (IOException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(2);
						return;
					}
				}
			}
			String updateParams = "website=855casino_pad";
			strRes = appData.getHttpClient().sendPost("http://update.example/ipad/getMobileVersion.jsp", updateParams);
			// A sendPost result of exactly "netError" is treated as a network failure and shown as
			// the check-network message.
			if(strRes.equals("netError")) {
				handler.sendEmptyMessage(2);
			} else {
				Log.v("检测版品", strRes);
				// response format: versionCode#apkUrl
				String[] ver = strRes.split("#");
				// With fewer than two parts, the version and APK URL keep their old values, but
				// VERSION_CHECK is still posted so the dialog closes.
				if(ver.length > 1) {
					iVersion = Integer.parseInt(ver[0]);
					appData.setApkUrl(ver[1]);
				} 
				handler.sendEmptyMessage(VERSION_CHECK);
			}
		}
	}
	
	public class ThreadLogin extends Thread {

		public void run() {
			String loginParams;
			String strRes;
			if(appData.getCookie().equals("") || appData.getCookie() == null) {
				appData.setHttpClient(new HttpClient(WebSiteUrl.INDEX,appData.getCookie()));
				if(!appData.getHttpClient().connect("POST")) {
					Log.i(WebSiteUrl.Tag, "HttpClient conn error");
					handler.sendEmptyMessage(2);
					return;			
				} else {
					try {
						appData.getHttpClient().getBodyString("UTF-8");
						appData.setCookie(appData.getHttpClient().getSessionId());
					} catch (IOException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(2);
						return;
					}
				}
			}
			
			// Name and password are Uri-encoded so characters such as '&' or '=' can't split the
			// form; for example "a&b" is sent as "a%26b".
			loginParams = "language="+ 0 + "&" + "sUserId=" + Uri.encode(appData.getUserName()) + "&"
						+ "sUserPassword=" + Uri.encode(appData.getUserPassword());
			strRes = appData.getHttpClient().sendPost(WebSiteUrl.LOGIN_URL, loginParams);
			Log.e(WebSiteUrl.Tag,strRes);
			// The reply is matched by prefix. On an already-logged-in or bad-credentials reply,
			// the cookie is cleared so the next attempt opens a fresh session.
			if(strRes.startsWith("User has already login")) {
				handler.sendEmptyMessage(1);
				appData.setCookie("");
				return;
			} else if (strRes.startsWith("User Name/Password")) {
				handler.sendEmptyMessage(4);
				appData.setCookie("");
				return;
			} else if (strRes.startsWith("LoginOK")) {
				// The same parameter string is sent to both the announcement and the table info
				// requests.
				String announcementParams = "GameType=" + 11 + "&lng=" + 0
											+ "&Usid=" + Uri.encode(appData.getUserName());
				strRes = appData.getHttpClient().sendPost(WebSiteUrl.ANNOUNCEMENT_URL, announcementParams);
				if(strRes.equals("netError")) {
					handler.sendEmptyMessage(2);
				} else {
					// The announcement is the text after the first "Results=ok|" marker, up to any
					// later marker; without the marker it becomes empty.
					String[] ann = strRes.split("Results=ok\\|");
					appData.setAnnouncement(ann.length > 1 ? ann[1] : "");
					strRes = appData.getHttpClient().sendPost(WebSiteUrl.TABLEINFO_URL, announcementParams);
					if(strRes.equals("netError")) {
						handler.sendEmptyMessage(2);
					} else {
						String[] tableInfo = strRes.split("\\^");
						// A reply with fewer than 36 '^'-separated fields (for example "a^b" gives
						// 2) shows the date error toast, and table info and the timer are not
						// stored.
						if(tableInfo.length < 36) {
							handler.sendEmptyMessage(3);
						} else {
							appData.splitTableInfo(strRes);
							strRes = appData.getHttpClient().sendPost(WebSiteUrl.COUNTDOWN_URL, "");
							if(strRes.equals("netError")) {
								handler.sendEmptyMessage(2);
							} else {
								appData.splitTimer(strRes);
								handler.sendEmptyMessage(0);
							}
						}
					}
				}
			} else {
				handler.sendEmptyMessage(2);
			}
		}
	}
	
	/**
	 * A missing package makes getPackageInfo throw; the handler's VERSION_CHECK case catches it,
	 * so no prompt appears.
	 */
	private int getVersionCode() throws Exception {	
		PackageManager packageManager = this.getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);
		return packInfo.versionCode;
	}
	/**
	 * Update opens NotificationUpdateActivity and marks a download on AppData, while the cancel
	 * button only closes the dialog.
	 */
	private void alertDownload() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.app_update);
		builder.setMessage(R.string.new_version);
		builder.setPositiveButton(R.string.update,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent it = new Intent(LoginActivity.this, NotificationUpdateActivity.class);
						startActivity(it);
						appData.setDownload(true);
					}
				});
		
		builder.setNegativeButton(R.string.cancle,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.show();
	}
}
