package com.talnora.googlepay.callback;

import com.talnora.googlepay.bean.GoogleOrderBean;

/**
 * Stand-in for the maker's billing library (com.talnora.googlepay): the game's listener for the
 * end of a Google Play payment; success is true only when the pay server has verified the purchase.
 */
public interface EfunWalletListener {

	void onWalletFinish(boolean success, GoogleOrderBean order);
}
