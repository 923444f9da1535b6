/*
 * Checks that asynExecute runs a command off the main thread and still calls back on the main
 * looper's thread when execute throws. The command sets no response, and the callback asserts that
 * getResponse is null.
 */
package com.talnora.core;

import android.os.Looper;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.test.ServerTest;

import org.junit.Test;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class EfunCommandExecuteTest extends ServerTest {

	@Test
	public void callbackReachesMainThreadAfterExecuteThrew() throws Exception {
		final AtomicReference<Thread> executedOn = new AtomicReference<Thread>();
		final AtomicReference<Thread> calledBackOn = new AtomicReference<Thread>();
		EfunCommand cmd = new EfunCommand() {
			@Override
			public void execute() throws Exception {
				// Recorded before the throw, so the thread is known even though execute never
				// returns normally.
				executedOn.set(Thread.currentThread());
				// Throwing here is the case under test: the callback must arrive anyway.
				throw new IllegalStateException("server gone");
			}

			@Override
			public String getResponse() {
				return null;
			}
		};
		cmd.setCallback(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand command) {
				calledBackOn.set(Thread.currentThread());
				assertNull(command.getResponse());
			}
		});
		EfunCommandExecute.getInstance().asynExecute(app, cmd);
		// The condition is true only once the callback has stored its thread, so the asserts below
		// read both references after they are set.
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return calledBackOn.get() != null;
			}
		});
		assertSame(Looper.getMainLooper().getThread(), calledBackOn.get());
		assertNotSame(Looper.getMainLooper().getThread(), executedOn.get());
	}
}
