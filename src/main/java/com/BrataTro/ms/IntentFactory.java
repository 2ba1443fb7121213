package com.BrataTro.ms;

import android.net.Uri;

/**
 * Gives the URIs that the HTML screen's intents carry.
 */
public final class IntentFactory {
	/**
	 * The URI the intent carries. The code is the caller's own and is passed over here.
	 */
	public static Uri withParameters(Uri uri, int code) {
		return uri;
	}

	/**
	 * The address that another app is given: the link as the page gave it.
	 */
	public static Uri toExternalUri(Uri uri) {
		return uri;
	}
}
