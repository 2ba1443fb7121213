/*
 * Drives the Html106826 screen in Robolectric by calling its WebView client and chrome client
 * directly, then checks the last loaded URL, started intents, toasts and dialogs. start() builds a
 * new screen and replaces both fields, so the helpers act on the latest screen. tap() idles the
 * main looper after the call, so work the screen posts there runs before any check.
 */
package com.BrataTro.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.GeolocationPermissions;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class Html106826Test {
	/**
	 * The asset page that a launch with no NAVIGATION_PAGE extra loads.
	 */
	private static final String START = "file:///android_asset/Html106826/index.html";

	private ActivityController<Html106826> controller;
	private Html106826 activity;

	private void start(Intent intent) {
		controller = Robolectric.buildActivity(Html106826.class, intent).setup();
		activity = controller.get();
	}

	private ShadowWebView web() {
		return shadowOf(activity.webView);
	}

	private WebViewClient client() {
		return web().getWebViewClient();
	}

	/**
	 * True means the client took the link over and the WebView does not load it.
	 */
	private boolean tap(String url) {
		boolean handled = client().shouldOverrideUrlLoading(activity.webView, url);
		shadowOf(Looper.getMainLooper()).idle();
		return handled;
	}

	/**
	 * Each call removes the oldest started intent and gives null when none is left, so tests also
	 * call it just to drop an intent.
	 */
	private Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private void assertStarted(String action, String data) {
		Intent intent = nextStarted();
		assertEquals(action, intent.getAction());
		assertEquals(data, intent.getDataString());
	}

	@Test
	public void opensStartPageOrArchivePageAndRestoresHistory() {
		start(new Intent());
		assertEquals("Home", activity.getTitle().toString());
		assertTrue(activity.getActionBar().isShowing());
		assertEquals("HTML Archive: Home", ShadowLog.getLogsForTag("Analytics").get(0).msg);
		assertEquals(START, web().getLastLoadedUrl());

		// Recreating with two history entries checks that saved state restores the current page
		// and a back entry.
		web().pushEntryToHistory(START);
		web().pushEntryToHistory("https://example.com/next");
		controller.recreate();
		activity = controller.get();
		assertEquals("https://example.com/next", activity.webView.getUrl());
		assertTrue(activity.webView.canGoBack());

		start(new Intent().putExtra("com.BrataTro.ms.NAVIGATION_PAGE", "/about.html"));
		assertEquals("file:///android_asset/Html106826/about.html", web().getLastLoadedUrl());
	}

	@Test
	public void webLinkStaysInWebViewAndAboutBlankRepeatsTheLastLink() {
		start(new Intent());
		// A web link returns false, so the WebView loads it itself; about:blank is taken over and
		// loads the last tapped link again.
		assertFalse(tap("https://example.com/page"));
		assertTrue(tap("about:blank"));
		assertEquals("https://example.com/page", web().getLastLoadedUrl());

		assertTrue(tap("tel://555"));
		nextStarted();
		assertTrue(tap("about:blank"));
		assertStarted(Intent.ACTION_DIAL, "tel:555");
	}

	@Test
	public void linksOpenTheMatchingApp() {
		start(new Intent());
		// Each row gives the link, then the action and data of the intent it should start; sms and
		// smsto differ only in action.
		String[][] cases = {
				{"tel:555", Intent.ACTION_DIAL, "tel:555"},
				{"sms:555", Intent.ACTION_VIEW, "sms:555"},
				{"smsto:555", Intent.ACTION_SENDTO, "smsto:555"},
				{"mailto:a@example.com", Intent.ACTION_VIEW, "mailto:a@example.com"},
				{"geo:1,2", Intent.ACTION_VIEW, "geo:1,2"},
				{"market://details?id=x", Intent.ACTION_VIEW, "market://details?id=x"},
				{"vnd.youtube:abc", Intent.ACTION_VIEW, "vnd.youtube:abc"},
		};
		for (String[] c : cases) {
			assertTrue(c[0], tap(c[0]));
			assertStarted(c[1], c[2]);
		}
	}

	@Test
	public void withNoAppTheScreenShowsItsToast() {
		start(new Intent());
		// With activity checks on and no apps registered, startActivity throws
		// ActivityNotFoundException, so each tap reaches the screen's toast: the dialer message
		// for tel, the general one otherwise.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tap("tel:555");
		assertEquals("No phone dialer is available.", ShadowToast.getTextOfLatestToast());
		tap("smsto:555");
		assertEquals("No app found to open the link.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void appLinksRunTheNamedActionOrFail() {
		start(new Intent());
		assertTrue(tap("andromo://Market274790"));
		assertStarted(Intent.ACTION_VIEW, "market://details?id=com.BrataTro.ms");

		// A missing class and a class that is neither an Activity nor has runIntent(Context) both
		// fail; the tap is still taken over, a toast names the link and no intent starts.
		assertTrue(tap("andromo://Nothing"));
		assertEquals("Failed to open andromo://Nothing", ShadowToast.getTextOfLatestToast());
		assertTrue(tap("andromo://UriUtils"));
		assertEquals("Failed to open andromo://UriUtils", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());
	}

	@Test
	public void refreshReloadsTheCurrentPageAndProgressShowsWhileLoading() {
		start(new Intent());
		// The refresh item shows a progress bar as its action view from onPageStarted until
		// onPageFinished clears it.
		MenuItem refresh = shadowOf(activity).getOptionsMenu().findItem(R.id.refresh);
		client().onPageStarted(activity.webView, "https://example.com/a", null);
		assertTrue(refresh.getActionView() instanceof ProgressBar);
		client().onPageFinished(activity.webView, "https://example.com/a");
		assertNull(refresh.getActionView());

		// After a page error blanks the WebView, refresh reloads the failed address rather than
		// about:blank.
		client().onReceivedError(activity.webView, WebViewClient.ERROR_HOST_LOOKUP, "down", "https://example.com/a");
		assertEquals("about:blank", web().getLastLoadedUrl());
		assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));
		assertEquals("https://example.com/a", web().getLastLoadedUrl());
	}

	private void pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backGoesBackInHistoryThenLeaves() {
		start(new Intent());
		web().pushEntryToHistory(START);
		web().pushEntryToHistory("https://example.com/b");
		// The first back steps to the start page and the screen stays; with no history left, the
		// second back finishes it.
		pressBack();
		assertEquals(START, activity.webView.getUrl());
		assertFalse(activity.isFinishing());
		pressBack();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void failedPageBlanksAndOffersRetryButSubresourceDoesNot() {
		start(new Intent());
		client().onPageStarted(activity.webView, "https://example.com/a", null);
		// An error for a URL other than the loading page, here its stylesheet, opens no dialog.
		client().onReceivedError(activity.webView, WebViewClient.ERROR_HOST_LOOKUP, "down", "https://example.com/a.css");
		assertNull(ShadowDialog.getLatestDialog());

		// An error for the loading page itself blanks the WebView and opens the retry dialog; its
		// positive button loads the page again once the looper idles.
		client().onReceivedError(activity.webView, WebViewClient.ERROR_HOST_LOOKUP, "down", "https://example.com/a");
		assertEquals("about:blank", web().getLastLoadedUrl());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("No Internet connection", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
		assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("https://example.com/a", web().getLastLoadedUrl());
	}

	@Test
	public void downloadGoesToTheAppForItsTypeElseOpensAsAddress() {
		start(new Intent());
		String url = "https://example.com/file.pdf";
		// With the default package manager the download is viewed with its MIME type; once only an
		// http/https browser exists, the address is opened without a type.
		web().getDownloadListener().onDownloadStart(url, "agent", "", "application/pdf", 10);
		Intent typed = nextStarted();
		assertEquals(url, typed.getDataString());
		assertEquals("application/pdf", typed.getType());

		Market274790Test.onlyBrowserInstalled(activity);
		web().getDownloadListener().onDownloadStart(url, "agent", "", "application/pdf", 10);
		Intent plain = nextStarted();
		assertEquals(url, plain.getDataString());
		assertNull(plain.getType());
	}

	@Test
	public void locationPromptIsRefusedWhileGeolocationIsOff() {
		start(new Intent());
		// Both slots start true, so two false values prove the callback ran and refused without
		// keeping the answer.
		final boolean[] answer = {true, true};
		web().getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com", new GeolocationPermissions.Callback() {
			@Override
			public void invoke(String origin, boolean allow, boolean retain) {
				answer[0] = allow;
				answer[1] = retain;
			}
		});
		assertFalse(answer[0]);
		assertFalse(answer[1]);
	}

	@Test
	public void databaseQuotaDoublesAndGoneRendererFreesTheWebView() {
		start(new Intent());
		final long[] quota = {0};
		// A quota of 0 with an estimated size of 5,000,000 gives the updater 10,000,000, twice the
		// estimate.
		web().getWebChromeClient().onExceededDatabaseQuota("https://example.com", "db", 0, 5_000_000, 0, new WebStorage.QuotaUpdater() {
			@Override
			public void updateQuota(long newQuota) {
				quota[0] = newQuota;
			}
		});
		assertEquals(10_000_000, quota[0]);

		WebView webView = activity.webView;
		// Returning true marks the renderer loss handled; the screen destroys and detaches the
		// WebView and clears its field, so back has no history to use and finishes the screen.
		assertTrue(client().onRenderProcessGone(webView, null));
		assertNull(activity.webView);
		assertTrue(shadowOf(webView).wasDestroyCalled());
		assertNull(webView.getParent());
		pressBack();
		assertTrue(activity.isFinishing());
	}
}
