/*
 * Supplies PageViews to a host such as ReaderView, which passes back the view it shows as
 * convertView. getView reuses that view and points it at the requested page, and PageView skips
 * redrawing when the page and its bitmap are unchanged.
 */
package com.app.twoway.pdf.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Gives a PageView for each page of the file.
 */
public class PageAdapter extends BaseAdapter {
    private final Context mContext;
    private final MuPDFCore mCore;

    public PageAdapter(Context context, MuPDFCore core) {
        mContext = context;
        mCore = core;
    }

    @Override
    public int getCount() {
        return mCore.countPages();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires every recycled view to have come from this adapter.
        PageView pageView = convertView != null ? (PageView) convertView : new PageView(mContext, mCore);
        pageView.setPage(position);
        return pageView;
    }
}
