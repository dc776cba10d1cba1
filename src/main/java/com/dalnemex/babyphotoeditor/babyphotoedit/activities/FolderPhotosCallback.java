package com.dalnemex.babyphotoeditor.babyphotoedit.activities;

import baby.photo.editor.ui.picker.PhotoAdapter;

import java.util.List;

/**
 * Holds the folder click listener and the photo list of the folder it was made for. One is created
 * per folder opened.
 */
public class FolderPhotosCallback implements PhotoAdapter.Listener {
    public final FolderItemClickListener listener;
    public final List photos;

    public FolderPhotosCallback(FolderItemClickListener mPicker, List photos) {
        this.listener = mPicker;
        this.photos = photos;
    }
}
