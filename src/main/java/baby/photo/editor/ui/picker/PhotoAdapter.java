/*
 * Binds one folder's photos to the picker's grid, decoding each as a thumbnail and showing a mark
 * when the picker's selectedUris contains its URI. Taps go to listener as adapter positions, so
 * the picker decides what selection means. decodeThumbnail is public and static, and the folder
 * list and the selected strip use it as well.
 */
package baby.photo.editor.ui.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnemex.babyphotoeditor.R;
import com.dalnemex.babyphotoeditor.babyphotoedit.activities.ImagePickerActivity;

import java.util.List;

/**
 * The photos of one folder in the picker's grid. A cell is marked while its photo is among the
 * picker's selectedUris; a tap hands the cell's position to listener.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.Holder> {

    /** Told which photo of the folder was tapped. */
    public interface Listener {
        void onPhotoClick(int position);
    }

    /**
     * Public and set from outside; it must be in place before the first tap, since the click
     * handler calls it directly.
     */
    public Listener listener;
    private final Context context;
    /**
     * Read at every bind, so a mark changes only when its cell is bound again.
     */
    private final ImagePickerActivity picker;
    private final List<Uri> photos;

    public PhotoAdapter(Context context, ImagePickerActivity picker, List<Uri> photos) {
        this.context = context;
        this.picker = picker;
        this.photos = photos;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        Uri uri = photos.get(position);
        int size = context.getResources().getDimensionPixelSize(R.dimen.photo_cell);
        holder.image.setImageBitmap(decodeThumbnail(uri, size));
        // contains compares URIs by equality, so a photo selected several times still shows one
        // mark.
        holder.mark.setVisibility(picker.selectedUris.contains(uri) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it follows the cell if it has moved since
                // it was bound.
                listener.onPhotoClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * Decodes a photo's file, halving its resolution while both sides stay at least size pixels.
     * Null when the file can't be decoded.
     */
    public static Bitmap decodeThumbnail(Uri uri, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass fills outWidth and outHeight without keeping any
        // pixels.
        BitmapFactory.decodeFile(uri.getPath(), options);
        options.inSampleSize = 1;
        // For a 4000x3000 photo and size 300 the factor goes 1, 2, 4, 8 and stops, since 4000/16
        // is 250; the result is 500x375, the smallest halving with both sides still at least 300.
        while (options.outWidth / (options.inSampleSize * 2) >= size
                && options.outHeight / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // The second pass decodes the pixels at the chosen factor.
        return BitmapFactory.decodeFile(uri.getPath(), options);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View mark;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.photo_image);
            mark = itemView.findViewById(R.id.photo_mark);
        }
    }
}
