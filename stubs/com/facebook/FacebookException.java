/*
 * An unchecked exception with only the message and cause constructors.
 */
package com.facebook;

/**
 * Stand-in for the Facebook Android SDK 3.x FacebookException.
 */
public class FacebookException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FacebookException() {
		super();
	}

	public FacebookException(String message) {
		super(message);
	}

	public FacebookException(String message, Throwable throwable) {
		super(message, throwable);
	}

	public FacebookException(Throwable throwable) {
		super(throwable);
	}
}
