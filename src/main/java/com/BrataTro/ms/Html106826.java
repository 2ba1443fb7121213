/*
 * Shows bundled HTML in a WebView inside a toolbar activity, with JavaScript, DOM storage, cookies
 * and optional zoom switched on in onCreate. PageWebViewClient decides for each navigation whether
 * the WebView loads the URI or an outside app gets it through an intent. It tracks currentUrl and
 * lastUrl so a failed load can be retried and a blank page can be replaced. PageChromeClient
 * grants storage quota and routes geolocation prompts through the runtime permission flow, parking
 * the callback until onRequestPermissionsResult answers it. Lifecycle callbacks pause and resume
 * the WebView and cookie sync, and save or restore its history.
 */
package com.BrataTro.ms;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.BrataTro.ms.ads.AdLocation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Html106826 extends AndromoActivity {
	/**
	 * Position of this class in the activity_000_classes array; stays -1 until onCreate finds a
	 * match.
	 */
	int activityIndex = -1;
	private int pendingIndex = -1;
	/**
	 * When false, ordinary links stay in the WebView; when true, sms links skip their own branch
	 * and UriUtils.opensInWebView decides which links leave the app.
	 */
	private boolean externalOpenEnabled = false;
	/**
	 * True from onPageStarted to onPageFinished, so a menu built mid-load can start the spinner at
	 * once.
	 */
	private boolean loadingPage = false;
	/**
	 * Gates both the WebView geolocation setting and the prompt handling; while false, every
	 * origin is denied.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Feeds all five zoom and viewport settings in onCreate.
	 */
	private boolean zoomEnabled = true;
	MenuItem refreshMenuItem;
	WebView webView;
	/**
	 * Last non-blank URL whose load started; refresh and the Retry button reload it, and error
	 * dialogs appear only for it.
	 */
	private String currentUrl;
	/**
	 * True between onResume and onPause; the no-connection dialog is shown only then.
	 */
	private boolean isResumed;
	/**
	 * Held while a location permission request is in flight, together with pendingGeoOrigin.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
	/**
	 * Both permissions are requested together with request code 1, which
	 * onRequestPermissionsResult checks for.
	 */
	private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

	/**
	 * Calls a public no-argument WebView method by name through reflection. A missing method or a
	 * failure inside it is swallowed, and nothing happens once webView has been set to null after
	 * a renderer loss.
	 */
	private void callWebViewMethod(String name) {
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
			}
		}
	}

	/**
	 * Swaps the refresh item for a progress layout; onPageFinished restores the plain item.
	 */
	protected final void startRefreshAnimation() {
		if (refreshMenuItem != null)
			MenuItemCompat.setActionView(refreshMenuItem, R.layout.refresh_progress);
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Html106826_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "HTML Archive";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	/**
	 * Static, so one checker is shared by every instance of this activity.
	 */
	private static AndromoActivity.ParentChecker parentReachability = new AndromoActivity.ParentChecker();
	@Override
	protected boolean isParentReachable() {
		return parentReachability.isReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Compares the full class name with the package name plus each array entry; for example,
		// package com.BrataTro.ms and entry Html106826 give index i. If no entry matches, the
		// index stays -1.
		if (activityIndex == -1) {
			String[] parentClasses = getResources().getStringArray(R.array.activity_000_classes);
			String currentClassName = this.getClass().getName();
			String packagePrefix = getPackageName() + ".";
			for (int i = 0; i < parentClasses.length; i++) {
				if (currentClassName.equals(packagePrefix + parentClasses[i])) {
					activityIndex = i;
					break;
				}
			}
		}

		setToolbarTitle(R.string.Html106826_activity_title);
		// The CookieSyncManager instance must exist before onResume, onPause and onPageFinished
		// call getInstance().
		CookieSyncManager.createInstance(Html106826.this);
		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new PageChromeClient());
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new PageWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// Mixed-content mode and third-party cookies exist only from API 21.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		// Built-in controls with display controls off allows pinch zoom without on-screen buttons.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// A download is offered to any app that views the URL with its mime type; if none exists,
		// IntentUtils.openUrl gets the plain URL.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(i);
				} catch (ActivityNotFoundException activityNotFoundException) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});

		String initialPageName = "";
		Intent intent = this.getIntent();
		if (intent != null)
			initialPageName = intent.getStringExtra("com.BrataTro.ms" + ".NAVIGATION_PAGE");
		// A page name passed in the intent takes priority over saved history. Otherwise history is
		// restored, or the default content is loaded on a fresh start.
		if (initialPageName == null || initialPageName.equals("")) {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);// restore state
			} else {
				webView.loadUrl(getString(R.string.Html106826_webview_content));
			}
		} else {
			String url = "file:///android_asset/Html106826" + initialPageName;
			webView.loadUrl(url);
		}

		//============= Generate Ads
		AdBanner.loadAd(this, findViewById(R.id.contentAdLayout), AdLocation.CONTENT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		// Kept so the page callbacks can change the item's action view; the menu may be built
		// after loading has begun.
		refreshMenuItem = menu.findItem(R.id.refresh);
		if (loadingPage)
			startRefreshAnimation();

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		AdBanner.loadAd(this, findViewById(R.id.contentAdLayout), AdLocation.CONTENT);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Check if the key event was the Back button and if there's history
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		// If it wasn't the Back key or there's no web page history, bubble up to the default
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != R.id.refresh) {
			return super.onOptionsItemSelected(item);
		} else {
			// Loading currentUrl rather than calling reload() matters after an error has put
			// about:blank in the view, because it fetches the failed URL again.
			if (webView != null) {
				if (currentUrl != null) {
					webView.loadUrl(currentUrl);
				} else {
					webView.reload();
				}
			}
			return true;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		isResumed = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Only request code 1 with a parked callback and origin is handled here; any other result
		// goes to the superclass.
		if ((requestCode != 1) || pendingGeoCallback == null || pendingGeoOrigin == null) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}

		// Allows only if there is at least one result and every result is granted. An empty array,
		// as from a cancelled request, denies; [GRANTED, DENIED] also denies.
		boolean allow = grantResults.length > 0;
		for (int r : grantResults) {
			if (r != PackageManager.PERMISSION_GRANTED) {
				allow = false;
				break;
			}
		}
		// The last argument false means the answer is not retained, so the page is asked again on
		// its next request.
		pendingGeoCallback.invoke(pendingGeoOrigin, allow, false);
		pendingGeoCallback = null;
        pendingGeoOrigin = null;
    }

	@Override
	public void onResume() {
		super.onResume();
		callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		isResumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			// Writes the WebView's back/forward list into the bundle that onCreate restores from.
			webView.saveState(outState);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

    @Override
	protected void setContentView() {
	    setContentView(R.layout.webview_main);
	}

	/**
	 * Routes every navigation through shouldHandleUri and turns main-page load errors into a blank
	 * page plus a retry dialog.
	 */
	final class PageWebViewClient extends WebViewClient {
	   /**
	    * Last URL this client let load or dispatched; an about:blank navigation is replaced by it.
	    */
	   String lastUrl = "";
	   
	   private void showNoConnectionDialog(final WebView view, String url) {
		   // The dialog fires only when the failing URL is the page being loaded, so errors on
		   // subresources such as images leave the page alone.
		   if (currentUrl != null && currentUrl.equals(url)) {
			   // Blanking hides the error page. onPageStarted skips about:blank, so currentUrl
			   // keeps the failed URL for Retry.
			   view.loadUrl("about:blank");
			   // No dialog is built while the activity is paused or finishing.
			   if (isResumed && !isFinishing()) {
				   AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Html106826.this);
				   dialogBuilder.setTitle("No Internet connection");
				   dialogBuilder.setMessage("Please check your connection and try again.");
				   dialogBuilder.setPositiveButton("Retry",
						   new DialogInterface.OnClickListener() {
							   public void onClick(final DialogInterface dialog, int which) {
								   if (currentUrl != null)
									   view.loadUrl(currentUrl);
							   }
						   });
				   dialogBuilder.setNegativeButton("Cancel",
						   new DialogInterface.OnClickListener() {
							   public void onClick(final DialogInterface dialog, int which) {
								   dialog.dismiss();
							   }
						   });
				   dialogBuilder.create().show();
			   }
		   }
	   }
	   
	   /**
	    * Returns true when the app has dealt with the URI itself (intent, toast or redirect) and
	    * false to let the WebView load it. Checks run in this order: app links, tel, sms, mailto,
	    * geo, market, YouTube, then in-WebView or external handling.
	    */
	   private boolean shouldHandleUri(WebView view, Uri uri) {
		   String scheme = uri.getScheme();
		   String url = uri.toString();
		   // App links count as handled even when opening fails; a toast reports the failure.
		   boolean handleAsLink = UriUtils.isAppLink(uri);
		   if (handleAsLink) {
			   if (!IntentUtils.openAppLink(Html106826.this, uri))
				   Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
			   lastUrl = uri.toString();
			   return true;
		   }
		   
		   if ("tel".equals(scheme)) {
			   // A dial intent uses the phone URI from UriUtils.toPhoneUri; the toast appears only
			   // if no dialer starts.
			   launchActionWithFallback(Intent.ACTION_DIAL, IntentFactory.withParameters(UriUtils.toPhoneUri(uri), 5432), R.string.dialer_not_available);
			   return true;
		   }
		   
		   if (!externalOpenEnabled && ("sms".equals(scheme) || "smsto".equals(scheme))) {
			   launchUriIntent(IntentFactory.withParameters(uri, 5432), scheme);
			   return true;
		   }
		   
		   if ("mailto".equals(scheme)) {
			   launchActionWithFallback(Intent.ACTION_VIEW, IntentFactory.withParameters(uri, 5418), R.string.no_email_clients_configured);
			   return true;
		   }
		   
		   if ("geo".equals(scheme)) {
			   launchActionWithFallback(Intent.ACTION_VIEW, IntentFactory.withParameters(uri, 5418), R.string.no_app_found_to_open_map_location);
			   return true;
		   }

		   if ("market".equals(scheme)) {
			   launchActionWithFallback(Intent.ACTION_VIEW, IntentFactory.withParameters(uri, 5432), R.string.no_app_found_to_open_market_link);
			   return true;
		   }
		   
		   if ("vnd.youtube".equals(scheme)) {
			   launchActionWithFallback(Intent.ACTION_VIEW, IntentFactory.withParameters(uri, 5383), R.string.no_app_found_to_open_url);
			   return true;
		   }
		   
		   // In-WebView mode: everything not caught above loads here, apart from about:blank.
		   if (!externalOpenEnabled) {
			   // Loads without updating lastUrl.
			   if ("file:///android_asset/webkit/".equals(url)) {
				   return false;
			   } else if ("about:blank".equalsIgnoreCase(url)) {
				   uri = Uri.parse(lastUrl);
				   if (uri != null) {
					   scheme = uri.getScheme();
					   handleAsLink = false;
					   if ("andromo".equals(scheme)) {
						   handleAsLink = true;
					   } else if ("tel".equals(scheme)) {
						   handleAsLink = true;
					   } else if ("mailto".equals(scheme)) {
						   handleAsLink = true;
					   } else if ("geo".equals(scheme)) {
						   handleAsLink = true;
					   } else if ("market".equals(scheme)) {
						   handleAsLink = true;
					   } else if ("vnd.youtube".equals(scheme)) {
						   handleAsLink = true;
					   } else if ("sms".equals(scheme)) {
						   handleAsLink = true;
					   } else if ("smsto".equals(scheme)) {
						   handleAsLink = true;
					   }
				   }
				   if (handleAsLink) {
					   // The nested result is not used; this branch always reports the navigation
					   // as handled.
					   shouldHandleUri(view,uri);
				   } else {
					   view.loadUrl(lastUrl);
				   }
				   return true;
			   }
			   
			   lastUrl = url;
			   return false;
		   }
		   
		   // Open the link outside the WebView unless it belongs in it
		   String externalUrl = null;
		   Uri externalUri = null;
		   try {
				// External mode: URIs that UriUtils.opensInWebView accepts load in the WebView,
				// and the rest are converted by IntentFactory.toExternalUri and opened outside. A
				// missing app gives a toast but still counts as handled.
				if (UriUtils.opensInWebView(uri)) {
    				lastUrl = url;
    				return false;
    			} else {
    				externalUri = IntentFactory.toExternalUri(uri);
    				externalUrl = externalUri.toString();
					try {
	    				IntentUtils.openUrl(view.getContext(), externalUrl);
					} catch (ActivityNotFoundException e) {
			            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = externalUrl;
				   return true;
			   }
		   } catch (Exception e) {
		   }

		   // Reached only when the try block threw. The toast names the original URI for WebView
		   // URIs, the converted one if conversion succeeded, and otherwise the original; every
		   // path blocks the load.
		   if (UriUtils.opensInWebView(uri))
			   Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatDisplayString(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
		   else if (externalUri != null) {
			   Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
			   lastUrl = externalUrl;
			   return true;
		   } else
			   Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
		   lastUrl = url;
		   return true;
	   }

		/**
		 * lastUrl is set before launching, so a following about:blank re-dispatches this URI even
		 * if the launch failed.
		 */
		private boolean launchUriIntent(Uri uri, String scheme) {
			lastUrl = uri.toString();
			try {
				Intent intent = IntentUtils.createSmsIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

	   /**
	    * Same lastUrl rule; a message id of 0 suppresses the failure toast.
	    */
	   private boolean launchActionWithFallback(String action, Uri uri, int messageToShow) {
		   lastUrl = uri.toString();
		   try {
			   Intent intent = new Intent(action, uri);
			   startActivity(intent);
			   return true;
		   } catch (Exception e) {
			   if (messageToShow != 0)
				   Toast.makeText(getApplicationContext(), messageToShow, Toast.LENGTH_SHORT).show();
			   return false;
		   }
	   }

	    @Override
	    public final void onLoadResource(WebView view, String url) {
	    }

	    @Override
		public final void onPageFinished(WebView view, String url) {
	        // Ends the loading state, restores the refresh icon and flushes cookies to storage.
	        loadingPage = false;
	        if (refreshMenuItem != null)
	        	MenuItemCompat.setActionView(refreshMenuItem, null);

            CookieSyncManager.getInstance().sync();
			// Clearing history after the blank placeholder loads keeps the Back key from returning
			// to it.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

	    @Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			// The blank placeholder never overwrites currentUrl, which keeps the failed URL for
			// refresh and Retry.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			loadingPage = true;
			startRefreshAnimation();
		}

		@Override
		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Pre-API-23 form of the error callback; both forms feed showNoConnectionDialog.
			showNoConnectionDialog(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			// The request-based form is also called for subresources; the currentUrl check in
			// showNoConnectionDialog filters those out.
			showNoConnectionDialog(view, request.getUrl().toString());
		}

		@Override
		public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// After a renderer crash the WebView is detached and destroyed. Setting the field to
			// null turns the back key, refresh, lifecycle and save-state paths into no-ops, and
			// returning true keeps the app process alive.
			if (webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			return true;
		}

        @Override 
        public final WebResourceResponse shouldInterceptRequest (WebView view, String url) {
        	return super.shouldInterceptRequest  (view, url);
        }

	    @TargetApi(Build.VERSION_CODES.N)
	   	@Override
    	public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    		// Both shouldOverrideUrlLoading overloads end in shouldHandleUri.
    		Uri uri = request.getUrl();
    		return shouldHandleUri(view, uri);
    	}

		@Override
	    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
	    	// A null or empty URL is recorded and blocked.
	    	if (url != null && !url.equals("")) {
				Uri uri = Uri.parse(url);
				return shouldHandleUri(view, uri);
	    	} else {
		    	lastUrl = url;
	    		return true;
	    	}
	    }
	}

	/**
	 * Grants storage quota and handles geolocation requests from pages.
	 */
	final class PageChromeClient extends WebChromeClient {
		@Override
		public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants double the estimate; for example, an estimated 5 MB yields a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				if ((ContextCompat.checkSelfPermission(Html106826.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
						&& (ContextCompat.checkSelfPermission(Html106826.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
					// Both permissions are already held, so the origin is allowed at once without
					// parking the callback.
					callback.invoke(origin, true, false);
				} else {
					// Parked so a later answer, from the dialog or from
					// onRequestPermissionsResult, can reach the page.
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;
					// When Android says an explanation is due, a dialog shows first: OK requests
					// the permissions, while Cancel or dismissing the dialog denies.
					if ((ActivityCompat.shouldShowRequestPermissionRationale(Html106826.this, Manifest.permission.ACCESS_FINE_LOCATION))
							|| (ActivityCompat.shouldShowRequestPermissionRationale(Html106826.this, Manifest.permission.ACCESS_COARSE_LOCATION))) {
						String message = getString(R.string.location_permission_request);
						final DialogInterface.OnClickListener permissionListener = new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog, int which) {
								switch (which){
								case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat.requestPermissions(Html106826.this, locationPermissions, 1);
									break;
								case DialogInterface.BUTTON_NEGATIVE:
									pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
									break;
								}
							}
						};

						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
						};

						AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Html106826.this).setMessage(message);
						// OK/Cancel buttons and the cancel listener are set on the builder
						dialogBuilder.setPositiveButton(android.R.string.ok, permissionListener);
						dialogBuilder.setNegativeButton(android.R.string.cancel, permissionListener);
						dialogBuilder.setOnCancelListener(cancelListener);
						dialogBuilder.create().show();
					} else {
						// No explanation is needed, so the request goes out directly; the answer
						// arrives in onRequestPermissionsResult with code 1.
						ActivityCompat.requestPermissions(Html106826.this, locationPermissions, 1);
					}
				}
			} else
				callback.invoke(origin, false, false);
		}
	}

}
