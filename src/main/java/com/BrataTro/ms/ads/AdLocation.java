package com.BrataTro.ms.ads;

/**
 * The places an ad goes.
 */
public enum AdLocation {
	CONTENT
}
