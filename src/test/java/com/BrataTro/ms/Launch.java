/*
 * Builds the app's launcher screen from the package manager's launch intent, prints what it
 * loaded, and replays each link as a tap would: the WebView client is asked first, and a link it
 * doesn't take over is loaded directly. After the main looper idles, it prints any new load, every
 * intent the tap started and the newest toast if one appeared.
 */
package com.BrataTro.ms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * Starts the app in Robolectric, its host here: mvn -q test -Dtest=Launch [-Dpage=/x.html] [-Dlinks=a,b]
 * Prints the launcher screen's title and the URL its WebView loaded, then taps each link in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		String page = System.getProperty("page");
		if (page != null)
			intent.putExtra("com.BrataTro.ms.NAVIGATION_PAGE", page);
		// The launcher class comes from the intent's component, so any launcher activity works
		// without being named.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		WebView webView = activity.findViewById(R.id.webView1);
		ShadowWebView web = shadowOf(webView);
		System.out.println("title: " + activity.getTitle());
		System.out.println("loaded: " + web.getLastLoadedUrl());

		// With no links property the split gives one empty string, which the isEmpty check skips,
		// as it does empty items such as in a,,b.
		for (String link : System.getProperty("links", "").split(",")) {
			if (link.isEmpty())
				continue;
			System.out.println("tap: " + link);
			int toasts = ShadowToast.shownToastCount();
			String loadedBefore = web.getLastLoadedUrl();
			boolean handled = web.getWebViewClient().shouldOverrideUrlLoading(webView, link);
			if (!handled)
				webView.loadUrl(link);
			shadowOf(Looper.getMainLooper()).idle();
			if (!handled || web.getLastLoadedUrl() != loadedBefore)
				System.out.println("  loaded: " + web.getLastLoadedUrl());
			// Draining the queue leaves the next tap reporting only its own intents; the class
			// name prints only for explicit intents.
			for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; )
				System.out.println("  intent: " + started.getAction() + " " + started.getData() + " " + started.getType()
						+ (started.getComponent() != null ? " " + started.getComponent().getClassName() : ""));
			// Comparing with the count taken before the tap prints a toast only when this tap
			// showed one.
			if (ShadowToast.shownToastCount() > toasts)
				System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
	}
}
