/*
 * Names the three playback states a player can report.
 */
package com.BrataTro.ms;

public class AudioPlayer {
	public enum PlaybackState {
		Playing, Paused, Stopped
	}
}
