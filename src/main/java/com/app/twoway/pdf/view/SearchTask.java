package com.app.twoway.pdf.view;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.app.twoway.R;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Looks for text page by page, off the main thread, and hands the next hit to onTextFound on the
 * main thread.
 */
public abstract class SearchTask {
    private final Context mContext;
    private final MuPDFCore mCore;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set to true by stop(); each search has its own flag.
     */
    private AtomicBoolean mStopped;

    public SearchTask(Context context, MuPDFCore core) {
        mContext = context;
        mCore = core;
    }

    protected abstract void onTextFound(SearchTaskResult result);

    /**
     * Stops the running search, if any; it then reports nothing.
     */
    public void stop() {
        if (mStopped != null) {
            mStopped.set(true);
            mStopped = null;
        }
    }

    /**
     * Searches from displayPage when searchPage is -1 (no previous hit), else from the page after
     * searchPage in the direction given (1 forward, -1 back), up to the end of the document in
     * that direction. With no hit, a toast tells the user so. Empty text searches nothing.
     */
    public void go(final String text, final int direction, int displayPage, int searchPage) {
        stop();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final int startPage = searchPage == -1 ? displayPage : searchPage + direction;
        final AtomicBoolean stopped = new AtomicBoolean(false);
        mStopped = stopped;
        new Thread(new Runnable() {
            @Override
            public void run() {
                SearchTaskResult result = null;
                for (int page = startPage; page >= 0 && page < mCore.countPages() && !stopped.get(); page += direction) {
                    RectF[] boxes = mCore.searchPage(page, text);
                    if (boxes.length > 0) {
                        result = new SearchTaskResult(text, page, boxes);
                        break;
                    }
                }
                final SearchTaskResult found = result;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (stopped.get()) {
                            return;
                        }
                        if (found != null) {
                            onTextFound(found);
                        } else {
                            Toast.makeText(mContext, R.string.text_not_found, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }, "SearchTask").start();
    }
}
