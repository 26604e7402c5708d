/*
 * Binds a list of label and value pairs to rows of one layout, hiding the label on every row when
 * the adapter was built for roles. The rows come only from onDataChanged, which replaces the whole
 * list and redraws it. Each row's tap is forwarded with its current adapter position.
 */
package com.app.twoway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.twoway.R;
import com.app.twoway.listener.OnItemClickRecyclerView;
import com.app.twoway.object.UserDetailModel;

import java.util.ArrayList;

/**
 * The rows of one profile section: a label and its value. Role rows show the value only. A tap on
 * a row hands its position to the listener.
 */
public class UserDetailRecyclerAdapter extends RecyclerView.Adapter<UserDetailRecyclerAdapter.UserDetailViewHolder> {

    private Context mContext;
    private OnItemClickRecyclerView mListener;
    /**
     * Fixed at construction and applied to every row.
     */
    private boolean mIsRole;
    /**
     * Starts empty, so the list shows no rows until onDataChanged is called.
     */
    private ArrayList<UserDetailModel> mList = new ArrayList<>();

    public UserDetailRecyclerAdapter(Context context, OnItemClickRecyclerView listener, boolean isRole) {
        mContext = context;
        mListener = listener;
        mIsRole = isRole;
    }

    @NonNull
    @Override
    public UserDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_detail, parent, false);
        return new UserDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final UserDetailViewHolder holder, int position) {
        UserDetailModel detail = mList.get(position);
        holder.label.setText(detail.attributeName);
        // Visibility is set on every bind because holders are reused between rows.
        holder.label.setVisibility(mIsRole ? View.GONE : View.VISIBLE);
        holder.value.setText(detail.attributeValue);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, in which case taps do nothing.
                if (mListener != null) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // follows later moves. It can be NO_POSITION (-1) while the row is being
                    // removed.
                    mListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The rows are copied, so later changes to the caller's list do not show here.
     */
    public void onDataChanged(ArrayList<UserDetailModel> list) {
        mList.clear();
        // A null list just clears the rows.
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    static class UserDetailViewHolder extends RecyclerView.ViewHolder {
        private TextView label;
        private TextView value;

        UserDetailViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.textview_detail_label);
            value = itemView.findViewById(R.id.textview_detail_value);
        }
    }
}
