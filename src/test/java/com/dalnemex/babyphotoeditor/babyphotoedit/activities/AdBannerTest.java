/*
 * Opens CategoryFrameActivity and ChooseFrameActivity and checks that each inflates one native
 * banner ad into its container, and that the container is empty again after the screen is
 * destroyed. The main looper is idled after each lifecycle step because the ad work is posted to
 * it. ChooseFrameActivity needs the extras it reads at creation, so frameIntent supplies empty
 * frame lists and a category name.
 */
package com.dalnemex.babyphotoeditor.babyphotoedit.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dalnemex.babyphotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {

    private static void assertAdShown(Activity screen) {
        // Runs queued main-thread work so the ad has been inflated before the views are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = screen.findViewById(R.id.native_banner_ad_container);
        // Exactly one child: the ad layout, inflated once.
        assertEquals(1, container.getChildCount());
        // The ad's choices view is placed inside its own container, again once.
        assertEquals(1, ((ViewGroup) container.findViewById(R.id.ad_choices_container)).getChildCount());
        // The stand-in's ad has no call to action: its button keeps its place but is hidden.
        assertEquals(View.INVISIBLE, container.findViewById(R.id.native_ad_call_to_action).getVisibility());
    }

    private static Intent frameIntent() {
        Bundle args = new Bundle();
        // Empty lists are enough for the screen to start; it then shows no frames.
        args.putSerializable("display", new ArrayList<String>());
        args.putSerializable("image", new ArrayList<String>());
        return new Intent().putExtra("BUNDLE", args).putExtra("category_name", "Cute Baby");
    }

    @Test
    public void loadedAdIsInflatedIntoBothScreens() {
        assertAdShown(Robolectric.buildActivity(CategoryFrameActivity.class).setup().get());
        assertAdShown(Robolectric.buildActivity(ChooseFrameActivity.class, frameIntent()).setup().get());
    }

    private static void assertAdReleasedOnDestroy(ActivityController<? extends Activity> controller) {
        // Only create and then destroy are run, so this covers a screen torn down before it was
        // ever resumed.
        Activity screen = controller.create().destroy().get();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty container after destroy shows the ad view was removed along with the screen.
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.native_banner_ad_container)).getChildCount());
    }

    @Test
    public void adIsDestroyedWithItsScreen() {
        assertAdReleasedOnDestroy(Robolectric.buildActivity(CategoryFrameActivity.class));
        assertAdReleasedOnDestroy(Robolectric.buildActivity(ChooseFrameActivity.class, frameIntent()));
    }
}
