/*
 * getItemOffsets reserves a gap under each row, and onDraw paints the divider into that gap. Both
 * apply the same rule for which rows get a divider: the row needs a known adapter position before
 * the last. This keeps the space and the line aligned.
 */
package com.ralrarix.grocersvendor.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given drawable as a horizontal divider below every row of a vertical list except the
 * last one. The divider height is the drawable's intrinsic height.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers views that are being removed. The last item (the count minus one)
        // gets no gap. With an empty or one-item list, every row is skipped.
        if (divider == null || position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
            outRect.setEmpty();
            return;
        }
        outRect.set(0, 0, 0, dividerHeight());
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int last = state.getItemCount() - 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= last) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bottom margin and the child's current translationY are added so the line follows
            // rows while they animate. For example, a row with bottom 200, margin 4 and
            // translation -10.4 gets its divider at 200 + 4 - 10 = 194.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + dividerHeight());
            divider.draw(canvas);
        }
    }

    private int dividerHeight() {
        // Shape drawables without a size report -1; fall back to one pixel.
        return Math.max(divider.getIntrinsicHeight(), 1);
    }
}
