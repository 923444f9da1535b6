/*
 * A Dialog that shows a CustomServiceView and ties the view's lifecycle to itself. The view's
 * finish callback dismisses the dialog, and every dismissal, by that callback or any other way,
 * calls the view's onDestroy. Web popups from the view are shown directly.
 */
package com.talnora.tc.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.talnora.tc.bean.EfunCustomerServiceBean;
import com.talnora.tc.ui.view.CustomServiceView;
import com.talnora.tc.ui.view.cb.CustomServiceCallback;

/**
 * 对话框形式的客服页，关闭时销毁网页
 */
public class EfunServiceDialog extends Dialog {

	public EfunServiceDialog(Context context, int themeResId, EfunCustomerServiceBean bean) {
		super(context, themeResId);
		final CustomServiceView layout = new CustomServiceView(context, bean, new CustomServiceCallback() {

			@Override
			public void onShow(Dialog dialog) {
				// A null dialog from the view is ignored.
				if (dialog != null) {
					dialog.show();
				}
			}

			@Override
			public void finish() {
				dismiss();
			}
		});
		setContentView(layout);
		setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				layout.onDestroy();
			}
		});
	}
}
