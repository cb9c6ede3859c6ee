/*
 * Holds the server endpoint URLs as compile-time string constants, each built by joining a base
 * prefix to a page path, plus two static slots for activity references. Most endpoints derive from
 * HEADER, which derives from DOMAIN, so changing DOMAIN moves all of them together. A base
 * constant has to be declared above the constants that use it by simple name, or the class will
 * not compile. The static activity fields are shared state that any class can read or overwrite.
 */
package ca.ct.tools;

import ca.ct.android855casino.BxBetActivity;
import ca.ct.android855casino.IBaccaratActivity;

public class WebSiteUrl {
	public static final String Tag = "Android_855play";
	public static final String PROJECT = "";

	/******************IP Setting ************************/
	public static final String DOMAIN = "203.0.113.10";

	/**
	 * Path segment joined after DOWN_HEADER when building CHECK_VERSION.
	 */
	public static final String MOBILE = "ipad/";

	 public static final String DOWN_HEADER = "http://www.gamesite.example/";
	 /**
	  * Built from DOWN_HEADER rather than HEADER, so it does not follow DOMAIN; it resolves to
	  * DOWN_HEADER followed by "ipad/getMobileVersion.jsp".
	  */
	 public static final String CHECK_VERSION = WebSiteUrl.DOWN_HEADER+MOBILE+"getMobileVersion.jsp";
	
	 /**
	  * Wraps DOMAIN in an http scheme and a trailing slash, so every endpoint below appends a path
	  * that has no leading slash.
	  */
	 public static final String HEADER = "http://"+DOMAIN+"/";
	 
	 public static final String HEADER_TEST = "http://203.0.113.20:8091/";
	 
	 public static final String INDEX = HEADER+"index.jsp";
	 
	public static final String LOGIN_URL = HEADER+"ipad/ipadVerify.jsp";
	public static final String LOGOUT_URL = HEADER+"Header.jsp";
	public static final String TABLEINFO_URL = HEADER+"select_tb_info.jsp";
	public static final String ANNOUNCEMENT_URL = HEADER+"gameGG.jsp";
	
	/**
	 * Most game prefixes below repeat one set of pages: table status, bet, bet money, won money
	 * and luzi; the BJL_BX group differs, with a second bet URL and no won-money page.
	 */
	public static final String BJL_TABLE_STATUS_URL = HEADER+"bjl_state.jsp";
	public static final String BJL_BET_URL = HEADER+"bjl_bet.jsp";
	public static final String BJL_BET_MONEY_URL = HEADER+"bjl_bet_money.jsp";
	public static final String BJL_WON_MONEY_URL = HEADER+"bjl_won_money.jsp";
	public static final String BJL_LUZI_URL = HEADER+"luzi.jsp";
	
	public static final String BJL_BX_TABLE_STATUS_URL = HEADER+"bx_bjl_state.jsp";
	public static final String BJL_BX_BET_URL = HEADER+"bjl_bet_bx.jsp";
	public static final String BJL_BX_BET_MONEY_URL = HEADER+"bjl_bxbet_money.jsp";
	public static final String BJL_BX_BET_URL2 = HEADER+"bjl_bxbet.jsp";
	public static final String BJL_BX_LUZI_URL = HEADER+"luzi_bx.jsp";
	
	public static final String SB_TABLE_STATUS_URL = HEADER+"sb_state.jsp";
	public static final String SB_BET_URL = HEADER+"sb_bet.jsp";
	public static final String SB_BET_MONEY_URL = HEADER+"sb_bet_money.jsp";
	public static final String SB_WON_MONEY_URL = HEADER+"sb_won_money.jsp";
	public static final String SB_LUZI_URL = HEADER+"sb_luzi.jsp";
	
	 public static final String LH_TABLE_STATUS_URL = HEADER+"lh_state.jsp";
	public static final String LH_BET_URL = HEADER+"lh_bet.jsp";
	public static final String LH_BET_MONEY_URL = HEADER+"lh_bet_money.jsp";
	public static final String LH_WON_MONEY_URL = HEADER+"lh_won_money.jsp";
	public static final String LH_LUZI_URL = HEADER+"lh_luzi.jsp";
	
	public static final String LP_TABLE_STATUS_URL = HEADER+"lp_state.jsp";
	public static final String LP_BET_URL = HEADER+"lp_bet.jsp";
	public static final String LP_BET_MONEY_URL = HEADER+"lp_bet_money.jsp";
	public static final String LP_WON_MONEY_URL = HEADER+"lp_won_money.jsp";
	public static final String LP_LUZI_URL = HEADER+"lp_luzi.jsp";

	public static final String SD_TABLE_STATUS_URL = HEADER+"sedie_state.jsp";
	public static final String SD_BET_URL = HEADER+"sedie_bet.jsp";
	public static final String SD_BET_MONEY_URL = HEADER+"sedie_bet_money.jsp";
	public static final String SD_WON_MONEY_URL = HEADER+"sedie_won_money.jsp";
	public static final String SD_LUZI_URL = HEADER+"sedie_luzi.jsp";

	public static final String FT_TABLE_STATUS_URL = HEADER+"ft_state.jsp";
	public static final String FT_BET_URL = HEADER+"ft_bet.jsp";
	public static final String FT_BET_MONEY_URL = HEADER+"ft_bet_money.jsp";
	public static final String FT_WON_MONEY_URL = HEADER+"ft_won_money.jsp";
	public static final String FT_LUZI_URL = HEADER+"ft_luzi.jsp";
	
	public static final String REPORT_URL =  HEADER+"report.jsp";
	public static final String COUNTDOWN_URL = HEADER+"select_Timer.jsp";
	
	 public static final String ABOUT_URL = HEADER+"English/AboutUs.html";
	 public static final String CONTACT_URL = HEADER+"English/contact.html";
	
	/**
	 * The CREDIT URLs hard-code the host instead of using HEADER, so changing DOMAIN leaves them
	 * unchanged.
	 */
	public static final String ABOUT_URL_CREDIT = "http://203.0.113.10/English/AboutUs.html";
	public static final String CONTACT_URL_CREDIT = "http://203.0.113.10/English/contact.html";
	
	 public static final String RULES_URL = HEADER+"en/helps/default.html#baccarat";

	public static final String RULES_URL_CREDIT = "http://203.0.113.10/en/helps/default.html#baccarat";
	
	public static final String LANGUAGE_URL = HEADER+"updateOnlineUser.jsp";
	
	// shared activity instances
	public static IBaccaratActivity IBaccarat = null;
	/**
	 * Like IBaccarat above, this starts as null and stays null until another class assigns it, so
	 * code reading it must allow for null.
	 */
	public static BxBetActivity BxBetClass = null;
}
