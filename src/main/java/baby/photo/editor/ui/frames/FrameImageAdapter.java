/*
 * Fills a grid with one cell per frame of a category, each showing that frame's display image, and
 * starts ImagePickerActivity when a cell is tapped. Images are decoded through
 * CategoryAdapter.loadAsset, so an unreadable asset leaves its cell blank. The constructor keeps
 * only the context and the display paths.
 */
package baby.photo.editor.ui.frames;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnemex.babyphotoeditor.R;
import com.dalnemex.babyphotoeditor.babyphotoedit.activities.ImagePickerActivity;

import java.util.ArrayList;

/**
 * The frames of one category: each cell shows a frame's display image. A tap opens the picker for
 * one photo to put in the frame. The full frames (imageNames) and the category's name are not read
 * here: they belong to the editing step that follows the picker.
 */
public class FrameImageAdapter extends RecyclerView.Adapter<FrameImageAdapter.Holder> {
    private final Context context;
    private final ArrayList<String> displayNames;

    public FrameImageAdapter(Context context, ArrayList<String> displayNames, ArrayList<String> imageNames,
                             String categoryName) {
        this.context = context;
        // The display paths set both the cell count and what each cell shows.
        this.displayNames = displayNames;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(CategoryAdapter.loadAsset(context, displayNames.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImagePickerActivity.class);
                // The picker is asked for frame mode and at most one photo; only these two extras
                // go in the intent.
                intent.putExtra("type", "frame");
                intent.putExtra("max", 1);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return displayNames.size();
    }

    /**
     * The cell's root view is itself the ImageView, so the holder keeps no fields and binding
     * casts itemView.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
