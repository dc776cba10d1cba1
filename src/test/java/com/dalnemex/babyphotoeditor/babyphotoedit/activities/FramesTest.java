/*
 * Walks the frame flow from the category list to the picker and back, on real assets. It checks
 * the category rows and the asset paths CategoryAdapter builds for a tapped category, then starts
 * ChooseFrameActivity with the very intent that tap produced and taps a frame to check the picker
 * request. Last it presses back on both screens, checking that the frame screen only finishes
 * while the category screen also starts MainActivity.
 */
package com.dalnemex.babyphotoeditor.babyphotoedit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnemex.babyphotoeditor.R;
import com.dalnemex.babyphotoeditor.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FramesTest {

    @Test
    public void categoriesOpenTheirFramesAndAFrameOpensThePicker() {
        CategoryFrameActivity categories = Robolectric.buildActivity(CategoryFrameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = categories.findViewById(R.id.frame_category);
        // Seven categories in assets; row 0 is "Baby Insta", and its display image must decode to
        // a drawable.
        assertEquals(7, rows.getAdapter().getItemCount());
        assertEquals("Baby Insta", ((TextView) rows.getChildAt(0).findViewById(R.id.category_name)).getText());
        assertNotNull(((ImageView) rows.getChildAt(0).findViewById(R.id.category_image)).getDrawable());

        // Row 2 is "Baby Birthday", whose Display and Image folders each hold 1.png and 2.png.
        rows.getChildAt(2).performClick();
        Intent open = shadowOf(categories).getNextStartedActivity();
        assertEquals(ChooseFrameActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Baby Birthday", open.getStringExtra("category_name"));
        Bundle args = open.getBundleExtra("BUNDLE");
        // The lists are in asset-listing order, each file prefixed with its category and
        // subfolder.
        assertEquals(Arrays.asList("Baby Birthday/Display/1.png", "Baby Birthday/Display/2.png"), args.getSerializable("display"));
        assertEquals(Arrays.asList("Baby Birthday/Image/1.png", "Baby Birthday/Image/2.png"), args.getSerializable("image"));

        // Building the next screen from the captured intent tests the hand-off itself, not a
        // hand-made copy of it.
        ChooseFrameActivity frames = Robolectric.buildActivity(ChooseFrameActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = frames.findViewById(R.id.image);
        // Two display paths give two cells, and cell 1 must show a decoded image.
        assertEquals(2, grid.getChildCount());
        assertNotNull(((ImageView) grid.getChildAt(1)).getDrawable());
        grid.getChildAt(1).performClick();
        Intent pick = shadowOf(frames).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("frame", pick.getStringExtra("type"));
        // Frame mode asks for exactly one photo; 0 is the default if the extra were missing.
        assertEquals(1, pick.getIntExtra("max", 0));

        // Back on the frame screen only finishes it, so the category screen below shows again.
        frames.findViewById(R.id.back).performClick();
        assertTrue(frames.isFinishing());
        categories.findViewById(R.id.back).performClick();
        // Back on the category screen starts MainActivity, since the launch screen finished when
        // categories opened.
        assertEquals(MainActivity.class.getName(), shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
        assertTrue(categories.isFinishing());
    }
}
