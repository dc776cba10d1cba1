/*
 * Shows frame categories in a single scrolling column, with a native banner ad above or beside
 * them. onCreate starts the ad load. The listener calls inflateAd only for the ad object this
 * activity holds, and inflateAd builds the ad's views into the container and registers which of
 * them are clickable. onCreate then reads the asset folders: each category's "<name>/Display"
 * listing goes into a map, and the "DisplayImages" entries, turned into asset paths, go with the
 * category names to CategoryAdapter. Back always opens MainActivity and closes this screen.
 * onDestroy releases the ad.
 */
package com.dalnemex.babyphotoeditor.babyphotoedit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import baby.photo.editor.ui.frames.CategoryAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.dalnemex.babyphotoeditor.R;
import com.dalnemex.babyphotoeditor.activities.MainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class CategoryFrameActivity extends AppCompatActivity {
   /**
    * Each name is both a display label and an asset folder prefix, so it must match a folder under
    * assets exactly; the order here is the order passed to the adapter.
    */
   public String[] categories = {"Baby Insta","Cute Baby","Baby Birthday","Baby Shower","Baby Month","Baby Week","Creative Baby"};
   public CategoryAdapter categoryAdapter;
   public ImageView backButton;
   public RecyclerView frameRecyclerView;
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdContainer;
    public LinearLayout adLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_frame);

        nativeBannerAd = new NativeBannerAd(this, getString(R.string.CategoryFrameActivityNativeBanner));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores load callbacks for any ad object other than the one created in onCreate.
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
        frameRecyclerView = findViewById(R.id.frame_category);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Keyed in category order because a LinkedHashMap keeps insertion order. A category whose
        // listing throws IOException is stored with a null list.
        LinkedHashMap<String, ArrayList<String>> displayFilesByCategory = new LinkedHashMap<>();
        for (int i = 0; i < categories.length; i++) {
            ArrayList<String> list = null;
            try {
                String[] strings = getAssets().list(categories[i] + "/Display");
                list = new ArrayList<>(Arrays.asList(strings));

            } catch (IOException e) {
                e.printStackTrace();
            }
            displayFilesByCategory.put(categories[i], list);
        }
        ArrayList<String> list = new ArrayList<>();
        String[] strings = null;
        try {
            strings = getAssets().list("DisplayImages");
            Log.v(":::size",""+strings.length);

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Each entry becomes a full asset path, so "a.png" becomes "DisplayImages/a.png".
        for(int i=0;i<strings.length;i++){
            list.add("DisplayImages/"+strings[i]);
            Log.v(":::size",""+strings.length);

        }

        // The adapter receives the category names together with the display image paths built
        // above.
        categoryAdapter = new CategoryAdapter(CategoryFrameActivity.this, categories, list);
        // A staggered grid with one span lays the items out as a single vertical column.
        frameRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        frameRecyclerView.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();
    }
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregisters the ad's previous views before it is bound to the freshly inflated layout.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(CategoryFrameActivity.this);
        // Inflate the Ad view.
        adLayout = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdContainer, false);
        nativeAdContainer.addView(adLayout);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(CategoryFrameActivity.this, nativeBannerAd, nativeAdContainer);
        // Clearing first leaves exactly one options view in the container.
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
        // Only the title and the call-to-action button are registered as clickable; the icon view
        // is passed separately as the ad's icon.
        nativeBannerAd.registerViewForInteraction(
                adLayout, nativeAdIconView, clickableViews);
    }


    @Override
    protected void onDestroy() {
        // The ad is released before the activity tears down.
        nativeBannerAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen: it starts MainActivity and then finishes
        // this activity.
        Intent intent=new Intent(CategoryFrameActivity.this,MainActivity.class);
        startActivity(intent);
        finish();
    }
}
