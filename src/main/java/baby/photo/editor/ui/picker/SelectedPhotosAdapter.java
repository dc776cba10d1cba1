/*
 * Shows the picker's current selection as a strip of thumbnails and sends taps back to the picker
 * as removals. The adapter keeps its own copy of the list, refreshed only through setItems, and
 * decodes each thumbnail at the R.dimen.thumb size through PhotoAdapter.decodeThumbnail.
 */
package baby.photo.editor.ui.picker;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnemex.babyphotoeditor.R;
import com.dalnemex.babyphotoeditor.babyphotoedit.activities.ImagePickerActivity;

import java.util.ArrayList;

/**
 * The strip of selected photos. A tap on one removes it from the picker's selection.
 */
public class SelectedPhotosAdapter extends RecyclerView.Adapter<SelectedPhotosAdapter.Holder> {
    private final ImagePickerActivity picker;
    /**
     * Starts empty, so the strip shows nothing until setItems is first called.
     */
    private ArrayList<Uri> items = new ArrayList<>();

    public SelectedPhotosAdapter(ImagePickerActivity picker) {
        this.picker = picker;
    }

    /** Shows a copy of uris, so later changes to that list show only through another call. */
    public void setItems(ArrayList<Uri> uris) {
        items = new ArrayList<>(uris);
        // Every cell is rebound, because the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(picker).inflate(R.layout.item_selected_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        int size = picker.getResources().getDimensionPixelSize(R.dimen.thumb);
        ((ImageView) holder.itemView).setImageBitmap(PhotoAdapter.decodeThumbnail(items.get(position), size));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URI is taken at the cell's position at tap time and handed to the picker,
                // which owns the selection; the strip itself changes only on a later setItems.
                picker.removeImage(items.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
