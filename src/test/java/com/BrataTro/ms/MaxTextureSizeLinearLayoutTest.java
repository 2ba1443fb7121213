/*
 * Checks that MaxTextureSizeLinearLayout, the root view under the screen's content frame, copies a
 * hardware canvas's largest bitmap size into TextureLimits on its first draw and then stops
 * drawing, while a software canvas changes neither.
 */
package com.BrataTro.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaxTextureSizeLinearLayoutTest {
	@Test
	public void firstHardwareDrawStoresTheLimitsAndSoftwareLeavesThem() {
		Html106826 activity = Robolectric.buildActivity(Html106826.class).setup().get();
		MaxTextureSizeLinearLayout root = (MaxTextureSizeLinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// The limits are shared statics, so they are reset before the check.
		TextureLimits.maxBitmapWidth = 2048;
		TextureLimits.maxBitmapHeight = 2048;
		assertFalse(root.willNotDraw());

		root.onDraw(new Canvas() {
			@Override
			public boolean isHardwareAccelerated() {
				return true;
			}

			@Override
			public int getMaximumBitmapWidth() {
				return 4096;
			}

			@Override
			public int getMaximumBitmapHeight() {
				return 8192;
			}
		});
		assertEquals(4096, TextureLimits.maxBitmapWidth);
		assertEquals(8192, TextureLimits.maxBitmapHeight);
		assertTrue(root.willNotDraw());

		// A fresh layout drawn on a plain, non-hardware canvas keeps the 4096 by 8192 values and
		// stays drawable.
		MaxTextureSizeLinearLayout other = new MaxTextureSizeLinearLayout(activity, null);
		other.onDraw(new Canvas());
		assertEquals(4096, TextureLimits.maxBitmapWidth);
		assertEquals(8192, TextureLimits.maxBitmapHeight);
		assertFalse(other.willNotDraw());
	}
}
