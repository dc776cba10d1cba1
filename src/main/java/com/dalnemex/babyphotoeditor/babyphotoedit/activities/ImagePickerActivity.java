/*
 * Lets the user pick up to maxCount png or jpg images from device storage, browsing folder by
 * folder, and returns them to the caller. onCreate reads the "max" extra (default 1) and the
 * "type" extra, sets up a horizontal strip for selected photos and a three-column grid, and starts
 * LoadImagesTask. That task runs queryFolderImages in the background, then fills the folder list
 * or shows a message. FolderItemClickListener switches to a folder's grid, FolderPhotosCallback
 * adds selections, and removeImage takes them away, with updateCounter keeping the footer and the
 * "n/max" text in step. Done returns the list as "imageUriArr" with RESULT_OK.
 */
package com.dalnemex.babyphotoeditor.babyphotoedit.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import baby.photo.editor.ui.picker.FolderAdapter;
import baby.photo.editor.ui.picker.GridSpacingDecoration;
import baby.photo.editor.ui.picker.LinearSpacingDecoration;
import baby.photo.editor.ui.picker.PhotoAdapter;
import baby.photo.editor.ui.picker.SelectedPhotosAdapter;
import baby.settings.prefs.util.PrefUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnemex.babyphotoeditor.R;
import com.dalnemex.babyphotoeditor.activities.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ImagePickerActivity extends AppCompatActivity {

    public int margin;
    public String type;
    public TextView emptyText;
    public TextView countText, noFoldersText;
    public RelativeLayout header;
    public LinearLayout footerLayout;
    public LinearLayout loadProgressLayout;
    public RecyclerView selectedPhotosRecyclerView;
    public RecyclerView imageRecyclerView;
    public SelectedPhotosAdapter selectedPhotosAdapter;
    public PhotoAdapter imageAdapter;
    public FolderAdapter folderAdapter;
    /**
     * The one selection list that the strip adapter, removeImage and FolderPhotosCallback all
     * share. removeImage removes only the first equal entry, because ArrayList.remove(Object)
     * drops a single occurrence.
     */
    public ArrayList<Uri> selectedUris;
    public ListView folderListView;
    /**
     * Read from the "max" extra, defaulting to 1. FolderPhotosCallback stops adding photos once
     * the list reaches this size.
     */
    public int maxCount;

    /**
     * Removes one selected URI and refreshes the strip, the grid and the counter.
     */
    public void removeImage(Uri uri) {
        selectedUris.remove(uri);
        selectedPhotosAdapter.setItems(selectedUris);
        if (selectedUris.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            footerLayout.setVisibility(View.GONE);
        }
        imageAdapter.notifyDataSetChanged();
        updateCounter();
    }

    @Override
    public void onBackPressed() {
        // A hidden folder list means the photo grid is showing, so Back returns to the folders
        // instead of leaving.
        if (View.GONE == folderListView.getVisibility()) {
            imageRecyclerView.setVisibility(View.GONE);
            folderListView.setVisibility(View.VISIBLE);
        } else if (type.equals("mirror")) {
            Intent intent = new Intent(ImagePickerActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
           } else {
            PickerBackHandler.handleBack();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_picker);
        selectedUris = new ArrayList<>();
        selectedUris.clear();
        header = findViewById(R.id.header);
        // The header is coloured with the int that PrefUtils.getInt returns for the key, with
        // black passed as the fallback argument.
        header.setBackgroundColor(PrefUtils.getInt(this, "login_status", getResources().getColor(R.color.black)));
        maxCount = getIntent().getIntExtra("max", 1);
        type = getIntent().getStringExtra("type");

        margin = (int) getResources().getDimension(R.dimen.margin3dp);
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        this.emptyText = findViewById(R.id.selected_photos_empty);
        this.footerLayout = findViewById(R.id.lay_footer);
        this.countText = findViewById(R.id.txt_count);
        TextView txt = findViewById(R.id.txt);
        txt.setText(getResources().getString(R.string.pic_images));
        TextView txt_img = findViewById(R.id.txt_img);
        // With max 3, this reads as the txt_count string, then " 3 ", then the images string.
        txt_img.setText(getResources().getString(R.string.txt_count) + " " + maxCount + " " + getResources().getString(R.string.images));
        // This must come after countText, footerLayout and emptyText are found. With an empty
        // selection it shows the empty text and "0/max".
        updateCounter();
        this.selectedPhotosRecyclerView = findViewById(R.id.rc_selected_photos);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The manager is created vertical and then switched, so the selected-photo strip scrolls
        // horizontally.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.selectedPhotosRecyclerView.setLayoutManager(mLayoutManager);
        this.selectedPhotosRecyclerView.addItemDecoration(new LinearSpacingDecoration(this.margin, 1));
        this.selectedPhotosRecyclerView.setHasFixedSize(true);
        this.selectedPhotosAdapter = new SelectedPhotosAdapter(this);
        // The adapter is given the shared list itself, and later changes are pushed through
        // setItems.
        this.selectedPhotosAdapter.setItems(this.selectedUris);
        this.selectedPhotosRecyclerView.setAdapter(this.selectedPhotosAdapter);
        findViewById(R.id.layout_done).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (selectedUris.size() == 0) {
                    String minCountMsg = getResources().getString(R.string.min_count_msg);
                    String images = getResources().getString(R.string.images);
                    // Pressing Done with nothing selected keeps the picker open.
                    Toast.makeText(ImagePickerActivity.this, minCountMsg + " 1 " + images, Toast.LENGTH_SHORT).show();
                    return;
                }
                Bundle resultBundle = new Bundle();
                // Uri is Parcelable, so the selection can travel as a parcelable list under
                // "imageUriArr".
                resultBundle.putParcelableArrayList("imageUriArr", selectedUris);
                Intent resultIntent = new Intent();
                resultIntent.putExtras(resultBundle);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        this.imageRecyclerView = findViewById(R.id.image_recyclerView);
        this.imageRecyclerView.setHasFixedSize(true);
        this.imageRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.folderListView = findViewById(R.id.folder_grid);
        this.loadProgressLayout = findViewById(R.id.lay_loadprogress);
        this.noFoldersText = findViewById(R.id.tv_msg);
        // The folder query runs off the main thread, and the load-progress layout is visible until
        // it finishes.
        new LoadImagesTask().execute(new String[]{""});
        this.imageRecyclerView.addItemDecoration(new GridSpacingDecoration(this.margin));
        this.folderListView.setOnItemClickListener(new FolderItemClickListener(this));
    }

    // Groups png/jpg images from external storage by their folder name.
    public LinkedHashMap<String, List<Uri>> queryFolderImages(Context context) {
        LinkedHashMap<String, List<Uri>> folderNameFileMap = new LinkedHashMap<>();
        // Reads each image's file path and bucket (folder) name, keeping only the MIME types
        // MimeTypeMap gives for png and jpg, sorted by title descending.
        Cursor cur = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name"}, "mime_type IN(?,?)", new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("png"), MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg")}, "title DESC");
        String folderName;
        String filePath;
        if (cur != null) {
            if (cur.getCount() > 0) {
                // Folders appear in the map in the order their first image shows up in the
                // title-descending results, because a LinkedHashMap keeps insertion order.
                while (cur.moveToNext()) {
                    try {
                        filePath = cur.getString(cur.getColumnIndex("_data"));
                        folderName = cur.getString(cur.getColumnIndex("bucket_display_name"));
                        if (folderNameFileMap.containsKey(folderName)) {
                            folderNameFileMap.get(folderName).add(Uri.parse("file://" + filePath));
                        } else {
                            List<Uri> uriList = new ArrayList<>();
                            uriList.add(Uri.parse("file://" + filePath));
                            folderNameFileMap.put(folderName, uriList);
                        }
                    } catch (Error | Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (cur != null) {
            cur.close();
        }
        return folderNameFileMap;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this instance in PickerBackHandler.showing on every resume.
        PickerBackHandler.showing = this;
    }

    /**
     * Shows the footer once at least one photo is selected and sets the text to "count/max"; for
     * example, 2 of 5 gives "2/5".
     */
    public final void updateCounter() {
        if (this.selectedUris.size() >= 1) {
            this.footerLayout.setVisibility(View.VISIBLE);
            this.emptyText.setVisibility(View.GONE);
        } else {
            this.footerLayout.setVisibility(View.GONE);
            this.emptyText.setVisibility(View.VISIBLE);
        }
        this.countText.setText(this.selectedUris.size() + "/" + this.maxCount);
    }

    /**
     * A raw AsyncTask that passes its result around as an Object.
     */
    public class LoadImagesTask extends AsyncTask {
        public LinkedHashMap<String, List<Uri>> folderImages;

        public void onPreExecute() {
            Log.v(":::", "onpre");
            loadProgressLayout.setVisibility(View.VISIBLE);
        }

        public Object doInBackground(Object[] params) {
            try {
                Log.v(":::", "doInBackground");
                this.folderImages = new LinkedHashMap<>();
                // If the query throws, folderImages stays the empty map assigned just above, so
                // onPostExecute sees size 0 and shows the no-folders text.
                this.folderImages = queryFolderImages(ImagePickerActivity.this);
            } catch (Error | Exception e) {
                e.printStackTrace();
            }
            return this.folderImages;
        }

        public void onPostExecute(Object object) {
            LinkedHashMap<String, List<Uri>> folderNameFileMap = (LinkedHashMap) object;
            Log.v(":::", "onpost " + folderNameFileMap.size());
            // Built from the same map that is returned as the result. It is created even when the
            // map is empty, so folderAdapter is non-null after loading, but it is attached to the
            // list only when there is at least one folder.
            folderAdapter = new FolderAdapter(ImagePickerActivity.this, this.folderImages);
            loadProgressLayout.setVisibility(View.GONE);
            if (folderNameFileMap.size() > 0) {
                folderListView.setAdapter(folderAdapter);
            } else {
                noFoldersText.setVisibility(View.VISIBLE);
            }
        }
    }
}
