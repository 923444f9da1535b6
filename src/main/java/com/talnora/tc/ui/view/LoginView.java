/*
 * Builds the login screen: a white container with a logo strip above a column that stacks a
 * two-button RadioGroup tab bar over a ViewPager. Page 0 of the pager is a LoginPager and page 1 a
 * RegisterPager. Tabs and pages stay in step both ways: a tab click sets the pager's current item,
 * and a swipe reaches onPageSelected, which checks the matching radio button. The tab bar's width
 * is computed from screen height and is also handed to both pages and the ViewPager, so the pages
 * line up under the tabs. getTitleView supplies a logo title with a set button.
 */
package com.talnora.tc.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.tc.constant.Constant;
import com.talnora.tc.ui.view.base.BaseButtonView;
import com.talnora.tc.ui.view.base.BaseFrameLayout;
import com.talnora.tc.ui.view.base.BaseInputView;
import com.talnora.tc.ui.view.base.BaseTitleView;

import java.util.ArrayList;

public class LoginView extends BaseFrameLayout {
	private BaseInputView mInputLayoutView;
	private BaseButtonView mFacebookBtn;
	private BaseButtonView mYahooBtn;
	private BaseButtonView googleBtn;
	private BaseButtonView bahaBtn;
	private BaseButtonView mFreeBtn;
	private BaseButtonView mBigPlayerBtn;
	private View registerIV;
	private View retriveIV;
	private ViewPager viewPager;// 用来放置界面切换
	private LoginPager loginPager;// 登录页
	private RegisterPager registerPager;// 注册页
	int i = 0;

	public LoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LoginView(Context context) {
		super(context);
		init();
	}

	private void init() {
		mContainerLayout.setBackgroundColor(Color.WHITE);
		// 上下两个布局，logo布局、展示界面布局
		LinearLayout logoL = new LinearLayout(mContext);
		LinearLayout loginL = new LinearLayout(mContext);
		loginL.setOrientation(LinearLayout.VERTICAL);
		loginL.setGravity(Gravity.CENTER_HORIZONTAL);

		// Portrait gives the logo strip 17 % of mHeight, e.g. 170 px on a 1000 px screen;
		// landscape leaves it 0 px tall.
		int lHeight = 0;
		if (!isPortrait) {
			lHeight = 0;
		} else {
			if (isPortrait) {
				lHeight = (int) (mHeight * 0.17);
				logoL.setGravity(Gravity.CENTER_HORIZONTAL);
			}
		}

		LinearLayout.LayoutParams upP = new LinearLayout.LayoutParams(mWidth,
				lHeight);
		mContainerLayout.addView(logoL, upP);
		LinearLayout.LayoutParams downP = new LinearLayout.LayoutParams(mWidth,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mContainerLayout.addView(loginL, downP);

		// 插入logo
		ImageView logoView = new ImageView(mContext);
		logoView.setImageResource(EfunResourceUtil.findDrawableIdByName(
				mContext, "efun_ui_logo"));
		// Logo height follows mHeight and its width follows that height, so the logo keeps its
		// proportion on any screen.
		int height = (int) (mHeight * Constant.ViewSize.EFUN_LOGO_HEIGHT[index]);
		int width = (int) (height * Constant.ViewSize.EFUN_LOGIN_WIDTH[index]);
		LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(
				width, height);
		// Landscape only: the bottom margin is half the height left over beside the logo, e.g.
		// (800 - 200) / 2 = 300 px.
		if (!isPortrait) {
			logoParams.bottomMargin = (mHeight - height) / 2;
		}
		logoL.addView(logoView, logoParams);

		// RadioGroup
		RadioGroup rg = new RadioGroup(mContext);
		rg.setOrientation(LinearLayout.HORIZONTAL);
		RadioButton login = new RadioButton(mContext);
		// An empty BitmapDrawable replaces the default radio indicator, leaving only the
		// background drawable to show the button.
		login.setButtonDrawable(new BitmapDrawable());
		login.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(
				mContext, "efun_ui_login_selecter"));
		RadioButton register = new RadioButton(mContext);
		register.setButtonDrawable(new BitmapDrawable());
		register.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(
				mContext, "efun_ui_register_selecter"));
		// Weight 1 on both buttons splits the bar's width evenly between the login and register
		// tabs.
		RadioGroup.LayoutParams rgp = new RadioGroup.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		rg.addView(login, rgp);
		rg.addView(register, rgp);
		// Must follow addView: RadioGroup gives a child without an id a generated one when it is
		// added, so before that getId() returns View.NO_ID; the ids array below relies on the same
		// ordering.
		rg.check(login.getId());

		height = (int) (mHeight * Constant.ViewSize.EFUN_LOGIN_RADIOGROUP_HEIGHT[index]);
		// This width is reused for both pagers and for the ViewPager itself, which ties page width
		// to the tab bar.
		width = (int) (height * Constant.ViewSize.EFUN_LOGIN_RADIOGROUP_WIDTH);
		LinearLayout.LayoutParams lrParams = new LinearLayout.LayoutParams(
				width, height);
		lrParams.gravity = Gravity.CENTER_HORIZONTAL;
		lrParams.bottomMargin = marginSize;
		loginL.addView(rg, lrParams);

