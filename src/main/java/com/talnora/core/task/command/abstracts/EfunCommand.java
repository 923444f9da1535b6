/*
 * Subclasses do their work in execute and expose the outcome through getResponse, which the
 * callback reads. A non-null commandMsg is what makes the runner show a dialog.
 */
package com.talnora.core.task.command.abstracts;

import com.talnora.core.task.EfunCommandCallBack;

import java.io.Serializable;

/**
 * 一个后台任务：execute 在工作线程执行，结束后 EfunCommandExecute 在主线程回调 callback
 */
public abstract class EfunCommand implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Marked transient, so a serialized command loses its callback.
	 */
	private transient EfunCommandCallBack callback;

	private String commandMsg;

	public abstract void execute() throws Exception;

	public abstract String getResponse();

	public EfunCommandCallBack getCallback() {
		return callback;
	}

	public void setCallback(EfunCommandCallBack callback) {
		this.callback = callback;
	}

	public String getCommandMsg() {
		return commandMsg;
	}

	/**
	 * 设置后执行期间显示进度框
	 */
	public void setCommandMsg(String commandMsg) {
		this.commandMsg = commandMsg;
	}
}
