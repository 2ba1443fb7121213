package com.BrataTro.ms;

/**
 * The largest bitmap the GPU takes, as a hardware canvas reports it.
 */
public final class TextureLimits {
	public static int maxBitmapWidth = 2048;
	public static int maxBitmapHeight = 2048;
}
