/*
 * Fills android.R.id.content with a new SummaryFragment from onCreate and has no layout of its
 * own.
 */
package com.talnora.platform.module.summary;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 承载 SummaryFragment 的页面（悬浮菜单的 person 项打开）
 */
public class SummaryActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SummaryFragment()).commit();
	}
}
