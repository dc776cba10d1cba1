/*
 * Adds gaps along a linear list's direction, using each view's adapter position to tell the first
 * and last items from the rest.
 */
package baby.photo.editor.ui.picker;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a LinearLayoutManager list, along its orientation: spacing pixels between items, and
 * outerEdges times spacing before the first item and after the last (0 leaves the ends flush).
 */
public class LinearSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int outerEdges;

    public LinearSpacingDecoration(int spacing, int outerEdges) {
        this.spacing = spacing;
        this.outerEdges = outerEdges;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the first item gets space before it; every other item's gap comes from the item
        // ahead of it.
        int before = position == 0 ? spacing * outerEdges : 0;
        // With spacing 8 and outerEdges 2 over three items, item 0 gets 16 before and 8 after,
        // item 1 gets 0 and 8, item 2 gets 0 and 16; a lone item gets 16 on both sides.
        int after = position == state.getItemCount() - 1 ? spacing * outerEdges : spacing;
        // The cast requires a LinearLayoutManager or a subclass; horizontal lists put the offsets
        // left and right, vertical ones top and bottom.
        if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }
}
