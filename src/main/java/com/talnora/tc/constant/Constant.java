/*
 * Holds shared constants for the UI and requests, grouped into nested classes. The groups cover
 * platform names, meta-data and storage keys, fragment tags, selector names, colors, layout
 * ratios, activity codes, UI operation codes and endpoint suffixes. None of it has behavior;
 * callers read the values directly, so editing one value changes every use of it. Every size array
 * holds two entries, and the comments mark the order as landscape first, portrait second. The
 * endpoint suffixes are appended by the command classes after a slash on a base URL.
 */
package com.talnora.tc.constant;

public class Constant {
	
	public static final String PLAT_FORM = "android";
	
	/**
	 * These are lowercase platform identifiers. Each value is distinct, so one string stands for
	 * one login source.
	 */
	public static class Platform {
		public static final String MAC = "mac";
		public static final String EVATAR = "evatar";
		public static final String FB = "fb";
		public static final String GOOGLE = "google";
		public static final String YAHOO = "yahoo";
		public static final String EFUN = "efun";
		public static final String BAHA = "baha";
	}
	
	public static class Partner {
		public static final String EVATAR = "evatar";
	}
	
	public static class MetaData {
		public static final String GAME_CODE_META = "gamecode";
		public static final String GAME_KEY_META = "appkey";
		public static final String SDK_LISTENER = "sdklistener";
	}
	
	/**
	 * EFUN_FILE names the database file, and the rest are key strings. Most keys repeat their
	 * constant's own name. The two Facebook keys use short lowercase values instead, so search by
	 * constant rather than by spelled value.
	 */
	public static class DatabaseValue {

	    // 数据库文件
		public static final String EFUN_FILE = "Efun.db";

	    public static final String LOGIN_USERNAME = "LOGIN_USERNAME";
	    public static final String LOGIN_PASSWORD = "LOGIN_PASSWORD";
		public static final String THIRD_PLATFORM_EVATAR_NAME = "THIRD_PLATFORM_EVATAR_NAME";
		public static final String THIRD_PLATFORM_EVATAR_PASSWORD = "THIRD_PLATFORM_EVATAR_PASSWORD";
		
		public static final String YAHOO_ID = "YAHOO_ID";
		
		public static final String IS_FACEBOOK_LOGIN = "IS_FACEBOOK_LOGIN";
	    public static final String EFUN_LOGIN_FACEBOOK_ID = "efunfbid";
	    public static final String EFUN_LOGIN_FACEBOOK_ACCESSTOKEN = "efunfbaccesstoken";
	    
	    public static final String ADS_PARTNER_NAME = "ADS_PARTNER_NAME";
		public static final String ADS_ADVERTISERS_NAME = "ADS_ADVERTISERS_NAME";
	    
	    public static final String BIND_ACCOUNT_USERNAME = "BIND_ACCOUNT_USERNAME";
	    
	}
	
	/**
	 * Each tag value is distinct, so a lookup by tag matches one kind of screen. Announcement is
	 * the only mixed-case constant name, but its value is uppercase like the others.
	 */
	public static class FragmentTags {
		public static final String STACK = "STACK";
		public static final String Announcement = "ANNOUNCEMENT";
		
		public static final String LOGIN = "LOGIN";
		public static final String AUTH = "AUTH";
		public static final String FORGET_PASSWORD = "FORGET_PASSWORD";
		public static final String RESET_PASSWORD = "RESET_PASSWORD";
		public static final String REGISTER = "REGISTER";
		public static final String BIND_YAHOO = "BIND_YAHOO";
		public static final String BIND_GOOGLE = "BIND_GOOGLE";
		public static final String BIND = "BIND";
		public static final String BIND_FB = "BIND_FB";
		public static final String BIND_BAHA = "BIND_BAHA";
		public static final String MANAGER = "MANAGER";
		public static final String BIGPLAYER = "BIGPLAYER";
		public static final String CLAUSE = "CLAUSE";

		
	}
	
	/**
	 * Selector names are held as plain strings, so the compiler cannot check them against the
	 * actual selectors.
	 */
	public static class ViewSelecter{
		public static final String EFUN_BAKC_SELECTER = "efun_ui_back_btn"; //返回按钮，选择器
		public static final String EFUN_SET_SELECTER = "efun_ui_set_btn";//设置按钮，选择器
		public static final String EFUN_COMMON_BTN_SELECTER = "efun_common_btn_selecter";
		public static final String EFUN_THIRD_BTN_SELECTER = "efun_third_btn_selecter";
	}
	
