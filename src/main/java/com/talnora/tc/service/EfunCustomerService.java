/*
 * Shows a customer-service page: onCreate reads a serialized EfunCustomerServiceBean from the
 * launching intent, wraps it in a full-screen CustomServiceView, and later forwards activity
 * results and destruction to that view. The view's callback shows a dialog only while the activity
 * is not finishing, and its request to close is posted to the UI thread.
 */
package com.talnora.tc.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.tc.bean.EfunCustomerServiceBean;
import com.talnora.tc.ui.view.CustomServiceView;
import com.talnora.tc.ui.view.cb.CustomServiceCallback;

public class EfunCustomerService extends Activity {
	private CustomServiceView layout ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EfunCustomerServiceBean item = (EfunCustomerServiceBean)getIntent().getSerializableExtra("EfunCustomerServiceBean");
		EfunLogUtil.logI("EfunCustomerServiceBean --> "+item.toString());
		layout = new CustomServiceView(this, item, new CustomServiceCallback() {
			@Override
			public void onShow(Dialog dialog) {
				if(EfunCustomerService.this != null && !EfunCustomerService.this.isFinishing() && dialog != null){
					dialog.show();
				}
			}
			@Override
			public void finish() {
				// runOnUiThread lets the view ask for closing from a background thread; called on
				// the UI thread, it runs at once.
				EfunCustomerService.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						EfunCustomerService.this.finish();
					}
				});				
			}
		});
		setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        layout.onActivityResult(requestCode, resultCode, data);
    }
	
	
    @Override
    protected void onDestroy() {
        super.onDestroy();
        layout.onDestroy();
    }

}