		viewPager = new ViewPager(mContext);
		// List order sets page positions (0 login, 1 register) and must match the ids array so
		// onPageSelected checks the right tab.
		final ArrayList<View> listViews = new ArrayList<View>();
		loginPager = new LoginPager(mContext, width);
		registerPager = new RegisterPager(mContext, width);
		listViews.add(loginPager);
		listViews.add(registerPager);

		viewPager.setAdapter(new ViewPagerAdapter(listViews));
		final int[] ids = new int[] { login.getId(), register.getId() };
		// RadioGroup.check returns without notifying when the id is already checked, so the
		// callback that follows a tab click does not loop back.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				EfunLogUtil.logI("onPageSelected --> " + position);
				EfunLogUtil.logI("ids[position] --> " + ids[position]);
				EfunLogUtil.logI("rg.getCheckedRadioButtonId() --> "
						+ rg.getCheckedRadioButtonId());
				rg.check(ids[position]);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

		});

		login.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Skips setCurrentItem when page 0 is already showing; otherwise the pager moves
				// to the login page and onPageSelected re-checks this tab.
				if (viewPager.getCurrentItem() != 0) {
					viewPager.setCurrentItem(0);
				}
			}

		});

		register.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Mirrors the login tab for page 1, the register page.
				if (viewPager.getCurrentItem() != 1) {
					viewPager.setCurrentItem(1);
				}

			}

		});

		LinearLayout.LayoutParams pagerParams = new LinearLayout.LayoutParams(
				width, LinearLayout.LayoutParams.MATCH_PARENT);
		pagerParams.gravity = Gravity.CENTER_HORIZONTAL;
		loginL.addView(viewPager, pagerParams);
	}

	@Override
	public BaseTitleView getTitleView() {
		return new BaseTitleView(mContext) {
			int width = 0;
			int height = 0;

			@Override
			public String titleName() {
				return "efun_ui_logo";
			}

			@Override
			public int backGroundColor() {
				return Color.WHITE;
			}

			@Override
			public int[] getTitleSize() {
				// The landscape title is twice as wide as tall, so mHeight 720 gives 93 px high
				// and 186 px wide after truncation; portrait returns {0, 0}, and init gives the
				// logo its own strip only in portrait.
				height = (int) (mHeight * 0.13);// logo
				width = height * 2;
				int[] size;
				if (isPortrait) {
					size = new int[2];
				} else {
					size = new int[] { width, height };
				}
				return size;
			}

			@Override
			public int[] getBackSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
				width = height;
				return new int[2];
			}

			@Override
			public int[] getSetSize() {
				// The set button is square and sized from mHeight.
				height = (int) (mHeight * Constant.ViewSize.TITLE_SET_HEIGHT[index]);
				width = height;
				return new int[] { width, height };
			}

			@Override
			public boolean hasSetButton() {
				return true;
			}
		};
	}

	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}

	public BaseButtonView getFacebookBtn() {
		return mFacebookBtn;
	}

	public BaseButtonView getFreeBtn() {
		return mFreeBtn;
	}

	public BaseButtonView getBigPlayerBtn() {
		return mBigPlayerBtn;
	}

	public View getRetriveIV() {
		return retriveIV;
	}

	public View getRegisterIV() {
		return registerIV;
	}

	public BaseButtonView getYahooBtn() {
		return mYahooBtn;
	}

	public BaseButtonView getGoogleBtn() {
		return googleBtn;
	}

	public void setGoogleBtn(BaseButtonView googleBtn) {
		this.googleBtn = googleBtn;
	}

	public BaseButtonView getBahaBtn() {
		return bahaBtn;
	}

	public void setBahaBtn(BaseButtonView bahaBtn) {
		this.bahaBtn = bahaBtn;
	}

	/**
	 * Pages are the views themselves, so isViewFromObject is an identity check and instantiateItem
	 * returns the same view it adds.
	 */
	private class ViewPagerAdapter extends PagerAdapter {
		ArrayList<View> mListViews;

		public ViewPagerAdapter(ArrayList<View> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removing the view here matters: each page is a single instance, and adding it again
			// while it still had a parent would throw IllegalStateException.
			container.removeView(mListViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(mListViews.get(position), 0);
			return mListViews.get(position);
		}

	}

	public LoginPager getLoginPager() {
		return loginPager;
	}

	/**
	 * Replaces only the field; the adapter keeps the LoginPager built in init, so the ViewPager
	 * still shows that one.
	 */
	public void setLoginPager(LoginPager loginPager) {
		this.loginPager = loginPager;
	}

	public RegisterPager getRegisterPager() {
		return registerPager;
	}

	/**
	 * As with setLoginPager, the adapter's list is untouched and keeps the RegisterPager built in
	 * init.
	 */
	public void setRegisterPager(RegisterPager registerPager) {
		this.registerPager = registerPager;
	}

}
