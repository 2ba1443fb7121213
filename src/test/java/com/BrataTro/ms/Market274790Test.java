/*
 * Runs Market274790.runIntent against a plain activity and checks which store link opens, given
 * the device maker, the sublink resource and the installed activities. opened() takes the next
 * started intent off the activity's queue and gives its data, or null when nothing started.
 */
package com.BrataTro.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Market274790Test {
	/**
	 * JUnit makes a new test object for each test, so each test gets its own activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private String opened() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getDataString();
	}

	/** The activity, with another Market274790_sublink in its application's resources. */
	private Context withSublink(final String sublink) {
		Resources base = activity.getResources();
		final Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
			@Override
			public String getString(int id) {
				return id == R.string.Market274790_sublink ? sublink : super.getString(id);
			}
		};
		return new ContextWrapper(activity) {
			@Override
			public Context getApplicationContext() {
				return new ContextWrapper(activity) {
					@Override
					public Resources getResources() {
						return resources;
					}
				};
			}
		};
	}

	/** Activities are checked from now on, and only a browser for http and https is there. */
	static void onlyBrowserInstalled(Context context) {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("other.app", "other.app.Browser");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		filter.addDataScheme("https");
		shadowOf(context.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(context.getPackageManager()).addIntentFilterForActivity(browser, filter);
	}

	@Test
	public void opensPlayStoreLinkWithWebPageAsFallback() {
		new Market274790().runIntent(activity);
		assertEquals("market://details?id=com.BrataTro.ms", opened());

		// With only a browser, each case opens the web store page: details and search sublinks
		// over http, dev?id=7 over https.
		onlyBrowserInstalled(activity);
		new Market274790().runIntent(activity);
		assertEquals("http://play.google.com/store/apps/details?id=com.BrataTro.ms", opened());
		new Market274790().runIntent(withSublink("dev?id=7"));
		assertEquals("https://play.google.com/store/apps/dev?id=7", opened());
		new Market274790().runIntent(withSublink("search?q=maps"));
		assertEquals("http://play.google.com/store/search?q=maps", opened());
	}

	@Test
	public void amazonDeviceOpensAmazonLinkOrToastsForAKeyItCannotMake() {
		ShadowBuild.setManufacturer("Amazon");
		new Market274790().runIntent(activity);
		assertEquals("amzn://apps/android?p=com.BrataTro.ms", opened());
		new Market274790().runIntent(withSublink("search?q=maps"));
		assertEquals("amzn://apps/android?s=maps", opened());
		new Market274790().runIntent(withSublink("dev?id=7"));
		assertNull(opened());
		assertEquals("Unable to open the store link.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void huaweiDeviceOpensAppMarketLinkForDetailsOnly() {
		ShadowBuild.setManufacturer("HUAWEI");
		new Market274790().runIntent(activity);
		assertEquals("appmarket://details?id=com.BrataTro.ms", opened());
		new Market274790().runIntent(withSublink("search?q=maps"));
		assertNull(opened());
	}

	@Test
	public void toastsWhenNeitherLinkOpens() {
		// With checks on and no activity registered, the market link and its fallback both fail,
		// leaving the toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		new Market274790().runIntent(activity);
		assertNull(opened());
		assertEquals("Unable to open the store link.", ShadowToast.getTextOfLatestToast());
	}
}
