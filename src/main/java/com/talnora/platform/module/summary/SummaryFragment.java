/*
 * Sets up a tab page whose title bar hides its left control and shows a text resource on the
 * right, and whose content is named by SmryEltyFragment's class name.
 */
package com.talnora.platform.module.summary;

import android.view.View;

import com.talnora.platform.AndroidScape;
import com.talnora.platform.module.base.BaseTabFragment;
import com.talnora.platform.module.summary.fragment.SmryEltyFragment;
import com.talnora.platform.widget.TitleView;

public class SummaryFragment extends BaseTabFragment {
	@Override
	public void initTitle(TitleView titleView) {
		titleView.setTitleLeftStatus(View.GONE);
		titleView.setTitleLeftStatus(View.GONE);
		titleView.setTitleRightTextRes(AndroidScape.E_string.efun_pd_return_game);
	}

	@Override
	public String initContent() {
		// Returns the fully qualified class name as a string, not a fragment instance.
		return SmryEltyFragment.class.getName();
	}

}
