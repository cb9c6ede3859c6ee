/*
 * Keeps the login, the HTTP client, the table list and the user's settings in the Application
 * object, so every activity reads the same values through getApplication(). splitTableInfo
 * rebuilds the table list from the server's ^-separated reply, and splitTimer then updates those
 * same table objects in place with each table's bet seconds. getTables and getTableInfoById both
 * read that one map. The volumes start at 50 and the song at 1, and a lobby tap opens the limit
 * chooser only while openLimitActivity is true.
 */
package ca.ct.bean;

import android.app.Application;

import ca.ct.service.DrawLuzi;
import ca.ct.tools.HttpClient;

import cambodia.crowntechnology.android_855casino.R;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The session state that every activity reads and writes.
 */
public class AppData extends Application {

	/**
	 * Fields of one table in the reply of select_tb_info.jsp: id, shoe id, round id,
	 * video dir and the min and max of the four limit slots.
	 */
	private static final int TABLE_FIELDS = 12;

	private String userName;
	private String userPassword;
	/**
	 * Starts as an empty string rather than null; the lobby's logout also resets it to empty.
	 */
	private String cookie = "";
	private HttpClient httpClient;
	private DrawLuzi drawLuzi;
	private String apkUrl;
	private boolean download;
	private String announcement;
	private double balance;
	/**
	 * Keyed by table id. The linked map keeps the server's order for the lobby buttons, and a
	 * repeated id replaces the earlier table but keeps its first position.
	 */
	private Map<Integer, BaccaratTableInfo> tables = new LinkedHashMap<Integer, BaccaratTableInfo>();
	private int tableIndex;
	private int clickButtonIndex;
	/**
	 * True until the lobby opens a limit chooser; while it is false, table taps in the lobby are
	 * ignored.
	 */
	private boolean openLimitActivity = true;
	private boolean releaseVideo;
	private int bxState;
	private float bxpl;
	private int bxxe;
	private int urlIndex;
	private int userType;
	private boolean openVoice;
	/**
	 * Volumes are percentages and are divided by 100 wherever they reach a player.
	 */
	private int frontVolume = 50;
	private int backgroundVolume = 50;
	/**
	 * Ranges from 1 to 3; the lobby uses it minus one as the index into its song list.
	 */
	private int song = 1;
	private String videoLine_Bavet1;

	@Override
	public void onCreate() {
		super.onCreate();
		// Read once, when the application starts.
		videoLine_Bavet1 = getString(R.string.video_line_bavet1);
	}

	/**
	 * Reads the reply of select_tb_info.jsp: the balance, then TABLE_FIELDS fields a table.
	 */
	public void splitTableInfo(String strRes) {
		// info[0] is the balance and each table then takes 12 fields. A non-numeric balance throws
		// before tables.clear(), so the old list survives that failure.
		String[] info = strRes.split("\\^");
		balance = Double.parseDouble(info[0]);
		tables.clear();
		// With 25 fields, i takes the values 1 and 13 and reads info[1] to info[24]; at i = 25 the
		// bound fails. A trailing partial group, such as 5 leftover fields, is skipped.
		for (int i = 1; i + TABLE_FIELDS <= info.length; i += TABLE_FIELDS) {
			BaccaratTableInfo table = new BaccaratTableInfo();
			table.setTableId(Integer.parseInt(info[i]));
			table.setShoeId(info[i + 1]);
			table.setPlayId(info[i + 2]);
			table.setFmsUrl_dir(info[i + 3]);
			// Each label joins a min and a max, so "1" and "1000" give "1 - 1000".
			table.setLimitIndex1(info[i + 4] + " - " + info[i + 5]);
			table.setLimitIndex2(info[i + 6] + " - " + info[i + 7]);
			table.setLimitIndex3(info[i + 8] + " - " + info[i + 9]);
			table.setLimitIndex4(info[i + 10] + " - " + info[i + 11]);
			tables.put(table.getTableId(), table);
		}
	}

	/**
	 * Reads the reply of select_Timer.jsp: "tableId,seconds" for each table, separated by ^.
	 */
	public void splitTimer(String strRes) {
		// Each entry must be "id,seconds". An id not in the map is ignored, an entry without a
		// comma throws on t[1], and an empty reply throws while parsing the id.
		for (String timer : strRes.split("\\^")) {
			String[] t = timer.split(",");
			BaccaratTableInfo table = tables.get(Integer.parseInt(t[0]));
			if (table != null) {
				table.setBetTime(Integer.parseInt(t[1]));
			}
		}
	}

	/**
	 * Returns null for an unknown id.
	 */
	public TableInfo getTableInfoById(int id) {
		return tables.get(id);
	}

	public Collection<BaccaratTableInfo> getTables() {
		return tables.values();
	}

	/**
	 * The height in pixels from the current display metrics.
	 */
	public int getDeviceScreenHigh() {
		return getResources().getDisplayMetrics().heightPixels;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public String getCookie() {
		return cookie;
	}

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	public HttpClient getHttpClient() {
		return httpClient;
	}

	public void setHttpClient(HttpClient httpClient) {
		this.httpClient = httpClient;
	}

	public DrawLuzi getDrawLuzi() {
		return drawLuzi;
	}

	public void setDrawLuzi(DrawLuzi drawLuzi) {
		this.drawLuzi = drawLuzi;
	}

	public String getApkUrl() {
		return apkUrl;
	}

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	public void setDownload(boolean download) {
		this.download = download;
	}

	public String getAnnouncement() {
		return announcement;
	}

	public void setAnnouncement(String announcement) {
		this.announcement = announcement;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public int getTableIndex() {
		return tableIndex;
	}

	public void setTableIndex(int tableIndex) {
		this.tableIndex = tableIndex;
	}

	public int getClickButtonIndex() {
		return clickButtonIndex;
	}

	public void setClickButtonIndex(int clickButtonIndex) {
		this.clickButtonIndex = clickButtonIndex;
	}

	public boolean isOpenLimitActivity() {
		return openLimitActivity;
	}

	public void setOpenLimitActivity(boolean openLimitActivity) {
		this.openLimitActivity = openLimitActivity;
	}

	public boolean isReleaseVideo() {
		return releaseVideo;
	}

	public void setReleaseVideo(boolean releaseVideo) {
		this.releaseVideo = releaseVideo;
	}

	public int getBxState() {
		return bxState;
	}

	public void setBxState(int bxState) {
		this.bxState = bxState;
	}

	public float getBxpl() {
		return bxpl;
	}

	public void setBxpl(float bxpl) {
		this.bxpl = bxpl;
	}

	public int getBxxe() {
		return bxxe;
	}

	public void setBxxe(int bxxe) {
		this.bxxe = bxxe;
	}

	public int getUrlIndex() {
		return urlIndex;
	}

	public void setUrlIndex(int urlIndex) {
		this.urlIndex = urlIndex;
	}

	public int getUserType() {
		return userType;
	}

	public boolean isOpenVoice() {
		return openVoice;
	}

	public int getFrontVolume() {
		return frontVolume;
	}

	public void setFrontVolume(int frontVolume) {
		this.frontVolume = frontVolume;
	}

	public int getBackgroundVolume() {
		return backgroundVolume;
	}

	public void setBackgroundVolume(int backgroundVolume) {
		this.backgroundVolume = backgroundVolume;
	}

	public int getSong() {
		return song;
	}

	public void setSong(int song) {
		this.song = song;
	}

	public String getVideoLine_Bavet1() {
		return videoLine_Bavet1;
	}
}
