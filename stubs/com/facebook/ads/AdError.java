// Stand-in for the ad service's SDK, which is not rebuilt here: only what this app calls.
package com.facebook.ads;

/** Stand-in: why an ad failed to load. The stand-in never fails, so nothing creates one. */
public class AdError {
}
