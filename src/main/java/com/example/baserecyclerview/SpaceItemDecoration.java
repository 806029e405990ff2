/*
 * Gives each grid cell left and right insets that add up to the same gap between every pair of
 * columns and at both outer edges, plus a bottom gap of space px under every cell.
 */
package com.example.baserecyclerview;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps of space px around the cells of a spanCount-column grid; rows that span the whole
 * width (headers, footers) get none.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;
    private final int mSpanCount;

    public SpaceItemDecoration(int space, int spanCount) {
        mSpace = space;
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column;
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // Rows spanning all columns get no insets at all.
            if (params.getSpanSize() >= mSpanCount) {
                return;
            }
            column = params.getSpanIndex();
        } else {
            // Without grid params, the column is derived from the adapter position.
            column = parent.getChildAdapterPosition(view) % mSpanCount;
        }
        // With space 12 and 3 columns, columns 0, 1, 2 get left 12, 8, 4 and right 4, 8, 12, so
        // every gap between cells is 4 + 8 = 12 and both outer edges are 12.
        outRect.left = mSpace - column * mSpace / mSpanCount;
        outRect.right = (column + 1) * mSpace / mSpanCount;
        outRect.bottom = mSpace;
    }
}
