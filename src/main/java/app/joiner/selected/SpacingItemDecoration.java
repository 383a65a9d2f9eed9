/*
 * RecyclerView asks getItemOffsets for every row. Each row gets space on its left, right and
 * bottom, and only adapter position 0 also gets it on top. With space 16, the list's edges and
 * every gap between two rows are all 16 px, because a gap is one row's bottom and never doubled.
 */
package app.joiner.selected;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal spacing around the rows of a one-column list: each row gets the space on its sides and
 * below, the first row also above.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public SpacingItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // While a row is being removed its position can be RecyclerView.NO_POSITION (-1); it then
        // gets no top space.
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? space : 0;
    }
}
