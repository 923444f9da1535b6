/*
 * Callback interface declaring a single back-click handler, onBackClick.
 */
package com.talnora.tc.ui.view.cb;

public interface IBackCallback {

	public void onBackClick();
}
