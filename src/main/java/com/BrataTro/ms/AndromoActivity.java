package com.BrataTro.ms;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * The app's base screen. onCreate sets the content view through the setContentView() hook and
 * sets up the action bar; onStart reports the screen view.
 */
public abstract class AndromoActivity extends Activity {
	protected abstract String getActivityTitleForAnalytics();
	protected abstract String getActivityTypeForAnalytics();
	protected abstract boolean getHandleCustomWindowColor();
	public abstract String[] getParentClassNamesArray();
	protected abstract boolean isDetailActivity();
	protected abstract boolean isParentReachable();
	protected abstract boolean isToolbarEnabled();
	protected abstract void setContentView();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView();
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			if (!isToolbarEnabled())
				actionBar.hide();
			actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
		}
	}

	/**
	 * The log stands in for the analytics service: each start reports "type: title".
	 */
	@Override
	public void onStart() {
		super.onStart();
		Log.i("Analytics", getActivityTypeForAnalytics() + ": " + getActivityTitleForAnalytics());
	}

	/**
	 * Called by the ad network when an ad can load late. The base screen has no ad.
	 */
	public void onDelayedAdLoad() {
	}

	protected void setToolbarTitle(int titleId) {
		setTitle(titleId);
	}

	public static class ParentChecker {
		/**
		 * True when the manifest gives the activity a parent to navigate up to.
		 */
		public boolean isReachable(Activity activity, String navigationStyle) {
			return activity.getParentActivityIntent() != null;
		}
	}
}
