package com.talnora.ads.callback;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the ad SDK's listener interface: the app implements it and names its class in the
 * manifest's "sdklistener" meta-data; the ad SDK stand-in (EfunAdsPlatform) calls it.
 */
public interface S2SListener {

	void s2sonStopServic(Context context, Intent intent);

	void s2sonDestroy(Context context);

	void s2sRunEvery(Context context, Intent intent, int requestId);

	void onlyOnceForADS(Context context, Intent intent, int requestId);

	void s2sResultRunOnlyOne(Context context);
}
