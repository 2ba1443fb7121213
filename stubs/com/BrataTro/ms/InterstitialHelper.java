// Stand-in for the ad network's interstitial: there is no ad service here. A loaded ad is ready at
// once; the network's dismissal and error events arrive through dismissed() and failed().
package com.BrataTro.ms;

import android.app.Activity;

public class InterstitialHelper extends InterstitialHelperBase {
	private final Activity activity;
	private final int state;
	private boolean loaded;
	private boolean showing;

	public InterstitialHelper(Activity activity, int state) {
		this.activity = activity;
		this.state = state;
	}

	@Override
	protected int getState() {
		return state;
	}

	@Override
	protected boolean isShowing() {
		return showing;
	}

	@Override
	protected boolean isLoaded() {
		return loaded;
	}

	@Override
	protected boolean showInterstitial(Activity activity) {
		loaded = false;
		showing = true;
		return true;
	}

	@Override
	protected boolean showIfReady() {
		return isLoaded() && showInterstitial(activity);
	}

	@Override
	protected void load() {
		loaded = true;
	}

	void dismissed() {
		showing = false;
		onAdDismissed();
	}

	void failed() {
		showing = false;
		onAdError();
	}
}
