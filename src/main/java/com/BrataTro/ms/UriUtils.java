package com.BrataTro.ms;

import android.net.Uri;

/**
 * Reads the links that the HTML screen handles.
 */
public final class UriUtils {
	/**
	 * The app's own links, andromo://NAME, open one of its screens or actions.
	 */
	public static boolean isAppLink(Uri uri) {
		return "andromo".equals(uri.getScheme());
	}

	/**
	 * The address as a person reads it, percent-decoded.
	 */
	public static String toDisplayString(Uri uri) {
		return Uri.decode(uri.toString());
	}

	/**
	 * Drops a leading http:// or https:// from a web address.
	 */
	public static String formatDisplayString(String address) {
		return address.replaceFirst("^(?i)https?://", "");
	}

	/**
	 * The tel: URI a dialer takes: tel://555 and tel:555 both give tel:555.
	 */
	public static Uri toPhoneUri(Uri uri) {
		return Uri.parse("tel:" + uri.getEncodedSchemeSpecificPart().replaceFirst("^//", ""));
	}

	public static boolean opensInWebView(Uri uri) {
		String scheme = uri.getScheme();
		return "http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme);
	}
}