	/**
	 * Each color is a three-entry int array with every entry in 0x00 to 0xff; for example,
	 * COLORS_BACKGROUND is 62, 181, 252 in decimal. The final keyword fixes only the array
	 * reference. Its elements stay writable, and any change is seen by every reader.
	 */
	public static class ViewColor{
		/**TextView 未勾选字體顏色**/
		public static final int[] COLORS_UNLINE_TEXT = {0x1b,0x66,0x9f};
		/**通用背景顏色**/
		public static final int[] COLORS_BACKGROUND = {0x3e,0xb5,0xfc};
		/**登入背景邀請顏色**/
		public static final int[] COLORS_INVITE_BACKGROUND = {0xea,0xed,0xf4};
		/**通用按鈕背景顏色**/
		public static final int[] COLORS_COMMON_BUTTON = {0x29,0x58,0x8e};
	}
	
	/**
	 * This class is private, so only code inside Constant can reach it. Its values match the
	 * announcement pairs in ViewSize: button 0.1/0.07, height 0.1/0.07, image 0.08/0.045 and title
	 * width 4.04/4.04. These equal ANNOUNCEMENT_BUTTON_HEIGHT, TITLE_ANNOUNCEMENT_HEIGHT,
	 * TITLE_ANNOUNCEMENT_IMAGE_HEIGHT and TITLE_ANNOUNCEMENT_WIDTH. The two sets are separate
	 * values, so a change to one is not picked up by the other.
	 */
	private static class ViewScreen {
		public static final double LANDSCAPE_ANNOUNCEMENT_BUTTON_HEIGHT = 0.1;
		public static final double LANDSCAPE_ANNOUNCEMENT_HEIGHT = 0.1;
		public static final double LANDSCAPE_ANNOUNCEMENT_IMAGE_HEIGHT = 0.08;
		public static final double LANDSCAPE_TITLE_ANNOUNCEMENT_WIDTH = 4.04;
		public static final double PORTRAIT_ANNOUNCEMENT_BUTTON_HEIGHT = 0.07;
		public static final double PORTRAIT_ANNOUNCEMENT_HEIGHT = 0.07;
		public static final double PORTRAIT_ANNOUNCEMENT_IMAGE_HEIGHT = 0.045;
		public static final double PORTRAIT_TITLE_ANNOUNCEMENT_WIDTH = 4.04;
	}
	
	/**
	 * Index 0 is the landscape value and index 1 the portrait value, per the comments. For
	 * example, EFUN_COMMON_INPUT_LAYOUT_WIDTH[1] is 0.9, which on a 1080-pixel-wide portrait
	 * screen gives 972 pixels, following its width-ratio comment. Some values exceed 1, such as
	 * 4.04, so check how a constant is used before reading it as a share of the screen.
	 */
	public static class ViewSize {
		/** 公告标题图片高度与屏幕高度的比例(横:纵) */
		public static final double[] TITLE_ANNOUNCEMENT_HEIGHT= {0.10,0.07};
		/** 公告标题图片宽度与屏幕宽度的比例(横:纵) */
		public static final double[] TITLE_ANNOUNCEMENT_WIDTH= {4.04,4.04};
		/** 公告按钮和成功图片高度与屏幕高度的比例(横:纵) */
		public static final double[] TITLE_ANNOUNCEMENT_IMAGE_HEIGHT= {0.08,0.045};
		/** 公告按钮(横:纵) */
		public static final double[] ANNOUNCEMENT_BUTTON_HEIGHT= {0.1,0.07};
		/** 登入、注册输入框宽度与屏幕宽度的比例(横:纵)**/
		public static final double[] EFUN_COMMON_INPUT_LAYOUT_WIDTH = { 0.6, 0.9 };
		/** 登入、注册点击确定按钮宽度的比例(横:纵)**/
		public static final double[] EFUN_COMMON_CONFIRM_BTN_WIDTH = { 0.4, 0.6 };
		/** 登入、注册确定按钮高度的比例(横:纵) */
		public static final double[] CONFIRM_COMMON_CONFIRM_BTN_HEIGHT= {0.177,0.177};
		/**
		 * Scalar entries like this one have no orientation split and carry one value for both
		 * orientations.
		 */
		public static final double BASE_EDITTEXT_WIDTH = 0.65;
		public static final double BASE_TEXTVIEW_WIDTH = 0.25;

