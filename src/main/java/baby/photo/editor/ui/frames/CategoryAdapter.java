/*
 * Shows the photo-frame categories in a RecyclerView and, on a tap, starts ChooseFrameActivity
 * with lists of that category's asset files. onBindViewHolder decodes each row's display image
 * through loadAsset and reads the row's name from categories at the same index. The click handler
 * calls listAssets once per subfolder and packs both lists into a Bundle. loadAsset is static and
 * package-visible, so other adapters in this package decode asset images through it too.
 */
package baby.photo.editor.ui.frames;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnemex.babyphotoeditor.R;
import com.dalnemex.babyphotoeditor.babyphotoedit.activities.ChooseFrameActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * One row per category: its display image (an asset path) and its name. A tap opens the category's
 * frames: "<name>/Display" holds the thumbnails and "<name>/Image" the full frames, file for file.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    private final Context context;
    /**
     * Row names; categories[i] pairs with displayImages.get(i), so displayImages needs at least as
     * many entries as this array.
     */
    private final String[] categories;
    private final ArrayList<String> displayImages;

    public CategoryAdapter(Context context, String[] categories, ArrayList<String> displayImages) {
        this.context = context;
        this.categories = categories;
        this.displayImages = displayImages;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // loadAsset gives null for an unreadable asset, which leaves the image empty instead of
        // failing the bind.
        holder.image.setImageBitmap(loadAsset(context, displayImages.get(position)));
        holder.name.setText(categories[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = categories[position];
                Bundle args = new Bundle();
                // For the name "Baby Birthday" these lists hold paths such as "Baby
                // Birthday/Display/1.png" and "Baby Birthday/Image/1.png"; both are ArrayLists, so
                // they go in as Serializable.
                args.putSerializable("display", listAssets(name + "/Display"));
                args.putSerializable("image", listAssets(name + "/Image"));
                Intent intent = new Intent(context, ChooseFrameActivity.class);
                // The two lists travel inside a nested Bundle under "BUNDLE", while the name goes
                // straight on the intent.
                intent.putExtra("BUNDLE", args);
                intent.putExtra("category_name", name);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from categories alone.
        return categories.length;
    }

    /** The asset paths of the files in an asset folder, in listing order. */
    private ArrayList<String> listAssets(String folder) {
        ArrayList<String> paths = new ArrayList<>();
        try {
            // AssetManager.list gives bare file names, so each gets the folder as a prefix to form
            // a path loadAsset can open. On IOException the returned list keeps whatever was added
            // before the failure.
            for (String file : context.getAssets().list(folder)) {
                paths.add(folder + "/" + file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return paths;
    }

    /** Decodes an image from assets; null when it can't be read. */
    static Bitmap loadAsset(Context context, String path) {
        // try-with-resources closes the stream after decoding, whether the decode succeeds or
        // throws.
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.category_image);
            name = itemView.findViewById(R.id.category_name);
        }
    }
}
