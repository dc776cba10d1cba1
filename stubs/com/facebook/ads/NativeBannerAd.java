// Stand-in for the ad service's SDK, which is not rebuilt here: only what this app calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/**
 * Stand-in: a native banner ad that reaches no ad server. loadAd() reports onAdLoaded on the main
 * thread with this ad, unless destroy() came first. The ad carries no content: empty texts and no
 * call to action.
 */
public class NativeBannerAd implements Ad {
    private NativeAdListener listener;

    /**
     * The context and placementId are ignored; the real ad uses them to request one.
     */
    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(NativeBannerAd.this);
                }
            }
        });
    }

    /** Releases the ad: its listener is dropped, so a load still pending reports nothing. */
    public void destroy() {
        listener = null;
    }

    public void unregisterView() {
    }

    /**
     * Empty, unlike the real SDK, which tracks clicks and impressions here, so those callbacks
     * never fire.
     */
    public void registerViewForInteraction(View adView, AdIconView iconView, List<View> clickableViews) {
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }
}
