/*
 * Runs ImagePickerActivity over Robolectric's media store, seeded per test by open, with AsyncTask
 * work run inline so loading finishes before the assertions. One test selects photos up to the
 * limit, removes them through the selected strip and returns the result; one checks the empty
 * store and an empty Done; one checks back from the grid, then from the folder list for both frame
 * and mirror pickers. The helpers idle the main looper after every action, since the picker's
 * updates are posted there.
 */
package com.dalnemex.babyphotoeditor.babyphotoedit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnemex.babyphotoeditor.R;
import com.dalnemex.babyphotoeditor.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerActivityTest {
    /** Photos in two folders, newest title first, and a GIF that the picker leaves out. */
    private static final String[][] TWO_FOLDERS = {
            {"a.jpg", "image/jpeg", "DCIM/"},
            {"b.png", "image/png", "Pictures/"},
            {"c.jpg", "image/jpeg", "DCIM/"},
            {"d.gif", "image/gif", "DCIM/"}};

    @Before
    public void runLoadingInline() {
        // Every AsyncTask now runs on the calling thread at once, so the media query is done by
        // the time setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Opens a picker over Robolectric's media store, holding photos (name, MIME type, folder). */
    private ImagePickerActivity open(String type, int max, String[]... photos) {
        // Each row inserts name, MIME type and relative path; the folder name the picker groups by
        // comes from that path.
        for (String[] photo : photos) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, photo[0]);
            values.put(MediaStore.MediaColumns.MIME_TYPE, photo[1]);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, photo[2]);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        Intent intent = new Intent().putExtra("type", type).putExtra("max", max);
        // setup runs create, start and resume, so the picker loads its folders during this call.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, intent).setup().get();
        idle();
        return picker;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(RecyclerView list, int position) {
        list.getChildAt(position).performClick();
        idle();
    }

    @Test
    public void selectsRemovesAndReturnsPhotosOfAFolder() {
        ImagePickerActivity picker = open("frame", 3, TWO_FOLDERS);
        // Folders in order of first appearance: DCIM, then Pictures.
        assertEquals(Arrays.asList("DCIM", "Pictures"), picker.folderAdapter.folderNames);
        List<Uri> dcim = picker.folderAdapter.folderImages.get("DCIM");
        // DCIM holds a.jpg, c.jpg and d.gif, but the GIF is left out, so two photos remain.
        assertEquals(2, dcim.size());
        assertTrue(dcim.get(0).getPath().endsWith(".jpg"));
        // The first folder row shows DCIM's count of 2.
        assertEquals("2", ((TextView) picker.folderListView.getChildAt(0).findViewById(R.id.folder_count)).getText());
        // performItemClick on row 0 opens DCIM in the grid; a null view is enough for this click.
        picker.folderListView.performItemClick(null, 0, 0);
        idle();
        RecyclerView grid = picker.imageRecyclerView;
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getChildCount());

        // Row 0 is c and row 1 is a: taps select c twice, then a, reaching the limit of 3.
        tap(grid, 0);
        tap(grid, 0);
        tap(grid, 1);
        // A fourth tap with 3 of 3 already chosen changes nothing, which the next check shows.
        tap(grid, 1);
        Uri c = dcim.get(0);
        Uri a = dcim.get(1);
        // The same photo may be selected more than once, and the list keeps tap order.
        assertEquals(Arrays.asList(c, c, a), picker.selectedUris);
        assertEquals("3/3", ((TextView) picker.findViewById(R.id.txt_count)).getText().toString());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.lay_footer).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.photo_mark).getVisibility());

        // Strip position 2 is a and position 0 is the first c; one c remains, so each tap removes
        // a single entry.
        tap(picker.selectedPhotosRecyclerView, 2);
        tap(picker.selectedPhotosRecyclerView, 0);
        assertEquals(Arrays.asList(c), picker.selectedUris);
        assertEquals("1/3", picker.countText.getText().toString());
        // a is no longer selected, so its grid mark is hidden again.
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.photo_mark).getVisibility());

        picker.findViewById(R.id.layout_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Done returns the selection under "imageUriArr" with RESULT_OK and closes the picker.
        assertEquals(Arrays.asList(c), shadowOf(picker).getResultIntent().getParcelableArrayListExtra("imageUriArr"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void doneWithNothingSelectedStaysOpenAndEmptyStoreShowsMessage() {
        // No photos are passed, so the media store is empty.
        ImagePickerActivity picker = open("frame", 1);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.tv_msg).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.selected_photos_empty).getVisibility());
        picker.findViewById(R.id.layout_done).performClick();
        // With nothing selected, Done shows a toast built from the limit and leaves the picker
        // open.
        assertEquals("Please select at least 1 images", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void backLeavesTheGridThenReturnsToTheOpener() {
        ImagePickerActivity frame = open("frame", 1, TWO_FOLDERS);
        // Opens Pictures so that the first back has a grid to leave.
        frame.folderListView.performItemClick(null, 1, 1);
        frame.findViewById(R.id.btn_back).performClick();
        assertEquals(View.GONE, frame.imageRecyclerView.getVisibility());
        assertEquals(View.VISIBLE, frame.folderListView.getVisibility());
        assertFalse(frame.isFinishing());
        // From the folder list, a frame picker finishes without a result and starts nothing.
        frame.findViewById(R.id.btn_back).performClick();
        assertTrue(frame.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(frame).getResultCode());
        assertEquals(null, shadowOf(frame).getNextStartedActivity());

        // A mirror picker instead starts MainActivity on back, since the launch screen finished
        // when it opened the picker.
        ImagePickerActivity mirror = open("mirror", 1, TWO_FOLDERS);
        mirror.findViewById(R.id.btn_back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(mirror).getNextStartedActivity().getComponent().getClassName());
        assertTrue(mirror.isFinishing());
    }
}
