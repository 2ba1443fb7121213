/*
 * Base for interstitial ad helpers: subclasses report state and readiness and do the showing,
 * while show() stores a callback and runs it at the moment getState() names. That moment is before
 * showing, after showing, on dismissal, or on dismissal or error. Running clears the callback, so
 * it fires at most once per show, and each run in show() is followed by AdBanner.resumeAds().
 * Static fields and a receiver also record the paused audio item while awaitingAudio is set.
 */
package com.BrataTro.ms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public abstract class InterstitialHelperBase {
	protected abstract int getState();
	protected abstract boolean isShowing();
	protected abstract boolean isLoaded();
    protected abstract boolean showInterstitial(Activity activity);
    protected abstract boolean showIfReady();
	protected abstract void load();
	/**
	 * Set by show() and cleared after its first run.
	 */
	private Runnable pendingCallback;
	boolean autoShow = true;

	/**
	 * The null check makes repeated calls harmless once the callback has run.
	 */
	private void runPendingCallback() {
		if (pendingCallback != null) {
			pendingCallback.run();
			pendingCallback = null;
		}
	}

	public String getPlacement() {
		return "developer_forgot_about_this_one";
	}

	/**
	 * Both dismissal states run the callback here; banners resume in every case.
	 */
	protected final void onAdDismissed() {
		if ((getState() == AdState.ON_DISMISS) || (getState() == AdState.ON_DISMISS_OR_ERROR))
			runPendingCallback();
		AdBanner.resumeAds();
	}

	/**
	 * Only ON_DISMISS_OR_ERROR runs the callback on error; under ON_DISMISS the callback stays
	 * pending.
	 */
	protected final void onAdError() {
		if ((getState() == AdState.ON_DISMISS_OR_ERROR))
			runPendingCallback();
		AdBanner.resumeAds();
	}

	/**
	 * Example: under BEFORE_SHOW the callback runs before showIfReady. Under ON_DISMISS with a
	 * ready ad, it waits for onAdDismissed. If showIfReady returns false, it runs at once.
	 */
	public final boolean show(Runnable callback) {
		this.pendingCallback = callback;
		if (getState() == AdState.BEFORE_SHOW) {
			runPendingCallback();
			AdBanner.resumeAds();
		}
		boolean ret = showIfReady();
		if (!ret || (getState() == AdState.AFTER_SHOW)) {
			runPendingCallback();
			AdBanner.resumeAds();
		}
		return ret;
	}
	
	static boolean awaitingAudio;
	static LocalBroadcastManager broadcastManager;
	static AudioServiceReceiver audioReceiver;
	static AudioItem currentAudio;
	static Context appContext;
	
	public static class AudioServiceReceiver extends BroadcastReceiver {
		public AudioServiceReceiver() {
			super();
		}
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Acts only on the Paused state, and only while awaitingAudio is set: it stores the
			// parcelable extra and clears the flag so later pauses are ignored.
			if (intent == null)
				return;
			String action = intent.getAction();
			if (!"".equals(action))
				return;
	        String info = intent.getStringExtra("");
	        switch(AudioPlayer.PlaybackState.valueOf(info)){
	        case Paused:
	        	if (awaitingAudio) {
		            currentAudio = intent.getParcelableExtra("");
		            awaitingAudio = false;
	        	}
	            break;
	        default:
	        }
		}
	}
}
