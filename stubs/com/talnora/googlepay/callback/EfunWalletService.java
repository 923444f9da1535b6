package com.talnora.googlepay.callback;

import com.talnora.googlepay.bean.GoogleOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's billing library (com.talnora.googlepay): keeps the game's wallet
 * listeners (null is ignored, each listener once) and tells them, on the main thread, the end of
 * each Google Play payment.
 */
public class EfunWalletService {

	private static final EfunWalletService instance = new EfunWalletService();

	private final List<EfunWalletListener> listeners = new ArrayList<EfunWalletListener>();

	public static EfunWalletService getInstance() {
		return instance;
	}

	public void addWalletListeners(EfunWalletListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void walletFinish(boolean success, GoogleOrderBean order) {
		for (EfunWalletListener listener : new ArrayList<EfunWalletListener>(listeners)) {
			listener.onWalletFinish(success, order);
		}
	}
}
