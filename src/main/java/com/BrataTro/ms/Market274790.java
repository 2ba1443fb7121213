/*
 * Opens the store link held in a string resource, choosing Amazon, an alternate store or Google
 * Play from IntentUtils checks, and pairs an app link with a web fallback.
 */
package com.BrataTro.ms;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

public class Market274790 {
	public void runIntent(Context context) {
		Resources resources = context.getApplicationContext().getResources();
		String url = resources.getString(R.string.Market274790_sublink);

		// Amazon needs a key from IntentUtils.toAmazonKey; an empty key shows a toast instead of
		// opening anything.
		if (IntentUtils.isAmazonStore()) {
        	String key = IntentUtils.toAmazonKey(url);
            if (key.length() > 0) {
            	String amazonAppLink = "amzn://apps/" + key;
        	    String fallbackLink = "http://www.amazon.com/gp/mas/dl/" + key;
        	    IntentUtils.openWithFallback(context, amazonAppLink, fallbackLink);
        	} else {
    			Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (IntentUtils.isAlternateStore()) {
        	String combinedLink = IntentUtils.getAlternateStoreLink(context, url);
        	// A null or empty alternate link does nothing; otherwise the same link serves as both
        	// app link and fallback.
        	if (combinedLink != null && !combinedLink.equals("")) {
        		IntentUtils.openWithFallback(context, combinedLink, combinedLink);
        	}
            return;
        }

        String appLink = "market://" + url;
        String baseUrl = "http://play.google.com/store/";
        if (url.startsWith("details?") || url.startsWith("developer?")) {
        	baseUrl += "apps/";
        } else if (url.startsWith("dev?")) {
        	baseUrl = "https://play.google.com/store/apps/";
        }
        String fallbackLink = baseUrl + url;
        IntentUtils.openWithFallback(context, appLink, fallbackLink);
	}
}
