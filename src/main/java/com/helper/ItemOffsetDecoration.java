/*
 * Adds equal spacing around every RecyclerView item, read once from a dimension resource.
 */
package com.helper;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** The same offset on every side of each list item. */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private final int itemOffset;

    public ItemOffsetDecoration(Context context, @DimenRes int itemOffsetId) {
        // Converted to whole pixels once, at construction, and reused for every item.
        itemOffset = context.getResources().getDimensionPixelSize(itemOffsetId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Each item gets the offset on all four sides. Two neighbouring items therefore sit twice
        // the offset apart, while items at the list's edges are one offset from it; e.g. 8px gives
        // 16px between rows.
        outRect.set(itemOffset, itemOffset, itemOffset, itemOffset);
    }
}
