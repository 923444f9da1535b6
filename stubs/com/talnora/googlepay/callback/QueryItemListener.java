package com.talnora.googlepay.callback;

/**
 * Stand-in for the maker's billing library (com.talnora.googlepay): told when the item query of
 * BaseBillActivity has finished, so that a purchase may start.
 */
public interface QueryItemListener {

	void onQueryFinish();
}
