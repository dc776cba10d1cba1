/*
 * Drives StickerViewImage with synthetic touch events and reads its imageMatrix to check how one,
 * two and three pointers move, scale and turn the image. touch builds a multi-pointer MotionEvent
 * from flat coordinate pairs, pointerDown encodes which pointer went down into the action code,
 * and assertMatrix compares the whole matrix against a pure scale plus translation. The two tests
 * start from a fresh sticker, so each begins at the identity matrix.
 */
package com.dalnemex.babyphotoeditor.babyphotoedit;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerViewImageTest {
    private final StickerViewImage sticker = new StickerViewImage(RuntimeEnvironment.getApplication());

    /** Sends one event with a pointer at each (x, y) pair of xy. */
    private void touch(int action, float... xy) {
        // Coordinates come in x, y pairs, so four floats make two pointers with ids 0 and 1.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; precision is 1 and every flag and id field is 0.
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static int pointerDown(int index) {
        // For index 1 this is ACTION_POINTER_DOWN with 1 in the pointer-index bits, the code
        // Android uses when a second finger lands.
        return MotionEvent.ACTION_POINTER_DOWN | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    private void assertMatrix(float scale, float dx, float dy) {
        Matrix expected = new Matrix();
        // Row-major 3x3: scale on the diagonal, dx and dy in the last column, no skew.
        expected.setValues(new float[]{scale, 0, dx, 0, scale, dy, 0, 0, 1});
        float[] want = new float[9];
        float[] got = new float[9];
        expected.getValues(want);
        sticker.imageMatrix.getValues(got);
        for (int i = 0; i < 9; i++) {
            // A tolerance of 0.01 allows for float rounding in the sticker's arithmetic.
            assertEquals("value " + i, want[i], got[i], 0.01f);
        }
    }

    @Test
    public void oneFingerDragsAndTwoPinchAboutTheirMidpoint() {
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 130, 90);
        // Moving the only finger from (100,100) to (130,90) translates by (30,-10) and leaves the
        // scale at 1.
        assertMatrix(1, 30, -10);
        touch(MotionEvent.ACTION_UP, 130, 90);

        // From (30,-10): fingers 100 px apart around (150,100) spread to 150 px, a scale of 1.5.
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(pointerDown(1), 100, 100, 200, 100);
        touch(MotionEvent.ACTION_MOVE, 75, 100, 225, 100);
        // The image point under the midpoint (150,100) was (120,110); scaled by 1.5 about the
        // midpoint it must stay at (150,100), giving dx = 150 - 180 = -30 and dy = 100 - 165 =
        // -65.
        assertMatrix(1.5f, 150 - 1.5f * (150 - 30), 100 - 1.5f * (100 + 10));
        // Two fingers turning do not rotate: only the scale follows their distance.
        touch(MotionEvent.ACTION_MOVE, 150, 25, 150, 175);
        // The pointers (150,25) and (150,175) are still 150 apart about (150,100), so an unchanged
        // matrix shows the turn was ignored.
        assertMatrix(1.5f, 150 - 1.5f * (150 - 30), 100 - 1.5f * (100 + 10));
    }

    @Test
    public void threeFingersAlsoRotate() {
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(pointerDown(1), 100, 100, 200, 100);
        touch(pointerDown(2), 100, 100, 200, 100, 150, 150);
        // Pointer 1 swings a quarter turn about pointer 0 at the same distance: a 90 degree turn.
        touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 200, 150, 150);
        // Only the rotation part is checked; the translation depends on the pivot and is not
        // tested.
        float[] values = new float[9];
        sticker.imageMatrix.getValues(values);
        // A 90 degree turn gives cos 0 on the diagonal and -sin, sin as -1 and 1 in the skew
        // slots.
        assertEquals(0, values[Matrix.MSCALE_X], 0.01f);
        assertEquals(-1, values[Matrix.MSKEW_X], 0.01f);
        assertEquals(1, values[Matrix.MSKEW_Y], 0.01f);
    }
}
