package com.BrataTro.ms;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

/**
 * Starts the intents that links and store actions need.
 */
public final class IntentUtils {
	/**
	 * Views the address. ActivityNotFoundException reaches the caller.
	 */
	public static void openUrl(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static Intent createSmsIntent(Uri uri, String scheme) {
		return new Intent("smsto".equals(scheme) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
	}

	/**
	 * Opens what andromo://NAME names, NAME being a simple class name of this package: an
	 * Activity is started, and a class with runIntent(Context) is run. False when it is neither.
	 */
	public static boolean openAppLink(Activity activity, Uri uri) {
		try {
			Class<?> target = Class.forName(activity.getPackageName() + "." + uri.getHost());
			if (Activity.class.isAssignableFrom(target)) {
				activity.startActivity(new Intent(activity, target));
			} else {
				target.getMethod("runIntent", Context.class).invoke(target.getDeclaredConstructor().newInstance(), activity);
			}
			return true;
		} catch (ReflectiveOperationException | ActivityNotFoundException e) {
			return false;
		}
	}

	public static boolean isAmazonStore() {
		return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
	}

	/**
	 * details?id=PKG gives android?p=PKG, search?q=WORDS gives android?s=WORDS, and anything else
	 * gives "".
	 */
	public static String toAmazonKey(String sublink) {
		if (sublink.startsWith("details?id="))
			return "android?p=" + sublink.substring("details?id=".length());
		if (sublink.startsWith("search?q="))
			return "android?s=" + sublink.substring("search?q=".length());
		return "";
	}

	public static boolean isAlternateStore() {
		return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
	}

	/**
	 * The HUAWEI store's link for a details?id= sublink, and null for any other.
	 */
	public static String getAlternateStoreLink(Context context, String sublink) {
		if (sublink.startsWith("details?id="))
			return "appmarket://" + sublink;
		return null;
	}

	/**
	 * Views the link, else the fallback, else tells the user that the store link can't open.
	 */
	public static void openWithFallback(Context context, String link, String fallback) {
		try {
			openUrl(context, link);
		} catch (ActivityNotFoundException e) {
			try {
				openUrl(context, fallback);
			} catch (ActivityNotFoundException e2) {
				Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
