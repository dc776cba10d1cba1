/*
 * Holds the picker that last resumed in a static field, so back can be handled without a reference
 * to that activity; the field is reset once the picker is finished.
 */
package com.dalnemex.babyphotoeditor.babyphotoedit.activities;

/**
 * Back from a picker's folder list when it was not opened for a mirror photo: the picker that is
 * showing closes without a result, and the screen that opened it shows again.
 */
public final class PickerBackHandler {
    /** The picker last resumed; ImagePickerActivity.onResume sets it. */
    static ImagePickerActivity showing;

    private PickerBackHandler() {
    }

    /**
     * A picker must have resumed first, since showing is used directly; clearing it afterwards
     * drops the reference to the finished activity.
     */
    public static void handleBack() {
        showing.finish();
        showing = null;
    }
}
