/*
 * Hosts an AutoLoginView as its whole content and lets the view react to the back key before the
 * default back handling finishes the activity.
 */
package com.talnora.tc.ui;

import android.app.Activity;
import android.os.Bundle;

import com.talnora.tc.ui.view.AutoLoginView;

public class AutoLoginActivity  extends Activity{

	private AutoLoginView autoLoginView ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		autoLoginView = new AutoLoginView(this);
		setContentView(autoLoginView);
	}
	
	@Override
	public void onBackPressed() {
		autoLoginView.onBackClick();
		super.onBackPressed();
	}
}
