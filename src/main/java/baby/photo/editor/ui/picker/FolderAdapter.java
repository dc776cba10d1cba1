/*
 * Backs the picker's ListView of photo folders from a map of folder name to photo URIs. The
 * constructor copies the map's keys into folderNames, which then fixes the row order and count.
 * getView reads a row's photo list from the map by that name and draws the first photo as a
 * thumbnail through PhotoAdapter.decodeThumbnail, next to the name and the count.
 */
package baby.photo.editor.ui.picker;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnemex.babyphotoeditor.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The picker's folder list: a row shows the folder's first photo, its name and its photo count.
 * Position i is folderNames.get(i), whose photos are folderImages.get(that name).
 */
public class FolderAdapter extends BaseAdapter {
    public final LinkedHashMap<String, List<Uri>> folderImages;
    public final List<String> folderNames;
    private final Context context;

    public FolderAdapter(Context context, LinkedHashMap<String, List<Uri>> folderImages) {
        this.context = context;
        this.folderImages = folderImages;
        // A snapshot of the keys in the map's insertion order, taken once; a key added to
        // folderImages afterwards gets no row.
        this.folderNames = new ArrayList<>(folderImages.keySet());
    }

    @Override
    public int getCount() {
        return folderNames.size();
    }

    @Override
    public Object getItem(int position) {
        return folderNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it names a row only as long as folderNames keeps its
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is filled in again as it is, so every view it shows must be set on each
        // call.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false);
        String name = folderNames.get(position);
        // Every folder's list needs at least one photo, since the thumbnail is photos.get(0).
        List<Uri> photos = folderImages.get(name);
        // The thumbnail is decoded afresh on each getView, sized by R.dimen.thumb in pixels.
        int size = context.getResources().getDimensionPixelSize(R.dimen.thumb);
        ((ImageView) row.findViewById(R.id.folder_image)).setImageBitmap(PhotoAdapter.decodeThumbnail(photos.get(0), size));
        ((TextView) row.findViewById(R.id.folder_name)).setText(name);
        ((TextView) row.findViewById(R.id.folder_count)).setText(String.valueOf(photos.size()));
        return row;
    }
}
