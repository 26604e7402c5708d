package com.app.twoway.pdf.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Shows one page at a time, the view its adapter gives for the displayed index. A tap calls
 * onTapMainDocArea, a drag calls onDocMotion, and a drag sideways over a fifth of the width
 * moves to the next page (leftwards) or the previous one (rightwards).
 */
public class ReaderView extends FrameLayout {
    private Adapter mAdapter;
    private int mTotalPageCount;
    private int mCurrent;
    private boolean mLinksEnabled;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    /**
     * Does something to each page view the ReaderView holds.
     */
    public abstract static class ViewMapper {
        abstract void applyToView(View view);
    }

    public ReaderView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        showCurrentPage();
    }

    /**
     * The page count that setDisplayedViewIndex keeps the index within.
     */
    public void setTotalPageCount(int totalPageCount) {
        mTotalPageCount = totalPageCount;
    }

    /**
     * Links in pages are not followed; the flag is only kept.
     */
    public void setLinksEnabled(boolean linksEnabled) {
        mLinksEnabled = linksEnabled;
    }

    /**
     * Shows page i, taken into 0 .. total page count - 1, and calls onMoveToChild with it.
     */
    public void setDisplayedViewIndex(int i) {
        mCurrent = Math.max(0, Math.min(i, mTotalPageCount - 1));
        showCurrentPage();
        onMoveToChild(mCurrent);
    }

    public int getDisplayedViewIndex() {
        return mCurrent;
    }

    /**
     * Redraws the page views, so they show the current SearchTaskResult.
     */
    public void resetupChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }

    public void applyToChildren(ViewMapper mapper) {
        for (int i = 0; i < getChildCount(); i++) {
            mapper.applyToView(getChildAt(i));
        }
    }

    protected void onMoveToChild(int i) {
    }

    protected void onTapMainDocArea() {
    }

    protected void onDocMotion() {
    }

    /**
     * The page view shown is given back to the adapter to be reused.
     */
    private void showCurrentPage() {
        if (mAdapter == null || mCurrent >= mAdapter.getCount()) {
            return;
        }
        View old = getChildCount() > 0 ? getChildAt(0) : null;
        View page = mAdapter.getView(mCurrent, old, this);
        if (page != old) {
            removeAllViews();
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - mDownX;
        float dy = event.getY() - mDownY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (!mDragging && Math.hypot(dx, dy) > mTouchSlop) {
                    mDragging = true;
                    onDocMotion();
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (!mDragging) {
                        onTapMainDocArea();
                    } else if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > getWidth() / 5f) {
                        setDisplayedViewIndex(mCurrent + (dx < 0 ? 1 : -1));
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
