/*
 * Listener contract adding one callback that receives a sign string once login completes.
 */
package com.talnora.platform.module.account.util;

import com.talnora.platform.module.base.impl.OnEfunListener;

public interface OnLoginListener extends OnEfunListener{
	public void loginCompleted(String sign);
}
