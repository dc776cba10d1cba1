// Stand-in for the ad service's SDK, which is not rebuilt here: only what this app calls.
package com.facebook.ads;

/** Stand-in: an ad the listener's callbacks are about. */
public interface Ad {
}
