/*
 * Draws a horizontal divider drawable between RecyclerView rows, inset from both sides.
 * getItemOffsets reserves a gap above each row except adapter position 0, and onDraw paints the
 * divider into that gap below each laid-out child but the last. Both steps use the drawable's
 * intrinsic height, so the reserved gap and the painted strip match.
 */
package com.salesforce.android.cases.ui.internal.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private int leftInset;
    private int rightInset;

    public DividerItemDecoration(Drawable drawable, int leftInset, int rightInset) {
        divider = drawable;
        this.leftInset = leftInset;
        this.rightInset = rightInset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The first adapter item gets no top gap, so no divider appears above the list.
        if( parent.getChildAdapterPosition(view) == 0 )
            return;

        outRect.top = divider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawDividers(c, parent);
    }

    private void drawDividers(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Stops one short of childCount so no divider is drawn below the last laid-out child.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The strip starts just under the child's bottom margin; e.g. a child ending at 300
            // with margin 8 and a 2px drawable gets a divider from 308 to 310.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            // The insets narrow the divider inside the parent's padding on each side.
            divider.setBounds(left + leftInset, top, right - rightInset, bottom);
            divider.draw(c);
        }
    }
}
