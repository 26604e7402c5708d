/*
 * Binds each page of a MuPDFCore to an inflated thumbnail item. The item count is the core's page
 * count, and binding renders the page at a scale that makes it imageWidth pixels wide. The holder
 * looks up the frame and image views once, so binding does no view lookups.
 */
package com.app.twoway.pdf.view;

import android.content.Context;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.twoway.R;
import com.app.twoway.listener.OnItemClickRecyclerView;

/**
 * The pages as thumbnails, each drawn imageWidth pixels wide. A click on a thumbnail's frame
 * goes to the listener with the page index.
 */
public class GridRecyclerAdapter extends RecyclerView.Adapter<GridRecyclerAdapter.PageHolder> {
    private final Context mContext;
    private final MuPDFCore mCore;
    private final OnItemClickRecyclerView mListener;
    private final int mImageWidth;

    public GridRecyclerAdapter(Context context, MuPDFCore core, OnItemClickRecyclerView listener, int imageWidth) {
        mContext = context;
        mCore = core;
        mListener = listener;
        mImageWidth = imageWidth;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pdf_grid_page, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final PageHolder holder, int position) {
        PointF size = mCore.getPageSize(position);
        // The scale is pixels per point. For example, imageWidth 300 and a page 600 points wide
        // give 0.5, which renders a 300-pixel-wide bitmap. A null size, meaning the file is
        // closed, clears the image. Rendering runs on the thread doing the binding.
        holder.mImage.setImageBitmap(size == null ? null : mCore.drawPage(position, mImageWidth / size.x));
        holder.mFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than taken from bind time, so it stays
                // correct if items shift after binding. RecyclerView reports NO_POSITION (-1) for
                // an item being removed.
                mListener.onItemClick(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCore.countPages();
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        final View mFrame;
        final ImageView mImage;

        PageHolder(View itemView) {
            super(itemView);
            mFrame = itemView.findViewById(R.id.PreviewPageFrameLayout);
            mImage = itemView.findViewById(R.id.preview_page_image);
        }
    }
}
