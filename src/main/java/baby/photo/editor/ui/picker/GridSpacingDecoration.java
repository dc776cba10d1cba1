/*
 * Puts the same fixed margin, spacing pixels, around every cell of a RecyclerView.
 */
package baby.photo.editor.ui.picker;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves spacing pixels on every side of each grid cell.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring cells each add their own margin, so two cells sit twice spacing apart while
        // the outer edge gets spacing once.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
