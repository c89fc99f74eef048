/*
 * Item decoration that spaces grid items evenly. It takes each item's column as its adapter
 * position modulo spanCount, so every item is assumed to fill one span, and spanCount must be
 * nonzero.
 */
package norteto.tz.com.config;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacingPx;
    private boolean includeEdge;

    public SpacingItemDecoration(int spanCount, int spacingPx, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacingPx = spacingPx;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int columnIndex = position % spanCount;

        if (includeEdge) {
            // Example with spanCount 3 and spacingPx 12: columns get left/right of 12/4, 8/8 and
            // 4/12, so each inner gap sums to 12 and every item loses the same 16. Only the first
            // row gets a top offset, and every item gets a bottom.
            outRect.left = spacingPx - columnIndex * spacingPx / spanCount;
            outRect.right = (columnIndex + 1) * spacingPx / spanCount;
            if (position < spanCount) {
                outRect.top = spacingPx;
            }
            outRect.bottom = spacingPx;

        } else {
            // Without edges the same numbers give 0/8, 4/4 and 8/0, leaving the outer sides flush.
            // Top spacing applies only from the second row on.
            outRect.left = columnIndex * spacingPx / spanCount;
            outRect.right = spacingPx - (columnIndex + 1) * spacingPx / spanCount;
            if (position >= spanCount) {
                outRect.top = spacingPx;
            }
        }
    }

}