		/** 按钮长宽 */
		public static final double[] WIPERSWITCH_WIDTH = {0.08, 0.13};
		public static final double[] INUPT_HEIGHT = {0.08, 0.1};

		/** 用户中心各种按钮尺寸**/
		public static final double[] TITLE_SET_HEIGHT = {0.07, 0.045};
		public static final double[] TITLE_BACK_HEIGHT = {0.06, 0.035};
		public static final double[] TITLE_NAME_HEIGHT = {0.07, 0.03};
		public static final double[] TITLE_HEIGHT = {0.15, 0.075};
		
		/** 登入界面各种尺寸**/
		public static final double[] EFUN_LOGIN_WIDTH = {2, 2};
		public static final double[] EFUN_LOGO_HEIGHT = {0.15, 0.15};
		public static final double[] EFUN_LOGIN_RADIOGROUP_HEIGHT = {0.09, 0.05};
		public static final double EFUN_LOGIN_RADIOGROUP_WIDTH = 8.54;
		public static final double[] EFUN_INPUT_LOGIN_HEIGHT = {0.25, 0.35};
		public static final double[] EFUN_THIRD_LOGO_WIDTH = {0.15, 0.15};
		public static final double[] EFUN_LOGIN_CONFIRM_BTN_HEIGHT = {0.65, 0.47};
		public static final double[] THIRD_LOGIN_BUTTON_GOOGLE_WIDTH = {2.36,2.36};

		/** 注册界面各种尺寸**/
		public static final double[] EFUN_INPUT_REGISTER_HEIGHT = {0.4, 0.53};
		public static final double[] EFUN_CHECKBOX_HEIGHT = {0.04, 0.02};
		public static final double EFUN_AUTO_CHANGE_BTN_WIDTH = 3.35;
		public static final double[] EFUN_AUTO_CHANGE_BTN_HEIGHT = {0.1, 0.07};
		public static final double EFUN_REGISTER_BTN_HEIGHT = 0.178;
		public static final double[] EFUN_AUTO_PB_HEIGHT = {0.037, 0.025};

		/** 账号管理尺寸**/
		public static final double[] EFUN_MANAGER_BTN_WIDTH = {0.6, 0.9};
		public static final double EFUN_MANAGER_BTN_HEIGHT = 0.147;
		public static final double[] TITLE_ACCOUNT_MANAGER_WIDTH = {4, 4};
		public static final double WIPERSWITCH_HEIGHT = 0.46;
		public static final double[] TITLE_RESETPASSWORD_WIDTH= {4, 4};

		/** 授权认证尺寸**/
		public static final double[] TITLE_AUTH_WIDTH= {9.1, 9.1};
		public static final double ACTIVITION_TITLE_WIDTH = 3.14;
		public static final double ACTIVITION_GET_BTN_HEIGHT = 0.25;
		public static final double[] ACTIVITION_GET_BTN_WIDTH = {0.3, 0.3};
		
		/** 绑定手机尺寸**/
		public static final double[] TITLE_RETRIEVEPASSWORD_WIDTH= {4, 4};
		public static final double[] BIND_CHECKBOX_HEIGHT = {0.06, 0.03};
		public static final double[] TITLE_BIND_WIDTH= {4.050, 4.050};

		/** 游戏内绑定尺寸**/
		public static final double[] TITLE_BIND_INGAME_WIDTH= {5.92, 5.50};
		public static final double[] EFUN_MANAGER_INGAME_BTN_WIDTH = {0.6, 0.6};
		public static final double[] EFUN_MANAGER_INGAME_BTN_HEIGHT = {0.12, 0.12};

		/**小 E選單尺寸**/
		public static final double[] EFUN_MANAGER_DIALOG_HEIGHT = {0.7, 0.5};
		public static final double[] EFUN_MANAGER_DIALOG_WIDTH = {0.5, 0.7};
		public static final double[] TITLE_MANAGER_HEIGHT = {0.05, 0.03};
		public static final double[] TITLE_MANAGER_BACK_HEIGHT={0.05, 0.04};

