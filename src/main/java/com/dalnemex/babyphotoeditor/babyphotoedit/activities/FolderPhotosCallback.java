package com.dalnemex.babyphotoeditor.babyphotoedit.activities;

import android.net.Uri;

import baby.photo.editor.ui.picker.PhotoAdapter;

import java.util.List;

/**
 * Holds the folder click listener and the photo list of the folder it was made for. One is created
 * per folder opened.
 */
public class FolderPhotosCallback implements PhotoAdapter.Listener {
    public final FolderItemClickListener listener;
    public final List<Uri> photos;

    public FolderPhotosCallback(FolderItemClickListener listener, List<Uri> photos) {
        this.listener = listener;
        this.photos = photos;
    }

    /**
     * Adds the tapped photo to the picker's selection while fewer than maxCount are selected (the
     * same photo may be added again), then refreshes the strip, the grid and the counter.
     */
    @Override
    public void onPhotoClick(int position) {
        ImagePickerActivity picker = listener.imagePicker;
        if (picker.selectedUris.size() >= picker.maxCount) {
            return;
        }
        picker.selectedUris.add(photos.get(position));
        picker.selectedPhotosAdapter.setItems(picker.selectedUris);
        picker.imageAdapter.notifyDataSetChanged();
        picker.updateCounter();
    }
}
