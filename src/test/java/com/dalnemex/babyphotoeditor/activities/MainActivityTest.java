/*
 * Checks both launch-screen buttons: each must start the right activity and leave the launch
 * screen finishing. A fresh MainActivity is built for the second button because the first click
 * finishes the first one. Robolectric records started intents instead of running them, and
 * getNextStartedActivity reads them back.
 */
package com.dalnemex.babyphotoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalnemex.babyphotoeditor.R;
import com.dalnemex.babyphotoeditor.babyphotoedit.activities.CategoryFrameActivity;
import com.dalnemex.babyphotoeditor.babyphotoedit.activities.ImagePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsOpenFramesAndMirrorPickerThenFinish() {
        // setup runs the full create, start and resume cycle, so the buttons are laid out and have
        // their listeners.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_frames).performClick();
        Intent frames = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryFrameActivity.class.getName(), frames.getComponent().getClassName());
        assertTrue(home.isFinishing());

        // Built anew because the activity above is already finishing.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_mirror).performClick();
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        // The mirror extra is the only difference between the two picker paths, so the test checks
        // it by value.
        assertEquals("mirror", picker.getStringExtra("type"));
        assertTrue(home.isFinishing());
    }
}
