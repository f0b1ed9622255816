/*
 * Adds a fixed gap below every item of a RecyclerView by setting only the bottom inset that the
 * RecyclerView asks each child for during layout.
 */
package com.gardatix.gstcalender.Adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves verticalSpaceHeight pixels below each row.
 */
public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int verticalSpaceHeight;

    public VerticalSpaceItemDecoration(int verticalSpaceHeight) {
        this.verticalSpaceHeight = verticalSpaceHeight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom is set, so the last row gets the gap below it too, and there is none
        // above the first row.
        outRect.bottom = verticalSpaceHeight;
    }
}
