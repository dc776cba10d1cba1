/*
 * Shows the frames of one category in a two-column grid, together with the same kind of native
 * banner ad as the category screen. The starting intent supplies two string lists inside a bundle
 * extra, under "display" and "image", plus a "category_name" string, and all three go to
 * FrameImageAdapter. When the ad finishes loading, the listener passes it to inflateAd, which
 * fills the ad container. Back simply finishes, returning to whichever screen started this one.
 */
package com.dalnemex.babyphotoeditor.babyphotoedit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import baby.photo.editor.ui.frames.FrameImageAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.dalnemex.babyphotoeditor.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseFrameActivity extends AppCompatActivity {
    public RecyclerView imageRecyclerView;
    /**
     * The two lists passed in through the "BUNDLE" extra; they are handed straight to the adapter.
     */
    public ArrayList<String> displayNames;
    public ArrayList<String> imageNames;
    public FrameImageAdapter imageAdapter;
    public String categoryName;
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdContainer;
    public LinearLayout adLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_frame);

        nativeBannerAd = new NativeBannerAd(this, getString(R.string.ChooseFrameActivityNativeBanner));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Acts only on the ad instance this activity created.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeBannerAd.setAdListener(nativeAdListener);
        nativeBannerAd.loadAd();
        imageRecyclerView=findViewById(R.id.image);
        Intent intent=getIntent();
        // The starting intent must carry a "BUNDLE" extra; without it, args is null and the next
        // line throws.
        Bundle args=intent.getBundleExtra("BUNDLE");
        // These unchecked casts require that the bundle values really are lists of strings.
        displayNames= (ArrayList<String>) args.getSerializable("display");
        imageNames=(ArrayList<String>) args.getSerializable("image");
        categoryName=intent.getStringExtra("category_name");
        imageAdapter=new FrameImageAdapter(ChooseFrameActivity.this,displayNames,imageNames,categoryName);
        // Two spans make a two-column vertical grid.
        imageRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        imageRecyclerView.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Detaches the ad from any earlier views before binding it to the new layout.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(ChooseFrameActivity.this);
        // Inflate the Ad view.
        adLayout = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdContainer, false);
        nativeAdContainer.addView(adLayout);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(ChooseFrameActivity.this, nativeBannerAd, nativeAdContainer);
        // Clearing first keeps a single options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);

        AdIconView nativeAdIconView = adLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        // Setting the Text.
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button respond to clicks; the icon view is passed as the ad icon.
        nativeBannerAd.registerViewForInteraction(
                adLayout, nativeAdIconView, clickableViews);
    }

    @Override
    protected void onDestroy() {
        // Releases the ad before the activity is torn down.
        nativeBannerAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Finishing returns to whatever activity launched this one.
        finish();
    }
}
