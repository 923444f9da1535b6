package com.talnora.invite.task;

import android.content.Context;

import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;

/**
 * Runs a command off the main thread; its callback then runs on the main thread, also when
 * execute threw (EfunCommandExecute).
 */
public class TaskExcuter {

	private Context context;
	private EfunCommand cmd;

	public TaskExcuter(Context context, EfunCommand cmd) {
		this.context = context;
		this.cmd = cmd;
	}

	/**
	 * Returns at once; the outcome reaches only the command's callback, never this caller.
	 */
	public void asyncExcute() {
		EfunCommandExecute.getInstance().asynExecute(context, cmd);
	}
}
