/*
 * Shows one server page in a WebView, chosen by AppData's url index: 0 report, 1 about, 2 contact,
 * 3 rules. For indexes 1 to 3, a user type of 2 selects the credit version of the page. Before
 * loading, the session cookie from AppData is written into the WebView cookie store for the same
 * URL, so the page opens in the logged-in session. A handler shows a spinner when loading starts
 * (code 0) and hides it when progress reaches 100 (code 1). Home or back closes the screen.
 */
package ca.ct.android855casino;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ca.ct.bean.AppData;
import ca.ct.control.HomeWatcher;
import ca.ct.tools.WebSiteUrl;

import cambodia.crowntechnology.android_855casino.R;

public class ReportActivity extends Activity {
	
	private ProgressDialog pd; 
	private WebView webview;
    private AppData appData;
	String cookieString = "";
	private HomeWatcher mHomeWatcher;

	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		webview = (WebView)findViewById(R.id.web_report);
		appData = (AppData)getApplication();
		// The stored cookie is followed by " domain=" and the site domain; a cookie "c" becomes "c
		// domain=" plus the domain.
		cookieString = appData.getCookie() + " domain=" + WebSiteUrl.DOMAIN;
		handler = new Handler() {
			public void handleMessage(Message msg) {
				if (!Thread.currentThread().isInterrupted()) {   
					switch (msg.what)
					{
						case 0:
							pd.show();
							break;
						case 1:
							pd.hide();
							break;
					}
				}  
				super.handleMessage(msg);
			}
		};
		// init must run first: it creates the progress dialog that loadurl's message 0 shows, and
		// it sets the WebView clients before any page loads. setCookie runs before the switch so
		// the cookie is in place when the URL is requested.
		init();
		initHomeWatcher();
		setCookie();
		
		// An index outside 0 to 3 loads nothing, and the progress dialog is never shown.
		switch(appData.getUrlIndex()) {
		case 0:
			Log.i("REPORT_URL",WebSiteUrl.REPORT_URL);
			loadurl(webview, WebSiteUrl.REPORT_URL);
			break;
		case 1:
			if(appData.getUserType() == 2)
				loadurl(webview, WebSiteUrl.ABOUT_URL_CREDIT);
			else
				loadurl(webview, WebSiteUrl.ABOUT_URL);
			break;
		case 2:
			if(appData.getUserType() == 2)
				loadurl(webview, WebSiteUrl.CONTACT_URL_CREDIT);
			else
				loadurl(webview, WebSiteUrl.CONTACT_URL);
			break;
		case 3:
			if(appData.getUserType() == 2)
				loadurl(webview, WebSiteUrl.RULES_URL_CREDIT);
			else
				loadurl(webview, WebSiteUrl.RULES_URL);
			break;
		default:
			break;
		}
	}
	/**
	 * Creates the home key listener
	 */
	public void initHomeWatcher(){
		mHomeWatcher = new HomeWatcher(this);
		mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
			
			@Override
			public void onHomePressed() {
				// Watching stops before the screen finishes, so later home presses don't reach
				// this finished activity.
				mHomeWatcher.stopWatch();
				pd.dismiss(); 
				webview.removeAllViews();
				finish();
			}
			
			@Override
			public void onHomeLongPressed() {
				
			}
		});
		mHomeWatcher.startWatch();
	}
	
	
	public void setCookie() {
		// createInstance must be called before the getInstance().sync() call below, and the URL
		// passed to setCookie mirrors the one chosen in onCreate.
		CookieSyncManager.createInstance(this);
	    CookieManager cookieManager = CookieManager.getInstance();
	    switch(appData.getUrlIndex()) {
		case 0:
			cookieManager.setCookie(WebSiteUrl.REPORT_URL, cookieString);
			break;
		case 1:
			if(appData.getUserType() == 2)
				cookieManager.setCookie(WebSiteUrl.ABOUT_URL_CREDIT, cookieString);
			else
				cookieManager.setCookie(WebSiteUrl.ABOUT_URL, cookieString);
			break;
		case 2:
			if(appData.getUserType() == 2)
				cookieManager.setCookie(WebSiteUrl.CONTACT_URL_CREDIT, cookieString);
			else
				cookieManager.setCookie(WebSiteUrl.CONTACT_URL, cookieString);
			break;
		case 3:
			if(appData.getUserType() == 2)
				cookieManager.setCookie(WebSiteUrl.RULES_URL_CREDIT, cookieString);
			else
				cookieManager.setCookie(WebSiteUrl.RULES_URL, cookieString);
			break;
		default:
			break;
		}
	    
	    CookieSyncManager.getInstance().sync();

	}


	@SuppressLint("SetJavaScriptEnabled")
	public void init() {
		webview = (WebView)findViewById(R.id.web_report);
		WebSettings webSettings = webview.getSettings();
		
		//Support JavaScript
		webSettings.setJavaScriptEnabled(true);
		webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webview.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.i(WebSiteUrl.Tag, "shouldOverrideUrlLoading="+url);
				return true;
			}
		});
		webview.setWebChromeClient(new WebChromeClient(){
			//等待对话框的进度
			
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// Progress values below 100 are ignored, so the spinner hides only once the page
				// reports complete.
				if(progress == 100){
					handler.sendEmptyMessage(1);
				}
				super.onProgressChanged(view, progress);
			}
		});
		
		pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setMessage("loading....");
	}

	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// Back always closes the dialog and finishes, whether or not the WebView has history;
		// other keys go straight to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			pd.dismiss(); 
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			pd.dismiss();
			finish();
		}
		return super.onKeyDown(keyCode, event); 
		} 

	/**
	 * Yes finishes the activity; No only closes the dialog.
	 */
	public void ConfirmExit() {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle("退出");
		ad.setMessage("是否退出软件?");
		ad.setPositiveButton("是", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int i) {
			finish();
		}
		});
		ad.setNegativeButton("否", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int i) {
		}
		});
		ad.show();
		}
	
	/*
	 * Shows the progress dialog and loads the url, both on the main thread
	 */
	public void loadurl(final WebView view,final String url) {
		// The worker thread only posts to the main-thread handler. Message 0 is queued before the
		// load runnable, so the spinner shows before loadUrl runs.
		new Thread() {
		public void run() {
			handler.sendEmptyMessage(0);
			handler.post(new Runnable() {
				public void run() {
					view.loadUrl(url);
				}
			});
			}
		}.start();
	}
	
	

}
