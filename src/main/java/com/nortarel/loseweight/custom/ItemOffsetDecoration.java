/*
 * Adds the same pixel margin on all four sides of every RecyclerView item.
 */
package com.nortarel.loseweight.custom;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private int itemOffset;

    public ItemOffsetDecoration(Context context, @DimenRes int itemOffsetId) {
        // The dimension resource is converted to whole pixels once, at construction.
        itemOffset = context.getResources().getDimensionPixelSize(itemOffsetId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring rows each add their own offset. With 8 px, for example, rows sit 16 px
        // apart but only 8 px from the list edges.
        outRect.set(itemOffset, itemOffset, itemOffset, itemOffset);
    }
}
