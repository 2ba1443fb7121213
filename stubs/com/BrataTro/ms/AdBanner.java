// Stand-in for the ad network's banners: there is no ad service here, so no ad is shown.
package com.BrataTro.ms;

import android.app.Activity;
import android.widget.LinearLayout;

import com.BrataTro.ms.ads.AdLocation;

public final class AdBanner {
	/** Shows no ad and leaves the layout as it is. */
	public static void loadAd(Activity activity, LinearLayout layout, AdLocation location) {
	}

	/** No banner is paused, so there is nothing to resume. */
	public static void resumeAds() {
	}
}
