package com.facebook;

/**
 * Stand-in for the Facebook Android SDK 3.x RequestAsyncTask: the running request.
 */
public class RequestAsyncTask {

	private final Thread thread;

	RequestAsyncTask(Thread thread) {
		this.thread = thread;
	}

	@Override
	public String toString() {
		return "{RequestAsyncTask " + thread.getName() + "}";
	}
}
