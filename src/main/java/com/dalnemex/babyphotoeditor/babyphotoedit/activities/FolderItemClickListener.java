/*
 * Handles a tap on a folder row in the image picker. It builds a PhotoAdapter for that folder's
 * URIs, shows the photo grid in place of the folder list, and attaches a FolderPhotosCallback over
 * the same URI list so that taps on photos add to the selection.
 */
package com.dalnemex.babyphotoeditor.babyphotoedit.activities;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import baby.photo.editor.ui.picker.PhotoAdapter;

import java.util.List;

public class FolderItemClickListener implements AdapterView.OnItemClickListener {
    public final ImagePickerActivity imagePicker;

    public FolderItemClickListener(ImagePickerActivity imagePicker) {
        this.imagePicker = imagePicker;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tapped position indexes folderNames, so the list rows must be in the same order as
        // that list.
        List<Uri> folderPhotos = imagePicker.folderAdapter.folderImages.get(imagePicker.folderAdapter.folderNames.get(position));
        imagePicker.imageAdapter = new PhotoAdapter(imagePicker, imagePicker, folderPhotos);
        imagePicker.imageRecyclerView.setAdapter(imagePicker.imageAdapter);
        imagePicker.imageRecyclerView.setVisibility(View.VISIBLE);
        imagePicker.folderListView.setVisibility(View.GONE);
        imagePicker.imageAdapter.listener = new FolderPhotosCallback(this, folderPhotos);
    }
}
