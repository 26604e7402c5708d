package com.app.twoway.pdf.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

/**
 * Shows one page drawn as large as fits the view, centred, with the boxes of the current
 * SearchTaskResult when it is on this page.
 */
public class PageView extends View {
    private final MuPDFCore mCore;
    private final Paint mHitPaint = new Paint();
    private int mPageNumber = -1;
    private Bitmap mBitmap;
    /**
     * Pixels per point, and where the page's top left is drawn.
     */
    private float mScale;
    private float mLeft;
    private float mTop;

    public PageView(Context context, MuPDFCore core) {
        super(context);
        mCore = core;
        mHitPaint.setColor(Color.argb(96, 255, 200, 0));
    }

    /**
     * Draws the page now if the view has a size, else once it gets one.
     */
    public void setPage(int pageNumber) {
        if (pageNumber != mPageNumber || mBitmap == null) {
            mPageNumber = pageNumber;
            releaseBitmaps();
            drawPage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        releaseBitmaps();
        drawPage();
    }

    private void drawPage() {
        PointF size = mPageNumber < 0 ? null : mCore.getPageSize(mPageNumber);
        if (size == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        mScale = Math.min(getWidth() / size.x, getHeight() / size.y);
        mBitmap = mCore.drawPage(mPageNumber, mScale);
        if (mBitmap != null) {
            mLeft = (getWidth() - mBitmap.getWidth()) / 2f;
            mTop = (getHeight() - mBitmap.getHeight()) / 2f;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, mLeft, mTop, null);
        SearchTaskResult result = SearchTaskResult.get();
        if (result != null && result.pageNumber == mPageNumber) {
            for (RectF box : result.searchBoxes) {
                canvas.drawRect(mLeft + box.left * mScale, mTop + box.top * mScale,
                        mLeft + box.right * mScale, mTop + box.bottom * mScale, mHitPaint);
            }
        }
    }

    public void releaseBitmaps() {
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }
}
