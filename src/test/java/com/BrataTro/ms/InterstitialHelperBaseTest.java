/*
 * Checks when InterstitialHelperBase runs the callback given to show() for each AdState, with
 * InterstitialHelper's dismissed() and failed() raising the dismissal and error events. Callbacks
 * and markers write to one shared log, whose order shows when each ran. It also checks that the
 * audio receiver ends its wait only on a Paused broadcast.
 */
package com.BrataTro.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialHelperBaseTest {
	private final StringBuilder events = new StringBuilder();

	/** Shows a loaded ad in the state; the callback notes whether the ad was up when it ran. */
	private InterstitialHelper shown(int state) {
		// The "| " written once show() returns splits the log: a note before it ran during show(),
		// a note after it ran on a later event.
		final InterstitialHelper helper = new InterstitialHelper(null, state);
		helper.load();
		assertTrue(helper.isLoaded());
		assertTrue(helper.show(new Runnable() {
			@Override
			public void run() {
				events.append(helper.isShowing() ? "after-show " : "before-show ");
			}
		}));
		events.append("| ");
		return helper;
	}

	@Test
	public void callbackRunsOnceAtThePointItsStatePicks() {
		InterstitialHelper helper = shown(AdState.BEFORE_SHOW);
		helper.dismissed();
		assertEquals("before-show | ", events.toString());

		events.setLength(0);
		helper = shown(AdState.AFTER_SHOW);
		helper.dismissed();
		assertEquals("after-show | ", events.toString());

		events.setLength(0);
		// Under ON_DISMISS an error runs no callback, and only the first dismissal runs it; by
		// then the ad is no longer up, hence before-show.
		shown(AdState.ON_DISMISS).failed();
		helper = shown(AdState.ON_DISMISS);
		helper.dismissed();
		helper.dismissed();
		assertEquals("| | before-show ", events.toString());

		events.setLength(0);
		// ON_DISMISS_OR_ERROR runs the callback on either event.
		shown(AdState.ON_DISMISS_OR_ERROR).failed();
		shown(AdState.ON_DISMISS_OR_ERROR).dismissed();
		assertEquals("| before-show | before-show ", events.toString());
	}

	@Test
	public void callbackRunsAtOnceWhenNoAdCanShow() {
		InterstitialHelper helper = new InterstitialHelper(null, AdState.ON_DISMISS);
		// A helper that never loaded returns false from show() and runs the callback at once.
		assertFalse(helper.show(new Runnable() {
			@Override
			public void run() {
				events.append("ran");
			}
		}));
		assertEquals("ran", events.toString());
		assertFalse(helper.isShowing());
	}

	@Test
	public void audioReceiverEndsTheWaitOnAPausedBroadcastOnly() {
		InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
		// The receiver's flags are static, so the test sets them itself; a null intent, another
		// action and a Playing state all leave the wait on.
		InterstitialHelperBase.awaitingAudio = true;
		InterstitialHelperBase.currentAudio = new AudioItem();
		receiver.onReceive(RuntimeEnvironment.getApplication(), null);
		receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("other.action").putExtra("", "Paused"));
		receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("").putExtra("", "Playing"));
		assertTrue(InterstitialHelperBase.awaitingAudio);

		Intent paused = new Intent("").putExtra("", "Paused");
		receiver.onReceive(RuntimeEnvironment.getApplication(), paused);
		assertFalse(InterstitialHelperBase.awaitingAudio);
		// The state and the item share the one blank extra name, so the item kept is the none this broadcast carries.
		assertNull(InterstitialHelperBase.currentAudio);
	}
}
