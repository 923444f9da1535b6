/*
 * Builds the terms screen. The constructor puts one TextView, holding the efun_protocol string,
 * inside a ScrollView and adds it full size to the inherited mContainerLayout. getTitleView
 * returns a title bar with a back button and no settings button. All sizes derive from the
 * inherited screen height and the orientation index.
 */
package com.talnora.tc.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.tc.constant.Constant;
import com.talnora.tc.ui.view.base.BaseFrameLayout;
import com.talnora.tc.ui.view.base.BaseTitleView;

/**
 * 注册页的使用条款：标题栏（返回）加可滚动的条款文字 efun_protocol
 */
public class ClauseView extends BaseFrameLayout {

	public ClauseView(Context context) {
		super(context);
		ScrollView scroll = new ScrollView(mContext);
		TextView clause = new TextView(mContext);
		clause.setText(EfunResourceUtil.findStringIdByName(mContext, "efun_protocol"));
		clause.setTextColor(Color.DKGRAY);
		// The one-argument setTextSize takes sp: 14 on phones, 18 otherwise.
		clause.setTextSize(isPhone ? 14 : 18);
		clause.setPadding(marginSize, 0, marginSize, marginSize);
		scroll.addView(clause);
		mContainerLayout.addView(scroll, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	@Override
	public BaseTitleView getTitleView() {
		return new BaseTitleView(mContext) {

			@Override
			public String titleName() {
				return "efun_ui_title_clause";
			}

			@Override
			public int[] getTitleSize() {
				// Title height is the screen height times the TITLE_NAME_HEIGHT entry for this
				// orientation. The width is that height times the matching TITLE_CLAUSE_WIDTH
				// entry.
				int height = (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
				return new int[] { (int) (height * Constant.ViewSize.TITLE_CLAUSE_WIDTH[index]), height };
			}

			@Override
			public int[] getBackSize() {
				int height = (int) (mHeight * Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
				// The back button is 1.7 times as wide as it is tall: a height of 60 px gives 102
				// x 60 after the int cast.
				return new int[] { (int) (height * 1.7), height };
			}

			@Override
			public boolean hasSetButton() {
				return false;
			}

			@Override
			public int[] getSetSize() {
				// With hasSetButton false, the settings size is just {0, 0}.
				return new int[2];
			}
		};
	}
}