		/** 账号注册进行中尺寸**/
		public static final double[] SERVICE_TITLE_HEIGHT = {0.1, 0.06};
		public static final double[] COMMON_BUTTON_HEIGHT = {0.15, 0.075};
		public static final double[] TITLE_CLAUSE_WIDTH = {9.01,9.01};
		/** 协议确认宽度**/
		public static final double[] COMMON_BUTTON_CLAUSE_SURE_WIDTH = {2.730,2.730};
	}
	
	/**
	 * These codes run from 1000 to 1006, consecutive and distinct, and stay clear of the 0 to 21
	 * range of EfunUiOperationCode.
	 */
	public static class ActivityResult {
		public static final int PROTOCOL_FALSE = 1000;
		public static final int PROTOCOL_TRUE = 1001;
		public static final int COMMON_FACEBOOK_LOGIN = 1002;
		public static final int BIND_FACEBOOK_LOGIN = 1003;
		public static final int LOGIN_BY_EVENTER = 1004;
		public static final int COMMON_YAHOO_LOGIN = 1005;
		public static final int BIND_YAHOO_LOGIN = 1006;
		
	}
	
	/**
	 * Codes run from 0 to 21, each used once. For the five bind screens, the back code is the bind
	 * code plus 9; for example, CODE_BIND_MAC 5 pairs with CODE_BACK_FROM_BIND_MAC 14. Other
	 * screens follow no fixed offset: CODE_BIND_BIGPLAYER is 21 while its back code is 20.
	 */
	public static class EfunUiOperationCode {
		public static final int CODE_SETTING = 0;
		public static final int CODE_PROTOCAL = 1;
		public static final int CODE_RETRIEVE_PASSWORD = 2;
		public static final int CODE_RESET_PASSWORD = 3;
		
		public static final int CODE_BIND_FACEBOOK = 4;
		public static final int CODE_BIND_MAC = 5;
		public static final int CODE_BIND_YAHOO = 6;
		public static final int CODE_BIND_GOOGLE = 7;
		public static final int CODE_BIND_BAHA = 8;
		
		public static final int CODE_REGISTER = 9;
		public static final int CODE_BACK_FROM_RETRIEVE_PASSWORD = 10;
		public static final int CODE_BACK_FROM_REGISTER = 11;
		public static final int CODE_BACK_FROM_SETTING = 12;
		
		public static final int CODE_BACK_FROM_BIND_FACEBOOK = 13;
		public static final int CODE_BACK_FROM_BIND_MAC = 14;
		public static final int CODE_BACK_FROM_BIND_YAHOO = 15;
		public static final int CODE_BACK_FROM_BIND_GOOGLE = 16;
		public static final int CODE_BACK_FROM_BIND_BAHA = 17;
		
		public static final int CODE_BACK_FROM_PROTOCAL = 18;
		
		public static final int CODE_BACK_FROM_RESET_PASSWORD = 19;
		
		public static final int CODE_BACK_FROM_BIGPLAYER = 20;
		public static final int CODE_BIND_BIGPLAYER = 21;
	}

	/**接口地址后缀**/
	public static class EfunTcUiDomainSuffix{
		/**
		 * Each suffix is appended after a slash on a base URL. EfunActivationCmd and
		 * LaunchStatisticCmd first add the slash when it is missing.
		 */
		public static final String CHECK_ANNOUNCEMENT_OPEN="fb_checkActivityisOpen.shtml";
		public static final String CHECK_ACTIVATION_BOUND="standard_checkIsBound.shtml";
		/**
		 * EfunActivationCmd appends this suffix to both its preferred and spare URLs.
		 */
		public static final String ACHIEVE_ACTIVATION_OPEN="standard_preheatUsers.shtml";
		public static final String CHECK_THIRD_LOGIN="gamePackage_findloginWays.shtml";
		public static final String CHECK_PHONE_AREA="utils_getSelectData.shtml";
		/**
		 * LaunchStatisticCmd appends this suffix and sends to one URL only.
		 */
		public static final String LAUNCH_STATISTIC="stat_logInfo.shtml";
		
	}
}
