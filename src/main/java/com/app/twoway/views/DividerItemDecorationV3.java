/*
 * Leaves a gap under every row but the last and paints a solid bar of the configured colour into
 * that gap. getItemOffsets reserves the space and onDraw fills it, and both use the same position
 * test, so a bar is only drawn where space was reserved.
 */
package com.app.twoway.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider of the given colour and height between the rows of a vertical list; none after
 * the last row.
 */
public class DividerItemDecorationV3 extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private int mHeight;

    public DividerItemDecorationV3(Context context, int colorRes, int dimenRes) {
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
        // The dimension is converted to whole pixels once, so the offset and the drawn bar always
        // have the same height.
        mHeight = context.getResources().getDimensionPixelSize(dimenRes);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get a gap and position 4 does not; a view without an
        // adapter position gets none either.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, mHeight);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int index = 0; index < parent.getChildCount(); index++) {
            View child = parent.getChildAt(index);
            int position = parent.getChildAdapterPosition(child);
            // This must mirror the test in getItemOffsets, or a bar would be painted over space
            // that was never reserved.
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            // The bar begins below the child's bottom margin, so it fills the reserved offset and
            // does not cover the row itself.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            canvas.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
