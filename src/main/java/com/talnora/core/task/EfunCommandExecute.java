/*
 * A single lazily created instance runs commands on a shared cached thread pool, so commands run
 * in parallel with no order between them. After execute returns or throws, the dialog is dismissed
 * first and the callback runs next. A caller therefore learns of a failure only from the response
 * the command left behind.
 */
package com.talnora.core.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在工作线程执行 EfunCommand，然后在主线程回调（执行出错时也回调）
 */
public class EfunCommandExecute {

	private static EfunCommandExecute instance;

	private final ExecutorService executor = Executors.newCachedThreadPool();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static synchronized EfunCommandExecute getInstance() {
		if (instance == null) {
			instance = new EfunCommandExecute();
		}
		return instance;
	}

	public void asynExecute(Context context, final EfunCommand command) {
		// The dialog is created on the caller's thread, so asynExecute must run on the UI thread
		// whenever a message is set.
		final ProgressDialog dialog = showProgress(context, command.getCommandMsg());
		executor.execute(new Runnable() {

			@Override
			public void run() {
				try {
					command.execute();
				} catch (Exception e) {
					EfunLogUtil.logE(command.getClass().getSimpleName() + " execute error: " + e);
				}
				mainHandler.post(new Runnable() {

					@Override
					public void run() {
						if (dialog != null && dialog.isShowing()) {
							try {
								// The Activity may have closed while the command ran, so dismissal
								// errors are logged rather than thrown.
								dialog.dismiss();
							} catch (Exception e) {
								EfunLogUtil.logW("dismiss progress: " + e.getMessage());
							}
						}
						if (command.getCallback() != null) {
							command.getCallback().cmdCallBack(command);
						}
					}
				});
			}
		});
	}

	private ProgressDialog showProgress(Context context, String msg) {
		// No dialog is shown without a message, without an Activity context, or while that
		// Activity is finishing.
		if (msg == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return null;
		}
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}
}
