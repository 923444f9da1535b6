package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google's AdWords conversion tracking SDK: keeps each reported conversion as
 * "id/label" instead of sending it.
 */
public class AdWordsConversionReporter {

	public static final List<String> reported = Collections.synchronizedList(new ArrayList<String>());

	public static void reportWithConversionId(Context context, String conversionId, String label, String value,
			boolean repeatable) {
		reported.add(conversionId + "/" + label);
	}
}
