/*
 * Downloads the file at AppData's apk url on a worker thread into app-private storage, named after
 * the url's last path segment, and posts a progress notification as the bytes arrive. When the
 * download is complete it opens the package installer on the saved file. Whether the download
 * succeeds or fails, it then removes the notification, clears AppData's download flag and
 * finishes.
 */
package ca.ct.android855casino;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import ca.ct.bean.AppData;
import ca.ct.tools.WebSiteUrl;

import cambodia.crowntechnology.android_855casino.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version, shows its progress in a notification and hands it to the installer.
 */
public class NotificationUpdateActivity extends Activity {

	private static final int NOTIFY_ID = 1;

	private AppData appData;
	private NotificationManager notificationManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appData = (AppData) getApplication();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		new Thread() {
			public void run() {
				download();
			}
		}.start();
	}

	private void download() {
		String apkUrl = appData.getApkUrl();
		// For ".../app-1.apk" the file is named app-1.apk; a url without a slash keeps the whole
		// string as the name.
		String name = apkUrl.substring(apkUrl.lastIndexOf('/') + 1);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
			// getContentLength gives -1 when the server sends no length, and total <= 0 then makes
			// the progress bar indeterminate.
			int total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			// readable by the package installer
			FileOutputStream out = openFileOutput(name, Context.MODE_WORLD_READABLE);
			byte[] buf = new byte[8192];
			int done = 0;
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
				// a notification only when the percentage moves, not for every block
				if (total <= 0 || (done + n) * 100L / total != done * 100L / total) {
					notifyProgress(total, done + n);
				}
				done += n;
			}
			out.close();
			in.close();
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(getFileStreamPath(name)), "application/vnd.android.package-archive");
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(install);
		} catch (IOException e) {
			Log.e(WebSiteUrl.Tag, "update download failed", e);
		}
		// Reached both after a successful download and after an IOException.
		notificationManager.cancel(NOTIFY_ID);
		appData.setDownload(false);
		finish();
	}

	private void notifyProgress(int total, int done) {
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(android.R.drawable.stat_sys_download)
				.setContentTitle(getString(R.string.app_update))
				.setProgress(total, done, total <= 0)
				.setOngoing(true)
				.build();
		notificationManager.notify(NOTIFY_ID, notification);
	}
}
