// Stand-in for the ad service's SDK, which is not rebuilt here: only what this app calls.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** Stand-in: the ad's options (choices) view; it shows nothing. */
public class AdOptionsView extends LinearLayout {
    /**
     * The ad and adLayout arguments are ignored here, unlike in the real view.
     */
    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout adLayout) {
        super(context);
    }
}
