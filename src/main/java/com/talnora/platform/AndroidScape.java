/*
 * Maps the resource ids the platform module needs to the host app's generated R class, so module
 * code reads ids here instead of importing R. Each nested class mirrors one R type, and its values
 * are copied when that class is first loaded. The fields are static but not final, so code can
 * replace an id at runtime, and the replacement applies to every later reader.
 */
package com.talnora.platform;

import com.talnora.plcq.tw.R;

/**
 * 平台模块使用的资源 id，取自应用的 R
 */
public final class AndroidScape {

	/**
	 * View ids looked up in the limited_ layouts, the summary list items and the tab fragment.
	 */
	public static final class E_id {
		public static int rootLayout = R.id.rootLayout;
		public static int limited_close = R.id.limited_close;
		public static int limited_h_nav = R.id.limited_h_nav;
		public static int limited_l_nav = R.id.limited_l_nav;
		public static int limited_nav = R.id.limited_nav;
		public static int limited_nav_land = R.id.limited_nav_land;
		public static int limited_webView = R.id.limited_webView;
		public static int limited_left_btn = R.id.limited_left_btn;
		public static int limited_right_btn = R.id.limited_right_btn;
		public static int limited_up_btn = R.id.limited_up_btn;
		public static int limited_down_btn = R.id.limited_down_btn;
		public static int limited_logo = R.id.limited_logo;
		public static int summary_guids = R.id.summary_guids;
		public static int summary_item_tag = R.id.summary_item_tag;
		public static int summary_item_title = R.id.summary_item_title;
		public static int summary_item_time = R.id.summary_item_time;
		public static int efun_pd_title = R.id.efun_pd_title;
		public static int efun_pd_tab_content = R.id.efun_pd_tab_content;
	}

	/**
	 * Layout ids that the platform screens inflate.
	 */
	public static final class E_layout {
		public static int efun_pd_limited_activity = R.layout.efun_pd_limited_activity;
		public static int efun_pd_summary_content = R.layout.efun_pd_summary_content;
		public static int efun_pd_summary_list_item_2 = R.layout.efun_pd_summary_list_item_2;
		public static int efun_pd_tab_fragment = R.layout.efun_pd_tab_fragment;
	}

	public static final class E_string {
		public static int efun_pd_return_game = R.string.efun_pd_return_game;
		/**
		 * IPlatformImpl.post reads this string on each call and appends "platform_" + endpoint +
		 * ".shtml" to it.
		 */
		public static int efun_pd_url_base = R.string.efun_pd_url_base;
		public static int efun_pd_url_web_base = R.string.efun_pd_url_web_base;
		public static int efun_pd_back = R.string.efun_pd_back;
		public static int efun_pd_pull_refresh = R.string.efun_pd_pull_refresh;
		public static int efun_pd_loading = R.string.efun_pd_loading;
		public static int efun_pd_load_more = R.string.efun_pd_load_more;
	}

	/**
	 * Dimension ids. The size each one resolves to comes from the app's resource files, not from
	 * the number in its name.
	 */
	public static final class E_dimens {
		public static int e_size_5 = R.dimen.e_size_5;
		public static int e_size_10 = R.dimen.e_size_10;
		public static int e_size_15 = R.dimen.e_size_15;
		public static int e_size_30 = R.dimen.e_size_30;
		public static int e_size_57 = R.dimen.e_size_57;
		public static int e_size_70 = R.dimen.e_size_70;
		public static int e_size_180 = R.dimen.e_size_180;
		public static int e_size_220 = R.dimen.e_size_220;
	}

	/**
	 * Background selector for the buttons of the limited_ screen.
	 */
	public static final class E_drawable {
		public static int efun_pd_limited_btn_bg_selector = R.drawable.efun_pd_limited_btn_bg_selector;
	}

	/**
	 * Color ids. As with the dimensions, the actual color comes from the resources.
	 */
	public static final class E_color {
		public static int e_83d160 = R.color.e_83d160;
		public static int e_eb4847 = R.color.e_eb4847;
		public static int e_faca57 = R.color.e_faca57;
		public static int e_8058bd = R.color.e_8058bd;
	}
}
